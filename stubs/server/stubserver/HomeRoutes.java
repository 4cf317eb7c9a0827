/*
 * Part of the API server replacement (see ApiServer): home tab, live rooms and their goods, business school courses and likes, the version check.
 */
package stubserver;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(ApiServer s) {
    }
}

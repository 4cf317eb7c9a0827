/*
 * Part of the API server replacement (see ApiServer): commission orders, order search, Douyin accounts.
 */
package stubserver;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(ApiServer s) {
    }
}

/*
 * Part of the API server replacement (see ApiServer): real-name certification, change of the bound phone, change of the login password.
 */
package stubserver;

final class SecurityRoutes {

    private SecurityRoutes() {
    }

    static void register(ApiServer s) {
    }
}

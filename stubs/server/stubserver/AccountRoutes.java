/*
 * Part of the API server replacement (see ApiServer): log in, register, SMS codes, image captchas,
 * WeChat tickets, passwords.
 */
package stubserver;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
    }
}

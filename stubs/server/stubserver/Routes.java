/*
 * Part of the API server replacement (see ApiServer): registers every area's routes.
 */
package stubserver;

public final class Routes {

    private Routes() {
    }

    static void register(ApiServer s) {
        AccountRoutes.register(s);
        CaptchaRoutes.register(s);
        HomeRoutes.register(s);
        ProfileRoutes.register(s);
        SecurityRoutes.register(s);
        TeamRoutes.register(s);
        OrderRoutes.register(s);
        WalletRoutes.register(s);
        FeedbackRoutes.register(s);
    }
}

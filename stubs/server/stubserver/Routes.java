/*
 * Part of the API server replacement (see ApiServer): registers every area's routes, and GET img/{dir}/{name}
 * for the PNGs under img/ that the areas' replies name.
 */
package stubserver;

public final class Routes {

    private Routes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "img/{dir}/{name}", false, req -> {
            byte[] b = ApiServer.png(req.params.get("dir") + "/" + req.params.get("name"));
            if (b == null) {
                throw new ApiServer.ApiError(404, 404, "图片不存在");
            }
            return new ApiServer.Res(200, "image/png", b);
        });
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

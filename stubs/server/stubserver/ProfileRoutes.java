/*
 * Part of the API server replacement (see ApiServer): the user's profile (GET users/{user_id}),
 * nickname, WeChat ID / QQ, WeChat bind and unbind, earnings, banners, posters, customer service,
 * program code.
 */
package stubserver;

final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(ApiServer s) {
        // One path serves two readers: with ?include= the team overview, else the profile.
        s.route("GET", "users/{user_id}", true, req -> req.query.get("include") != null
                ? TeamRoutes.teamMain(s, req) : profile(s, req));
    }

    static Object profile(ApiServer s, ApiServer.Req req) {
        com.alibaba.fastjson.JSONObject o = new com.alibaba.fastjson.JSONObject();
        o.put("id", req.user.id);
        o.put("phone", req.user.phone);
        WalletRoutes.putWallet(s, req.user, o);
        return o;
    }
}

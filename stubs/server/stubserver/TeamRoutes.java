/*
 * Part of the API server replacement (see ApiServer): team overview (GET users/{user_id}?include=),
 * direct and indirect members, member search.
 */
package stubserver;

final class TeamRoutes {

    private TeamRoutes() {
    }

    static void register(ApiServer s) {
    }

    /** The team overview of users/{user_id}?include=...: a TeamMainModel. */
    static Object teamMain(ApiServer s, ApiServer.Req req) {
        return new com.alibaba.fastjson.JSONObject();
    }
}

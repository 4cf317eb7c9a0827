/*
 * Part of the API server replacement (see ApiServer): home tab, live rooms and their goods, business school courses and likes, the version check.
 * Content (banners, rooms, goods, courses, versions) comes from data/home.json; the pictures it names are the PNGs
 * under img/home/. Likes and reads are kept per server instance.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HomeRoutes {

    private static final JSONObject DATA = Store.load("home.json");

    /** Per server: course id -> accounts that like it; course id -> reads since the start. */
    private static final class State {
        final Map<String, Set<String>> likes = new HashMap<>();
        final Map<String, Integer> reads = new HashMap<>();
    }

    private HomeRoutes() {
    }

    static void register(ApiServer s) {
        State st = new State();
        s.route("GET", "rotation-images", false, req -> {
            String type = req.str("type");
            if (type == null || type.isEmpty()) {
                throw new ApiServer.ApiError(422, 422, "缺少轮播图类型");
            }
            JSONArray out = new JSONArray();
            JSONArray list = DATA.getJSONObject("rotation_images").getJSONArray(type);
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject b = list.getJSONObject(i);
                JSONObject o = new JSONObject();
                o.put("image_url", url(s, b.getString("image")));
                o.put("color", b.getString("color"));
                out.add(o);
            }
            return out;
        });

        s.route("GET", "live-rooms", false, req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : rooms()) {
                JSONObject o = new JSONObject();
                for (String k : new String[]{"id", "status", "douyin_name", "name", "description"}) {
                    o.put(k, r.getString(k));
                }
                o.put("douyin_avatar", url(s, r.getString("douyin_avatar")));
                o.put("live_cover", url(s, r.getString("live_cover")));
                rows.add(o);
            }
            return ApiServer.list(rows.size(), ApiServer.page(req, rows));
        });

        s.route("GET", "live-rooms/{id}/goods", false, req -> {
            JSONObject room = room(req.params.get("id"));
            Map<String, JSONObject> byId = new HashMap<>();
            for (JSONObject g : DATA.getJSONArray("goods").toJavaList(JSONObject.class)) {
                byId.put(g.getString("id"), g);
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object gid : room.getJSONArray("goods")) {
                JSONObject g = byId.get(String.valueOf(gid));
                JSONObject o = new JSONObject();
                o.put("title", g.getString("title"));
                o.put("cover", url(s, g.getString("cover")));
                o.put("price", g.getString("price"));
                rows.add(o);
            }
            return ApiServer.list(rows.size(), ApiServer.page(req, rows));
        });

        s.route("GET", "live-rooms/{id}/shareinfo", true, req -> {
            JSONObject room = room(req.params.get("id"));
            JSONObject o = ApiServer.ok();
            o.put("dy_password", room.getString("dy_password"));
            o.put("dy_deeplink", "snssdk1128://live?room_id=" + room.getString("douyin_room_id")
                    + "&share_from=" + req.user.inviteCode);
            return o;
        });

        s.route("GET", "school-categories", false, req -> {
            JSONObject o = ApiServer.ok();
            o.put("data", DATA.getJSONArray("school_categories"));
            return o;
        });

        s.route("GET", "schools", false, req -> {
            String category = req.str("category_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : courses()) {
                if (category == null || category.isEmpty() || category.equals(c.getString("category_id"))) {
                    rows.add(row(s, st, c, req.user));
                }
            }
            return ApiServer.list(rows.size(), ApiServer.page(req, rows));
        });

        s.route("GET", "schools/{id}", false, req -> {
            JSONObject c = course(req.params.get("id"));
            synchronized (st) {
                st.reads.merge(c.getString("id"), 1, Integer::sum);
            }
            JSONObject o = ApiServer.ok();
            o.put("title", c.getString("title"));
            o.put("created_at", c.getString("created_at"));
            o.put("content", c.getString("content").replace("{img}", s.baseUrl() + "img/home/"));
            o.put("total_browse_count", String.valueOf(browse(st, c)));
            o.put("total_like_count", String.valueOf(likes(st, c)));
            o.put("is_like", liked(st, c, req.user) ? 1 : 2);
            return o;
        });

        s.route("GET", "schools/{id}/recommend", false, req -> {
            JSONObject c = course(req.params.get("id"));
            List<JSONObject> same = new ArrayList<>();
            for (JSONObject o : courses()) {
                if (o.getString("category_id").equals(c.getString("category_id")) && !o.getString("id").equals(c.getString("id"))) {
                    same.add(o);
                }
            }
            same.sort(Comparator.comparingInt((JSONObject o) -> browse(st, o)).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : same.subList(0, Math.min(3, same.size()))) {
                rows.add(row(s, st, o, req.user));
            }
            return ApiServer.list(rows.size(), rows);
        });

        s.route("POST", "schools/{id}/like", true, req -> {
            JSONObject c = course(req.params.get("id"));
            boolean now;
            synchronized (st) {
                Set<String> who = st.likes.computeIfAbsent(c.getString("id"), k -> new HashSet<>());
                now = !who.remove(req.user.id);
                if (now) {
                    who.add(req.user.id);
                }
            }
            JSONObject o = ApiServer.ok();
            o.put("is_like", now ? 1 : 2);
            o.put("total_like_count", String.valueOf(likes(st, c)));
            return o;
        });

        s.route("GET", "versions", false, req -> {
            int os = req.intOf("os", 0);
            JSONObject best = null;
            for (JSONObject v : DATA.getJSONArray("versions").toJavaList(JSONObject.class)) {
                if (v.getIntValue("os") == os && (best == null || number(v) > number(best))) {
                    best = v;
                }
            }
            if (best == null) {
                throw new ApiServer.ApiError(422, 422, "不支持的系统类型");
            }
            JSONObject o = ApiServer.ok();
            for (String k : new String[]{"upgrade_version", "upgrade_type", "title", "content"}) {
                o.put(k, best.getString(k));
            }
            return o;
        });
    }

    private static List<JSONObject> rooms() {
        return DATA.getJSONArray("live_rooms").toJavaList(JSONObject.class);
    }

    private static JSONObject room(String id) {
        for (JSONObject r : rooms()) {
            if (r.getString("id").equals(id)) {
                return r;
            }
        }
        throw new ApiServer.ApiError(404, 404, "直播间不存在");
    }

    /** Courses, newest first. */
    private static List<JSONObject> courses() {
        List<JSONObject> list = DATA.getJSONArray("schools").toJavaList(JSONObject.class);
        list.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("created_at")).reversed());
        return list;
    }

    private static JSONObject course(String id) {
        for (JSONObject c : courses()) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        throw new ApiServer.ApiError(404, 404, "课程不存在");
    }

    private static JSONObject row(ApiServer s, State st, JSONObject c, Store.Account user) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("category_name", category(c.getString("category_id")));
        o.put("title", c.getString("title"));
        o.put("total_browse_count", String.valueOf(browse(st, c)));
        o.put("total_like_count", String.valueOf(likes(st, c)));
        o.put("created_at", c.getString("created_at"));
        o.put("cover", url(s, c.getString("cover")));
        o.put("is_like", liked(st, c, user) ? "1" : "2");
        return o;
    }

    private static String category(String id) {
        for (JSONObject c : DATA.getJSONArray("school_categories").toJavaList(JSONObject.class)) {
            if (c.getString("id").equals(id)) {
                return c.getString("name");
            }
        }
        return "";
    }

    private static int browse(State st, JSONObject c) {
        synchronized (st) {
            return c.getIntValue("total_browse_count") + st.reads.getOrDefault(c.getString("id"), 0);
        }
    }

    private static int likes(State st, JSONObject c) {
        synchronized (st) {
            Set<String> who = st.likes.get(c.getString("id"));
            return c.getIntValue("total_like_count") + (who == null ? 0 : who.size());
        }
    }

    private static boolean liked(State st, JSONObject c, Store.Account user) {
        synchronized (st) {
            Set<String> who = st.likes.get(c.getString("id"));
            return user != null && who != null && who.contains(user.id);
        }
    }

    /** "1.0.1" -> 101, as the app compares versions. */
    private static int number(JSONObject v) {
        return Integer.parseInt(v.getString("upgrade_version").replace(".", ""));
    }

    private static String url(ApiServer s, String image) {
        return s.baseUrl() + "img/home/" + image;
    }
}

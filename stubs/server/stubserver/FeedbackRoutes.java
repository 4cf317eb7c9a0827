/*
 * Part of the API server replacement (see ApiServer): feedback list, states, close, thread, follow-ups, image upload.
 * Each account has its own feedback items; an account whose phone owns items in data/feedback.json
 * starts with those. Uploaded images are kept per server instance and served back as files/{name},
 * which also serves the bundled images under img/ that the seeded items refer to.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class FeedbackRoutes {

    static final int MAX_TEXT = 300;
    static final int MAX_IMAGES = 9;
    static final int MAX_FILE_BYTES = 10 * 1024 * 1024;
    private static final String[] STATUS_TXT = {"", "待处理", "处理中", "已关闭"};

    /** One feedback item and its replies (oldest first). */
    static class Item {
        String id;
        String status;
        long createdAt;
        String content;
        List<String> images = new ArrayList<>();
        List<JSONObject> reverts = new ArrayList<>();
    }

    /** A server instance's feedback state: items by account id, uploaded files by name. */
    static class State {
        final Map<String, List<Item>> items = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        int nextId = 100;
    }

    private static final Map<ApiServer, State> STATES = new WeakHashMap<>();
    private static final JSONObject DATA = Store.load("feedback.json");

    private FeedbackRoutes() {
    }

    static State state(ApiServer s) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, k -> new State());
        }
    }

    static void register(ApiServer s) {
        s.route("GET", "feedback/states", true, req -> DATA.getJSONArray("states"));
        s.route("GET", "feedback", true, req -> list(s, req));
        s.route("POST", "feedback", true, req -> {
            State st = state(s);
            synchronized (st) {
                Item it = new Item();
                it.content = text(req, "content");
                it.images = images(s, req);
                it.id = String.valueOf(++st.nextId);
                it.status = "1";
                it.createdAt = System.currentTimeMillis() / 1000;
                items(s, req.user).add(it);
                return ApiServer.ok();
            }
        });
        s.route("PATCH", "feedback/{feedback_id}", true, req -> {
            // The user can only close an item; closing a closed one changes nothing.
            if (!"3".equals(req.str("status"))) {
                throw new ApiServer.ApiError(422, 422, "只能关闭反馈");
            }
            synchronized (state(s)) {
                find(s, req).status = "3";
            }
            return ApiServer.ok();
        });
        s.route("POST", "feedback/{feedback_id}/reverts", true, req -> {
            synchronized (state(s)) {
                Item it = find(s, req);
                if ("3".equals(it.status)) {
                    throw new ApiServer.ApiError(422, 422, "该反馈已关闭，请提交新的反馈");
                }
                JSONObject r = new JSONObject();
                r.put("reason", text(req, "reason"));
                r.put("images", images(s, req));
                r.put("admin_name", req.user.name);
                r.put("avatar", req.user.avatar);
                r.put("created_at", System.currentTimeMillis() / 1000);
                it.reverts.add(r);
                return ApiServer.ok();
            }
        });
        s.route("GET", "feedback/{feedback_id}/logs", true, req -> {
            synchronized (state(s)) {
                Item it = find(s, req);
                JSONObject o = ApiServer.ok();
                o.put("content", it.content);
                o.put("created_at", it.createdAt);
                o.put("avatar", req.user.avatar);
                o.put("user_name", req.user.name);
                o.put("images", it.images);
                // Newest reply first; the app shows the post itself after them.
                JSONArray reverts = new JSONArray();
                for (int i = it.reverts.size() - 1; i >= 0; i--) {
                    reverts.add(it.reverts.get(i));
                }
                o.put("reverts", reverts);
                return o;
            }
        });
        s.route("POST", "files", true, req -> upload(s, req));
        s.route("GET", "files/{name}", false, req -> {
            String name = req.params.get("name");
            byte[] b;
            synchronized (state(s)) {
                b = state(s).files.get(name);
            }
            if (b == null && name.startsWith("fb-")) {
                b = ApiServer.png(name);
            }
            if (b == null) {
                throw new ApiServer.ApiError(404, 404, "文件不存在");
            }
            return new ApiServer.Res(200, imageType(b), b);
        });
    }

    /** The account's items, seeded on first use from the data file by its phone. */
    static List<Item> items(ApiServer s, Store.Account a) {
        State st = state(s);
        synchronized (st) {
            List<Item> list = st.items.get(a.id);
            if (list == null) {
                list = new ArrayList<>();
                JSONArray seed = DATA.getJSONArray("items");
                for (int i = seed.size() - 1; i >= 0; i--) {
                    JSONObject o = seed.getJSONObject(i);
                    if (!o.getString("owner_phone").equals(a.phone)) {
                        continue;
                    }
                    Item it = new Item();
                    it.id = String.valueOf(++st.nextId);
                    it.status = o.getString("status");
                    it.createdAt = o.getLongValue("created_at");
                    it.content = o.getString("content");
                    for (Object img : o.getJSONArray("images")) {
                        it.images.add(fileUrl(s, (String) img));
                    }
                    JSONArray rs = o.getJSONArray("reverts");
                    for (int j = 0; j < rs.size(); j++) {
                        JSONObject r = (JSONObject) rs.getJSONObject(j).clone();
                        r.put("avatar", fileUrl(s, r.getString("avatar")));
                        it.reverts.add(r);
                    }
                    list.add(it);
                }
                st.items.put(a.id, list);
            }
            return list;
        }
    }

    static Object list(ApiServer s, ApiServer.Req req) {
        String status = req.str("status");
        boolean all = status == null || status.isEmpty() || "0".equals(status);
        if (!all && !Arrays.asList("1", "2", "3").contains(status)) {
            throw new ApiServer.ApiError(422, 422, "反馈状态有误");
        }
        List<JSONObject> rows = new ArrayList<>();
        synchronized (state(s)) {
            List<Item> mine = items(s, req.user);
            // Newest first.
            for (int i = mine.size() - 1; i >= 0; i--) {
                Item it = mine.get(i);
                if (all || status.equals(it.status)) {
                    rows.add(new JSONObject().fluentPut("id", it.id).fluentPut("created_at", it.createdAt)
                            .fluentPut("status", it.status).fluentPut("status_txt", STATUS_TXT[Integer.parseInt(it.status)])
                            .fluentPut("content", it.content));
                }
            }
        }
        return ApiServer.list(rows.size(), ApiServer.page(req, rows));
    }

    static Item find(ApiServer s, ApiServer.Req req) {
        String id = req.params.get("feedback_id");
        for (Item it : items(s, req.user)) {
            if (it.id.equals(id)) {
                return it;
            }
        }
        throw new ApiServer.ApiError(404, 404, "反馈不存在");
    }

    static String text(ApiServer.Req req, String key) {
        String t = req.str(key);
        t = t == null ? "" : t.trim();
        if (t.isEmpty()) {
            throw new ApiServer.ApiError(422, 422, "反馈内容不能为空");
        }
        if (t.codePointCount(0, t.length()) > MAX_TEXT) {
            throw new ApiServer.ApiError(422, 422, "字数不能超过300字");
        }
        return t;
    }

    /** The images key: at most nine URLs, each of a file uploaded to this server. */
    static List<String> images(ApiServer s, ApiServer.Req req) {
        JSONArray arr = req.body.getJSONArray("images");
        List<String> out = new ArrayList<>();
        if (arr == null) {
            return out;
        }
        if (arr.size() > MAX_IMAGES) {
            throw new ApiServer.ApiError(422, 422, "最多上传9张图片");
        }
        State st = state(s);
        for (Object o : arr) {
            String url = o == null ? "" : o.toString();
            String name = url.substring(url.lastIndexOf('/') + 1);
            synchronized (st) {
                if (!url.equals(fileUrl(s, name)) || !st.files.containsKey(name)) {
                    throw new ApiServer.ApiError(422, 422, "图片无效，请重新上传");
                }
            }
            out.add(url);
        }
        return out;
    }

    /** POST files: a multipart form with type=feedback and one image part. */
    static Object upload(ApiServer s, ApiServer.Req req) {
        Map<String, byte[]> parts = multipart(req);
        String type = parts.containsKey("type") ? new String(parts.get("type"), StandardCharsets.UTF_8).trim() : "";
        if (!"feedback".equals(type)) {
            throw new ApiServer.ApiError(422, 422, "上传类型有误");
        }
        byte[] b = parts.get("image");
        if (b == null || b.length == 0) {
            throw new ApiServer.ApiError(422, 422, "请选择要上传的图片");
        }
        if (b.length > MAX_FILE_BYTES) {
            throw new ApiServer.ApiError(422, 422, "图片不能超过10M");
        }
        String mime = imageType(b);
        if (mime == null) {
            throw new ApiServer.ApiError(422, 422, "只能上传图片");
        }
        State st = state(s);
        String name;
        synchronized (st) {
            name = "up" + (++st.nextId) + "." + mime.substring(6);
            st.files.put(name, b);
        }
        JSONObject o = ApiServer.ok();
        o.put("url", fileUrl(s, name));
        return o;
    }

    static String fileUrl(ApiServer s, String name) {
        return name == null || name.isEmpty() ? "" : s.baseUrl() + "files/" + name;
    }

    /** The image MIME type read off the first bytes, or null when the bytes are no image. */
    static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) {
            return "image/jpeg";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "image/gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return null;
    }

    /** Splits a multipart/form-data body into its parts by field name. */
    static Map<String, byte[]> multipart(ApiServer.Req req) {
        Map<String, byte[]> parts = new HashMap<>();
        int bi = req.contentType.indexOf("boundary=");
        if (!req.contentType.startsWith("multipart/form-data") || bi < 0) {
            throw new ApiServer.ApiError(422, 422, "请以表单方式上传");
        }
        String boundary = req.contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so indexes map back onto the raw bytes.
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = body.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (body.startsWith("--", start)) {
                break;
            }
            int headEnd = body.indexOf("\r\n\r\n", start);
            int next = body.indexOf("\r\n" + delim, start);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                break;
            }
            String head = body.substring(start, headEnd);
            String name = attr(head, "name");
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(req.raw, headEnd + 4, next));
            }
            at = next + 2;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}

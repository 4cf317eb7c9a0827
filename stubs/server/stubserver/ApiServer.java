/*
 * Stand-in for the app's HTTP API server, which can't be had here: a small working replacement on
 * the JDK's HTTP server and fastjson. Routes are the paths of com.ts.tuishan.net.ApiService; the
 * state (accounts, tokens, SMS codes, captchas) lives in Store, the content that only the real
 * server's database would hold comes from the files under data/ beside this file.
 * Run on its own: mvn -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.ApiServer [-Dport=8080]
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {

    /** A request as a handler sees it. */
    public static class Req {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> params = new HashMap<>();
        public JSONObject body = new JSONObject();
        public byte[] raw = new byte[0];
        public String contentType = "";
        /** The Bearer token sent, or null. */
        public String token;
        public Store.Account user;

        public String str(String key) {
            if (body.containsKey(key)) {
                Object v = body.get(key);
                return v == null ? null : String.valueOf(v);
            }
            return query.get(key);
        }

        public int intOf(String key, int def) {
            String v = str(key);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A reply: status, content type and body. */
    public static class Res {
        public final int status;
        public final String type;
        public final byte[] body;

        public Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Thrown by handlers to answer with an error the app turns into a NetError. */
    public static class ApiError extends RuntimeException {
        public final int status;
        public final int code;

        public ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        boolean auth;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();
    public final Store store;
    private HttpServer http;

    public ApiServer(Store store) {
        this.store = store;
        Routes.register(this);
    }

    /** Registers a route; {name} segments become path parameters; auth routes need a valid token. */
    public void route(String method, String path, boolean auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.auth = auth;
        r.handler = handler;
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            r.names.add(m.group(1));
            m.appendReplacement(sb, "([^/]+)");
        }
        m.appendTail(sb);
        r.pattern = Pattern.compile("/?" + sb.toString().replaceFirst("^/", ""));
        routes.add(r);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The base URL the app's ConfigUtil.sCurrentBaseUrl* are set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (ApiError e) {
            res = json(e.status, reply(e.code, e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, reply(500, "服务器错误"));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(res.body);
        }
    }

    private Res dispatch(HttpExchange ex) throws Exception {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                req.query.put(k, v);
            }
        }
        req.raw = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        req.contentType = ct == null ? "" : ct;
        if (req.raw.length > 0 && req.contentType.contains("json")) {
            Object parsed = JSON.parse(new String(req.raw, StandardCharsets.UTF_8));
            if (parsed instanceof JSONObject) {
                req.body = (JSONObject) parsed;
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            req.token = auth.substring(7).trim();
            req.user = store.userForToken(req.token);
        }
        boolean pathMatched = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathMatched = true;
            if (!r.method.equals(req.method)) {
                continue;
            }
            for (int i = 0; i < r.names.size(); i++) {
                req.params.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            if (r.auth && req.user == null) {
                throw new ApiError(401, 401, "登录已失效，请重新登录");
            }
            Object out = r.handler.handle(req);
            if (out instanceof Res) {
                return (Res) out;
            }
            return json(200, out);
        }
        throw new ApiError(pathMatched ? 405 : 404, pathMatched ? 405 : 404, "接口不存在");
    }

    private static Res json(int status, Object body) {
        return new Res(status, "application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The account a users/{user_id}-style path names: "me" or the caller's own id; nobody else's. */
    static Store.Account self(Req req) {
        String id = req.params.get("user_id");
        if (!"me".equals(id) && !req.user.id.equals(id)) {
            throw new ApiError(403, 403, "无权操作该用户");
        }
        return req.user;
    }

    static JSONObject ok() {
        return new JSONObject().fluentPut("code", 0);
    }

    /** A refusal (or success) inside a 200 reply, for screens that toast the message. */
    static JSONObject reply(int code, String message) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message);
    }

    /** A refusal read as status "2" with msg (BindingCardModel, the certification reply). */
    static JSONObject refused(String msg) {
        return new JSONObject().fluentPut("status", "2").fluentPut("msg", msg);
    }

    /** One page of rows: page from 1, limit 1-100 (default 10). */
    static <T> List<T> page(Req req, List<T> rows) {
        int limit = Math.min(100, Math.max(1, req.intOf("limit", 10)));
        int from = (int) Math.min(rows.size(), (Math.max(1, req.intOf("page", 1)) - 1L) * limit);
        return rows.subList(from, Math.min(rows.size(), from + limit));
    }

    /** The {code, total_count, data} reply of a list. */
    static JSONObject list(int total, List<?> data) {
        return ok().fluentPut("total_count", total).fluentPut("data", data);
    }

    /** A PNG under img/ beside this class ("dir/name.png" or "name.png"), or null. */
    static byte[] png(String path) throws IOException {
        if (!path.matches("(\\w+/)?[\\w-]+\\.png")) {
            return null;
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("img/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    static String base64Png(BufferedImage img) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** Whole days from a to b (yyyy-M-d or yyyy-MM-dd, either order, both inclusive); an empty end leaves that side open. */
    static Predicate<Long> range(String a, String b) {
        LocalDate from = date(a);
        LocalDate to = date(b);
        if (from != null && to != null && to.isBefore(from)) {
            LocalDate t = from;
            from = to;
            to = t;
        }
        ZoneId zone = ZoneId.systemDefault();
        long start = from == null ? Long.MIN_VALUE : from.atStartOfDay(zone).toInstant().toEpochMilli();
        long end = to == null ? Long.MAX_VALUE : to.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        return t -> t >= start && t < end;
    }

    private static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String[] ymd = text.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            throw new ApiError(422, 422, "日期格式有误");
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        ApiServer server = new ApiServer(new Store());
        server.start(port);
        System.out.println("API server replacement at " + server.baseUrl());
    }
}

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            JSONObject o = new JSONObject();
            o.put("code", e.code);
            o.put("message", e.getMessage());
            res = new Res(e.status, "application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject o = new JSONObject();
            o.put("code", 500);
            o.put("message", "服务器错误");
            res = new Res(500, "application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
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
        req.raw = readAll(ex.getRequestBody());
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
            return new Res(200, "application/json; charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
        }
        throw new ApiError(pathMatched ? 405 : 404, pathMatched ? 405 : 404, "接口不存在");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        ApiServer server = new ApiServer(new Store());
        server.start(port);
        System.out.println("API server replacement at " + server.baseUrl());
    }
}

/*
 * Part of the API server replacement (see ApiServer): the user's profile (GET users/{user_id}),
 * nickname, WeChat ID / QQ, WeChat bind and unbind, earnings, banners, posters, customer service,
 * program code. Levels, posters and the customer-service entries come from data/profile.json;
 * earnings are OrderRoutes' sums of the account's orders. Images are PNGs under img/my/; the program
 * code is drawn per user from the invite code.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

final class ProfileRoutes {

    private static final JSONObject DATA = Store.load("profile.json");

    private ProfileRoutes() {
    }

    static void register(ApiServer s) {
        // One path serves two readers: with ?include= the team overview, else the profile.
        s.route("GET", "users/{user_id}", true, req -> req.query.get("include") != null
                ? TeamRoutes.teamMain(s, req) : profile(s, req));
        s.route("PATCH", "users/{user_id}", true, req -> nickname(ApiServer.self(req), req.str("name")));
        s.route("POST", "users/{user_id}/wechat", true, req -> bindWechat(s.store, ApiServer.self(req), req));
        s.route("DELETE", "users/{user_id}/wechat", true, req -> unbindWechat(ApiServer.self(req)));
        for (String kind : Arrays.asList("netstars", "teams", "sellers")) {
            s.route("PATCH", kind + "/{user_id}", true, req -> contact(kind, ApiServer.self(req), req.str("wechat"), req.str("qq")));
        }
        s.route("GET", "profit", true, req -> profit(req.user));
        s.route("GET", "invite-images", true, req -> {
            JSONArray out = new JSONArray();
            for (Object name : DATA.getJSONArray("invite_images")) {
                JSONObject o = new JSONObject();
                o.put("image_url", s.baseUrl() + "img/my/" + name);
                out.add(o);
            }
            return out;
        });
        s.route("GET", "program-code", true, req -> {
            return new JSONObject().fluentPut("id", req.user.inviteCode)
                    .fluentPut("image", ApiServer.base64Png(qrLike(req.user.inviteCode, 240)));
        });
        s.route("GET", "services", false, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject e : DATA.getJSONArray("services").toJavaList(JSONObject.class)) {
                String v = e.getString("value");
                e.put("value", v.endsWith(".png") ? s.baseUrl() + "img/my/" + v : v);
                out.add(e);
            }
            return out;
        });
    }

    static Object profile(ApiServer s, ApiServer.Req req) {
        Store.Account a = ApiServer.self(req);
        JSONObject o = ApiServer.ok();
        o.put("id", a.id);
        o.put("name", a.name);
        o.put("avatar", a.avatar);
        o.put("phone", a.phone);
        o.put("invite_code", a.inviteCode);
        o.put("qq", a.qq);
        o.put("wechat", a.wechat);
        o.put("type", a.type);
        o.put("cert_status", a.certified);
        o.put("cert_str", a.certified && a.certName != null && !a.certName.isEmpty()
                ? "*".repeat(a.certName.length() - 1) + a.certName.substring(a.certName.length() - 1) : "未实名");
        JSONObject level = new JSONObject();
        level.put("level", a.promoLevel);
        level.put("name", DATA.getJSONObject("promo_levels").getString(a.promoLevel));
        o.put("promo_level", level);
        JSONObject vip = new JSONObject();
        vip.put("name", a.vip);
        o.put("vip", vip);
        if (a.openid != null) {
            JSONObject wx = new JSONObject();
            wx.put("nickname", a.wechatNickname);
            o.put("bind_wechat", wx);
        }
        WalletRoutes.putWallet(s, a, o);
        return o;
    }

    /** PATCH users/{user_id}: the nickname, 1-16 characters once trimmed; success has no message (NicknameP toasts its own). */
    static Object nickname(Store.Account a, String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) {
            throw new ApiServer.ApiError(422, 422, "昵称不能为空");
        }
        if (n.length() > 16) {
            throw new ApiServer.ApiError(422, 422, "昵称不能超过16个字符");
        }
        a.name = n;
        return ApiServer.ok();
    }

    static Object bindWechat(Store store, Store.Account a, ApiServer.Req req) {
        String openid = req.str("openid");
        if (openid == null || openid.isEmpty()) {
            throw new ApiServer.ApiError(422, 422, "微信授权信息有误，请重试");
        }
        if (a.openid != null) {
            throw new ApiServer.ApiError(422, 422, "您已绑定微信，请先解绑");
        }
        Store.Account other = store.byOpenid(openid);
        if (other != null) {
            throw new ApiServer.ApiError(422, 422, "该微信已绑定其他账号");
        }
        String nickname = req.str("nickname");
        a.openid = openid;
        a.wechatNickname = nickname == null || nickname.isEmpty() ? "微信用户" : nickname;
        return ApiServer.ok();
    }

    /** DELETE users/{user_id}/wechat: 204 with no body, as the app requires. */
    static Object unbindWechat(Store.Account a) {
        if (a.openid == null) {
            throw new ApiServer.ApiError(422, 422, "您尚未绑定微信");
        }
        a.openid = null;
        a.wechatNickname = null;
        return new ApiServer.Res(204, "application/json; charset=utf-8", new byte[0]);
    }

    /** The account types each endpoint serves: null/"1" netstar, "2"/"3" team, "4" seller. */
    static List<String> typesOf(String kind) {
        switch (kind) {
            case "netstars":
                return Arrays.asList("1");
            case "sellers":
                return Arrays.asList("4");
            default:
                return Arrays.asList("2", "3");
        }
    }

    /** PATCH netstars|teams|sellers/{user_id}: the WeChat ID and/or QQ number of an account of that type. */
    static Object contact(String kind, Store.Account a, String wechat, String qq) {
        String type = a.type == null ? "1" : a.type;
        if (!typesOf(kind).contains(type)) {
            String what = "netstars".equals(kind) ? "网红" : "sellers".equals(kind) ? "商家" : "团队";
            throw new ApiServer.ApiError(403, 403, "当前账号不是" + what + "身份");
        }
        if (wechat == null && qq == null) {
            throw new ApiServer.ApiError(422, 422, "请填写微信号或QQ号");
        }
        if (wechat != null && !wechat.matches("[A-Za-z][-_A-Za-z0-9]{5,19}")) {
            throw new ApiServer.ApiError(422, 422, "微信号须为6-20位字母、数字、下划线或减号，以字母开头");
        }
        if (qq != null && !qq.matches("[1-9][0-9]{4,15}")) {
            throw new ApiServer.ApiError(422, 422, "请输入正确的QQ号");
        }
        if (wechat != null) {
            a.wechat = wechat;
        }
        if (qq != null) {
            a.qq = qq;
        }
        return ApiServer.ok();
    }

    /** GET profit: today's, yesterday's and the all-time commission of the account's own orders. */
    static JSONObject profit(Store.Account a) {
        BigDecimal[] sums = OrderRoutes.earnings(a);
        JSONObject o = ApiServer.ok();
        o.put("today", sums[0].toPlainString());
        o.put("yesterday", sums[1].toPlainString());
        o.put("total", sums[2].toPlainString());
        return o;
    }

    /** A QR-code-like picture (three finder squares and a pattern seeded by the text). */
    static BufferedImage qrLike(String seed, int size) {
        int n = 25;
        int cell = size / (n + 2);
        int off = (size - n * cell) / 2;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(Color.BLACK);
        Random r = new Random(String.valueOf(seed).hashCode());
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean finder = (x < 8 || x >= n - 8) && y < 8 || x < 8 && y >= n - 8;
                if (!finder && r.nextBoolean()) {
                    g.fillRect(off + x * cell, off + y * cell, cell, cell);
                }
            }
        }
        for (int[] p : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            int px = off + p[0] * cell;
            int py = off + p[1] * cell;
            g.fillRect(px, py, 7 * cell, 7 * cell);
            g.setColor(Color.WHITE);
            g.fillRect(px + cell, py + cell, 5 * cell, 5 * cell);
            g.setColor(Color.BLACK);
            g.fillRect(px + 2 * cell, py + 2 * cell, 3 * cell, 3 * cell);
        }
        g.dispose();
        return img;
    }
}

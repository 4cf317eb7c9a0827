/*
 * Part of the API server replacement (see ApiServer): log in (POST tokens: SMS code, password, or
 * WeChat user info; an openid_ticket binds a WeChat user to the account), log out (DELETE tokens),
 * register (POST users), reset a forgotten password (PUT passwords/{phone}) and find the phone of
 * a real name (GET cert-phone). SMS codes and image captchas are in CaptchaRoutes.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class AccountRoutes {

    private static final String[] WECHAT_KEYS = {"openid", "unionid", "nickname", "sex", "province", "city", "country", "headimgurl"};

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST", "tokens", false, req -> login(s, req));
        s.route("DELETE", "tokens", true, req -> {
            s.store.revoke(req.token);
            return ApiServer.reply(0, "已退出登录");
        });
        s.route("POST", "users", false, req -> register(s, req));
        s.route("PUT", "passwords/{phone}", false, req -> resetPassword(s, req));
        s.route("GET", "cert-phone", false, req -> {
            Store.Account a = s.store.byPhone(req.str("phone"));
            if (a == null) {
                throw new ApiServer.ApiError(400, 400, "该手机号未注册");
            }
            JSONObject o = new JSONObject();
            o.put("phone", certMatches(a, req.str("cert_name"), req.str("cert_id")) ? a.phone : "");
            return o;
        });
    }

    static Object login(ApiServer s, ApiServer.Req req) {
        Store store = s.store;
        if ("wechat_user_info".equals(req.str("mode"))) {
            String openid = req.str("openid");
            if (empty(openid)) {
                throw new ApiServer.ApiError(422, 422, "微信授权失败，请重试");
            }
            Store.Account a = store.byOpenid(openid);
            JSONObject o = ApiServer.ok();
            if (a != null) {
                a.wechatNickname = req.str("nickname");
                o.put("access_token", store.issueToken(a));
            } else {
                // No account has this WeChat user yet: the ticket stands for it until it is bound.
                Map<String, String> profile = new HashMap<>();
                for (String k : WECHAT_KEYS) {
                    profile.put(k, req.str(k));
                }
                o.put("ticket", store.issueTicket(profile));
            }
            return o;
        }
        if (!"account".equals(req.str("mode"))) {
            throw new ApiServer.ApiError(422, 422, "不支持的登录方式");
        }
        String phone = req.str("phone");
        Store.Account a = store.byPhone(phone);
        if (a == null) {
            throw new ApiServer.ApiError(400, 400, "该手机号未注册");
        }
        String ticket = req.str("openid_ticket");
        checkTicket(store, ticket, a);
        if (req.str("password") != null) {
            if (!store.checkPassword(a, req.str("password"))) {
                throw new ApiServer.ApiError(422, 422, "手机号或密码错误");
            }
        } else if (!store.useSms(phone, req.str("captcha"), req.str("captcha_id"), "user_login")) {
            throw new ApiServer.ApiError(422, 422, "验证码有误或已过期");
        }
        if (!empty(ticket)) {
            store.bindTicket(ticket, a);
        }
        return ApiServer.ok().fluentPut("access_token", store.issueToken(a));
    }

    /** A given ticket must be unused, and its WeChat user must not be bound to another account. */
    private static void checkTicket(Store store, String ticket, Store.Account a) {
        if (empty(ticket)) {
            return;
        }
        Map<String, String> profile = store.ticket(ticket);
        if (profile == null) {
            throw new ApiServer.ApiError(422, 422, "微信授权已失效，请重新微信登录");
        }
        if (store.byOpenid(profile.get("openid")) != null) {
            throw new ApiServer.ApiError(422, 422, "该微信已绑定其他账号");
        }
        if (a != null && !empty(a.openid)) {
            throw new ApiServer.ApiError(422, 422, "该账号已绑定其他微信");
        }
    }

    static Object register(ApiServer s, ApiServer.Req req) {
        Store store = s.store;
        String phone = req.str("phone");
        String password = req.str("password");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiError(422, 422, "请输入正确的手机号");
        }
        if (store.byPhone(phone) != null) {
            throw new ApiServer.ApiError(422, 422, "该手机号已注册，请直接登录");
        }
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new ApiServer.ApiError(422, 422, "密码须是6-16个字符");
        }
        Store.Account inviter = null;
        if (!empty(req.str("invite_code"))) {
            inviter = store.byInviteCode(req.str("invite_code").trim());
            if (inviter == null) {
                throw new ApiServer.ApiError(422, 422, "邀请码不存在");
            }
        }
        String ticket = req.str("openid_ticket");
        checkTicket(store, ticket, null);
        if (!store.useSms(phone, req.str("captcha"), req.str("captcha_id"), "user_register")) {
            throw new ApiServer.ApiError(422, 422, "验证码有误或已过期");
        }
        Store.Account a = store.createAccount(phone, password, inviter);
        if (!empty(ticket)) {
            store.bindTicket(ticket, a);
        }
        // Read as a CaptChasModel: success carries no message.
        return new JSONObject().fluentPut("access_token", store.issueToken(a));
    }

    /** Refusals come back inside a 200 reply: the screen shows "网络异常" for any HTTP error. */
    static Object resetPassword(ApiServer s, ApiServer.Req req) {
        Store store = s.store;
        Store.Account a = store.byPhone(req.params.get("phone"));
        String password = req.str("password");
        if (a == null) {
            return ApiServer.reply(400, "该手机号未注册");
        }
        if (password == null || password.length() < 6 || password.length() > 16) {
            return ApiServer.reply(422, "新密码须是6-16个字符");
        }
        if (!password.equals(req.str("repassword"))) {
            return ApiServer.reply(422, "两次输入密码不一致");
        }
        if ("cert".equals(req.str("type"))) {
            if (!certMatches(a, req.str("cert_name"), req.str("cert_id"))) {
                return ApiServer.reply(422, "认证信息有误");
            }
        } else if (!"captcha".equals(req.str("type"))) {
            return ApiServer.reply(422, "请先验证身份");
        } else if (!store.useSms(a.phone, req.str("captcha"), req.str("captcha_id"), "forget_password")) {
            return ApiServer.reply(422, "验证码有误或已过期");
        }
        store.setPassword(a, password);
        // Every login made with the old password ends.
        store.revokeAll(a);
        return ApiServer.reply(0, "密码修改成功，请重新登录");
    }

    private static boolean certMatches(Store.Account a, String name, String certId) {
        return !empty(a.certName) && !empty(a.certId) && a.certName.equals(name == null ? null : name.trim())
                && a.certId.equalsIgnoreCase(certId == null ? "" : certId.trim());
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}

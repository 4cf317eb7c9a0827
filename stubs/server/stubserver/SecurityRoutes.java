/*
 * Part of the API server replacement (see ApiServer): real-name certification, change of the bound phone, change of the login password.
 * The bank's four-factor check (name, ID number, card number, phone) is an outside service; it is
 * replaced by a plain rule on the input: a non-empty name, an 18-character ID number whose GB 11643
 * check character is right, a 12-19 digit card number whose Luhn digit is right, and the account's
 * own phone.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

final class SecurityRoutes {

    private SecurityRoutes() {
    }

    static void register(ApiServer s) {
        s.route("PUT", "users/{user_id}/phone", true, req -> modifyPhone(s, req));
        s.route("PUT", "users/{user_id}/password", true, req -> password(s, req));
        s.route("GET", "users/me/cert", true, req -> {
            JSONObject o = ApiServer.ok();
            if (req.user.certified) {
                JSONObject d = new JSONObject();
                d.put("cert_name", req.user.certName);
                d.put("cert_id", req.user.certId);
                o.put("data", d);
            }
            return o;
        });
        s.route("POST", "users/me/cert", true, req -> cert(s, req));
    }

    /** PUT users/{user_id}/phone: both SMS codes are matched by phone, checked first, then both used up. */
    static Object modifyPhone(ApiServer s, ApiServer.Req req) {
        Store.Account a = ApiServer.self(req);
        String phone = req.str("phone");
        String code = req.str("captcha");
        String oldCode = req.str("old_phone_captcha");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiError(422, 422, "请输入正确的手机号");
        }
        if (phone.equals(a.phone)) {
            throw new ApiServer.ApiError(422, 422, "新手机号不能与原手机号相同");
        }
        synchronized (s.store) {
            if (s.store.byPhone(phone) != null) {
                throw new ApiServer.ApiError(422, 422, "该手机号已被其他账号绑定");
            }
            if (!pending(s.store, a.phone, "modify_phone", oldCode)) {
                throw new ApiServer.ApiError(422, 422, "原手机验证码有误或已过期，请重新验证");
            }
            if (!pending(s.store, phone, "new_phone", code)) {
                throw new ApiServer.ApiError(422, 422, "验证码有误或已过期");
            }
            s.store.useSms(a.phone, oldCode, null, null);
            s.store.useSms(phone, code, null, null);
            a.phone = phone;
            s.store.revokeAll(a);
        }
        JSONObject o = new JSONObject();
        o.put("phone", phone);
        return o;
    }

    /** True when the latest unused code sent to phone is of this template, unexpired and equal to code. */
    private static boolean pending(Store store, String phone, String template, String code) {
        for (int i = store.sentSms.size() - 1; i >= 0; i--) {
            Store.Sms m = store.sentSms.get(i);
            if (m.phone.equals(phone) && !m.used) {
                return m.template.equals(template) && m.code.equals(code)
                        && System.currentTimeMillis() - m.sentAt <= Store.CODE_TTL_MS;
            }
        }
        return false;
    }

    /** PUT users/{user_id}/password: refusals come as 200 with code and message (the screen toasts them). */
    static Object password(ApiServer s, ApiServer.Req req) {
        Store.Account a = ApiServer.self(req);
        String old = req.str("old_password");
        String pw = req.str("password");
        if (!s.store.checkPassword(a, old)) {
            return ApiServer.reply(422, "原密码错误");
        } else if (pw == null || pw.length() < 6 || pw.length() > 16) {
            return ApiServer.reply(422, "新密码须是6-16个字符");
        } else if (!pw.equals(req.str("repassword"))) {
            return ApiServer.reply(422, "两次输入密码不一致");
        } else if (pw.equals(old)) {
            return ApiServer.reply(422, "新密码不能和原密码相同");
        }
        s.store.setPassword(a, pw);
        s.store.revokeAll(a);
        return ApiServer.reply(0, "密码修改成功，请重新登录");
    }

    /** POST users/me/cert: the four-factor verdict is status "1" (certified) or "2" (failed) with msg. */
    static Object cert(ApiServer s, ApiServer.Req req) {
        Store.Account a = req.user;
        String name = req.str("cert_name");
        String id = req.str("cert_id");
        String card = req.str("acct_pan");
        String msg = null;
        if (a.certified) {
            msg = "该账号已完成实名认证";
        } else if (name == null || name.trim().isEmpty()) {
            msg = "持卡人姓名不能为空";
        } else if (!idNumberOk(id)) {
            msg = "身份证号校验未通过";
        } else if (!cardNumberOk(card)) {
            msg = "银行卡号校验未通过";
        } else if (!a.phone.equals(req.str("phone"))) {
            msg = "银行预留手机号与账号手机号不一致";
        }
        if (msg != null) {
            return ApiServer.refused(msg);
        }
        a.certName = name.trim();
        a.certId = id.toUpperCase();
        a.certCard = card;
        a.certified = true;
        return new JSONObject().fluentPut("status", "1").fluentPut("msg", "认证成功");
    }

    /** GB 11643: 17 digits and a check character from the weighted sum mod 11. */
    static boolean idNumberOk(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Luhn: from the right, every second digit doubled (minus 9 above 9); the sum ends in 0. */
    static boolean cardNumberOk(String card) {
        if (card == null || !card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}

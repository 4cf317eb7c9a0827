/*
 * Part of the API server replacement (see ApiServer): SMS codes and image captchas (POST captchas,
 * GET captchas/{captcha_id}). A repeated SMS request for the same phone within the countdown
 * needs a solved image captcha first (error 100100).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

final class CaptchaRoutes {

    /** Templates whose reply is read as a RegisterModel: the screen compares the typed code with the echo. */
    private static final List<String> ECHO = Arrays.asList("bank_card_unbind", "new_phone");
    /** Templates that need the phone to have an account. */
    private static final List<String> KNOWN_PHONE = Arrays.asList("user_login", "forget_password");

    private CaptchaRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST", "captchas", false, req -> "image".equals(req.str("type")) ? image(s) : sms(s, req));
        s.route("GET", "captchas/{captcha_id}", false, req -> {
            String id = req.params.get("captcha_id");
            String code = req.str("captcha");
            boolean ok = id.startsWith("img") ? s.store.checkCaptcha(id, code) : s.store.checkSms(id, code);
            if (!ok) {
                throw new ApiServer.ApiError(422, 422, "验证码有误");
            }
            JSONObject o = new JSONObject();
            o.put("id", id);
            return o;
        });
    }

    static Object sms(ApiServer s, ApiServer.Req req) {
        String phone = req.str("phone");
        String template = req.str("template");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiError(422, 422, "请输入正确的手机号");
        }
        Store.Account a = s.store.byPhone(phone);
        if (KNOWN_PHONE.contains(template) && a == null) {
            throw new ApiServer.ApiError(400, 400, "该手机号未注册");
        }
        if ("user_register".equals(template) && a != null) {
            throw new ApiServer.ApiError(422, 422, "该手机号已注册，请直接登录");
        }
        String captchaId = req.str("captcha_id");
        if (captchaId != null && !captchaId.isEmpty()) {
            if (!s.store.checkCaptcha(captchaId, req.str("captcha"))) {
                throw new ApiServer.ApiError(422, 100100, "图形验证码有误，请重新输入");
            }
            s.store.dropCaptcha(captchaId);
        } else if (s.store.withinCountdown(phone)) {
            throw new ApiServer.ApiError(422, 100100, "请先完成图形验证");
        }
        Store.Sms sms = s.store.sendSms(phone, template);
        JSONObject o = new JSONObject();
        o.put("id", sms.id);
        if (ECHO.contains(template)) {
            o.put("code", sms.code);
        }
        return o;
    }

    static Object image(ApiServer s) throws Exception {
        String[] c = s.store.newCaptcha();
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3FF));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x3E4759));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(c[1], 18, 33);
        g.dispose();
        return new JSONObject().fluentPut("id", c[0]).fluentPut("image", ApiServer.base64Png(img));
    }
}

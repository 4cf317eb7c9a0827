/*
 * Runs the login screens end to end against the stub server's store. It covers WeChat login, which
 * hands back a ticket that must be bound to a phone account, then binding by SMS or password,
 * password login, and SMS login with an image captcha. Each test creates its account in the store
 * and drives the screens through the base helpers. It then checks the store's openid, nickname and
 * token owner, not only the UI. ConfigUtil.SERVER_TOKEN links the client to the store: tests clear
 * it to mimic a fresh start.
 */
package com.ts.tuishan.ui.login;

import android.app.Dialog;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ts.cache.SharedPref;
import com.ts.tuishan.R;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.register.RegisterActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J12 WeChat login, J13 password login, J14 SMS login, J15 binding a WeChat ticket. */
public class LoginJobsTest extends AccountTestBase {

    private static final String PHONE = "13800000001";

    /** J12 + J15 by SMS: an unknown WeChat user gets a ticket, binds it, then signs in at once (also after a restart). */
    @Test
    public void wechatLoginBindsBySmsThenSignsInDirectly() {
        Store.Account a = store.createAccount(PHONE, "secret1", null);
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        LoginActivity login = awaitStarted(main, LoginActivity.class);
        // A login tap before the agreement box is ticked only shows the reminder toast, and WeChat
        // login does not start.
        click(login, R.id.bt_login);
        assertEquals("请阅读用户协议", lastToast());
        click(login, R.id.set_agree);
        click(login, R.id.bt_login);
        // The confirm dialog is awaited, not read at once, because it appears after an
        // asynchronous step.
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        BindingPhoneActivity bind = awaitStarted(login, BindingPhoneActivity.class);
        type(bind, R.id.et_phone, PHONE);
        click(bind, R.id.set_code);
        // The code is read back from the store, so the test never depends on its value.
        type(bind, R.id.et_password, sms(PHONE));
        settle();
        click(bind, R.id.tv_login);
        awaitToast("登录成功");
        assertEquals(MainActivity.class.getName(), next(bind));
        // After binding, the main screen ends on the my tab, index 2.
        await(() -> ((ViewPager) main.findViewById(R.id.noViewPager)).getCurrentItem() == 2);
        // The default WeChat profile is now attached to the existing account in the store.
        assertEquals("wx-openid-demo", a.openid);
        assertEquals("微信用户", a.wechatNickname);
        assertEquals(a, store.userForToken(ConfigUtil.SERVER_TOKEN));

        // After the token is cleared and the application's onCreate runs again, the token maps to
        // the same account, so it is restored from persisted state.
        ConfigUtil.SERVER_TOKEN = "";
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(a, store.userForToken(ConfigUtil.SERVER_TOKEN));

        ConfigUtil.SERVER_TOKEN = "";
        // With the openid now bound, a second WeChat login signs in directly and the login screen
        // finishes, with no binding screen.
        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.set_agree);
        click(again, R.id.bt_login);
        await(again::isFinishing);
        assertEquals(a, store.userForToken(ConfigUtil.SERVER_TOKEN));
    }

    /** J15 by password; a used ticket and an account that already has WeChat are refused. */
    @Test
    public void bindTicketByPassword() {
        Store.Account a = store.createAccount(PHONE, "secret1", null);
        // A different openid keeps this test's ticket apart from the default profile.
        Map<String, String> profile = UMShareAPI.defaultProfile();
        profile.put("openid", "wx-openid-2");
        UMShareAPI.setProfile(profile);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.set_agree);
        click(login, R.id.bt_login);
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        BindingPhoneActivity byPhone = awaitStarted(login, BindingPhoneActivity.class);
        click(byPhone, R.id.forget_password);
        BindingPasswordActivity byPassword = awaitStarted(byPhone, BindingPasswordActivity.class);
        type(byPassword, R.id.et_phone, PHONE);
        type(byPassword, R.id.et_password, "wrong1");
        click(byPassword, R.id.tv_login);
        awaitToast("手机号或密码错误");
        // A failed password attempt leaves the account unbound.
        assertNull(a.openid);
        type(byPassword, R.id.et_password, "secret1");
        click(byPassword, R.id.tv_login);
        awaitToast("绑定成功");
        assertEquals("wx-openid-2", a.openid);
        assertEquals(a, store.userForToken(ConfigUtil.SERVER_TOKEN));

        // Resubmitting on the same screen sends the already used ticket, which the server refuses.
        click(byPassword, R.id.tv_login);
        awaitToast("微信授权已失效，请重新微信登录");
        HashMap<String, String> other = new HashMap<>(profile);
        other.put("openid", "wx-openid-3");
        // A fresh ticket for a third openid is refused for this account, because it already holds
        // wx-openid-2.
        String ticket = store.issueTicket(other);
        // The old screen's intent is reused with only its ticket extra replaced.
        BindingPasswordActivity second = start(BindingPasswordActivity.class, byPassword.getIntent().putExtra("ticket", ticket));
        type(second, R.id.et_phone, PHONE);
        type(second, R.id.et_password, "secret1");
        click(second, R.id.tv_login);
        awaitToast("该账号已绑定其他微信");
    }

    /** J13: a wrong password and an unknown phone are refused; the right one logs in; the links. */
    @Test
    public void passwordLogin() {
        Store.Account a = store.createAccount(PHONE, "secret1", null);
        LoginPasswordActivity login = start(LoginPasswordActivity.class);
        // An unregistered number is refused before any password check.
        type(login, R.id.et_phone, "13900000009");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.set_agree);
        click(login, R.id.tv_login);
        awaitToast("该手机号未注册");
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "secret2");
        click(login, R.id.tv_login);
        awaitToast("手机号或密码错误");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.tv_login);
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        // The token is read from SharedPref's "server_token" key, showing that login persists it
        // and does not only set the global field.
        assertEquals(a, store.userForToken(SharedPref.getInstance(login).getString("server_token", "")));

        // A fresh screen checks that the forgot-password and register links each open their own
        // screen.
        LoginPasswordActivity links = start(LoginPasswordActivity.class);
        click(links, R.id.forget_password);
        awaitStarted(links, PasswordVerificationLogActivity.class);
        click(links, R.id.register_number);
        awaitStarted(links, RegisterActivity.class);
    }

    /** J14 with the image captcha: a repeated request needs one, a wrong one is refused; a wrong SMS code too. */
    @Test
    public void smsLoginWithImageCaptcha() {
        Store.Account a = store.createAccount(PHONE, "secret1", null);
        LoginActivity hub = start(LoginActivity.class);
        click(hub, R.id.ll_verification_code);
        LoginPhoneActivity login = awaitStarted(hub, LoginPhoneActivity.class);
        // A space typed where the number has none is dropped, and the caret stays in the text.
        type(login, R.id.et_phone, "13");
        ((EditText) login.findViewById(R.id.et_phone)).getText().append(" ");
        // The helper typed "13", and the space appended to the editable is removed by the field,
        // leaving "13".
        assertEquals("13", text(login, R.id.et_phone));
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.set_agree);
        // The first code request goes through without a captcha. A second request to the same
        // phone needs the image captcha dialog.
        click(login, R.id.set_code);
        String first = sms(PHONE);
        settle();
        click(login, R.id.set_code);
        Dialog captcha = dialogWith(R.id.et_code);
        ((EditText) captcha.findViewById(R.id.et_code)).setText("wrong");
        // A wrong captcha is refused and sends nothing, so the next request opens a new captcha.
        captcha.findViewById(R.id.tv_confirm).performClick();
        awaitToast("验证码有误");
        click(login, R.id.set_code);
        captcha = dialogWith(R.id.et_code);
        ((EditText) captcha.findViewById(R.id.et_code)).setText(newestCaptcha());
        captcha.findViewById(R.id.tv_confirm).performClick();
        await(() -> !store.lastSms(PHONE).code.equals(first));
        settle();
        // Exactly two messages went out, which confirms the refused captcha sent none.
        assertEquals(2, store.sentSms.size());
        // The second code replaced the first, so the first no longer logs in.
        type(login, R.id.et_password, first);
        click(login, R.id.tv_login);
        awaitToast("验证码有误或已过期");
        type(login, R.id.et_password, sms(PHONE));
        click(login, R.id.tv_login);
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals(a, store.userForToken(ConfigUtil.SERVER_TOKEN));
    }
}

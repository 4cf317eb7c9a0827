/*
 * Covers registration, either with an invite code or bound to a WeChat ticket, and password
 * recovery by SMS or by a real-name check. Both recovery routes end on the change-password screen.
 * Tests seed and inspect the stub server's store directly. The expired-code test changes the
 * static Store.CODE_TTL_MS, and the @After method puts it back so later tests get the normal
 * lifetime.
 */
package com.ts.tuishan.ui.login;

import com.ts.tuishan.R;
import com.ts.tuishan.ui.register.BindingRegisterActivity;
import com.ts.tuishan.ui.register.RegisterActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16 register (with an invite code, with a WeChat ticket), J17 verify by SMS or by real name, J18 set the new password. */
public class RegisterRecoveryJobsTest extends AccountTestBase {

    private static final String PHONE = "13800000001";

    @After
    public void restoreTtl() {
        // 5 × 60 × 1000 = 300000 ms, five minutes. The expiry test also calls this inline before
        // its last step.
        Store.CODE_TTL_MS = 5 * 60 * 1000;
    }

    /** J16: a wrong code and an unknown invite code are refused; the account is made under its inviter. */
    @Test
    public void registerUnderInviter() {
        Store.Account inviter = store.createAccount(PHONE, "secret1", null);
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.et_phone, PHONE);
        click(reg, R.id.set_code);
        // A phone that is already registered gets no code.
        awaitToast("该手机号已注册，请直接登录");
        type(reg, R.id.et_phone, "13900000002");
        click(reg, R.id.set_code);
        String code = sms("13900000002");
        settle();
        // Picks six digits that surely differ from the real code: 222222 if the code is 111111,
        // otherwise 111111.
        type(reg, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_invitation_code, "NOPE");
        click(reg, R.id.set_agree);
        click(reg, R.id.tv_register_now);
        // The wrong SMS code is still in the field when this toast appears, so the invite code is
        // checked first.
        awaitToast("邀请码不存在");
        // The lowercase form of the inviter's code is accepted, so matching ignores case, and only
        // then is the wrong SMS code reported.
        type(reg, R.id.et_invitation_code, inviter.inviteCode.toLowerCase());
        click(reg, R.id.tv_register_now);
        awaitToast("验证码有误或已过期");
        type(reg, R.id.et_code, code);
        click(reg, R.id.tv_register_now);
        awaitToast("注册成功");
        assertTrue(reg.isFinishing());
        Store.Account a = store.byPhone("13900000002");
        // The new account is linked to its inviter by id and holds the session token.
        assertEquals(inviter.id, a.inviterId);
        assertEquals(a, store.userForToken(ConfigUtil.SERVER_TOKEN));
        assertTrue(store.checkPassword(a, "abc123"));
    }

    /** J16 with a ticket: the new account is bound to the WeChat user; an expired code is refused. */
    @Test
    public void registerAndBindWechat() {
        String ticket = store.issueTicket(UMShareAPI.defaultProfile());
        BindingRegisterActivity reg = start(BindingRegisterActivity.class, with(BindingRegisterActivity.class, "ticket", ticket));
        type(reg, R.id.et_phone, "13900000002");
        click(reg, R.id.set_code);
        type(reg, R.id.et_code, sms("13900000002"));
        settle();
        type(reg, R.id.et_password, "abc123");
        click(reg, R.id.set_agree);
        // With a zero lifetime, waiting until over 5 ms have passed since sentAt makes the stored
        // code expired at submit time.
        Store.CODE_TTL_MS = 0;
        await(() -> System.currentTimeMillis() > store.lastSms("13900000002").sentAt + 5);
        click(reg, R.id.tv_register_now);
        awaitToast("验证码有误或已过期");
        // Restoring the lifetime makes the same code valid again, so expiry is judged when the
        // form is submitted, not when the code was sent.
        restoreTtl();
        click(reg, R.id.tv_register_now);
        awaitToast("注册绑定成功");
        assertEquals("wx-openid-demo", store.byPhone("13900000002").openid);
        // The used ticket is removed from the store.
        assertNull(store.ticket(ticket));
    }

    /** J17 by SMS + J18: unknown phone offers registration; a wrong code stays; the right one leads to the new password. */
    @Test
    public void recoverBySmsThenLogIn() {
        store.createAccount(PHONE, "secret1", null);
        LoginPasswordActivity login = start(LoginPasswordActivity.class);
        click(login, R.id.forget_password);
        PasswordVerificationLogActivity verify = awaitStarted(login, PasswordVerificationLogActivity.class);
        type(verify, R.id.et_phone, "13900000009");
        click(verify, R.id.set_code);
        // For an unknown phone, the code request shows a dialog whose confirm leads to
        // registration.
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        awaitStarted(verify, RegisterActivity.class);

        type(verify, R.id.et_phone, PHONE);
        click(verify, R.id.set_code);
        String code = sms(PHONE);
        settle();
        // Sending a code alone must not open another screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
        type(verify, R.id.et_password, code.equals("111111") ? "222222" : "111111");
        click(verify, R.id.btn_next_step);
        awaitToast("验证码有误");
        type(verify, R.id.et_password, code);
        click(verify, R.id.btn_next_step);
        ChangePasswordActivity change = awaitStarted(verify, ChangePasswordActivity.class);
        // The change screen gets the phone as an extra.
        assertEquals(PHONE, change.getIntent().getStringExtra("phone"));
        type(change, R.id.et_password2, "newpass1");
        type(change, R.id.et_password3, "newpass2");
        click(change, R.id.btn_modify_password);
        // The mismatch is caught on the screen, so the toast is there at once without waiting on
        // the server.
        assertEquals("两次输入密码不一致", lastToast());
        type(change, R.id.et_password3, "newpass1");
        click(change, R.id.btn_modify_password);
        awaitToast("密码修改成功，请重新登录");
        // Success finishes both the change screen and the verification screen, which returns to
        // the login screen still open beneath them.
        assertTrue(change.isFinishing() && verify.isFinishing());

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.set_agree);
        click(login, R.id.tv_login);
        // The old password is refused after the reset.
        awaitToast("手机号或密码错误");
        type(login, R.id.et_password, "newpass1");
        click(login, R.id.tv_login);
        awaitToast("登录成功");
    }

    /** J17 by real name + J18: a wrong name is refused, the right one (ID letter in any case) resets the password. */
    @Test
    public void recoverByRealName() {
        Store.Account a = store.createAccount(PHONE, "secret1", null);
        a.certName = "张三";
        a.certId = "11010519491231002X";
        NameVerificationActivity verify = start(NameVerificationActivity.class);
        type(verify, R.id.et_phone, PHONE);
        type(verify, R.id.et_name, "李四");
        // The typed ID ends in a lowercase letter and the stored one in uppercase. Once the name
        // is right it is accepted, so the letter's case does not matter.
        type(verify, R.id.et_card, "11010519491231002x");
        click(verify, R.id.btn_next_step);
        awaitToast("认证信息有误");
        type(verify, R.id.et_name, "张三");
        click(verify, R.id.btn_next_step);
        ChangePasswordActivity change = awaitStarted(verify, ChangePasswordActivity.class);
        // Real-name recovery marks the change screen with type "cert".
        assertEquals("cert", change.getIntent().getStringExtra("type"));
        type(change, R.id.et_password2, "newpass1");
        type(change, R.id.et_password3, "newpass1");
        click(change, R.id.btn_modify_password);
        awaitToast("密码修改成功，请重新登录");
        assertTrue(store.checkPassword(a, "newpass1"));
    }
}

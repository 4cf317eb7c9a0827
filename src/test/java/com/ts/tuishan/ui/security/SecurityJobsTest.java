/*
 * Walks the security screens against the test server: the settings overview with its masked phone,
 * changing the phone with codes for both numbers, changing the password, and real-name
 * certification with a card check. smsCode presses the send-code button, lets queued work settle,
 * then types the code the store last recorded for that phone, so it only works on screens that use
 * those two view ids. The tests check both the screens and the store's account and token state
 * afterwards, because a phone or password change must also end the session.
 */
package com.ts.tuishan.ui.security;

import android.view.View;

import com.ts.cache.SharedPref;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.login.LoginPasswordActivity;
import com.ts.tuishan.ui.setup.SetUpActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J55 security overview, J56 change phone, J57 change password, J58 real-name certification. */
public class SecurityJobsTest extends ServerTestBase {

    static final String PHONE = "13800000001";

    /** Asks for an SMS code on screen a and types what the server sent to phone. */
    void smsCode(android.app.Activity a, String phone) {
        click(a, R.id.set_code);
        settle();
        type(a, R.id.et_password, store.lastSms(phone).code);
    }

    @Test
    public void overviewFromSettingsMasksPhone() {
        Store.Account a = loggedIn(PHONE, "secret1");
        // The settings screens read the cached user from SharedPref under the model's class name,
        // so the JSON is seeded there before the activity starts.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putString(UserInformation.class.getName(),
                "{\"id\":\"" + a.id + "\",\"phone\":\"" + PHONE + "\",\"cert_str\":\"未实名\"}");
        SetUpActivity setUp = start(SetUpActivity.class);
        click(setUp, R.id.rtl_security);
        NumberSecurityActivity sec = awaitStarted(setUp, NumberSecurityActivity.class);
        // Masking keeps the first three and last four digits, so the eleven-digit number becomes
        // "138****0001".
        assertEquals("138****0001", text(sec, R.id.tv_phone));
        assertEquals("未实名", text(sec, R.id.tv_certification));
        // the "modify_phone" flag is an event, not a number
        LiveDataBus.getInstance().with("modify_phone", String.class).setValue("ok");
        // After the event, the shown phone is still the masked one, not the event's value.
        assertEquals("138****0001", text(sec, R.id.tv_phone));
        click(sec, R.id.rtl_phone);
        // The verification screen receives the full number, not the masked text.
        assertEquals(PHONE, text(awaitStarted(sec, PhoneVerificationActivity.class), R.id.tv_phone));
    }

    @Test
    public void changePhoneWithBothCodes() {
        Store.Account a = loggedIn(PHONE, "secret1");
        PhoneVerificationActivity verify = start(PhoneVerificationActivity.class, with(PhoneVerificationActivity.class, "phone", PHONE, "id", a.id));
        // The first code goes to the current number and the second to the new one, each read from
        // the store for its own phone.
        smsCode(verify, PHONE);
        click(verify, R.id.btn_next_step);
        ModifyPhoneActivity modify = awaitStarted(verify, ModifyPhoneActivity.class);
        type(modify, R.id.et_phone, "13900000002");
        smsCode(modify, "13900000002");
        click(modify, R.id.btn_next_step);
        awaitToast("修改成功");
        // The store's account object itself is updated, and every token is dropped, so the old
        // session is gone on both server and client.
        assertEquals("13900000002", a.phone);
        assertTrue(store.tokens.isEmpty());
        assertEquals("", ConfigUtil.SERVER_TOKEN);
        // Once the session ends, the flow returns to the main screen.
        awaitStarted(modify, MainActivity.class);
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        Store.Account a = loggedIn(PHONE, "secret1");
        PasswordVerificationActivity pw = start(PasswordVerificationActivity.class, with(PasswordVerificationActivity.class, "phone", PHONE));
        type(pw, R.id.et_password1, "secret9");
        type(pw, R.id.et_password2, "newpass1");
        type(pw, R.id.et_password3, "newpass1");
        click(pw, R.id.btn_modify_password);
        // A wrong old password is refused by the server, and the session survives: the tokens
        // remain.
        awaitToast("原密码错误");
        assertFalse(store.tokens.isEmpty());
        // Only the old-password field is retyped; the new password and its confirmation stay from
        // the first attempt.
        type(pw, R.id.et_password1, "secret1");
        click(pw, R.id.btn_modify_password);
        awaitToast("密码修改成功，请重新登录");
        // After success, only the new password is accepted and all tokens are cleared, so the app
        // sends the user to the login screen.
        assertTrue(store.checkPassword(a, "newpass1"));
        assertFalse(store.checkPassword(a, "secret1"));
        assertTrue(store.tokens.isEmpty());
        awaitStarted(pw, LoginPasswordActivity.class);
    }

    @Test
    public void certifyAfterSmsWithCheckedNumbers() {
        Store.Account a = loggedIn(PHONE, "secret1");
        CertificationOneActivity one = start(CertificationOneActivity.class, with(CertificationOneActivity.class, "phone", PHONE));
        assertEquals("138****0001", text(one, R.id.tv_phone));
        smsCode(one, PHONE);
        click(one, R.id.btn_next_step);
        CardVerificationActivity card = awaitStarted(one, CardVerificationActivity.class);
        type(card, R.id.et_name, "张三");
        type(card, R.id.et_id_card, "11010519491231002X");
        type(card, R.id.et_card, "6222021234567890127");
        type(card, R.id.et_phone, PHONE);
        // The first card number fails the server's card check. settle() lets the reply arrive
        // before the error panel and reason are read.
        click(card, R.id.btn_submit);
        settle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.clt_error).getVisibility());
        assertEquals("银行卡号校验未通过", text(card, R.id.tv_reasonn));
        // Resubmit clears the error state. The second number differs only in its last digit and
        // passes, which marks the store account certified with that card.
        click(card, R.id.tv_resubmit);
        type(card, R.id.et_card, "6222021234567890128");
        click(card, R.id.btn_submit);
        settle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.clt_ok).getVisibility());
        assertTrue(a.certified);
        assertEquals("6222021234567890128", a.certCard);
        // A successful certification publishes the certified text on the "real_name" bus channel.
        assertEquals("已实名", LiveDataBus.getInstance().with("real_name", String.class).getValue());
    }
}

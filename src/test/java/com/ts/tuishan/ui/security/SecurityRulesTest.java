package com.ts.tuishan.ui.security;

import android.text.Editable;
import android.widget.EditText;

import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.NetstarsModel;
import com.ts.tuishan.net.Api;

import org.junit.Test;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules J56-J58 rest on: the server's checks, the screens' form checks, the card-number formatter. */
public class SecurityRulesTest extends ServerTestBase {

    static final String PHONE = SecurityJobsTest.PHONE;

    String newPhone(String phone, String code, String old) {
        return refusal(Api.getApiService().modifyPhone("me", map("phone", phone, "captcha", code, "old_phone_captcha", old)));
    }

    @Test
    public void phoneChangeNeedsAFreeNumberAndBothCodes() {
        Store.Account a = loggedIn(PHONE, "secret1");
        store.createAccount("13900000003", "secret3", null);
        String old = store.sendSms(PHONE, "modify_phone").code;
        String code = store.sendSms("13900000002", "new_phone").code;
        assertEquals("该手机号已被其他账号绑定", newPhone("13900000003", code, old));
        assertEquals("原手机验证码有误或已过期，请重新验证", newPhone("13900000002", code, "000000".equals(old) ? "111111" : "000000"));
        // a wrong old code uses neither code up
        assertNull(newPhone("13900000002", code, old));
        assertEquals("13900000002", a.phone);
        assertTrue(store.tokens.isEmpty());

        // a code of another template to the old phone does not count
        Store.Account b = loggedIn("13700000004", "secret4");
        String auth = store.sendSms(b.phone, "authentication").code;
        String code2 = store.sendSms("13600000005", "new_phone").code;
        assertEquals("原手机验证码有误或已过期，请重新验证", newPhone("13600000005", code2, auth));
    }

    @Test
    public void passwordRefusalsComeAsMessages() {
        Store.Account a = loggedIn(PHONE, "secret1");
        NetstarsModel m = Api.getApiService().password("me", map("old_password", "secret1", "password", "newpass1", "repassword", "newpass2")).blockingFirst();
        assertEquals("两次输入密码不一致", m.getMessage());
        assertTrue(m.getCode() != 0);
        m = Api.getApiService().password("me", map("old_password", "secret1", "password", "short", "repassword", "short")).blockingFirst();
        assertEquals("新密码须是6-16个字符", m.getMessage());
        assertTrue(store.checkPassword(a, "secret1"));
    }

    @Test
    public void certificationRule() {
        Store.Account a = loggedIn(PHONE, "secret1");
        String[][] cases = {
                {"张三", "110105194912310021", "6222021234567890128", PHONE, "身份证号校验未通过"},
                {"张三", "110105491231002", "6222021234567890128", PHONE, "身份证号校验未通过"},
                {" ", "11010519491231002X", "6222021234567890128", PHONE, "持卡人姓名不能为空"},
                {"张三", "11010519491231002x", "6222021234567890128", "13900000002", "银行预留手机号与账号手机号不一致"},
                {"张三", "11010519491231002x", "6222021234567890128", PHONE, "认证成功"},
                {"张三", "11010519491231002X", "6222021234567890128", PHONE, "该账号已完成实名认证"},
        };
        for (String[] c : cases) {
            CaptChasModel m = Api.getApiService().cretUser(map("cert_name", c[0], "cert_id", c[1], "acct_pan", c[2], "phone", c[3])).blockingFirst();
            assertEquals(c[4], m.getMsg());
            assertEquals(c[4].equals("认证成功") ? "1" : "2", m.getStatus());
        }
        assertEquals("11010519491231002X", Api.getApiService().certUser().blockingFirst().getData().getCert_id());
        assertTrue(a.certified);
    }

    @Test
    public void formsCheckBeforeSending() {
        PasswordVerificationActivity pw = start(PasswordVerificationActivity.class);
        type(pw, R.id.et_password1, "12345");
        click(pw, R.id.btn_modify_password);
        awaitToast("原密码必须是6-16个字符");
        type(pw, R.id.et_password1, "secret1");
        type(pw, R.id.et_password2, "secret1");
        click(pw, R.id.btn_modify_password);
        awaitToast("新密码不能和原密码相同");
        type(pw, R.id.et_password2, "newpass1");
        type(pw, R.id.et_password3, "newpass2");
        click(pw, R.id.btn_modify_password);
        awaitToast("两次输入密码不一致");

        CardVerificationActivity card = start(CardVerificationActivity.class);
        click(card, R.id.btn_submit);
        awaitToast("银行卡号必须填写");
        type(card, R.id.et_card, "6222021234567890128");
        type(card, R.id.et_phone, "2380000000");
        click(card, R.id.btn_submit);
        awaitToast(card.getString(R.string.wrong_phone_number));
        type(card, R.id.et_phone, PHONE);
        type(card, R.id.et_name, "张三");
        type(card, R.id.et_id_card, "1101051949123100");
        click(card, R.id.btn_submit);
        awaitToast("身份证号格式有误");
    }

    @Test
    public void cardNumberFormatterTypesAndDeletes() {
        CardVerificationActivity card = start(CardVerificationActivity.class);
        EditText et = card.findViewById(R.id.et_card);
        for (char c : "6222021234567890123".toCharArray()) {
            et.getText().append(c);
        }
        assertEquals("6222 0212 3456 7890 123", et.getText().toString());
        // deleting into the fourth group keeps the third separator
        while (et.length() > 0) {
            Editable e = et.getText();
            e.delete(e.length() - 1, e.length());
            if (et.length() == 15) {
                assertEquals("6222 0212 3456 ", et.getText().toString());
            }
        }
    }
}

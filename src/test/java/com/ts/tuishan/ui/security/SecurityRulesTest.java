/*
 * Checks the certification and password screens' local form checks, which give their toasts before
 * any request goes out, and the card-number field's grouping as digits are typed and deleted. The
 * password checks come in order: old-password length, then new equal to old, then the confirmation
 * mismatch, so each step corrects one field and reaches the next message.
 */
package com.ts.tuishan.ui.security;

import android.text.Editable;
import android.widget.EditText;

import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules J56-J58 rest on: the screens' form checks and the card-number formatter. */
public class SecurityRulesTest extends ServerTestBase {

    static final String PHONE = SecurityJobsTest.PHONE;

    @Test
    public void formsCheckBeforeSending() {
        // No account is logged in here, so every toast below comes from the screen's own checks.
        PasswordVerificationActivity pw = start(PasswordVerificationActivity.class);
        // Five characters is below the 6-16 range the message gives.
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
        // A ten-digit number is refused by the phone check, before the name and ID fields are
        // looked at.
        type(card, R.id.et_phone, "2380000000");
        click(card, R.id.btn_submit);
        awaitToast(card.getString(R.string.wrong_phone_number));
        type(card, R.id.et_phone, PHONE);
        type(card, R.id.et_name, "张三");
        // Sixteen characters is too short for an ID number, so its format check fails.
        type(card, R.id.et_id_card, "1101051949123100");
        click(card, R.id.btn_submit);
        awaitToast("身份证号格式有误");
    }

    @Test
    public void cardNumberFormatterTypesAndDeletes() {
        CardVerificationActivity card = start(CardVerificationActivity.class);
        EditText et = card.findViewById(R.id.et_card);
        // Appending one digit at a time runs the field's text watcher on each change, as typing
        // would.
        for (char c : "6222021234567890123".toCharArray()) {
            et.getText().append(c);
        }
        // Nineteen digits become five groups, 4+4+4+4+3, with single spaces between them: 23
        // characters.
        assertEquals("6222 0212 3456 7890 123", et.getText().toString());
        // deleting into the fourth group keeps the third separator
        while (et.length() > 0) {
            Editable e = et.getText();
            e.delete(e.length() - 1, e.length());
            // Going from "6222 0212 3456 7" (16 characters) to 15 leaves the separator in place
            // rather than removing it along with the digit.
            if (et.length() == 15) {
                assertEquals("6222 0212 3456 ", et.getText().toString());
            }
        }
    }
}

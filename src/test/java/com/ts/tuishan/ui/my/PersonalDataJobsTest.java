/*
 * Tests the personal data screen, its edit screens for nickname, WeChat ID and QQ number, and the
 * server rules behind them. submit drives an edit screen as a user would. direct calls the
 * presenter through getP(), which skips the screen's own checks and reaches the server's rules.
 * edit starts a screen with an empty nickname and a given type extra. accountTypePicksTheEndpoint
 * shows that this extra selects the server endpoint.
 */
package com.ts.tuishan.ui.my;

import android.app.Activity;

import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.setup.NicknameActivity;
import com.ts.tuishan.ui.setup.PersonalDataActivity;
import com.ts.tuishan.ui.setup.QQNumberActivity;
import com.ts.tuishan.ui.setup.WeChatNameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J52 personal data, J50 nickname, J51 WeChat ID / QQ number, and the rules they rest on. */
public class PersonalDataJobsTest extends ServerTestBase {

    /** Types into an edit screen, submits and waits for the toast. */
    private void submit(Activity a, String value, String toast) {
        // Clearing toasts first makes awaitToast wait for this submit's toast and not for one left
        // from an earlier step.
        ShadowToast.reset();
        type(a, R.id.et_nickname, value);
        click(a, R.id.tv_login);
        awaitToast(toast);
    }

    private <T extends Activity> T edit(Class<T> cls, String type) {
        // Every edit screen takes the "nickname" and "type" extras, and a null type is passed
        // through as-is.
        return start(cls, with(cls, "nickname", "", "type", type));
    }

    @Test
    public void personalDataEditsNicknameWechatAndQq() {
        Store.Account a = loggedIn("13800000001", "secret1");
        a.qq = "10001";
        MainActivity main = openMy(a);
        PersonalDataActivity data = start(PersonalDataActivity.class);
        assertEquals(a.name, text(data, R.id.tv_nickname));
        assertEquals("10001", text(data, R.id.tv_qq));

        click(data, R.id.rtl_nickname);
        NicknameActivity nick = awaitStarted(data, NicknameActivity.class);
        assertEquals(a.name, text(nick, R.id.et_nickname));
        // The leading and trailing spaces are trimmed before the name is saved.
        submit(nick, " 推闪小达人 ", "修改成功");
        assertTrue(nick.isFinishing());
        assertEquals("推闪小达人", a.name);
        // Both the data screen and the my tab must pick up the new name.
        await(() -> "推闪小达人".equals(text(data, R.id.tv_nickname)) && "推闪小达人".equals(text(main, R.id.tv_user_name)));

        click(data, R.id.rtl_wechat);
        submit(awaitStarted(data, WeChatNameActivity.class), "wxid_tui888", "填写成功");
        click(data, R.id.rtl_qq);
        submit(awaitStarted(data, QQNumberActivity.class), "12345678", "填写成功");
        assertEquals("wxid_tui888", a.wechat);
        assertEquals("12345678", a.qq);
        await(() -> "wxid_tui888".equals(text(data, R.id.tv_weixin)) && "12345678".equals(text(data, R.id.tv_qq)));
    }

    /** Waits for the toast of a request the presenter sends without the screen's checks. */
    private void direct(Runnable send, String toast) {
        ShadowToast.reset();
        send.run();
        awaitToast(toast);
    }

    @Test
    public void nicknameLengthRules() {
        Store.Account a = loggedIn("13800000001", "secret1");
        NicknameActivity nick = start(NicknameActivity.class);
        // Input of only spaces counts as empty.
        submit(nick, "   ", "昵称不能为空");
        // The field holds 16 characters; the server keeps the rule for whoever skips the screen.
        direct(() -> nick.getP().sendNickname("一二三四五六七八九十一二三四五六七"), "昵称不能超过16个字符");
        // The refused request leaves the account's name untouched.
        assertEquals("用户0001", a.name);
        // Through the screen, the same 17 characters are saved as the first 16, because the field
        // holds only 16.
        submit(nick, "一二三四五六七八九十一二三四五六七", "修改成功");
        assertEquals("一二三四五六七八九十一二三四五六", a.name);
    }

    @Test
    public void wechatAndQqRules() {
        Store.Account a = loggedIn("13800000001", "secret1");
        WeChatNameActivity wx = edit(WeChatNameActivity.class, "1");
        type(wx, R.id.et_nickname, "  ");
        // Blank input is ignored: no toast shows and nothing is sent.
        click(wx, R.id.tv_login);
        assertNull(lastToast());
        // Five characters fall below the 6–20 range, and the screen catches it.
        submit(wx, "wx123", "请输入6-20位微信号");
        String format = "微信号须为6-20位字母、数字、下划线或减号，以字母开头";
        // A 21-character ID and one starting with a digit both break the server's format rule.
        direct(() -> wx.getP().sendWeChat("wx1234567890123456789", "1"), format);
        direct(() -> wx.getP().sendWeChat("123456wx", "1"), format);
        QQNumberActivity qq = edit(QQNumberActivity.class, "1");
        // A 17-digit number and one containing letters are both refused.
        direct(() -> qq.getP().sendQQ("12345678901234567", "1"), "请输入正确的QQ号");
        direct(() -> qq.getP().sendQQ("qq123456", "1"), "请输入正确的QQ号");
        // Nothing was saved, so both fields stay empty.
        assertEquals("", a.wechat + a.qq);
        assertFalse(wx.isFinishing() || qq.isFinishing());
    }

    @Test
    public void accountTypePicksTheEndpoint() {
        Store.Account a = loggedIn("13800000001", "secret1");
        // {type the screen gets, the account's type}: the server takes each only on its own endpoint.
        String[][] fits = {{null, "1"}, {"1", "1"}, {"2", "2"}, {"3", "3"}, {"4", "4"}, {"9", "2"}};
        for (String[] c : fits) {
            a.type = c[1];
            submit(edit(WeChatNameActivity.class, c[0]), "wxid_type" + c[1], "填写成功");
            submit(edit(QQNumberActivity.class, c[0]), "1000" + c[1] + "1", "填写成功");
            // Each round writes its own values: type 2 saves wxid_type2 and 100021, so a stale
            // value would fail.
            assertEquals("wxid_type" + c[1] + "/1000" + c[1] + "1", a.wechat + "/" + a.qq);
        }
        a.type = "4";
        // When the endpoint's type differs from the account's, the server refuses with that
        // endpoint's own message.
        submit(edit(WeChatNameActivity.class, "1"), "wxid_other", "当前账号不是网红身份");
        a.type = "1";
        submit(edit(QQNumberActivity.class, "4"), "10086", "当前账号不是商家身份");
        submit(edit(QQNumberActivity.class, "2"), "10086", "当前账号不是团队身份");
    }
}

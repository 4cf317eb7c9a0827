/*
 * Checks the my tab of the main screen for a logged-in account. It shows the server's profit
 * figures and invite code, and it reacts to login and sign-out events on LiveDataBus. From it the
 * invite code is copied and the invite-friends and customer-service screens open. The get helper
 * asks the stub server directly, so expected values come from the same source the app reads.
 * Storage permissions are granted just before each image save.
 */
package com.ts.tuishan.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.invite.InviteFriendActivity;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 my tab, J20 copy the invite code, J21 invite friends, J22 customer service. */
public class MyTabJobsTest extends ServerTestBase {

    private JSONObject get(String path) throws Exception {
        // The first four characters of the response are dropped before the rest is parsed as JSON.
        return JSON.parseObject(call("GET", path, ConfigUtil.SERVER_TOKEN).substring(4));
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void myTabShowsProfileAndEarningsRefreshesOnLoginClearsOnSignOut() throws Exception {
        Store.Account a = loggedIn("13800000001", "secret1");
        MainActivity main = openMy(a);
        JSONObject profit = get("profit");
        // The figures load asynchronously, so the test waits on the total and then compares the
        // others directly.
        await(() -> profit.getString("total").equals(text(main, R.id.tv_earnings)));
        assertEquals(profit.getString("today"), text(main, R.id.tv_today_predict));
        assertEquals(profit.getString("yesterday"), text(main, R.id.tv_yesterday_predict));
        assertEquals(a.inviteCode, text(main, R.id.tv_invite));

        // A name changed in the store shows only after the "is_login" event makes the tab reload.
        a.name = "推闪达人";
        LiveDataBus.getInstance().with("is_login", String.class).postValue("ok");
        await(() -> "推闪达人".equals(text(main, R.id.tv_user_name)));
        // After sign-out, the name, earnings, invite and today fields all empty, and the joined
        // string is empty only if each one is.
        LiveDataBus.getInstance().with("sign_out", String.class).postValue("sign_out");
        await(() -> text(main, R.id.tv_user_name).isEmpty());
        assertEquals("", text(main, R.id.tv_earnings) + text(main, R.id.tv_invite) + text(main, R.id.tv_today_predict));
    }

    @Test
    public void copyInviteCode() {
        Store.Account a = loggedIn("13800000001", "secret1");
        MainActivity main = openMy(a);
        await(() -> a.inviteCode.equals(text(main, R.id.tv_invite)));
        main.findViewById(R.id.iv_copy).performClick();
        assertEquals(a.inviteCode, clip());
    }

    @Test
    public void inviteFriendsShowsPostersSavesSharesAndOpensRules() {
        Store.Account a = loggedIn("13800000001", "secret1");
        MainActivity main = openMy(a);
        main.findViewById(R.id.ll_invitation).performClick();
        InviteFriendActivity invite = awaitStarted(main, InviteFriendActivity.class);
        Banner<?, ?> banner = invite.findViewById(R.id.banner2);
        await(() -> banner.getAdapter() != null);
        // The server's poster list is expected to give three posters.
        assertEquals(3, banner.getAdapter().getRealCount());

        grantStorage();
        click(invite, R.id.tv_preservation);
        awaitToast("图片保存成功");

        click(invite, R.id.tv_share);
        // The ll_three entry of the share dialog shares to WeChat, as the platform assertion
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_three).performClick();
        awaitToast("分享成功");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShared().getPlatform());

        click(invite, R.id.tv_rule);
        Intent web = shadowOf(invite).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The rules page URL is BASE_WEB_URL followed by "regular".
        assertEquals(ConfigUtil.BASE_WEB_URL + "regular", web.getStringExtra("url"));
    }

    @Test
    public void customerServiceDialogSavesItsQrImage() {
        Store.Account a = loggedIn("13800000001", "secret1");
        MainActivity main = openMy(a);
        main.findViewById(R.id.ll_me_customer_service).performClick();
        // The dialog is awaited because it may show only after its content loads.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.iv_code) != null);
        grantStorage();
        dialog.findViewById(R.id.tv_preservation).performClick();
        awaitToast("图片保存成功");
    }
}

/*
 * Covers the settings screen reached from the my tab. It checks the cached user overview, cache
 * clearing, binding and unbinding WeChat, the about screen with its legal pages and upgrade
 * prompt, and logging out. openSetUp opens settings through the my tab's icon, which keeps the
 * main screen underneath so tests can check that it reloads or clears. confirm presses the confirm
 * button of the newest dialog, so it must follow the click that opens that dialog.
 */
package com.ts.tuishan.ui.my;

import android.content.Intent;
import android.view.View;

import com.ts.cache.SharedPref;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.model.VersionsModel;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.ui.setup.AboutTSActivity;
import com.ts.tuishan.ui.setup.LicenceActivity;
import com.ts.tuishan.ui.setup.LogOutActivity;
import com.ts.tuishan.ui.setup.SetUpActivity;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46 settings overview, J47 clear the cache, J48/J49 bind and unbind WeChat, J53 about, J54 log out. */
public class SetUpJobsTest extends ServerTestBase {

    private SetUpActivity openSetUp(MainActivity main) {
        main.findViewById(R.id.iv_set_up).performClick();
        return awaitStarted(main, SetUpActivity.class);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void overviewShowsCachedUserClearsCacheKeepsPhone() throws Exception {
        Store.Account a = loggedIn("13800000001", "secret1");
        a.promoLevel = "3";
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // A 64 KB file in the cache directory makes the shown cache size nonzero, so clearing
        // removes it and changes the text.
        Files.write(junk.toPath(), new byte[64 * 1024]);
        SetUpActivity setUp = openSetUp(openMy(a));
        assertEquals(a.inviteCode, text(setUp, R.id.tv_my_code));
        assertEquals("普通会员", text(setUp, R.id.tv_vip_level));
        // The store's promoLevel "3" appears as the extension level.
        assertEquals("合伙人", text(setUp, R.id.extension_level));
        assertEquals("未绑定", text(setUp, R.id.tv_weixin_name));
        // MainActivity's start cached the server's newer version: the new-version hint shows.
        assertEquals(View.VISIBLE, setUp.findViewById(R.id.tv_dot).getVisibility());
        assertTrue(setUp.findViewById(R.id.tv_about).isShown());
        assertEquals("有新版本", text(setUp, R.id.tv_about));

        String before = text(setUp, R.id.tv_clear_cache);
        click(setUp, R.id.rtl_clear_cache);
        confirm();
        assertFalse(junk.exists());
        assertFalse(before.equals(text(setUp, R.id.tv_clear_cache)));

        // The "modify_phone" event is a flag ("ok"), not the new number: the security row keeps the phone.
        LiveDataBus.getInstance().with("modify_phone", String.class).postValue("ok");
        // An always-true await only lets the posted event be delivered before the click.
        await(() -> true);
        click(setUp, R.id.rtl_security);
        assertEquals(a.phone, shadowOf(setUp).getNextStartedActivity().getStringExtra("phone"));
    }

    @Test
    public void bindWechatRefusedWhenTakenThenBindsAndUnbinds() {
        Store.Account a = loggedIn("13800000001", "secret1");
        MainActivity main = openMy(a);
        SetUpActivity setUp = openSetUp(main);
        Store.Account other = store.createAccount("13800000002", "secret2", null);
        // Another account holding the default openid makes the bind attempt fail.
        other.openid = "wx-openid-demo";
        click(setUp, R.id.rtl_wechat);
        awaitToast("该微信已绑定其他账号");
        assertEquals("未绑定", text(setUp, R.id.tv_weixin_name));

        // Once the openid is released, the same tap binds it.
        other.openid = null;
        click(setUp, R.id.rtl_wechat);
        awaitToast("绑定成功");
        assertEquals("微信用户", text(setUp, R.id.tv_weixin_name));
        assertEquals("wx-openid-demo", a.openid);
        // The my tab reloads the profile, so the cache now knows the binding.
        await(() -> SharedPref.getInstance(main).getString(
                com.ts.tuishan.model.UserInformation.class.getName(), "").contains("\"nickname\":\"微信用户\""));

        click(setUp, R.id.rtl_wechat);
        // Tapping a bound row asks for confirmation before unbinding.
        confirm();
        awaitToast("解绑成功");
        assertEquals("未绑定", text(setUp, R.id.tv_weixin_name));
        assertNull(a.openid);
    }

    @Test
    public void aboutOpensLegalPagesLicenceAndUpgradePrompt() {
        Store.Account a = loggedIn("13800000001", "secret1");
        SetUpActivity setUp = openSetUp(openMy(a));
        click(setUp, R.id.rtl_about);
        AboutTSActivity about = awaitStarted(setUp, AboutTSActivity.class);
        click(about, R.id.tv_agreement);
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ConfigUtil.BASE_WEB_URL + "privacy", web.getStringExtra("url"));
        click(about, R.id.rtl_licence);
        assertEquals(LicenceActivity.class.getName(), next(about));

        // The version is passed in as an intent extra, with upgrade type "1".
        VersionsModel v = new VersionsModel();
        v.setUpgrade_version("99.0.0");
        v.setUpgrade_type("1");
        v.setTitle("发现新版本");
        AboutTSActivity newer = start(AboutTSActivity.class,
                new Intent(setUp, AboutTSActivity.class).putExtra("mVersionsModel", v));
        assertEquals(View.VISIBLE, newer.findViewById(R.id.tv_dot).getVisibility());
        click(newer, R.id.rtl_about);
        confirm();
        // Confirming the upgrade prompt opens the login screen.
        assertEquals(LoginActivity.class.getName(), next(newer));
    }

    @Test
    public void logOutClearsTokenAndReturnsHome() {
        Store.Account a = loggedIn("13800000001", "secret1");
        String token = ConfigUtil.SERVER_TOKEN;
        MainActivity main = openMy(a);
        SetUpActivity setUp = openSetUp(main);
        click(setUp, R.id.tv_logout);
        LogOutActivity logOut = awaitStarted(setUp, LogOutActivity.class);
        // The log-out screen shows the account's name.
        assertEquals(a.name, text(logOut, R.id.tv_content));
        click(logOut, R.id.btn_log_out);
        assertEquals("", ConfigUtil.SERVER_TOKEN);
        // The "x" default proves the key was stored as an empty string, not left unset.
        assertEquals("", SharedPref.getInstance(main).getString("server_token", "x"));
        assertTrue(logOut.isFinishing());
        assertEquals(MainActivity.class.getName(), next(logOut));
        await(() -> setUp.isFinishing() && text(main, R.id.tv_user_name).isEmpty());
        // The server drops the old token, so it no longer maps to any account.
        await(() -> store.userForToken(token) == null);
    }
}

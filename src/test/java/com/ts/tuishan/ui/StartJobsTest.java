/*
 * Drives the app's launch path against the stub server from ServerTestBase: the splash screen's
 * agreement dialog, the first-run guide and the main shell's tabs. The consent helper reads the
 * stored agreement flag, which tells decline apart from agree. The second splash start in the
 * agree test depends on the flag the first start wrote. The last two tests show the shell sending
 * the user to login whenever no token the server accepts is held.
 */
package com.ts.tuishan.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ts.tuishan.R;
import com.ts.tuishan.ServerTestBase;
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.ui.login.SplashActivity;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.ui.start.WelcomeActivity;
import com.ts.tuishan.util.ConfigUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J01 agreement dialog, J02 first-run guide, J03 main shell. */
public class StartJobsTest extends ServerTestBase {

    /**
     * Reads the flag straight from the "umeng" preferences. An empty string means no agreement was
     * saved, and agreeing is expected to store "1".
     */
    private static String consent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("umeng", Context.MODE_PRIVATE).getString("uminit", "");
    }

    @Test
    public void declineClosesWithoutConsent() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling must finish the splash and leave the flag empty, so the dialog shows again on
        // the next start.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", consent());
    }

    @Test
    public void agreeSavesConsentAndGuideShowsOnce() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        // The dialog text must carry exactly two clickable spans. The second opens the web view
        // screen without closing the dialog, since its confirm button is still pressed afterwards.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        assertEquals(WebViewActivity.class.getName(), next(splash));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("1", consent());
        // The three guide pages are tapped in order, and the last one opens the main screen and
        // finishes the guide.
        WelcomeActivity guide = awaitStarted(splash, WelcomeActivity.class);
        guide.OnClick(0);
        guide.OnClick(1);
        guide.OnClick(2);
        awaitStarted(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        // The second start skips the dialog and the guide.
        SplashActivity again = start(SplashActivity.class);
        awaitStarted(again, MainActivity.class);
    }

    @Test
    public void myTabNeedsLoginAndBackAsksTwice() {
        MainActivity main = start(MainActivity.class);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        ViewPager pager = main.findViewById(R.id.noViewPager);
        // The pager opens on the middle page, index 1, not on home.
        assertEquals(1, pager.getCurrentItem());
        nav.setSelectedItemId(R.id.home);
        assertEquals(0, pager.getCurrentItem());
        // Without a login, choosing the my tab leaves the pager on home and opens the login screen
        // instead.
        nav.setSelectedItemId(R.id.my);
        assertEquals(0, pager.getCurrentItem());
        awaitStarted(main, LoginActivity.class);

        loggedIn("13800000001", "secret1");
        nav.setSelectedItemId(R.id.my);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Paging back to index 1 checks the matching navigation item, so pager and navigation stay
        // in step both ways.
        assertTrue(nav.getMenu().findItem(R.id.business_school).isChecked());

        // A single back press only shows the exit hint toast, and the activity stays open.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void expiredTokenLeadsToLogin() {
        // The server does not know this token, so the profile request fails; the app then clears
        // the global token and opens login.
        ConfigUtil.SERVER_TOKEN = "revoked-token";
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.my);
        awaitStarted(main, LoginActivity.class);
        assertEquals("", ConfigUtil.SERVER_TOKEN);
    }
}

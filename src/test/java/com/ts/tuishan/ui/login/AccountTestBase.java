/*
 * Shared helpers for the account tests, which read what the stub server recorded and wait for
 * dialogs. The share stub is reset before each test.
 */
package com.ts.tuishan.ui.login;

import android.app.Dialog;

import com.ts.tuishan.ServerTestBase;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.Comparator;
import java.util.Map;

/** Helpers of the login, register and password recovery tests. */
public abstract class AccountTestBase extends ServerTestBase {

    @Before
    public void defaultWechatUser() {
        // Each test starts from the default WeChat profile, whatever an earlier test set.
        UMShareAPI.reset();
    }

    /** The last SMS code the server sent to this phone. */
    protected String sms(String phone) {
        await(() -> store.lastSms(phone) != null);
        return store.lastSms(phone).code;
    }

    /** Waits for a dialog that has this view and returns it. */
    protected Dialog dialogWith(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The text drawn on the newest image captcha. */
    protected String newestCaptcha() {
        // Keys are three characters followed by a number, compared as numbers: a key ending in 12
        // beats one ending in 7, where string order would pick 7. Element 0 of the value is the
        // drawn text, and an empty map throws.
        return store.captchas.entrySet().stream()
                .max(Comparator.comparingInt((Map.Entry<String, String[]> e) -> Integer.parseInt(e.getKey().substring(3))))
                .get().getValue()[0];
    }
}

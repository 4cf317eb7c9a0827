/*
 * Common activity base. onCreate sets context, fills today's date fields and then calls initData,
 * so subclasses can read mYear, mMonth and mDay there. Presenters are made lazily and detached on
 * destroy, and clicks get haptic feedback before they reach clickVibrator. It also provides
 * toasts, clipboard access, a lazily built RxPermissions, a re-login that clears the token, and
 * date helpers that delegate to DateUtil.
 */
package com.ts.tuishan.base;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.ts.cache.SharedPref;
import com.ts.mvp.XPresent;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.LiveDataBus;

/**
 * Base of the app's screens. Subclasses set their own content view (a view binding's root) in
 * initData, which runs from onCreate once context is set. The presenter is created on the first
 * getP() and detached in onDestroy. Views registered with setOnClickListener(this) end up in
 * clickVibrator. bindToLifecycle() comes from RxAppCompatActivity.
 */
public abstract class BaseActivity<P extends XPresent> extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * Storage permissions needed to save pictures.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Set to this in onCreate and null before that.
     */
    protected Activity context;

    /**
     * Today's date parts, unpadded, month 1-based ("2024", "5", "7"); refreshed by getCalendarTime.
     */
    protected String mYear = "";
    protected String mMonth = "";
    protected String mDay = "";

    /**
     * Created on the first getP() and kept until the activity is destroyed.
     */
    private P p;
    private RxPermissions rxPermissions;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before initData, which may read the date fields.
        getCalendarTime();
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            // Attaches this activity as the view; the raw presenter type is why the unchecked
            // warning is suppressed.
            p.attachV(this);
        }
        return p;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that never called getP() has no presenter to detach.
        if (p != null) {
            p.detachV();
        }
    }

    @Override
    public void onClick(View v) {
        // Every registered view vibrates first, then the screen-specific handler runs.
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        clickVibrator(v);
    }

    /**
     * Click handler for the views registered with setOnClickListener(this); screens override it.
     */
    public void clickVibrator(View v) {
    }

    /**
     * Shows a short toast; may be called from any thread.
     */
    public void showTs(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is built on the application context, so the toast itself holds no reference to
        // this activity.
        final Context app = getApplicationContext();
        // runOnUiThread runs the Runnable at once when already on the main thread, and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            // Built once and reused for every permission request from this screen.
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    /**
     * Puts the text on the clipboard; callers show their own "copied" toast.
     */
    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The server rejected the token (401): forget it in memory and on disk, and ask MainActivity
     * (observer of "login_again") to open the login screen.
     */
    public void login() {
        // The token is cleared in memory first, then on disk, so a request that starts now already
        // sends no token; the event is posted last.
        ConfigUtil.SERVER_TOKEN = "";
        SharedPref.getInstance(this).putString("server_token", "");
        LiveDataBus.getInstance().with("login_again", String.class).postValue("login_again");
    }

    /**
     * Fills mYear, mMonth and mDay with today's date.
     */
    public void getCalendarTime() {
        // today() returns year, month and day, in that order.
        String[] today = DateUtil.today();
        mYear = today[0];
        mMonth = today[1];
        mDay = today[2];
    }

    /**
     * First day of the month, "yyyy-MM-dd"; month is 1-based.
     */
    public String getSupportBeginDayofMonth(String year, String month) {
        return DateUtil.getSupportBeginDayofMonth(year, month);
    }

    /**
     * Last day of the month, "yyyy-MM-dd"; month is 1-based.
     */
    public String getSupportEndDayofMonth(String year, String month) {
        return DateUtil.getSupportEndDayofMonth(year, month);
    }

    /**
     * The day before date ("yyyy-M-d", padded or not), as "yyyy-MM-dd".
     */
    public String getYesterday(String date) {
        return DateUtil.getYesterday(date);
    }
}

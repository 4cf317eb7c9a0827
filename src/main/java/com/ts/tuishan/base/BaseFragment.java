/*
 * Common fragment base that mirrors BaseActivity. onAttach stores the host activity and today's
 * date, and onCreate then calls initData; both run before onCreateView, so initData must not touch
 * views. Presenters are created lazily and detached in onDestroy. Unlike the activity base,
 * onClick goes straight to clickVibrator with no haptic feedback, and the date helpers add
 * three-month shifts through DateUtil.
 */
package com.ts.tuishan.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxFragment;
import com.ts.mvp.XPresent;
import com.ts.tuishan.util.DateUtil;

/**
 * Base of the app's fragments. Subclasses inflate their own view binding in onCreateView;
 * context (the host activity) is set in onAttach, so it is ready there. The presenter is created
 * on the first getP() and detached in onDestroy. bindToLifecycle() comes from RxFragment.
 */
public abstract class BaseFragment<P extends XPresent> extends RxFragment implements View.OnClickListener {

    /**
     * Set in onAttach and never reset, so it still points at the last host after detach.
     */
    protected Activity context;

    /**
     * Today's date parts, unpadded, month 1-based ("2024", "5", "7"). Filled when the fragment is
     * attached (some fragments read them without calling getCalendarTime) and by getCalendarTime.
     */
    protected String mYear = "";
    protected String mMonth = "";
    protected String mDay = "";

    private P p;
    private RxPermissions rxPermissions;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        // getActivity() gives the host activity; the ctx argument is not stored.
        context = getActivity();
        // Done here rather than in onCreate, so the date fields are filled before initData runs.
        getCalendarTime();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so initData can set up fields and requests, but the binding's
        // views do not exist yet.
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            // Attaches the fragment, not its activity, as the view.
            p.attachV(this);
        }
        return p;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a presenter created through getP() is detached.
        if (p != null) {
            p.detachV();
        }
    }

    @Override
    public void onClick(View v) {
        clickVibrator(v);
    }

    /**
     * Click handler for the views registered with setOnClickListener(this).
     */
    public void clickVibrator(View v) {
    }

    /**
     * Shows a short toast; may be called from any thread, also after the fragment was detached.
     */
    public void showTs(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the stored activity rather than getActivity(), which returns null once the fragment
        // is detached.
        final Context app = context.getApplicationContext();
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            // requireActivity() throws when the fragment is not attached, so call this only while
            // it is.
            rxPermissions = new RxPermissions(requireActivity());
        }
        return rxPermissions;
    }

    /**
     * Puts the text on the clipboard; callers show their own "copied" toast.
     */
    public void copy(String text) {
        // Goes through the stored activity as well, like showTs.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Fills mYear, mMonth and mDay with today's date.
     */
    public void getCalendarTime() {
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
     * Three months before date ("yyyy-M-d", padded or not), as "yyyy-MM-dd": the far end of the
     * "三个月" filter.
     */
    public String getThree(String date) {
        return DateUtil.addMonths(date, -3);
    }

    /**
     * Three months after date, as "yyyy-MM-dd": from the start made by getThree back to today.
     */
    public String getThree1(String date) {
        return DateUtil.addMonthsKeepingMonthEnd(date, 3);
    }
}

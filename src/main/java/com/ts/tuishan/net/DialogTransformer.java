package com.ts.tuishan.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.core.FlowableTransformer;

/**
 * Shows a loading dialog while a request runs: opened when the request is subscribed, closed
 * when it completes, fails or is cancelled. Backing out of the dialog cancels the request.
 * The dialog is built in code (spinner + "加载中..."). Without a live Activity behind the
 * context (application context, finishing or destroyed activity) no dialog is shown.
 */
public class DialogTransformer {

    private static final String DEFAULT_MSG = "加载中...";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    public DialogTransformer(Context context) {
        this.context = context;
    }

    public <T> FlowableTransformer<T, T> transformer() {
        return upstream -> upstream
                .doOnSubscribe(this::show)
                .doFinally(this::dismiss);
    }

    private void show(final Subscription subscription) {
        runOnMain(() -> {
            Activity activity = findActivity(context);
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            Dialog d = buildDialog(activity);
            d.setOnCancelListener(di -> subscription.cancel());
            try {
                d.show();
                dialog = d;
            } catch (RuntimeException e) {
                // the window went away meanwhile (e.g. BadTokenException): go on without dialog
                dialog = null;
            }
        });
    }

    private void dismiss() {
        runOnMain(() -> {
            Dialog d = dialog;
            dialog = null;
            if (d == null || !d.isShowing()) {
                return;
            }
            Activity activity = findActivity(d.getContext());
            if (activity != null && activity.isDestroyed()) {
                return;
            }
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // the window is already detached
            }
        });
    }

    private Dialog buildDialog(Activity activity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(activity, 20);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(activity, 110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(activity, 8));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(activity, 40), dp(activity, 40)));

        TextView text = new TextView(activity);
        text.setText(DEFAULT_MSG);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(activity, 10);
        box.addView(text, textParams);

        d.setContentView(box);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        return d;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}

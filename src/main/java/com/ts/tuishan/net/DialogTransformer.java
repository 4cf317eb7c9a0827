/*
 * Wraps a Flowable so that a loading dialog built in code is tied to its subscription:
 * doOnSubscribe opens the dialog and gives it the Subscription, and doFinally closes it. show and
 * dismiss share one dialog field, so an instance serves one request at a time. The Context passed
 * in must be an Activity.
 */
package com.ts.tuishan.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
 * The dialog is built in code (spinner + "加载中..."). The callers compose it after
 * XApi.getScheduler(), so show and dismiss run on the main thread. Without a live Activity
 * (finishing or destroyed) no dialog is shown.
 */
public class DialogTransformer {

    private static final String DEFAULT_MSG = "加载中...";

    private final Context context;
    /**
     * Holds the dialog of the request in flight; show replaces it and dismiss clears it.
     */
    private Dialog dialog;

    public DialogTransformer(Context context) {
        this.context = context;
    }

    /**
     * doFinally fires once, on whichever of complete, error or cancel comes first, so dismiss
     * never runs twice for one subscription.
     */
    public <T> FlowableTransformer<T, T> transformer() {
        return upstream -> upstream
                .doOnSubscribe(this::show)
                .doFinally(this::dismiss);
    }

    private void show(Subscription subscription) {
        // The cast throws ClassCastException for a Context that is not an Activity, such as the
        // application context.
        Activity activity = (Activity) context;
        // Adding a window for a finishing or destroyed Activity can throw, so in that case the
        // request runs without a dialog.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog = buildDialog(activity);
        // A back press cancels the dialog, and cancelling the subscription stops the Retrofit call
        // and then triggers doFinally, which dismisses the dialog.
        dialog.setOnCancelListener(di -> subscription.cancel());
        dialog.show();
    }

    private void dismiss() {
        // Skips the dismiss once the Activity is destroyed, when its window may already be gone.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private Dialog buildDialog(Activity activity) {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(true);
        // Back cancels the dialog, and with it the request, while a tap outside the dialog does
        // nothing.
        d.setCanceledOnTouchOutside(false);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // dp truncates, so 20 dp at density 2.625 is 52.5 px and is padded as 52.
        int padding = dp(activity, 20);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(activity, 110));
        GradientDrawable background = new GradientDrawable();
        // ARGB: alpha 0xCC is 204 of 255, so the box is about 80% opaque black.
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
        // With a transparent window and no dimming, only the rounded box shows and the screen
        // behind stays as it was.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
        return d;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}

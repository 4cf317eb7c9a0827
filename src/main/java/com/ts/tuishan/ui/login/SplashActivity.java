/*
 * Acts as the app's launch screen. On the first run it shows a consent dialog that cannot be
 * dismissed by tapping outside or pressing back; accepting stores "uminit"="1" in the "umeng"
 * preferences and runs UmInitConfig.UMinit. On later runs it goes straight to countDown. countDown
 * waits 3 seconds, then opens WelcomeActivity if the "splash_open" flag is still true, or
 * MainActivity otherwise, and finishes the splash.
 */
package com.ts.tuishan.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.tuishan.R;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.ui.start.WelcomeActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.SharedPreferencesHelper;
import com.ts.tuishan.util.UmInitConfig;

/**
 * 引导页
 */

public class SplashActivity extends AppCompatActivity {
    private Dialog tipsDialog;

    SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferencesHelper = new SharedPreferencesHelper(this, "umeng");
        // The navigation bar is hidden only on devices that report one.
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this).navigationBarColor(R.color.transparent).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).keyboardEnable(false).init();
        } else {
            ImmersionBar.with(this).navigationBarColor(R.color.transparent).keyboardEnable(false).init();
        }
        // With "" as the default, a fresh install never equals "1", so the dialog shows.
        if (sharedPreferencesHelper.getSharedPreference("uminit", "").equals("1")) {
            countDown();
        } else {
            showAutomaticRecordingDialog();
        }
    }

    public void countDown() {
        // The no-argument Handler posts to the looper of the creating thread, which is the main
        // thread in onCreate.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The flag defaults to true, so the first pass opens WelcomeActivity and sets it
                // to false; every later pass takes the MainActivity branch.
                if (SharedPref.getInstance(SplashActivity.this).getBoolean("splash_open", true)) {
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                    SharedPref.getInstance(SplashActivity.this).putBoolean("splash_open", false);
                } else {
                    LiveDataBus.getInstance().with("iv_close", String.class).postValue("ok");
                    MainActivity.launch(SplashActivity.this);
                }
                // Finishing here keeps back navigation from returning to the splash.
                finish();
           }
        }, 3000);
    }

    /**
     * 弹窗
     */
    public void showAutomaticRecordingDialog() {

        // Avoids stacking a second dialog on top of one already showing.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = new Dialog(this, R.style.myDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_splash_layout, null);
        tipsDialog.setContentView(inflate);

        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) inflate.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);

        String content = "我们非常重视您的信息和隐私保护，在您使用推闪APP服务前，请充分阅读并同意《用户协议》和《隐私政策》。";
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }
        tvTitle.setText("服务协议与隐私政策");
        tvCancel.setText("不同意");
        tvConfirm.setText("同意");
        // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining never writes "uminit", so the dialog returns on the next launch.
                tipsDialog.dismiss();
                finish();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 初始化友盟SDK
                sharedPreferencesHelper.put("uminit", "1");
                // The flag is stored before initialization runs, and countDown then continues the
                // normal flow.
                new UmInitConfig().UMinit(getApplicationContext());
                tipsDialog.dismiss();
                countDown();
            }
        });

        // The span offsets point into this exact text: 37–43 covers 《用户协议》 and 44–50 covers
        // 《隐私政策》, with the 》 at 42 and 49 included. Changing the wording means recounting them.
        SpannableString spannable = new SpannableString("我们非常重视您的信息和隐私保护，在您使用推闪APP服务前，请充分阅读并同意《用户协议》和《隐私政策》。");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 服务协议
                WebViewActivity.launch(SplashActivity.this, "平台协议", ConfigUtil.BASE_WEB_URL + ConfigUtil.AGREEMENT);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the same range as the clickable span so the agreement link stands out.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_5F84FE)), 37, 43, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 隐私政策
                WebViewActivity.launch(SplashActivity.this, "隐私政策", ConfigUtil.BASE_WEB_URL + ConfigUtil.PRIVACY);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 44, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_5F84FE)), 44, 50, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvContent.setText(spannable);

        // Both flags together force a choice between the two buttons.
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setCancelable(false);

        tipsDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

/*
 * Runs a phone-number login screen: the user types a number and the text in etPassword, can ask
 * for an SMS code, and submits both to the LoginPhoneP presenter. Two text watchers group the
 * number as 3-4-4 digits and recolour the login button when both fields hold text, while
 * clickVibrator checks the input before calling sendLogin or sendCode. startDialog, OnNegative,
 * sendVerificationOk and returnCode carry an image-captcha step, and startDialog must run before
 * OnNegative because OnNegative reads the model that startDialog stores. A 60-second
 * CountDownTimer disables the send-code button while it runs, and the close button and the back
 * key both post to the "iv_close" bus channel and return to MainActivity.
 */
package com.ts.tuishan.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityLoginPhoneLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.present.login.LoginPhoneP;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.register.RegisterActivity;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

public class LoginPhoneActivity extends BaseActivity<LoginPhoneP> implements onButtonClick {
    /**
     * Static handle to the live instance. It is set in initData and cleared in onDestroy only
     * while it still points at this instance, so destroying an older screen leaves a newer
     * screen's handle in place.
     */
    public static LoginPhoneActivity mContext;
    private ActivityLoginPhoneLayoutBinding mBinding;
    private MyCountDownTimer mCountDown;
    private PictureCodeModel pictureCodeModel;
    private CaptChasModel mCaptChasModel;

    /**
     * Sent with every login request, and stays empty until returnCode stores a captcha id.
     */
    private String captchaId = "";
    /**
     * Image-captcha text typed in the dialog, kept so that sendVerificationOk can send it with the
     * SMS request.
     */
    private String mCode = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityLoginPhoneLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //设置状态栏颜色
        ImmersionBar.with(this).titleBar(mBinding.toolbar).navigationBarColor(R.color.white).keyboardEnable(true).init();
        //点击
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvLogin.setOnClickListener(this);
        mBinding.llPassword.setOnClickListener(this);
        mBinding.llVerificationCode.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.registerNumber.setOnClickListener(this);
        mBinding.agreeProtocol.setOnClickListener(this);
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only changes how the button looks; tv_login still checks both fields when it is
                // clicked.
                if (s.length() > 0) {
                    if (mBinding.etPhone.getText().toString().length() > 0) {
                        mBinding.tvLogin.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.tvLogin.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.tvLogin.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text needs no grouping, and the early return also keeps s.charAt below
                // safe.
                if (s == null || s.length() == 0) return;
                // Rebuilds the text, keeping a space only at index 3 or 8 and inserting one before
                // the 4th and 9th characters. For example, typing 1381 gives sb = 1381 at length
                // 4, then a space goes in at index 3 to give 138 1.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c == ' ') {
                                continue;
                            } else {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below fires this watcher again. On that second pass the text is already
                // grouped, so sb equals s and the recursion ends here.
                if (!sb.toString().equals(s.toString())) {
                    // start + 1 is just past the typed character. When the rebuilt text has a
                    // space at start, the cursor jumps over it on insert (138 1: start 3, index 5)
                    // or steps back on delete; a one-character delete elsewhere moves it back by
                    // one.
                    int index = start + 1;
                    // sb.charAt(start) is only read when the rebuilt text is longer than start.
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    mBinding.etPhone.setText(sb.toString());
                    // Clamped because the rebuilt text can be shorter than index.
                    mBinding.etPhone.setSelection(Math.min(index, sb.length()));
                    // The button colour is refreshed here only when the text had to be regrouped.
                    if (s.length() > 0) {
                        if (mBinding.etPassword.getText().toString().length() > 0) {
                            mBinding.tvLogin.setBackgroundResource(R.drawable.shape_submit_bg);
                            mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            mBinding.tvLogin.setBackgroundResource(R.drawable.shape_login_password_bg);
                            mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                        }
                    } else {
                        mBinding.tvLogin.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LoginPhoneActivity.class).data(new Bundle()).launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Posts ok on the iv_close channel to any observers, opens MainActivity and
                // finishes; onKeyUp repeats the same steps for the back key.
                LiveDataBus.getInstance().with("iv_close", String.class).postValue("ok");
                MainActivity.launch(context);
                finish();
                break;
            case R.id.tv_login:
                // Checks run in order: not empty, starts with 1, eleven characters once spaces are
                // removed, etPassword not empty. The first failure shows a toast and stops.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                } else if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())) {
                    showTs(getString(R.string.phone_code_error));
                } else {
                    // Spaces are removed, so 138 1234 5678 reaches the presenter as 13812345678.
                    getP().sendLogin(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mBinding.etPassword.getText().toString().trim(), captchaId);
                }
                break;
            case R.id.ll_password:
                LoginActivity.launch(context);
                finish();
                break;
            case R.id.ll_verification_code:
                LoginPasswordActivity.launch(context);
                finish();
                break;
            case R.id.register_number:
                RegisterActivity.launch(context);
                break;
            case R.id.set_code:
                //发送验证码
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                } else if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number) + mBinding.etPhone.getText().toString().trim());
                } else if (!mBinding.setAgree.isChecked()) {
                    showTs("请阅读用户协议");
                } else {
                    // The countdown starts before the request goes out, and the request passes an
                    // empty captcha code and id.
                    startCountdown();
                    getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), "", "");
                }
                break;
            case R.id.agree_protocol:
                String path = ConfigUtil.BASE_WEB_URL + ConfigUtil.AGREEMENT;
                WebViewActivity.launch(context, "平台协议", path);
                break;
        }
    }

    @Override
    public LoginPhoneP newP() {
        return new LoginPhoneP();
    }


    public void startCountdown() {
        // 60 000 ms in total, with a tick every 1 000 ms.
        mCountDown = new MyCountDownTimer(60 * 1000, 1000);
        mCountDown.start();
    }

    /**
     * 关闭倒计时
     */
    public void closeCountdown() {
        // The timer is null before any start and after a cancel, so calling this twice does no
        // harm.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        mBinding.setCode.setText(getString(R.string.obtain_code));
        mBinding.setCode.setEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone_layout;
    }

    @Override
    public void OnNegative(String code) {
        mCode = code;
        // Needs startDialog to have run first, since pictureCodeModel is set only there.
        getP().sendVerificationCode(pictureCodeModel.getId(), mCode);
    }

    /**
     * Stores the checked captcha, starts the countdown, then asks for the SMS code with the image
     * text saved in OnNegative and this model's id.
     */
    public void sendVerificationOk(CaptChasModel model) {
        mCaptChasModel = model;
        startCountdown();
        getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mCode, mCaptChasModel.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no later tick or finish touches the views of a destroyed screen.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        if (mContext == this) {
            mContext = null;
        }
    }

    public void startDialog(JSONObject entity) {
        // Converts the JSON to a PictureCodeModel and shows the captcha dialog, passing this
        // activity as its onButtonClick callback.
        pictureCodeModel = JSON.toJavaObject(entity, PictureCodeModel.class);
        DialogUtil.captchasDialog(this, getString(R.string.tips), pictureCodeModel, this);
    }

    public void returnCode(CaptChasModel entity) {
        // This id is sent with later sendLogin calls.
        captchaId = entity.getId();
    }

    /*短信倒计时*/
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            cancel();
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds the seconds down, so 59 400 ms shows 59. The button stays
            // disabled until onFinish or closeCountdown.
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            mBinding.setCode.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts on the back key when it is released and returns true without calling super, which
        // skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LiveDataBus.getInstance().with("iv_close", String.class).postValue("ok");
            MainActivity.launch(context);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

/*
 * Signs a user in with a phone number and an SMS code, and carries along the ticket passed in at
 * launch. The phone-formatting and button-style watchers work the same way as on the password
 * screen. Asking for a code checks the phone, starts a 60-second countdown on the button and asks
 * the presenter to send the code. A picture-captcha path runs from startDialog to the dialog, then
 * OnNegative, then the presenter's verification and finally sendVerificationOk, which restarts the
 * countdown and sends again with the captcha answer and id. returnCode stores captchaId, which
 * sendLogin then sends together with the phone, the code and the ticket.
 */
package com.ts.tuishan.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityBindingPhoneLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.present.login.BindingPhoneP;
import com.ts.tuishan.ui.register.BindingRegisterActivity;
import com.ts.tuishan.util.DialogUtil;

/**
 * Implements onButtonClick so that startDialog can pass this activity as the captcha dialog's
 * listener; the typed answer comes back through OnNegative.
 */
public class BindingPhoneActivity extends BaseActivity<BindingPhoneP> implements onButtonClick {

    private ActivityBindingPhoneLayoutBinding mBinding;
    /**
     * The timer currently running; null before the first request and after closeCountdown or
     * onDestroy.
     */
    private MyCountDownTimer mCountDown;
    //验证码
    private String captchaId="";
    /**
     * Set by startDialog; OnNegative reads its id, so the dialog must have been shown first.
     */
    private PictureCodeModel pictureCodeModel;
    private CaptChasModel mCaptChasModel;
    /**
     * The last captcha answer typed, which sendVerificationOk sends again.
     */
    private String mCode="";
    private String ticket="";

    /**
     * Static handle to the most recently initialized instance, cleared in onDestroy only if it
     * still points here.
     */
    public static BindingPhoneActivity mContext;

    public static void launch(Activity context,String ticket) {
        Router.newIntent(context)
                .to(BindingPhoneActivity.class)
                .putString("ticket", ticket)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext =this;
        mBinding=ActivityBindingPhoneLayoutBinding.inflate(getLayoutInflater());
        ticket=getIntent().getStringExtra("ticket");
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .titleBar(mBinding.toolbar)
                .navigationBarColor(R.color.white)
                .keyboardEnable(true)
                .init();
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvLogin.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.registerNumber.setOnClickListener(this);
        mBinding.forgetPassword.setOnClickListener(this);
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button looks active only when both the code field and the phone field hold
                // text.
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
                if (s == null || s.length() == 0) {
                    return;
                }
                // Same 3-4-4 formatting as the password screen: "13812345678" becomes "138 1234
                // 5678".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Rewrites only when the formatting changed; setText fires this watcher again, and
                // that second call finds nothing to do.
                if (!sb.toString().equals(s.toString())) {
                    // Caret example: typing the 9th character gives start 8 and before 0, and the
                    // inserted space at 8 moves the caret to 10.
                    int index = start + 1;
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
                    mBinding. etPhone.setText(sb.toString());
                    mBinding. etPhone.setSelection(Math.min(index, sb.length()));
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

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Unlike the password screen, all phone checks run before the code field is checked.
            case R.id.tv_login:
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())){
                    showTs(getString(R.string.login_show_flag));
                    return;
                }
                if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())){
                    showTs(getString(R.string.phone_code_error));
                    return;
                }
                // captchaId is still "" unless returnCode has already run.
                getP().sendLogin(mBinding.etPhone.getText().toString().replaceAll(" ",""),mBinding.etPassword.getText().toString().trim(),captchaId,ticket);
                break;
            case R.id.set_code:
                // Same phone checks as for login, except that the 11-digit failure toast also
                // shows the entered text.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())){
                    showTs(getString(R.string.login_show_flag));
                    return;
                }
                if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number)+mBinding.etPhone.getText().toString().trim());
                    return;
                }
                // The countdown starts before the request is sent, so the button is disabled at
                // once; closeCountdown re-enables it.
                startCountdown();
                // The first request carries an empty captcha answer and an empty id; the captcha
                // path sends them through sendVerificationOk instead.
                getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ",""),"","");
                break;
            case R.id.forget_password:
                // Forgotten password leads to the password-login screen with the same ticket, so
                // the two screens link to each other.
                BindingPasswordActivity.launch(context,ticket);
                break;
            case R.id.register_number:
                BindingRegisterActivity.launch(context,ticket);
                break;
        }
    }

    @Override
    public BindingPhoneP newP() {
        return new BindingPhoneP();
    }

    /**
     * Each call puts a new 60-second timer that ticks every second into mCountDown.
     */
    public void startCountdown() {
        mCountDown = new MyCountDownTimer(60000, 1000);
        mCountDown.start();
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            super.cancel();
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds left are millisUntilFinished/1000 rounded down, e.g. 59400 becomes 59,
            // inserted into login_code_time.
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time),millisUntilFinished / 1000));
            // The button stays disabled while ticking; only onFinish or closeCountdown enable it
            // again.
            mBinding.setCode.setEnabled(false);
        }

    }

    /**
     * Resets the button label and enables it at once, even when no timer exists.
     */
    public void closeCountdown() {
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        mBinding.setCode.setText(getString(R.string.obtain_code));
        mBinding.setCode.setEnabled(true);
    }

    /**
     * 验证码结果
     * @param code
     */
    @Override
    public void OnNegative(String code) {
        // Stores the answer for sendVerificationOk and sends it with the id of the captcha shown
        // by startDialog.
        mCode=code;
        getP().sendVerificationCode(pictureCodeModel.getId(),mCode);
    }

    /**
     * Starts a new countdown and asks for the SMS again, this time with the stored answer and the
     * verified captcha's id.
     */
    public void sendVerificationOk(CaptChasModel mCaptChasModel) {
        this.mCaptChasModel=mCaptChasModel;
        startCountdown();
        getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ",""),mCode,mCaptChasModel.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the binding's views after the screen is
        // gone.
        if (mCountDown!=null){
            mCountDown.cancel();
            mCountDown=null;
        }
        if (mContext == this) {
            mContext = null;
        }
    }


    /**
     * 弹出图形验证码
     */
    public void startDialog(JSONObject result) {
        // Kept in a field so that OnNegative can later send this captcha's id.
        pictureCodeModel= JSON.toJavaObject(result, PictureCodeModel.class);
        DialogUtil.captchasDialog(this,getString(R.string.tips),pictureCodeModel, this);
    }

    public void returnCode(CaptChasModel result){
        // Stores the id that sendLogin sends with the login request.
        captchaId= result.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone_layout;
    }
}

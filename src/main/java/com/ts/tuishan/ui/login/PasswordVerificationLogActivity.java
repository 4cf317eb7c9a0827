/*
 * Runs the phone-number verification step of login: the user enters a phone number, requests an
 * SMS code, then submits the code to continue to ChangePasswordActivity. The click handler starts
 * a 60-second countdown and asks the presenter to send a code; returnCode stores the id that "下一步"
 * later sends with the typed code, and sendVerificationOk then opens the next screen. A
 * picture-captcha path also exists: startDialog shows the captcha, OnNegative checks the typed
 * picture code, and the CaptChasModel overload of sendVerificationOk resends the SMS with that
 * code. The countdown keeps the send button disabled until it finishes or is cancelled.
 */
package com.ts.tuishan.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityPhoneVerificationLoginLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.present.login.PasswordVerificationLoginP;
import com.ts.tuishan.ui.register.RegisterActivity;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

// 手机注册 登录
public class PasswordVerificationLogActivity extends BaseActivity<PasswordVerificationLoginP> implements onButtonClick {
    private ActivityPhoneVerificationLoginLayoutBinding mBinding;
    /**
     * Points at the newest instance; onDestroy clears it only if it still refers to that same
     * instance.
     */
    public static PasswordVerificationLogActivity mContext = null;
    private MyCountDownTimer mCountDown;
    private String phone = "",url = "";
    private String captchaId ="";
    /**
     * Last captcha result, whose id goes with the picture code when the SMS is resent.
     */
    private CaptChasModel mCaptChasModel;
    /**
     * Picture code typed in the captcha dialog, set by OnNegative and reused by the CaptChasModel
     * overload of sendVerificationOk.
     */
    private String mCode = "";
    /**
     * Kept from startDialog so OnNegative can send its id; OnNegative needs startDialog to have
     * run first.
     */
    private PictureCodeModel pictureCodeModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityPhoneVerificationLoginLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("手机验证");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.etPassword.setOnClickListener(this);
        mBinding.tvPhoneCodeNo.setOnClickListener(this);
        mBinding.btnNextStep.setOnClickListener(this);


        // The next-step button gets the active style only when both the code field and the phone
        // field have non-blank text; otherwise it gets the grey style.
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0) {
                    if (mBinding.etPhone.getText().toString().trim().length() != 0) {
                        mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stops early on an emptied field, so clearing the number leaves the text
                // untouched.
                if (s == null || s.length() == 0) return;

                // Rebuilds the text in the 3-4-4 layout "138 1234 5678": spaces are dropped except
                // at indices 3 and 8, and a space is added when the builder reaches length 4 or 9
                // without one in that spot. For example, typing "1381" gives "138 1".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)
                                && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // setText below fires this watcher again; the second pass yields the same string,
                // so this check ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // Moves the cursor past an inserted space. For "1381", start=3 and before=0,
                    // so index becomes 4; sb[3] is a space, so index becomes 5, which is the end
                    // of "138 1".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        // A single-character delete that lands on a digit moves the cursor back
                        // one position.
                        if (before == 1) {
                            index--;
                        }
                    }

                    mBinding.etPhone.setText(sb.toString());
                    // Math.min keeps the cursor inside the new text when spaces were removed.
                    mBinding.etPhone.setSelection(Math.min(index, sb.length()));

                    // The button style is refreshed here only on a pass that rewrote the text.
                    if (s.length()>0) {
                        if (mBinding.etPassword.getText().toString().trim().length() != 0) {
                            mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_submit_bg);
                            mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.white));
                        }else {
                            mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_login_password_bg);
                            mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                        }
                    } else {
                        mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Subscribes to the "close" channel for this activity's lifecycle.
        LiveDataBus.getInstance().with("close", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String string) {

            }
        });

    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(PasswordVerificationLogActivity.class)
                .launch();
    }


    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_phone_code_no:
                NameVerificationActivity.launch(context);
                break;
            // Checks, in order: the field is not blank, the first character is '1', and there are
            // exactly 11 characters once spaces are removed.
            case R.id.set_code://发送验证码
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                    return;
                }
                char first = mBinding.etPhone.getText().toString().charAt(0);
                if (first != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                // The countdown starts before the request and disables the button. The code and
                // captcha-id arguments are empty on this path.
                startCountdown();
                getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""),"", "");
                break;
            case R.id.btn_next_step://下一步
                if (TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())) {
                    showTs(getString(R.string.phone_code_hint));
                    return;
                }

                // Uses captchaId from returnCode; if returnCode has not run yet, it is still "".
                getP().sendVerificationCode(captchaId, mBinding.etPassword.getText().toString().trim());
                break;
        }
    }

    @Override
    public PasswordVerificationLoginP newP() {
        return new PasswordVerificationLoginP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_verification_login_layout;
    }


    /**
     * Stores the returned id; the typed code is checked with it on "下一步".
     */
    public void returnCode(String string) {
        captchaId=string;
    }

    /**
     * Opens ChangePasswordActivity with the digits-only phone number, the typed code, the stored
     * captchaId and the literal "captcha".
     */
    public void sendVerificationOk() {
        showTs("成功");
        ChangePasswordActivity.launch(context,mBinding.etPhone.getText().toString().replaceAll(" ", ""), mBinding.etPassword.getText().toString().trim(),captchaId,"captcha","","");
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Runs for 60,000 ms and ticks every 1,000 ms, so the button counts down about 60 seconds.
        mCountDown = new MyCountDownTimer(60 * 1000, 1000);
        mCountDown.start();
    }

    /**
     * 倒计时完毕
     */
    public void closeCountdown() {
        // Cancels and drops the timer, then restores the send button to the same state that
        // onFinish sets.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        mBinding.setCode.setText(getString(R.string.obtain_code));
        mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
        mBinding.setCode.setEnabled(true);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick and onFinish from updating views after the activity is
        // gone.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        if (mContext == this) {
            mContext = null;
        }
    }

    /**
     * Inner class, so its callbacks write straight to this activity's send button.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            super.cancel();//销毁倒计时
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
            mBinding.setCode.setEnabled(true);
        }

        @Override
        public void onTick(long l) {
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_B6BECB));
            // Converts the remaining milliseconds to whole seconds; for example, 59,400 ms shows
            // 59.
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time), l / 1000));
            mBinding.setCode.setEnabled(false);
        }
    }

    /**
     * 验证码 弹窗
     */
    public void startDialog(JSONObject jsonObject) {
        // Converts the JSON into PictureCodeModel and passes this activity as the onButtonClick
        // listener.
        pictureCodeModel = JSON.toJavaObject(jsonObject, PictureCodeModel.class);
        DialogUtil.captchasDialog(this, getString(R.string.tips), pictureCodeModel,this);
    }

    public void sendVerificationOk(CaptChasModel mCaptChasModel) {
        this.mCaptChasModel = mCaptChasModel;
        startCountdown();
        // Resends the SMS request with the picture code typed earlier and the id from this captcha
        // result.
        getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""),mCode, this.mCaptChasModel.getId());
    }

    @Override
    public void OnNegative(String code) {
        this.mCode = code;
        // Checks the picture code against the id of the captcha that startDialog showed.
        getP().sendVerificationCode1(pictureCodeModel.getId(), mCode);
    }

    /**
     * 该手机号不存在
     */
    public void unregistered() {
        // Only the confirm button leads to RegisterActivity; any other click falls to the empty
        // default branch.
        DialogUtil.showTipsDialog(context, "提示", "该手机号不存在，请前往注册账号！", "取消", "确认",view -> {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    RegisterActivity.launch(context);
                    break;
                default:
                    break;
            }
        });
    }



}

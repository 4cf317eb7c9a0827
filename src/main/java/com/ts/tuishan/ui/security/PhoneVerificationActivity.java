/*
 * Shows the phone number the user is verifying, sends an SMS code to it and moves on to
 * ModifyPhoneActivity once the typed code is accepted. There are two routes to a code. The direct
 * one checks the shown number and calls sendCode with empty captcha fields. The picture-captcha
 * one goes through startDialog, then OnNegative, then sendVerificationOk(CaptChasModel). Both
 * routes start the same 60-second timer, which locks the "get code" button. The public methods
 * returnCode, startDialog and both sendVerificationOk overloads feed results into fields that
 * later clicks read.
 */
package com.ts.tuishan.ui.security;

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
import com.ts.tuishan.databinding.ActivityPhoneVerificationLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.present.security.PhoneVerificationP;
import com.ts.tuishan.ui.login.onButtonClick;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

public class PhoneVerificationActivity extends BaseActivity<PhoneVerificationP> implements onButtonClick {
    /**
     * Running resend timer, or null when none is running; closeCountdown and onDestroy cancel it
     * and set it back to null.
     */
    private MyCountDownTimer mCountDown;
    private ActivityPhoneVerificationLayoutBinding mBinding;
    /**
     * Phone and account id come from the launch extras; the phone is shown in tvPhone and the id
     * is passed on to ModifyPhoneActivity.
     */
    private String phone="";
    private String id = "";
    /**
     * Set by sendVerificationOk(CaptChasModel); its id becomes the third argument of sendCode.
     */
    private CaptChasModel mCaptChasModel;
    /**
     * Static reference to the latest instance, so it can be reached from outside; it is cleared
     * when that instance is destroyed.
     */
    public static PhoneVerificationActivity mContext;
    /**
     * Stored by returnCode and sent with the typed code when Next is pressed; it stays empty until
     * returnCode runs.
     */
    private String captchaId = "";
    /**
     * Picture-captcha answer saved by OnNegative and reused as the second argument of sendCode.
     */
    private String mCode = "";
    /**
     * Filled in by startDialog; OnNegative reads its id, so startDialog must run before
     * OnNegative.
     */
    private PictureCodeModel pictureCodeModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        id = getIntent().getStringExtra("id");
        mContext = this;
        mBinding = ActivityPhoneVerificationLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("手机验证");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.etPassword.setOnClickListener(this);
        mBinding.tvPhone.setText(phone+"");
        mBinding.btnNextStep.setOnClickListener(this);
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The Next button only looks active once a character is typed; clicks still reach
                // the empty check in clickVibrator.
                if (s.length() > 0) {
                    mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_submit_bg);
                    mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        LiveDataBus.getInstance().with("close", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_verification_layout;
    }

    /**
     * 启动
     *
     * @param activity 上下文
     */
    public static void launch(Activity activity, String phone,String id) {
        Router.newIntent(activity)
                .to(PhoneVerificationActivity.class)
                .putString("phone", phone)
                .putString("id", id)
                .launch();
    }


    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.set_code:
                if(TextUtils.isEmpty(mBinding.tvPhone.getText().toString().trim())){
                    showTs(getString(R.string.login_show_flag));
                }else{
                    if(mBinding.tvPhone.getText().toString().charAt(0) != '1'){ //以这个字符串的第一位作为判断，这里表达的意思是第一位不是'1'就认为不是正常的手机号
                        showTs(getString(R.string.wrong_phone_number));
                    }else if(mBinding.tvPhone.getText().toString().length() != 11){
                        showTs(getString(R.string.wrong_phone_number));
                    }else{
                        // The timer starts before the request is made, so the button stays locked
                        // whatever the request returns; closeCountdown is how it gets unlocked
                        // early.
                        startCountdown();
                        getP().sendCode(mBinding.tvPhone.getText().toString().trim(),"","");
                    }
                }
                break;

            case R.id.btn_next_step:
                if(TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())){
                    showTs(getString(R.string.phone_code_hint));
                }else {
                    // captchaId is whatever returnCode last stored, or the empty string if
                    // returnCode has not run yet.
                    getP().sendVerificationCode(captchaId,mBinding.etPassword.getText().toString().trim());
                }
                break;

        }
    }

    @Override
    public PhoneVerificationP newP() {
        return new PhoneVerificationP();
    }

    public void returnCode(String captchaId) {
        this.captchaId = captchaId;
    }


    public void sendVerificationOk() {
        // Reads the code that is still in etPassword, so the field must not be cleared before this
        // method runs.
        ModifyPhoneActivity.launch(context,mBinding.etPassword.getText().toString().trim(),id);
    }

    public void startCountdown() {
        // 60000 ms with 1000 ms ticks gives about sixty onTick calls; for example, when
        // millisUntilFinished is 42000 the button shows 42.
        mCountDown = new MyCountDownTimer(60000, 1000);
        mCountDown.start();
    }

    /**
     * Stops the timer early and returns the button to the same idle text, colour and enabled state
     * that onFinish sets.
     */
    public void closeCountdown() {
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        mBinding.setCode.setText(getString(R.string.obtain_code));
        mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
        mBinding.setCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any pending ticks from writing to the views of an activity that is
        // being destroyed.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance keeps its link.
        if (mContext == this) {
            mContext = null;
        }
    }
    class MyCountDownTimer extends CountDownTimer {

        //参数（总时间，每次回掉的时间间隔）
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //结束时
        @Override
        public void onFinish() {
            super.cancel();
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
            mBinding.setCode.setEnabled(true);
        }

        //时间改变
        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_B6BECB));
            // Integer division rounds the seconds down: 59999 ms shows 59.
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time),(millisUntilFinished / 1000)));
            mBinding.setCode.setEnabled(false);
        }
    }

    public void startDialog(JSONObject object) {
        // fastjson turns the JSON into the captcha model; the dialog gets this activity as its
        // callback, so the answer comes back through OnNegative.
        pictureCodeModel = JSON.toJavaObject(object, PictureCodeModel.class);
        DialogUtil.captchasDialog(this, getString(R.string.tips), pictureCodeModel,this);
    }
    public void sendVerificationOk(CaptChasModel captChasModel) {
        mCaptChasModel = captChasModel;
        startCountdown();
        // Here spaces are stripped from the shown number, while the direct route only trims the
        // ends.
        getP().sendCode(mBinding.tvPhone.getText().toString().replaceAll(" ",""),mCode,mCaptChasModel.getId());
    }
    @Override
    public void OnNegative(String code) {
        mCode = code;
        getP().sendVerificationCode1(pictureCodeModel.getId(),mCode);
    }

}

/*
 * Confirms the user's phone with an SMS code before the card verification step. The code button
 * starts a 60-second countdown and asks the presenter to send a code. Public methods such as
 * returnCode, startDialog, sendVerificationOk and OnNegative bring results back into this screen's
 * fields. An image captcha path runs through startDialog, OnNegative and
 * sendVerificationOk(CaptChasModel), which resends the code with the typed captcha. The next
 * button sends the typed code with the stored captchaId, and sendVerificationOk() opens
 * CardVerificationActivity with the same phone number.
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
import com.ts.tuishan.databinding.ActivityCertificationOneLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.present.security.CertificationOneP;
import com.ts.tuishan.ui.login.onButtonClick;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.StringUtil;

public class CertificationOneActivity extends BaseActivity<CertificationOneP> implements onButtonClick {
    public static CertificationOneActivity mContext;
    private ActivityCertificationOneLayoutBinding mBinding;

    /**
     * 手机号
     */
    private String phone = "";
    private String url = "";
    /**
     * Set by returnCode. Until then it stays empty, and btn_next_step sends it as it is.
     */
    private String captchaId = "";
    /**
     * Holds the captcha text from the dialog. OnNegative sets it and
     * sendVerificationOk(CaptChasModel) reuses it.
     */
    private String mCode = "";
    private MyCountDownTimer mCountDown;
    /**
     * Set by startDialog. OnNegative reads its id, so the dialog must be shown before OnNegative
     * is called.
     */
    private PictureCodeModel pictureCodeModel;
    private CaptChasModel mCaptChasModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_one_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        mContext = this;
        mBinding = ActivityCertificationOneLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    /**
     * 页面初始化
     */
    public void init() {
        mBinding.icTitle.tvOkAccount.setText("实名认证");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.etPassword.setOnClickListener(this);
        // Only the display goes through changeMobileShow. The raw number stays in phone and is
        // used for the requests.
        mBinding.tvPhone.setText("" + StringUtil.changeMobileShow(phone));
        mBinding.btnNextStep.setOnClickListener(this);
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the code field decides the next button's look: any non-empty text makes it
                // active.
                if (s.length() > 0) {
                    mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_submit_bg);
                    mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        LiveDataBus.getInstance().with("real_name_close", String.class).observe(CertificationOneActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The value is reset to null right after finishing, and this null check ignores
                // the reset, so the screen finishes once for each posted "ok".
                if (s != null) {
                    finish();
                    LiveDataBus.getInstance().with("real_name_close", String.class).postValue(null);
                }
            }
        });
    }

    public static void launch(Activity context, String phone) {
        Router.newIntent(context)
                .to(CertificationOneActivity.class)
                .putString("phone", phone)
                .launch();
    }

    @Override
    public CertificationOneP newP() {
        return new CertificationOneP();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.set_code:
                // The countdown starts before the request, so the button is locked while the send
                // is under way. The empty strings take the places where
                // sendVerificationOk(CaptChasModel) passes the captcha text and id.
                startCountdown();
                getP().sendCode(phone, "","");
                break;
            case R.id.btn_next_step:
                if (TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())) {
                    showTs(getString(R.string.phone_code_hint));
                    return;
                }
                getP().sendVerificationCode(captchaId, mBinding.etPassword.getText().toString().trim());
                break;
        }
    }

    public void returnCode(String captchaId) {
        this.captchaId = captchaId;
    }

    public void sendVerificationOk() {
        CardVerificationActivity.launch(context, phone);
    }

    /**
     * 执行倒计时器
     */
    public void startCountdown() {
        // 60000 ms with 1000 ms ticks gives about 60 onTick calls, each showing the whole seconds
        // left.
        mCountDown = new MyCountDownTimer(60000, 1000);
        mCountDown.start();
    }

    /**
     * 获取验证码按钮的倒计时
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            super.cancel();
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
            mBinding.setCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_B6BECB));
            // The division is integer division, so 59400 ms left shows as 59.
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time), (millisUntilFinished / 1000)));
            // The button stays disabled until onFinish or closeCountdown enables it again.
            mBinding.setCode.setEnabled(false);
        }
    }

    /**
     * Stops the timer early and puts the button back in the same state that onFinish leaves it in.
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
        // Cancelling here stops the ticks from updating views after the screen is gone.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        if (mContext == this) {
            mContext = null;
        }
    }

    public void startDialog(JSONObject model) {
        // Converts the JSON into a PictureCodeModel and opens the captcha dialog with this
        // activity as its onButtonClick, so the entered text comes back through OnNegative.
        pictureCodeModel = JSON.toJavaObject(model, PictureCodeModel.class);
        DialogUtil.captchasDialog(CertificationOneActivity.this, getString(R.string.tips), pictureCodeModel, CertificationOneActivity.this);
    }

    public void sendVerificationOk(CaptChasModel captChasModel) {
        this.mCaptChasModel = captChasModel;

        // Restarts the countdown and resends the SMS code, this time with the captcha text and the
        // id from captChasModel.
        startCountdown();
        getP().sendCode(phone, mCode,mCaptChasModel.getId());
    }

    @Override
    public void OnNegative(String code) {
        mCode = code;
        // Sends the typed captcha together with the id of the picture that startDialog showed.
        getP().sendVerificationCode1(pictureCodeModel.getId(), mCode);
    }
}

/*
 * Runs a screen that unbinds a card after an SMS code check. The card arrives on the LiveDataBus
 * "unbind" channel and fills the phone field. The code button checks the phone, starts a 60-second
 * countdown and asks the presenter to send a code. The unbind button compares the typed code with
 * the one stored by returnCode, then sends the card id, captchaId and code. A picture-captcha path
 * is also present: startDialog shows the dialog, OnNegative submits the typed picture code, and
 * sendVerificationOk requests the SMS with that code and the captcha id.
 */
package com.ts.tuishan.ui.card;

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
import com.ts.tuishan.databinding.ActivityUnbindLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.present.card.UnbingP;
import com.ts.tuishan.ui.login.onButtonClick;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

public class UnbindActivity extends BaseActivity<UnbingP> implements onButtonClick {
    /**
     * Static handle to the live instance; onDestroy clears it only while it still points at this
     * instance, so a newer instance keeps its reference.
     */
    public static UnbindActivity mContext;
    private ActivityUnbindLayoutBinding mBinding;
    private PictureCodeModel pictureCodeModel;
    /**
     * Set only by the "unbind" bus observer; its id is what sendUnbind receives.
     */
    private CardListModel.DataDTO dataDTO;
    private String phone = "";
    private String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_layout;
    }

    /**
     * captchaId and verificationCode stay empty until returnCode runs, so before that the
     * non-empty typed code can never match and unbind is refused.
     */
    private String captchaId = "";
    private String verificationCode = "";
    private MyCountDownTimer mCountDown;
    private CaptChasModel mCaptChasModel;
    /**
     * Picture code from the dialog, reused as the second argument of sendCode in
     * sendVerificationOk.
     */
    private String mCode = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityUnbindLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("解除绑定");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.etPassword.setOnClickListener(this);
        mBinding.btnUnbind.setOnClickListener(this);
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only restyles the button; it stays clickable either way, and real validation
                // happens in clickVibrator.
                if (s.length() > 0) {
                    mBinding.btnUnbind.setBackgroundResource(R.drawable.shape_submit_bg);
                    mBinding.btnUnbind.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mBinding.btnUnbind.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnUnbind.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Observation is bound to this activity's lifecycle, so updates stop once it is destroyed.
        LiveDataBus.getInstance().with("unbind", CardListModel.DataDTO.class).observe(this, new Observer<CardListModel.DataDTO>() {
            @Override
            public void onChanged(CardListModel.DataDTO dataDTO) {
                if (dataDTO != null) {
                    UnbindActivity.this.dataDTO = dataDTO;
                    // String concatenation turns a null phone into the text "null", which then
                    // fails the phone checks.
                    mBinding.etPhone.setText(dataDTO.getPhone() + "");

                }
            }
        });
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(UnbindActivity.class).launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.set_code:
                // Checks run in order: empty after trim, first char not '1', length not 11.
                // "13800000000" passes; "23800000000" fails the second; "1380" fails the third.
                // Only the emptiness test trims.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                } else if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (mBinding.etPhone.getText().toString().length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                } else {
                    // The countdown starts before the request, so the button is disabled even if
                    // sending fails.
                    startCountdown();
                    // Empty picture code and captcha id, unlike the call in sendVerificationOk.
                    getP().sendCode(mBinding.etPhone.getText().toString().trim(), "", "");
                }
                break;
            case R.id.btn_unbind:
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                } else if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (mBinding.etPhone.getText().toString().length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())) {
                    showTs(getString(R.string.phone_code_hint));
                } else {
                    // Exact match of the untrimmed input against the stored code; a trailing space
                    // makes it fail.
                    if (!verificationCode.equals(mBinding.etPassword.getText().toString()) ) {
                        showTs("请输入正确的验证码");
                    } else {
                        getP().sendUnbind(dataDTO.getId(), captchaId, mBinding.etPassword.getText().toString());


                    }
                }
                break;
        }
    }

    @Override
    public UnbingP newP() {
        return new UnbingP();
    }

    public void returnCode(String captchaId, String verificationCode) {
        this.captchaId = captchaId;
        this.verificationCode = verificationCode;
    }

    //启动倒计时
    public void startCountdown() {
        // 60000 ms total with 1000 ms ticks; each onTick shows whole seconds left.
        mCountDown = new MyCountDownTimer(60000, 1000);
        mCountDown.start();
    }

    //关闭倒计时
    public void closeCountdown() {
        // Cancels and drops any running timer, then restores the button the same way onFinish
        // does.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        mBinding.setCode.setText(getString(R.string.obtain_code));
        mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
        mBinding.setCode.setEnabled(true);
    }

    //自定义验证码倒计时
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    从开始调用start()到结束的时间间隔（单位毫秒）
         * @param countDownInterval 内每一次回调onTick()方法的时间间隔（单位毫秒）
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时完毕时触发
        @Override
        public void onFinish() {
            // Restores label, colour and clickability so another code can be requested.
            super.cancel();
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
            mBinding.setCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程显示
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_B6BECB));
            // Integer division truncates, e.g. 45500 ms left shows 45.
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            mBinding.setCode.setEnabled(false);
        }
    }

    // 摧毁该Activity
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching views after destruction.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        if (mContext == this) {
            mContext = null;
        }
    }

    public void unbind() {
        // Tells other observers on "unbind_ok" the unbind succeeded before this screen closes.
        LiveDataBus.getInstance().with("unbind_ok", String.class).postValue("unbind_ok");
        finish();

    }

    public void startDialog(JSONObject o) {
        // Keeps the parsed model because OnNegative reads its id, so startDialog must run before
        // OnNegative.
        pictureCodeModel = JSON.toJavaObject(o, PictureCodeModel.class);
        DialogUtil.captchasDialog(this, getString(R.string.tips), pictureCodeModel, this);
    }

    public void sendVerificationOk(CaptChasModel c) {
        mCaptChasModel = c;
        startCountdown();
        // Removes every space, not just the ends, before sending.
        getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mCode, mCaptChasModel.getId());
    }

    @Override
    public void OnNegative(String code) {
        // Stored so sendVerificationOk can forward the same picture code with the SMS request.
        mCode = code;
        getP().sendVerificationCode(pictureCodeModel.getId(), mCode);
    }
}

/*
 * Screen where the user types a new phone number and an SMS code to replace the account's phone.
 * The phone field reformats itself into 3-4-4 groups with spaces, and each request strips those
 * spaces before handing the number to the ModifyPhoneP presenter through getP(). Sending a code
 * starts a 60-second MyCountDownTimer that keeps the send button disabled while it runs. For the
 * picture-captcha path, startDialog shows the captcha dialog and OnNegative sends the typed
 * answer. The sendVerificationOk overload that takes a CaptChasModel then sends the SMS code with
 * that answer. On success the server token is cleared in memory and in SharedPref before
 * MainActivity opens and this screen finishes.
 */
package com.ts.tuishan.ui.security;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityModifyPhoneLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.present.security.ModifyPhoneP;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.login.onButtonClick;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

//修改手机号
public class ModifyPhoneActivity extends BaseActivity<ModifyPhoneP> implements onButtonClick {
    /**
     * Static handle set in initData so other classes can reach the live screen; it points at the
     * last instance created until that instance is destroyed.
     */
    public static ModifyPhoneActivity mContext;
    private ActivityModifyPhoneLayoutBinding mBinding;
    /**
     * Extra from launch(); it is not read here, only passed through as the third argument of
     * sendVerificationCode at the next step.
     */
    private String old_phone_captcha = "";
    private String captchaId = "";
    /**
     * Picture-captcha answer, set only by OnNegative; until then it is "", and the plain send path
     * passes "" in its place.
     */
    private String mCode = "";
    private MyCountDownTimer mCountDown;
    /**
     * Filled by startDialog; OnNegative reads its id, so the dialog must have come through
     * startDialog before an answer is submitted.
     */
    private PictureCodeModel pictureCodeModel;
    private CaptChasModel mCaptChasModel;
    /**
     * Extra from launch(), passed as the last argument of sendVerificationCode.
     */
    private String id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        // getStringExtra gives null when the extra is absent, which replaces the "" defaults
        // above.
        old_phone_captcha = getIntent().getStringExtra("old_phone_captcha");
        id = getIntent().getStringExtra("id");
        mContext = this;
        mBinding = ActivityModifyPhoneLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("修改手机");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.etPassword.setOnClickListener(this);
        mBinding.btnNextStep.setOnClickListener(this);
        // Only restyles the next-step button: active look while the code field has text, grey look
        // when empty. The button stays clickable either way, and clickVibrator checks for an empty
        // code itself.
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_submit_bg);
                    mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(@NonNull Editable editable) {
            }
        });

        // Any non-null value on "close" finishes this screen and posts "" on "modify_phone", so
        // observers of that key are notified without the "ok" that marks a changed account.
        LiveDataBus.getInstance().with("close", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    finish();
                    LiveDataBus.getInstance().with("modify_phone", String.class).postValue("");
                }
            }
        });
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text in the 3-4-4 form: spaces typed anywhere are dropped, and a
                // space is forced in front of the 4th and 9th kept character. Typing "1381" gives
                // "138 1"; a full number ends as "138 1234 5678", 13 characters.
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // Spaces are kept only at positions 3 and 8, where the format expects them;
                    // any other space is skipped.
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // When the kept text reaches 4 or 9 characters and its last one is a
                        // digit, a space goes before that digit, pushing it to position 4 or 9.
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // setText below fires this watcher again; on that second pass the text is already
                // formatted, equals s, and nothing is set, which ends the loop.
                if (!sb.toString().equals(s.toString())) {
                    // Cursor goes one past the edited spot, then shifts over an inserted space.
                    // Typing the 4th digit: start 3, sb "138 1" has a space at 3 and before is 0,
                    // so index 3+1+1 = 5, after the new digit. The Math.min clamp keeps it inside
                    // the new text.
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
                    mBinding.etPhone.setText(sb.toString());
                    mBinding.etPhone.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Puts both extras that initData reads back.
     */
    public static void launch(Activity context, String old_phone_captcha, String id) {
        Router.newIntent(context).to(ModifyPhoneActivity.class).putString("old_phone_captcha", old_phone_captcha).putString("id", id).launch();
    }


    @Override
    public ModifyPhoneP newP() {
        return new ModifyPhoneP();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.set_code://发送验证码
                // Checks in order: not blank, first character '1', and exactly 11 digits once
                // spaces are removed. "138 1234 567" fails the last check with 10 digits.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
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
                // The countdown starts before the request, so the button is disabled at once
                // whatever the reply.
                startCountdown();
                getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), "", "");
                break;

            case R.id.btn_next_step://下一步
                if (TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())) {
                    showTs(getString(R.string.phone_code_hint));
                    return;
                }
                // Only the code field is checked here; the phone is sent as shown with its spaces
                // removed.
                getP().sendVerificationCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mBinding.etPassword.getText().toString().trim(), old_phone_captcha, this.id);
                break;
        }
    }

    public void returnCode(String captchaId) {
        this.captchaId = captchaId;
    }

    public void sendVerificationOk() {
        // The token is cleared in both memory and SharedPref before MainActivity is launched, so
        // the new screen starts with neither copy.
        ConfigUtil.SERVER_TOKEN = "";
        SharedPref.getInstance(context).putString("server_token", "");
        // "ok" tells the observers of "modify_phone" that the account has changed.
        LiveDataBus.getInstance().with("modify_phone", String.class).postValue("ok");
        MainActivity.launch(context);
        finish();
    }

    @SuppressLint("ResourceAsColor")
    public void startCountdown() {
        // 60 000 ms with a tick each 1000 ms; onTick keeps the button disabled and counting until
        // onFinish re-enables it.
        mCountDown = new MyCountDownTimer(60 * 1000, 1000);
        mCountDown.start();
    }

    @SuppressLint("ResourceAsColor")
    public void closeCountdown() {
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        mBinding.setCode.setText(getString(R.string.obtain_code));
        mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
        mBinding.setCode.setEnabled(true);
    }


    //倒计时的内部类
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            super.cancel();
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
            mBinding.setCode.setEnabled(true);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds left use integer division: 42 500 ms left shows 42.
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_B6BECB));
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            mBinding.setCode.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁倒计时类
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        // Clears the static handle only if it still points here, so a newer instance created
        // meanwhile keeps its own.
        if (mContext == this) {
            mContext = null;
        }
    }


    public void startDialog(JSONObject o) {
        // Converts the JSON to PictureCodeModel and opens the captcha dialog with this activity as
        // its onButtonClick callback, so the answer comes back through OnNegative.
        pictureCodeModel = JSON.toJavaObject(o, PictureCodeModel.class);
        DialogUtil.captchasDialog(this, getString(R.string.tips), pictureCodeModel, this);
    }

    public void sendVerificationOk(CaptChasModel mCaptChasModel) {
        // Passes mCode, the answer saved by OnNegative, along with the id from the given model;
        // without a prior OnNegative the answer sent is "".
        this.mCaptChasModel = mCaptChasModel;
        startCountdown();
        getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mCode, this.mCaptChasModel.getId());
    }

    @Override
    public void OnNegative(String code) {
        // Stores the typed answer first, because the later sendVerificationOk overload reads mCode
        // to send the SMS request.
        this.mCode = code;
        getP().sendVerificationCode1(pictureCodeModel.getId(), this.mCode);
    }

}

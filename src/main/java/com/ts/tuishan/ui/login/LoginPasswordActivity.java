/*
 * Logs in with a phone number and a password. The static mContext holds the live instance for
 * other screens of the login flow, and onDestroy clears it only while it still points here. Two
 * text watchers keep the login button's look in step with the fields, and the phone watcher also
 * regroups digits while typing. Tapping login validates the phone, password and agreement box,
 * then passes the digits-only phone and trimmed password to LoginPasswordP.sendLogin. Other taps
 * open forgot-password, registration or the agreement page, or switch login mode.
 */
package com.ts.tuishan.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityLoginPasswordLayoutBinding;
import com.ts.tuishan.present.login.LoginPasswordP;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.register.RegisterActivity;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

/**
 * 手机号 + 密码登录
 */
public class LoginPasswordActivity extends BaseActivity<LoginPasswordP> {
    /**
     * Set in initData and cleared in onDestroy; ChangePasswordActivity reads it to decide whether
     * a usable login screen is still open.
     */
    public static LoginPasswordActivity mContext;
    private ActivityLoginPasswordLayoutBinding mBinding;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityLoginPasswordLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //设置状态栏颜色
        ImmersionBar.with(this).titleBar(mBinding.toolbar).navigationBarColor(R.color.white).keyboardEnable(true).init();
        //点击
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvLogin.setOnClickListener(this);
        mBinding.forgetPassword.setOnClickListener(this);
        mBinding.registerNumber.setOnClickListener(this);
        mBinding.llPassword.setOnClickListener(this);
        mBinding.llVerificationCode.setOnClickListener(this);
        mBinding.agreeProtocol.setOnClickListener(this);
        mBinding.setHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type moves the caret, so it is put back at the end of the
                // text.
                mBinding.etPassword.setSelection(mBinding.etPassword.getText().length());
            }
        });
        mBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Button looks active only when both fields are filled; the tap still validates.
                if (s.length() > 0 && mBinding.etPhone.getText().toString().length() > 0) {
                    loginEnabled(true);
                } else {
                    loginEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Regroups the phone number as "3 4 4" digits, e.g. "138 1234 5678"; the spaces are
        // stripped again before any check or request.
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the phone greys the button at once and skips the regrouping.
                if (s == null || s.length() == 0) {
                    loginEnabled(false);
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // A space survives only at index 3 or 8 of the old text. Whenever the rebuilt text
                // reaches length 4 or 9 with a digit last, a space is inserted before that digit,
                // so typing "1381" becomes "138 1".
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
                // Only changed text is written back. setText fires this watcher again, and the
                // second pass finds the text already grouped and stops.
                if (!sb.toString().equals(s.toString())) {
                    // For example, typing 1 after "138" gives start 3 and before 0, and sb "138 1"
                    // has a space at 3, so the caret goes to 5, after the new digit. Deleting the
                    // space in "138 1" gives start 3 and before 1; the space is restored and the
                    // caret lands at 3.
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
                    index = Math.max(0, Math.min(index, sb.length()));
                    mBinding.etPhone.setText(sb.toString());
                    mBinding.etPhone.setSelection(index);
                }
                // The phone is known to be non-empty here, so the button follows the password
                // field alone.
                loginEnabled(mBinding.etPassword.getText().toString().length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Switches the login button between its active and its grey look.
     */
    private void loginEnabled(boolean enabled) {
        if (enabled) {
            mBinding.tvLogin.setBackgroundResource(R.drawable.shape_submit_bg);
            mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            mBinding.tvLogin.setBackgroundResource(R.drawable.shape_login_password_bg);
            mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LoginPasswordActivity.class).data(new Bundle()).launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                LiveDataBus.getInstance().with("iv_close", String.class).postValue("ok");
                MainActivity.launch(context);
                finish();
                break;
            case R.id.tv_login:
                // Checks stop at the first failure. The empty test uses trimmed text, so charAt(0)
                // always exists, and a leading space fails as a wrong number.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                } else if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())) {
                    showTs("请输入密码");
                } else if (!mBinding.setAgree.isChecked()) {
                    showTs("请阅读用户协议");
                } else {
                    // The password is trimmed before sending, so leading and trailing spaces are
                    // dropped.
                    getP().sendLogin(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mBinding.etPassword.getText().toString().trim());
                }
                break;
            case R.id.forget_password:   //忘记密码：短信验证后设置新密码
                // Forgot-password and register open on top without finishing, so this instance
                // stays reachable through mContext.
                PasswordVerificationLogActivity.launch(context);
                break;
            case R.id.register_number:
                RegisterActivity.launch(context);
                break;
            case R.id.ll_password:   //微信登录
                LoginActivity.launch(context);
                finish();
                break;
            case R.id.ll_verification_code:   //验证码登录
                LoginPhoneActivity.launch(context);
                finish();
                break;
            case R.id.agree_protocol:
                String path = ConfigUtil.BASE_WEB_URL + ConfigUtil.AGREEMENT;
                WebViewActivity.launch(context, "平台协议", path);
                break;
        }
    }

    @Override
    public LoginPasswordP newP() {
        return new LoginPasswordP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_password_layout;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key behaves like iv_close and leads to MainActivity's home tab.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LiveDataBus.getInstance().with("iv_close", String.class).postValue("ok");
            MainActivity.launch(context);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may have replaced mContext, so it is cleared only when it still refers
        // to this one.
        if (mContext == this) {
            mContext = null;
        }
    }
}

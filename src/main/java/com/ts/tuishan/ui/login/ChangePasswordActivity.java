/*
 * Collects a new password twice and submits the reset together with the proof gathered by the
 * screen that launched it. launch puts the phone, type, SMS code pair and name/ID pair into the
 * intent, and initData reads them back. Tapping confirm validates both fields and passes the phone
 * and a request map to ChangePasswordP.sendCode. returnCode then ends the flow by clearing the
 * stored token, closing the verification screens and leaving a password login screen in place.
 */
package com.ts.tuishan.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.kit.Kits;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityChangePasswordLayoutBinding;
import com.ts.tuishan.present.login.ChangePasswordP;
import com.ts.tuishan.util.ConfigUtil;

import java.util.HashMap;

/**
 * 找回密码：设置新密码。This is the end of the forgot-password flow. The caller proves the
 * phone either by SMS code (type "captcha", from PasswordVerificationLogActivity) or by real name
 * and ID number (type "cert", from NameVerificationActivity).
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordP> {
    private ActivityChangePasswordLayoutBinding mBinding;
    private String phone = "";
    private String code = "";
    private String captchaId = "";
    private String type = "";
    private String name = "";
    private String certId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding = ActivityChangePasswordLayoutBinding.inflate(getLayoutInflater());
        phone = isNull(getIntent().getStringExtra("phone"));
        code = isNull(getIntent().getStringExtra("code"));
        captchaId = isNull(getIntent().getStringExtra("captchaId"));
        // Only "cert" selects the name and ID pair; any other type, including a missing extra,
        // takes the SMS branch in clickVibrator.
        type = isNull(getIntent().getStringExtra("type"));
        name = isNull(getIntent().getStringExtra("name"));
        certId = isNull(getIntent().getStringExtra("certId"));
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("设置新密码");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.btnModifyPassword.setOnClickListener(this);
        // The button looks active only when both fields are non-empty.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read directly instead of using s, because this one watcher is
                // attached to etPassword2 and etPassword3 and s is only the field that changed.
                if (mBinding.etPassword2.getText().toString().length() > 0 && mBinding.etPassword3.getText().toString().length() > 0) {
                    mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_submit_bg);
                    mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        mBinding.etPassword2.addTextChangedListener(watcher);
        mBinding.etPassword3.addTextChangedListener(watcher);
        mBinding.setHide2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPassword(mBinding.etPassword2, isChecked);
            }
        });
        mBinding.setHide3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPassword(mBinding.etPassword3, isChecked);
            }
        });
    }

    /**
     * Switches a field between plain and masked text and puts the caret back at the end.
     */
    private void showPassword(EditText editText, boolean visible) {
        if (visible) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // Masking needs TYPE_CLASS_TEXT combined with the password variation; the visible case
            // sets only the variation flag.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.setSelection(editText.getText().length());
    }

    /**
     * type is "captcha" (code and captchaId are the SMS code and its id) or "cert" (name and
     * certId are the real name and ID number); the unused pair is "".
     */
    public static void launch(Activity context, String phone, String code, String captchaId, String type, String name, String certId) {
        Router.newIntent(context)
                .to(ChangePasswordActivity.class)
                .putString("phone", phone)
                .putString("code", code)
                .putString("captchaId", captchaId)
                .putString("type", type)
                .putString("name", name)
                .putString("certId", certId)
                .launch();
    }

    @Override
    public ChangePasswordP newP() {
        return new ChangePasswordP();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_modify_password://确认修改
                String password = mBinding.etPassword2.getText().toString();
                String repassword = mBinding.etPassword3.getText().toString();
                // Length checks use the trimmed text: "  abc12  " counts as 5 and is refused. The
                // untrimmed strings are the ones compared and sent.
                if (TextUtils.isEmpty(password.trim())) {
                    showTs("请填写新密码");
                    return;
                }
                if (password.trim().length() < 6 || password.trim().length() > 16) {
                    showTs("新密码须是是6-16个字符");
                    return;
                }
                if (TextUtils.isEmpty(repassword.trim())) {
                    showTs("请确认新密码");
                    return;
                }
                if (repassword.trim().length() < 6 || repassword.trim().length() > 16) {
                    showTs("确认密码须是是6-16个字符");
                    return;
                }
                // The comparison uses the raw text, so "abc123" and "abc123 " do not match even
                // though both pass the trimmed length check.
                if (!repassword.equals(password)) {
                    showTs("两次输入密码不一致");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("password", password);
                map.put("repassword", repassword);
                map.put("type", type);
                if (type.equals("cert")) {
                    // The name and ID are sent as cert_name and cert_id, while the SMS branch
                    // sends captcha and captcha_id; type tells the request which pair to expect.
                    map.put("cert_name", name);
                    map.put("cert_id", certId);
                } else {
                    map.put("captcha", code);
                    map.put("captcha_id", captchaId);
                }
                // The phone goes as its own argument, and the map carries the password pair, the
                // type and the proof.
                getP().sendCode(phone, map);
                break;
        }
    }

    /**
     * Password reset. The old login is void, so the token is cleared; the verification screens of
     * this flow are closed and the password login screen is shown (the one still open underneath,
     * or a new one).
     */
    public void returnCode(int code, String msg) {
        // An empty message is replaced by the default success text, which asks the user to log in
        // again.
        showTs(Kits.Empty.check(msg) ? "密码修改成功，请重新登录" : msg);
        ConfigUtil.SERVER_TOKEN = "";
        // Both the in-memory ConfigUtil.SERVER_TOKEN and the server_token entry in SharedPref are
        // blanked, so neither still holds the old login.
        SharedPref.getInstance(context).putString("server_token", "");
        // Either verification screen may not be open, so each static reference is checked before
        // it is finished.
        if (PasswordVerificationLogActivity.mContext != null) {
            PasswordVerificationLogActivity.mContext.finish();
        }
        if (NameVerificationActivity.mContext != null) {
            NameVerificationActivity.mContext.finish();
        }
        LoginPasswordActivity loginScreen = LoginPasswordActivity.mContext;
        // A login screen that is finishing or destroyed counts as absent, so a new one is launched
        // instead of relying on a stale static reference.
        if (loginScreen == null || loginScreen.isFinishing() || loginScreen.isDestroyed()) {
            LoginPasswordActivity.launch(context);
        }
        finish();
    }

    /**
     * Maps a missing intent extra to ""; any other value passes through unchanged.
     */
    private String isNull(String s) {
        return s == null ? "" : s;
    }
}

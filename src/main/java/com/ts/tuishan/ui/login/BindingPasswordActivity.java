/*
 * Signs a user in with a phone number and a password, and carries along the ticket that was passed
 * in at launch. initData inflates the view binding, reads the ticket extra and makes this activity
 * handle clicks. It also attaches watchers that format the phone field as 3-4-4 digit groups and
 * switch the login button between an active and an inactive look. clickVibrator checks both fields
 * and then passes the phone without spaces, the trimmed password and the ticket to the presenter's
 * sendLogin. The other buttons pass the same ticket on to the code-login and registration screens.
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

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityBindingPasswordLayoutBinding;
import com.ts.tuishan.present.login.BindingPasswordP;
import com.ts.tuishan.ui.register.BindingRegisterActivity;

/**
 * 绑定密码页
 */
public class BindingPasswordActivity extends BaseActivity<BindingPasswordP> {

    private ActivityBindingPasswordLayoutBinding mBinding;
    /**
     * Replaced in initData by the "ticket" intent extra, which is null if the screen was started
     * without that extra.
     */
    private String ticket="";

    /**
     * Static handle to the most recently initialized instance, so other code can reach this
     * screen; onDestroy clears it.
     */
    public static BindingPasswordActivity mContext;

    /**
     * Puts the ticket under the "ticket" key, and initData reads it back from that key.
     */
    public static void launch(Activity context,String ticket) {
        Router.newIntent(context)
                .to(BindingPasswordActivity.class)
                .putString("ticket", ticket)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext =this;
        mBinding=ActivityBindingPasswordLayoutBinding.inflate(getLayoutInflater());
        ticket=getIntent().getStringExtra("ticket");
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .titleBar(mBinding.toolbar)
                .navigationBarColor(R.color.white)
                .keyboardEnable(true)
                .init();
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvLogin.setOnClickListener(this);
        mBinding.forgetPassword.setOnClickListener(this);
        mBinding.registerNumber.setOnClickListener(this);
        // Checked shows the password as plain text; unchecked switches back to masked text input.
        mBinding.setHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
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
                // The button looks active (white text on shape_submit_bg) only when both the
                // password and the phone field are non-empty. This only changes its look:
                // clickVibrator still checks the fields.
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
        mBinding.etPhone .addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field returns early, so the button style is not refreshed from this
                // watcher.
                if (s == null || s.length() == 0) {
                    return;
                }
                // Rebuilds the text so that spaces are kept only at index 3 and 8, and inserts a
                // space before the 4th and 9th kept character. Example: for "1381", after "138"
                // the appended '1' makes the length 4, so a space goes before it, giving "138 1";
                // eleven digits end up as "138 1234 5678".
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
                // When the text is already formatted nothing is rewritten. This is also what stops
                // the loop, because setText fires this watcher again with text that is already
                // formatted.
                if (!sb.toString().equals(s.toString())) {
                    // Works out where the caret goes. Example: typing the 4th digit gives start 3
                    // and before 0; sb[3] is the inserted space, so index becomes 3+1+1=5, the end
                    // of "138 1". A deletion (before 1) that does not land on a space moves the
                    // caret back one.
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
                    // Math.min keeps the caret inside the text when the rebuilt text is shorter.
                    mBinding. etPhone.setSelection(Math.min(index, sb.length()));
                    // Here the button style is refreshed only after a rewrite, and it depends on
                    // whether the password field has text.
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
            case R.id.tv_login:
                // Checks run in this order: phone not empty, password not empty, phone starts with
                // '1', exactly 11 characters once spaces are removed. The first failed check shows
                // a toast and stops.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())){
                    showTs(getString(R.string.login_show_flag));
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etPassword.getText().toString().trim())){
                    showTs(getString(R.string.login_img_code_please_flag));
                    return;
                }
                // The trimmed-empty check above guarantees that charAt(0) has a character; text
                // that starts with a space fails here.
                if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                // The presenter gets digits only, e.g. "138 1234 5678" becomes "13812345678",
                // together with the launch ticket.
                getP().sendLogin(mBinding.etPhone.getText().toString().replaceAll(" ",""),mBinding.etPassword.getText().toString().trim(),ticket);
                break;
            case R.id.forget_password:
                // Forgotten password leads to the code-login screen, which keeps the same ticket.
                BindingPhoneActivity.launch(context,ticket);
                break;
            case R.id.register_number:
                BindingRegisterActivity.launch(context,ticket);
                break;
        }
    }

    @Override
    public BindingPasswordP newP() {
        return new BindingPasswordP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_password_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so destroying an older instance does not drop a
        // newer one.
        if (mContext == this) {
            mContext = null;
        }
    }
}

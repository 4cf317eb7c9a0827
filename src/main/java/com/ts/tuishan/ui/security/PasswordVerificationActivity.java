/*
 * Screen for changing the login password with old, new and confirm fields. Three text watchers
 * restyle the submit button to look active only when all three fields have text. Three check boxes
 * toggle plain or masked display for their own field. Submitting validates the fields in a fixed
 * order, stopping at the first failing check with a toast. The three values then go to the
 * PasswordVerificationP presenter via getP().sendCode. When returnCode runs, the saved server
 * token is cleared, the login screen opens and this one finishes.
 */
package com.ts.tuishan.ui.security;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityPasswordVerificationLayoutBinding;
import com.ts.tuishan.present.security.PasswordVerificationP;
import com.ts.tuishan.ui.login.LoginPasswordActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.LiveDataBus;

//登录密码管理
public class PasswordVerificationActivity extends BaseActivity<PasswordVerificationP> {
    public static PasswordVerificationActivity mContext;
    private ActivityPasswordVerificationLayoutBinding mBinding;
    private String phone = "";
    private String url = "";
    private String captchaId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_verification_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        phone = getIntent().getStringExtra("phone");
        mContext = this;
        mBinding = ActivityPasswordVerificationLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("修改登录密码");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.btnModifyPassword.setOnClickListener(this);
        // The three watchers share one rule: the button looks active only when all three fields
        // are non-empty. Each checks its own text plus the other two, since any field may be
        // filled last. With old and new filled, typing the first confirm character makes it
        // active; clearing any field greys it. Styling only; the click handler still validates.
        mBinding.etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (mBinding.etPassword2.getText().toString().length() > 0 && mBinding.etPassword3.getText().toString().length() > 0) {
                        mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }

                } else {
                    mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same rule as the old-password watcher, here triggered by the new-password field.
        mBinding.etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (mBinding.etPassword1.getText().toString().length() > 0 && mBinding.etPassword3.getText().toString().length() > 0) {
                        mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same rule again, triggered by the confirm field.
        mBinding.etPassword3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (mBinding.etPassword1.getText().toString().length() > 0 && mBinding.etPassword2.getText().toString().length() > 0) {
                        mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnModifyPassword.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnModifyPassword.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Checked shows the old password as plain text; unchecked masks it again.
        mBinding.setHide1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etPassword1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mBinding.etPassword1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Moves the cursor to the end of the text after the input type is swapped.
                mBinding.etPassword1.setSelection(mBinding.etPassword1.getText().length());
            }
        });
        // Same toggle for the new-password field.
        mBinding.setHide2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etPassword2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mBinding.etPassword2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mBinding.etPassword2.setSelection(mBinding.etPassword2.getText().length());
            }
        });
        // Same toggle for the confirm field.
        mBinding.setHide3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etPassword3.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mBinding.etPassword3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mBinding.etPassword3.setSelection(mBinding.etPassword3.getText().length());
            }
        });
    }

    /**
     * Only the phone is passed; this screen keeps it in a field but sends only the three
     * passwords.
     */
    public static void launch(Activity context, String phone) {
        Router.newIntent(context).to(PasswordVerificationActivity.class).putString("phone", phone).launch();
    }


    @Override
    public PasswordVerificationP newP() {
        return new PasswordVerificationP();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.btn_modify_password://确认修改
                // Checks run in this order: old present, old 6-16, new present, new 6-16, new
                // differs from old, confirm present, confirm 6-16, confirm equals new. Lengths are
                // measured on trimmed text, while the equality checks and the values sent use the
                // text as typed, spaces included.
                if (TextUtils.isEmpty(mBinding.etPassword1.getText().toString().trim())) {
                    showTs("请填写原密码");
                    return;
                }
                if (mBinding.etPassword1.getText().toString().trim().length() < 6 || mBinding.etPassword1.getText().toString().trim().length() > 16) {
                    showTs("原密码必须是6-16个字符");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etPassword2.getText().toString().trim())) {
                    showTs("请填写新密码");
                    return;
                }
                if (mBinding.etPassword2.getText().toString().trim().length() < 6 || mBinding.etPassword2.getText().toString().trim().length() > 16) {
                    showTs("新密码须是是6-16个字符");
                    return;
                }
                // Old "abc123" and new "abc123" stop here, before the confirm field is looked at.
                if (mBinding.etPassword2.getText().toString().equals(mBinding.etPassword1.getText().toString())) {
                    showTs("新密码不能和原密码相同");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etPassword3.getText().toString().trim())) {
                    showTs("请确认新密码");
                    return;
                }
                if (mBinding.etPassword3.getText().toString().trim().length() < 6 || mBinding.etPassword3.getText().toString().trim().length() > 16) {
                    showTs("确认密码须是是6-16个字符");
                    return;
                }

                // New "abcdef" with confirm "abcdeg" passes every length check but is rejected
                // here.
                if (!mBinding.etPassword3.getText().toString().equals(mBinding.etPassword2.getText().toString())) {
                    showTs("两次输入密码不一致");
                    return;
                }
                // Values go in the order old, new, confirm, untrimmed.
                getP().sendCode(mBinding.etPassword1.getText().toString(), mBinding.etPassword2.getText().toString(), mBinding.etPassword3.getText().toString());
                break;
        }
    }


    @SuppressLint("UnsafeIntentLaunch")
    public void returnCode(int code, String msg) {
        // The "" prefix turns msg into a string before the toast.
        showTs("" + msg);
        // Both the in-memory and the stored token are emptied before the login screen opens, so
        // the user has to sign in again with the new password.
        ConfigUtil.SERVER_TOKEN = "";
        SharedPref.getInstance(context).putString("server_token", "");
        // Posts "ok" on "modify_phone", so its observers know the account has changed.
        LiveDataBus.getInstance().with("modify_phone", String.class).postValue("ok");
        LoginPasswordActivity.launch(context);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only while it still points at this instance.
        if (mContext == this) {
            mContext = null;
        }
    }


}

/*
 * Collects a phone number, real name and ID-card number, checks them, and submits them to the
 * NameVerificationP presenter through certPhone. Three text watchers show the next-step button as
 * active only while all three fields hold text, and the phone watcher also groups the number as
 * 3-4-4 digits using the same rebuild as the login screen. unregistered shows a dialog that can
 * open RegisterActivity, and the static mContext exposes the live instance until it is destroyed.
 */
package com.ts.tuishan.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityNameVerificationLayoutBinding;
import com.ts.tuishan.present.login.NameVerificationP;
import com.ts.tuishan.ui.register.RegisterActivity;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;

public class NameVerificationActivity extends BaseActivity<NameVerificationP> {
    /**
     * Static handle to the current instance, cleared in onDestroy only while it still points at
     * this one.
     */
    public static NameVerificationActivity mContext;
    private ActivityNameVerificationLayoutBinding mBinding;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityNameVerificationLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //设置状态栏颜色
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("实名认证");
        //点击
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.tvPhoneCodeNo.setOnClickListener(this);
        mBinding.btnNextStep.setOnClickListener(this);
        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Active colour only when all three fields hold text; the name is checked
                // untrimmed here, while phone and card are trimmed first.
                if (s.length() > 0) {
                    if (mBinding.etPhone.getText().toString().trim().length() != 0 && mBinding.etCard.getText().toString().trim().length() != 0) {
                        mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text needs no grouping, and the early return keeps the charAt calls below
                // in range.
                if (s == null || s.length() == 0) return;
                // Keeps a space only at index 3 or 8 and inserts one before the 4th and 9th
                // characters, so 1381 becomes 138 1.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c == ' ') {
                                continue;
                            } else {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below fires this watcher again. The regrouped text then equals sb, which
                // stops the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // Puts the cursor past the typed character, jumping over a new space on insert
                    // or stepping back on delete, e.g. typing the 4th digit gives index 5 in 138
                    // 1.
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
                    // Clamped because the rebuilt text can be shorter than index.
                    mBinding.etPhone.setSelection(Math.min(index, sb.length()));
                    // The button colour is refreshed here only when the phone text had to be
                    // regrouped.
                    if (s.length() > 0) {
                        if (mBinding.etName.getText().toString().trim().length() != 0 && mBinding.etCard.getText().toString().trim().length() != 0) {
                            mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_submit_bg);
                            mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the other two watchers, seen from the card field: all three fields
                // need text for the active colour.
                if (s.length() > 0) {
                    if (mBinding.etName.getText().toString().trim().length() != 0 && mBinding.etPhone.getText().toString().trim().length() != 0) {
                        mBinding.btnNextStep.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnNextStep.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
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
        LiveDataBus.getInstance().with("close", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {

            }
        });

    }

    public static void launch(Activity activity) {
        // Unlike the login screen's launch, no Bundle is attached.
        Router.newIntent(activity).to(NameVerificationActivity.class).launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Only finishes; nothing is posted to the bus and MainActivity is not opened.
                finish();
                break;
            case R.id.tv_phone_code_no:
                // Opens the other screen without finishing this one, so back returns here.
                PasswordVerificationLogActivity.launch(context);
                break;
            case R.id.btn_next_step:
                // Checks run in order: phone not empty, starts with 1, eleven characters without
                // spaces, then name and card not empty. The first failure shows a toast and stops.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                } else if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                } else if (TextUtils.isEmpty(mBinding.etName.getText().toString().trim())) {
                    showTs("请填写真实姓名");
                } else if (TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())) {
                    showTs("请填写身份证号");
                } else if (mBinding.etCard.getText().toString().length() != 15 && mBinding.etCard.getText().toString().length() != 18) {
                    showTs("身份证号格式有误");
                } else {
                    // The phone goes without spaces, while the name and card are sent trimmed.
                    getP().certPhone(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mBinding.etName.getText().toString().trim(), mBinding.etCard.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public NameVerificationP newP() {
        return new NameVerificationP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_verification_layout;
    }


    public void unregistered() {
        // Only a click on tv_confirm opens RegisterActivity; any other click in the dialog does
        // nothing in this listener.
        DialogUtil.showTipsDialog(context, "提示", "该手机号不存在，请前往注册账号！", "取消", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_confirm) {
                    RegisterActivity.launch(context);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points at this instance, so a newer instance keeps its
        // handle.
        if (mContext == this) {
            mContext = null;
        }
    }
}

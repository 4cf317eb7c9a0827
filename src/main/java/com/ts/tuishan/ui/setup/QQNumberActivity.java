/*
 * Edit screen for the QQ number. launch opens it with the current value and the user type as
 * extras; the input is prefilled, and the submit button is restyled as active whenever the input
 * is non-empty. On submit, the trimmed input is validated and passed with the type to the
 * QQNumberP presenter. sendSuccess then posts the new value on the LiveDataBus key "qq", where
 * PersonalDataActivity observes it, and closes the screen.
 */
package com.ts.tuishan.ui.setup;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityQqLayoutBinding;
import com.ts.tuishan.present.setup.QQNumberP;
import com.ts.tuishan.util.LiveDataBus;

/**
 * QQ名字
 */
public class QQNumberActivity extends BaseActivity<QQNumberP> {
    private ActivityQqLayoutBinding mBinding;
    public static QQNumberActivity mContext;
    private String nickname = "";
    private String type = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keys must match those written in launch. getStringExtra returns null when an extra is
        // absent, replacing the empty-string defaults.
        nickname = getIntent().getStringExtra("nickname");
        type = getIntent().getStringExtra("type");
        mContext = this;
        mBinding = ActivityQqLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("修改QQ号");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.etNickname.setText(nickname);
        mBinding.tvLogin.setOnClickListener(this);
        // The watcher checks the raw length, spaces included. A whitespace-only entry therefore
        // looks active, but submit ignores it because it trims first.
        mBinding.etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBinding.tvLogin.setBackgroundResource(R.drawable.shape_submit_bg);
                    mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mBinding.tvLogin.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is attached after the prefill, so setText did not trigger it. The initial
        // style is set here by hand with the same rule.
        if (mBinding.etNickname.getText().toString().length() > 0) {
            mBinding.tvLogin.setBackgroundResource(R.drawable.shape_submit_bg);
            mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            mBinding.tvLogin.setBackgroundResource(R.drawable.shape_login_password_bg);
            mBinding.tvLogin.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
        }
    }

    public static void launch(Activity startingActivity, String nickname, String type) {
        Router.newIntent(startingActivity)
                .to(QQNumberActivity.class)
                .putString("nickname", nickname)
                .putString("type", type)
                .launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_login:
                // Empty input after trimming is dropped silently, with no message.
                if (TextUtils.isEmpty(mBinding.etNickname.getText().toString().trim())) {
                    return;
                }
                // Only the length is checked here: 16 characters pass, and 17 show the toast.
                if (mBinding.etNickname.getText().toString().trim().length() > 16) {
                    showTs("QQ号不能超过16个数字");
                    return;
                }

                getP().sendQQ(mBinding.etNickname.getText().toString().trim(), type);
                break;
        }
    }

    @Override
    public QQNumberP newP() {
        return new QQNumberP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qq_layout;
    }

    /**
     * Reads the input again, so the posted value is the trimmed text at that moment.
     */
    public void sendSuccess() {
        // Posting before finish is enough, because the observer belongs to the
        // PersonalDataActivity underneath.
        LiveDataBus.getInstance().with("qq", String.class).postValue(mBinding.etNickname.getText().toString().trim());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }
}

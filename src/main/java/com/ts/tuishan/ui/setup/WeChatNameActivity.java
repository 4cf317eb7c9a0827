/*
 * Edit screen for the WeChat ID. launch opens it with the current value and the user type as
 * extras; the input is prefilled, and the submit button is restyled as active whenever the input
 * is non-empty. On submit, the trimmed input is checked against a 6 to 20 character range and
 * passed with the type to the WeChatNameP presenter. sendSuccess then posts the new value on the
 * LiveDataBus key "wechat", where PersonalDataActivity observes it, and closes the screen.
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
import com.ts.tuishan.databinding.ActivityWechatNameLayoutBinding;
import com.ts.tuishan.present.setup.WeChatNameP;
import com.ts.tuishan.util.LiveDataBus;

/**
 * 微信名字
 */
public class WeChatNameActivity extends BaseActivity<WeChatNameP> {
    private ActivityWechatNameLayoutBinding mBinding;
    public static WeChatNameActivity mContext;
    private String nickname = "";
    private String type = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keys must match those written in launch. getStringExtra returns null when an extra is
        // absent, replacing the empty-string defaults.
        nickname = getIntent().getStringExtra("nickname");
        type = getIntent().getStringExtra("type");
        mContext = this;
        mBinding = ActivityWechatNameLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("修改微信号");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.etNickname.setText(nickname);
        mBinding.tvLogin.setOnClickListener(this);
        // The watcher checks the raw length, spaces included. Whitespace-only input therefore
        // looks active, but submit ignores it after trimming.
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
        // The prefill happened before the watcher was attached, so the initial style is set here
        // with the same rule.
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
                .to(WeChatNameActivity.class)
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
                // Bounds apply to the trimmed length: 5 characters show the range message, 21 show
                // the length message, and 6 through 20 go to the presenter.
                if (mBinding.etNickname.getText().toString().trim().length() < 6) {
                    showTs("请输入6-20位微信号");
                    return;
                }
                if (mBinding.etNickname.getText().toString().trim().length() > 20) {
                    showTs("微信号不能超过20个字符");
                    return;
                }
                getP().sendWeChat(mBinding.etNickname.getText().toString().trim(), type);
                break;
        }
    }

    @Override
    public WeChatNameP newP() {
        return new WeChatNameP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_name_layout;
    }

    /**
     * Reads the input again, so the trimmed text at that moment is what PersonalDataActivity
     * receives.
     */
    public void sendSuccess() {
        // Posting before finish is enough, because the observer belongs to the
        // PersonalDataActivity underneath.
        LiveDataBus.getInstance().with("wechat", String.class).postValue(mBinding.etNickname.getText().toString().trim());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer instance has replaced the handle.
        if (mContext == this) {
            mContext = null;
        }
    }
}

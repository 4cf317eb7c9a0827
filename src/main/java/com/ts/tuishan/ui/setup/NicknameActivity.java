/*
 * Lets the user edit a nickname, starting from the value passed in at launch. The trimmed text is
 * checked and then sent to the presenter. When sendSuccess is called, the new name is posted on
 * the "nickname" LiveDataBus channel for other screens and the page closes.
 */
package com.ts.tuishan.ui.setup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityNicknameLayoutBinding;
import com.ts.tuishan.present.setup.NicknameP;
import com.ts.tuishan.util.LiveDataBus;

public class NicknameActivity extends BaseActivity<NicknameP> {
    private ActivityNicknameLayoutBinding mBinding;
    private String nickname = "";
    public static NicknameActivity mContext;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives null here, and setText then shows an empty field.
        nickname = getIntent().getStringExtra("nickname");
        mContext = this;
        mBinding = ActivityNicknameLayoutBinding.inflate(getLayoutInflater());

        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("修改昵称");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.etNickname.setText(nickname);
        mBinding.tvLogin.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_layout;
    }

    /**
     * 启动
     *
     * @param activity 上下文
     */
    public static void launch(Activity activity, String nickname) {
        Router.newIntent(activity)
                .to(NicknameActivity.class)
                .putString("nickname", nickname)
                .launch();
    }


    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_login:
                // Only leading and trailing spaces are trimmed, so "  ab  " is sent as "ab"; a
                // string of only spaces counts as empty.
                if (TextUtils.isEmpty(mBinding.etNickname.getText().toString().trim())) {
                    showTs("昵称不能为空");
                } else if (mBinding.etNickname.getText().toString().trim().length() > 16) {
                    showTs("昵称不能超过16个字符");
                } else {
                    getP().sendNickname(mBinding.etNickname.getText().toString().trim());
                }
                break;

        }
    }

    @Override
    public NicknameP newP() {
        return new NicknameP();
    }

    public void sendSuccess() {

        // The value is read from the field again when this runs, so any edit made after sending
        // would be the one that gets posted.
        LiveDataBus.getInstance().with("nickname", String.class).postValue(mBinding.etNickname.getText().toString().trim());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is reset only if no newer instance has replaced it.
        if (mContext == this) {
            mContext = null;
        }
    }
}

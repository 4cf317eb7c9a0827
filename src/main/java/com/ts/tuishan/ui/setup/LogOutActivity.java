/*
 * Confirmation page for signing out, showing the user's avatar and name passed in at launch.
 * "Keep" and close just finish the page. "Log out" asks the presenter to revoke the token, and
 * signOut is the public step that wipes the local session and goes back to the main screen.
 */
package com.ts.tuishan.ui.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityLogOutLayoutBinding;
import com.ts.tuishan.present.setup.SignOutP;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;

public class LogOutActivity extends BaseActivity<SignOutP> {
    private ActivityLogOutLayoutBinding mBinding;

    private String name = "";
    private String url = "";
    public static LogOutActivity mContext;

    @Override
    public void initData(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        mContext = this;
        mBinding = ActivityLogOutLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("退出登录");
        // icon_head_portrait is used both as the placeholder and as the error image, so a missing
        // or bad url still shows the default head.
        ImageUtil.loadCircleImage(context, url, R.drawable.icon_head_portrait, R.drawable.icon_head_portrait, mBinding.ivHead);
        mBinding.tvContent.setText(name);
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.btnLogOut.setOnClickListener(this);
        mBinding.btnKeep.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_out_layout;
    }

    /**
     * 启动
     *
     * @param activity 上下文
     */
    public static void launch(Activity activity, String url, String name) {
        Router.newIntent(activity)
                .to(LogOutActivity.class)
                .putString("url", url)
                .putString("name", name)
                .launch();
    }


    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.btn_keep:
                finish();
                break;

            case R.id.btn_log_out:
                // Nothing is cleared here; the local session is wiped only when signOut is called.
                getP().sendTokens();
                break;

        }
    }

    @Override
    public SignOutP newP() {
        return new SignOutP();
    }

    public void signOut() {
        // The token is cleared both in memory and in shared preferences, so neither the running
        // app nor a later start still holds it.
        ConfigUtil.SERVER_TOKEN = "";
        SharedPref.getInstance(context).putString("server_token", "");
        // postValue hands the "sign_out" event to the main thread, so observers see it after this
        // method returns, while MainActivity is being launched.
        LiveDataBus.getInstance().with("sign_out", String.class).postValue("sign_out");
        MainActivity.launch(context);
        // Finishing after the launch keeps this page from staying on the back stack once the user
        // has signed out.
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

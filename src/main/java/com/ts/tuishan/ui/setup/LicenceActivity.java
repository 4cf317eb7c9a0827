/*
 * Full-screen page that shows the licence picture loaded from a fixed address, with a placeholder
 * while it loads; its only control is a close button. The instance is kept in a static field until
 * it is destroyed.
 */
package com.ts.tuishan.ui.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityLicenceLayoutBinding;
import com.ts.tuishan.present.setup.LicenceP;
import com.ts.tuishan.util.ImageUtil;

public class LicenceActivity extends BaseActivity<LicenceP> {
    private ActivityLicenceLayoutBinding mBinding;
    private String name="";
    private String url = "";
    public static LicenceActivity mContext;
    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityLicenceLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        // This second ImmersionBar setup runs after the one in initData; this time it pads for the
        // toolbar and turns keyboard handling on.
        ImmersionBar.with(this).titleBar(mBinding.toolbar).navigationBarColor(R.color.white).keyboardEnable(true).init();
        mBinding.ivClose.setOnClickListener(this);
        // icon_picture is the placeholder image, and mContext was set in initData before init ran.
        ImageUtil.loadImage(mContext,"https://img0.cdn.example/system/id.jpg",R.drawable.icon_picture,mBinding.ivLicence);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_licence_layout;
    }

    /**
     * 启动
     *
     * @param activity 上下文
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(LicenceActivity.class)
                .launch();
    }


    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            // Closing is the only action handled here; any other view id falls through the switch
            // without effect.
            case R.id.iv_close:
                finish();
                break;

        }
    }

    @Override
    public LicenceP newP() {
        return new LicenceP();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points to this instance, so a newer instance keeps its
        // reference.
        if (mContext == this) {
            mContext = null;
        }
    }

}

/*
 * Shows the "about" page: the description text, links to the agreement, privacy and legal pages,
 * and the licence screen. It also handles update prompts. A VersionsModel passed in at launch
 * decides whether the new-version marker is visible. A fresh model given to returnCode replaces it
 * and opens the matching update dialog at once. Tapping the version row opens the dialog for
 * whatever model is stored at that moment.
 */
package com.ts.tuishan.ui.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityAboutLayoutBinding;
import com.ts.tuishan.model.VersionsModel;
import com.ts.tuishan.present.setup.AboutTSP;
import com.ts.tuishan.ui.login.LoginActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;

public class AboutTSActivity extends BaseActivity<AboutTSP> {
    private ActivityAboutLayoutBinding mBinding;
    public static AboutTSActivity mContext;
    /**
     * Version info from the launch extra, later replaced by returnCode; while it is null the
     * marker stays hidden and openDialog shows nothing.
     */
    private VersionsModel mVersionsModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityAboutLayoutBinding.inflate(getLayoutInflater());
        mVersionsModel = (VersionsModel) getIntent().getSerializableExtra("mVersionsModel");
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
        // The version request is sent after init, so the views and click listeners already exist
        // when returnCode stores the reply.
        getP().sendVersions();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("关于推闪");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.tvDetailed.setText(getString(R.string.about_detailed));
        mBinding.tvAgreement.setOnClickListener(this);
        mBinding.tvPrivacy.setOnClickListener(this);
        mBinding.tvStatement.setOnClickListener(this);
        mBinding.rtlLicence.setOnClickListener(this);
        mBinding.rtlAbout.setOnClickListener(this);
        // The marker is only made visible, never hidden again, so its visible or gone state is
        // decided once, here in init.
        if (mVersionsModel == null) {
            mBinding.tvAbout.setVisibility(View.GONE);
            mBinding.tvDot.setVisibility(View.GONE);
        }else if (mVersionsModel.getUpgrade_version() == null || mVersionsModel.getUpgrade_type() == null) {
            mBinding.tvAbout.setVisibility(View.GONE);
            mBinding.tvDot.setVisibility(View.GONE);
        }else {
            // Dots are removed and the remaining digits compared as whole numbers: "1.2.3" becomes
            // 123, and the marker shows only if 123 is larger than ConfigUtil.APP_VERSION_NAME
            // parsed as an integer.
            if(Integer.parseInt(mVersionsModel.getUpgrade_version().replace(".","")) > Integer.parseInt(ConfigUtil.APP_VERSION_NAME)){
                mBinding.tvAbout.setVisibility(View.VISIBLE);
                mBinding.tvDot.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    /**
     * 启动
     *
     * @param activity 上下文
     */
    public static void launch(Activity activity, VersionsModel versionsModel) {
        Router.newIntent(activity)
                .to(AboutTSActivity.class)
                .putSerializable("mVersionsModel", versionsModel)
                .launch();
    }


    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.rtl_about:
                openDialog(true);
                break;

            case R.id.rtl_licence:
                LicenceActivity.launch(context);
                break;

            case R.id.tv_agreement:
                WebViewActivity.launch(context, "平台协议", ConfigUtil.BASE_WEB_URL + ConfigUtil.AGREEMENT);
                break;

            case R.id.tv_privacy:
                WebViewActivity.launch(context, "隐私政策", ConfigUtil.BASE_WEB_URL + ConfigUtil.PRIVACY);
                break;

            case R.id.tv_statement:
                WebViewActivity.launch(context, "法律声明", ConfigUtil.BASE_WEB_URL + ConfigUtil.STATEMENT);
                break;

        }
    }

    @Override
    public AboutTSP newP() {
        return new AboutTSP();
    }

    /**
     * Stores the new model and opens the dialog right away; the marker set in init is not worked
     * out again.
     */
    public void returnCode(VersionsModel versionsModel) {
        mVersionsModel = versionsModel;
        openDialog(false);
    }

    public void openDialog(boolean bb){
        // Upgrade type "1" or "2" opens the two-button dialog ("later" / "update now"), and "3"
        // opens the one-button dialog; any other value, or a null type, shows nothing.
        if (mVersionsModel != null && mVersionsModel.getUpgrade_type() != null) {
            if (mVersionsModel.getUpgrade_type().equals("1")) {
                DialogUtil.showTipsDialog1(AboutTSActivity.this, mVersionsModel.getTitle(), mVersionsModel.getContent(), "下次再说", "立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                // In all three dialogs the confirm button opens LoginActivity; any
                                // other button does nothing in this listener.
                                LoginActivity.launch(context);
                                break;
                            default:
                                break;
                        }
                    }

                });
            } else if (mVersionsModel.getUpgrade_type().equals("2")) {
                DialogUtil.showTipsDialog1(AboutTSActivity.this, mVersionsModel.getTitle(), mVersionsModel.getContent(), "下次再说", "立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                LoginActivity.launch(context);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else if (mVersionsModel.getUpgrade_type().equals("3")) {
                DialogUtil.showVersionsDialog(AboutTSActivity.this, mVersionsModel.getTitle(), mVersionsModel.getContent(), "立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_confirm:
                                LoginActivity.launch(context);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only when it still refers to this instance, so a later
        // instance is not unlinked.
        if (mContext == this) {
            mContext = null;
        }
    }
}

/*
 * Account-security menu that shows the masked phone number and the certification text, then opens
 * the real-name, login-password or phone-change screens. The phone, certification text and id
 * arrive as extras from launch() and are passed on to the screens it opens. While it is alive it
 * observes "real_name" to refresh the certification label. It also observes "modify_phone", the
 * key the change screens post on.
 */
package com.ts.tuishan.ui.security;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.kit.Kits;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityNumberSecurityLayoutBinding;
import com.ts.tuishan.present.security.NumberSecurityP;
import com.ts.tuishan.util.LiveDataBus;

//账号安全
public class NumberSecurityActivity extends BaseActivity<NumberSecurityP> {
    public static NumberSecurityActivity mContext;
    private ActivityNumberSecurityLayoutBinding mBinding;
    private String phone = "";
    /**
     * Shown as-is in the certification label until a "real_name" update replaces it.
     */
    private String cert_str="";
    private String id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_number_security_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        phone = getIntent().getStringExtra("phone");
        cert_str=getIntent().getStringExtra("cert_str");
        id = getIntent().getStringExtra("id");
        mContext = this;
        mBinding = ActivityNumberSecurityLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
        liveDataBus();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("账号安全");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.rtlSecurity.setOnClickListener(this);
        mBinding.rtlPhone.setOnClickListener(this);
        mBinding.rtlPassword.setOnClickListener(this);
        mBinding.tvCertification.setText(""+cert_str);
        // Masks the four digits after the first three, only for an 11-character number:
        // "13812345678" shows as "138****5678". Any other length or an empty value leaves the
        // label untouched.
        if (!Kits.Empty.check(phone) && phone.length() == 11) {
            String replacstr = phone.substring(3, 7);
            String str = phone.replace(replacstr, "****");
            mBinding.tvPhone.setText(str);
        }
    }

    public static void launch(Activity context, String phone, String cert_str, String id) {
        Router.newIntent(context).to(NumberSecurityActivity.class).putString("phone", phone).putString("cert_str", cert_str).putString("id", id).launch();
    }


    @Override
    public NumberSecurityP newP() {
        return new NumberSecurityP();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.rtl_security://实名认证
                // The three entries each pass the phone on; only the phone-change screen also
                // receives the id.
                CertificationOneActivity.launch(context,phone);
                break;

            case R.id.rtl_password://登录密码
             PasswordVerificationActivity.launch(context,phone);
                break;

            case R.id.rtl_phone://手机号
               PhoneVerificationActivity.launch(context,phone,id);
                break;
        }
    }

    public void liveDataBus() {
        // Each non-null value posted on "real_name" replaces the certification label text
        // directly.
        LiveDataBus.getInstance().with("real_name", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    mBinding.tvCertification.setText(s);
                }
            }
        });
        // The modify screens post a flag here ("ok" or ""), not a phone number: the label stays.
        LiveDataBus.getInstance().with("modify_phone", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only when it still refers to this instance.
        if (mContext == this) {
            mContext = null;
        }
    }


}

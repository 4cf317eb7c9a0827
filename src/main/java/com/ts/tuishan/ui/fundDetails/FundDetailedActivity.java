/*
 * Shows one fund record in a detail screen. The record is not passed in the launch intent:
 * initData subscribes to the "fundDetailed" channel of LiveDataBus, and each non-null
 * FundListModel.DataDTO that arrives fills six text views. The observer is tied to this activity's
 * lifecycle, so it stops with the screen. A static reference to the running instance is set in
 * initData and cleared in onDestroy.
 */
package com.ts.tuishan.ui.fundDetails;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityFundDetailedLayoutBinding;
import com.ts.tuishan.model.FundListModel;
import com.ts.tuishan.present.setup.NicknameP;
import com.ts.tuishan.util.DateUtil;
import com.ts.tuishan.util.LiveDataBus;

public class FundDetailedActivity extends BaseActivity<NicknameP> {

    /**
     * Points at the running instance. onDestroy clears it only while it still refers to that
     * instance.
     */
    public static FundDetailedActivity mContext;
    /**
     * 通过{@link ActivityFundDetailedLayoutBinding}绑定控件、变量，并实例化
     */
    private ActivityFundDetailedLayoutBinding mBinding;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityFundDetailedLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();


        // Passing this activity as the LifecycleOwner removes the observer when the screen is
        // destroyed. A null value leaves every view unchanged.
        LiveDataBus.getInstance().with("fundDetailed", FundListModel.DataDTO.class).observe(this, new Observer<FundListModel.DataDTO>() {
            @Override
            public void onChanged(FundListModel.DataDTO o) {
                if (o != null) {
                    mBinding.tv1.setText("" + o.getBill_no());
                    mBinding.tv2.setText("" + o.getType_txt());

                    // Zero is shown as just a sign: "0" becomes "" in isNull and then "+". For
                    // example "-5.00" is shown unchanged and "12.50" becomes "+12.50".
                    String s = isNull("" + o.getChange_amount());
                    if (s.contains("-")) {
                        mBinding.tv3.setText(s);
                    } else {
                        mBinding.tv3.setText("+" + s);
                    }


                    mBinding.tv4.setText("" + o.getBusiness_type_txt());
                    mBinding.tv5.setText("" + o.getBusiness_no());
                    mBinding.tv6.setText(DateUtil.stringToDateTime("" + o.getCreated_at()));

                }
            }
        });

        // Runs after setContentView because init reads views from mBinding.
        init();

    }

    /**
     * Returns "" for null and for the exact text "0"; any other string is returned unchanged, so
     * "0.00" is kept.
     */
    public String isNull(String haloString) {
        String string = "";
        if (haloString == null) {
            return string;
        } else {
            if (haloString.equals("0")) {
                haloString = "";
            }
            return haloString;
        }
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("资金详情");
        // The activity itself is the click listener; clickVibrator matches the close icon's id and
        // finishes the screen.
        mBinding.icTitle.ivClose.setOnClickListener(this);
    }

    @Override
    public NicknameP newP() {
        return new NicknameP();
    }

    /**
     * Opens the screen with no extras; the record must come through the "fundDetailed" channel.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(FundDetailedActivity.class).launch();
    }

    @Override
    public void clickVibrator(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            finish();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_detailed_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference, and this check keeps it
        // from being cleared.
        if (mContext == this) {
            mContext = null;
        }
    }
}

/*
 * Shows the fields of one withdrawal record on a details screen. initData inflates the binding and
 * sets up the bar. It then observes the "withdrawalDetailed" key on LiveDataBus and copies each
 * DataDTO value into tv1 to tv10. The four time fields pass through isNull, so a "0" shows as
 * blank. launch puts no extras on the intent, so the record reaches this screen only through the
 * bus. The static mContext holds the running instance from initData until that same instance's
 * onDestroy.
 */
package com.ts.tuishan.ui.withdrawal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityWithdrawalDetailedLayoutBinding;
import com.ts.tuishan.model.WithdrawalModel;
import com.ts.tuishan.present.setup.NicknameP;
import com.ts.tuishan.util.LiveDataBus;

public class WithdrawalDetailedActivity extends BaseActivity<NicknameP> {

    private ActivityWithdrawalDetailedLayoutBinding mBinding;

    /**
     * Cleared in onDestroy only while it still points at this instance, so a newer instance's
     * reference survives an older one's teardown.
     */
    public static WithdrawalDetailedActivity mContext;

    private String nickname="";

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding=ActivityWithdrawalDetailedLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).
                navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        // Observing with this activity as owner ties delivery to its lifecycle, and a null value
        // leaves the previous texts in place.
        LiveDataBus.getInstance().with("withdrawalDetailed", WithdrawalModel.DataDTO.class).observe(this, new Observer<WithdrawalModel.DataDTO>() {
            @Override
            public void onChanged(WithdrawalModel.DataDTO dataDTO ){
                if(dataDTO!=null){
                    mBinding.tv1.setText(dataDTO.getWithdrawal_no()+"");
                    mBinding.tv2.setText(dataDTO.getStatus_txt()+"");
                    mBinding.tv3.setText(dataDTO.getAccount_money()+"");
                    mBinding.tv4.setText(dataDTO.getWithdrawal_money()+"");
                    // Bank name and card number are joined with " | " into a single text view.
                    mBinding.tv5.setText(dataDTO.getBank_name()+" | "+dataDTO.getBank_card_no());
                    mBinding.tv6.setText(isNull(dataDTO.getCreated_at()+""));
                    mBinding.tv7.setText(isNull(dataDTO.getAudited_at()+""));
                    mBinding.tv8.setText(isNull(dataDTO.getTransfer_at()+""));
                    mBinding.tv9.setText(isNull(dataDTO.getFinish_at()+""));
                    mBinding.tv10.setText(dataDTO.getRemark()+"");

                }
            }
        });
        init();
    }

    /**
     * Returns "" for null or exactly "0" and otherwise returns the text unchanged; for example "0"
     * gives "", while "00" or "0.0" pass through as they are.
     */
    public String isNull(String text){
        if(text==null){
            return "";
        }
        if(text.equals("0")){
            return "";
        }
        return text;
    }

    public void init(){
        mBinding.icTitle.tvOkAccount.setText("提现详情");
        mBinding.icTitle.ivClose.setOnClickListener(this);
    }

    public static void launch(Activity context){
        Router.newIntent(context)
                .to(WithdrawalDetailedActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_detailed_layout;
    }

    @Override
    public NicknameP newP() {
        return new NicknameP();
    }

    @Override
    public void clickVibrator(View v){
        // Only the title bar close icon is handled; any other clicked view does nothing here.
        if(v.getId()==R.id.iv_close){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }

}

/*
 * Wallet home screen that shows the available and frozen balance and opens the withdrawal, record,
 * fund detail, bank card and account security screens. userInformation is the shared state.
 * initData fills it from the SharedPref cache, and the reply to WalletMainP's sendInformation
 * replaces it through information(). showAmount is the only code that writes the amount texts, and
 * it runs whenever the user or the show/hide switch changes. Rows that need the phone or id go
 * through checkUser, which refuses and fetches again while no user is known.
 */
package com.ts.tuishan.ui.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityWallMainLayoutBinding;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.present.wallet.WalletMainP;
import com.ts.tuishan.ui.card.CardListActivity;
import com.ts.tuishan.ui.fundDetails.FundListActivity;
import com.ts.tuishan.ui.security.NumberSecurityActivity;
import com.ts.tuishan.ui.withdrawal.WithdrawalOperationActivity;
import com.ts.tuishan.ui.withdrawal.WithdrawalRecordActivity;
import com.ts.tuishan.util.LiveDataBus;

/**
 * 我的钱包：可用余额、冻结金额，以及提现、提现记录、充值记录、资金明细、银行卡入口。
 * The cached user is shown first and then replaced by a fresh copy from the server; the balance is
 * reloaded after a withdrawal ("withdrawal_ok").
 */
public class WalletMainActivity extends BaseActivity<WalletMainP> {
    private ActivityWallMainLayoutBinding mBinding;
    /**
     * Null until the cache or the server supplies a user; showAmount and checkUser both handle the
     * null case.
     */
    private UserInformation userInformation;
    private Gson gson = new Gson();

    @Override
    public WalletMainP newP() {
        return new WalletMainP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wall_main_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding = ActivityWallMainLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).titleBar(mBinding.toolbarLayout).navigationBarColor(R.color.white).keyboardEnable(false).init();
        mBinding.tvOkAccount.setText("我的钱包");
        mBinding.ivClose.setOnClickListener(this);
        mBinding.ivSecurity.setOnClickListener(this);
        mBinding.withdrawal.setOnClickListener(this);
        mBinding.llWithdrawal.setOnClickListener(this);
        mBinding.rtlWalletWithdrawal.setOnClickListener(this);
        mBinding.rtlWalletRecharge.setOnClickListener(this);
        mBinding.rtlWalletCapital.setOnClickListener(this);
        mBinding.rtlWalletBank.setOnClickListener(this);
        // Like the password toggles, checked means "shown"; the amounts start visible.
        mBinding.setHide.setChecked(true);
        // The listener is attached after setChecked(true), so that initial check does not call
        // showAmount; the call after reading the cache does.
        mBinding.setHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showAmount();
            }
        });
        // The cached copy (written by MyFragP / this presenter) fills the page at once.
        String mUser = SharedPref.getInstance(context).getString(UserInformation.class.getName(), "");
        // The cached JSON is parsed to a JsonObject and then to UserInformation. If the cache
        // holds no user, userInformation may still be null here.
        JsonObject jsonObject = gson.fromJson(mUser, JsonObject.class);
        userInformation = gson.fromJson(jsonObject, UserInformation.class);
        showAmount();
        // The bus is sticky and nothing resets this key, so an old withdrawal is dropped before
        // observing; afterwards every withdrawal reloads the balance.
        LiveDataBus.getInstance().with("withdrawal_ok", String.class).setValue(null);
        LiveDataBus.getInstance().with("withdrawal_ok", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String money) {
                if (money != null) {
                    // Clearing the value inside onChanged calls onChanged again with null, which
                    // the check above ignores. It also keeps a later visit from replaying this
                    // withdrawal.
                    LiveDataBus.getInstance().with("withdrawal_ok", String.class).setValue(null);
                    getP().sendInformation();
                }
            }
        });
        // The server copy is fetched on every open, even when the cache has already filled the
        // page.
        getP().sendInformation();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(WalletMainActivity.class).launch();
    }

    /**
     * Fresh user data from the server.
     */
    public void information(UserInformation model) {
        // The whole object is replaced, so later row clicks use the server's phone, id and
        // certificate values.
        userInformation = model;
        showAmount();
    }

    /**
     * Writes the balance and the frozen amount, or a mask while set_hide is unchecked.
     */
    private void showAmount() {
        // The switch is checked first, so a hidden balance stays masked even before any user is
        // known.
        if (!mBinding.setHide.isChecked()) {
            mBinding.tvMoney.setText("****");
            mBinding.frozenAmount.setText("冻结金额：****");
            return;
        }
        if (userInformation == null) {
            mBinding.tvMoney.setText("¥0.00");
            mBinding.frozenAmount.setText("冻结金额：¥0.00");
            return;
        }
        // Amounts are shown exactly as the server gives them, with only null or empty replaced.
        // For example, "12.5" shows as ¥12.5 and null as ¥0.00.
        mBinding.tvMoney.setText("¥" + isMoney(userInformation.getAmount()));
        mBinding.frozenAmount.setText("冻结金额：¥" + isMoney(userInformation.getFrozen_amount()));
    }

    private String isMoney(String money) {
        return money == null || money.length() == 0 ? "0.00" : money;
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_security:   //账号安全
                if (checkUser()) {
                    NumberSecurityActivity.launch(context, userInformation.getPhone(), userInformation.getCert_str(), userInformation.getId());
                }
                break;
            case R.id.withdrawal:
            case R.id.ll_withdrawal:   //提现
                if (checkUser()) {
                    // WithdrawalOperationActivity takes the balance and phone from this sticky key.
                    LiveDataBus.getInstance().with("userInformation", UserInformation.class).setValue(userInformation);
                    WithdrawalOperationActivity.launch(context, userInformation.getPhone());
                }
                break;
            case R.id.rtl_wallet_withdrawal:   //提现记录
                // The record and fund detail screens need no user data, so these rows open without
                // checkUser.
                WithdrawalRecordActivity.launch(context);
                break;
            case R.id.rtl_wallet_recharge:   //充值记录
                RechargeListActivity.launch(context);
                break;
            case R.id.rtl_wallet_capital:   //资金明细
                FundListActivity.launch(context);
                break;
            case R.id.rtl_wallet_bank:   //银行卡
                if (checkUser()) {
                    CardListActivity.launch(context, userInformation.getPhone());
                }
                break;
        }
    }

    /**
     * The rows that need the user wait for it; a missing user is fetched again.
     */
    private boolean checkUser() {
        // The click is not retried after the fetch; the user taps again once the reply has filled
        // userInformation.
        if (userInformation == null) {
            showTs("正在获取钱包信息，请稍后再试");
            getP().sendInformation();
            return false;
        }
        return true;
    }
}

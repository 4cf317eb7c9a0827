/*
 * Collects a withdrawal amount, a bank card and an SMS code, then submits the withdrawal through
 * WithdrawalOperationP. User data arrives on the "userInformation" LiveDataBus key and fills the
 * phone, balance and estimate. sendBankCards fetches the cards, and sendSuccess shows the first
 * one as dataDTO and fills the picker list. returnCode stores the captchaId that submit sends with
 * the typed code. startDialog(JSONObject) shows a picture captcha whose entry comes back through
 * OnNegative as check type 2. Submit checks the code as type 1, and sendVerificationOk then calls
 * withdrawal, while type 2 restarts the countdown and resends the SMS code.
 */
package com.ts.tuishan.ui.withdrawal;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityWithdrawalOperationLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.CardListModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.present.setup.WithdrawalOperationP;
import com.ts.tuishan.ui.card.BindBankCardActivity;
import com.ts.tuishan.ui.login.onButtonClick;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.onButtonPositionClick;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WithdrawalOperationActivity extends BaseActivity<WithdrawalOperationP> implements onButtonClick {

    private ActivityWithdrawalOperationLayoutBinding mBinding;
    /**
     * The 60-second resend timer; set to null whenever it is cancelled by closeCountdown or
     * onDestroy.
     */
    private MyCountDownTimer mCountDown;
    public static WithdrawalOperationActivity mContext;
    private PictureCodeModel pictureCodeModel;
    private CaptChasModel mCaptChasModel;
    /**
     * Replaced with a fresh random UUID each time the countdown finishes or is closed.
     */
    private String keyUUID = "";
    private UserInformation userInformation;
    /**
     * Card the withdrawal goes to: the first card from sendSuccess or the one picked in the
     * dialog; submit refuses while it is null.
     */
    private CardListModel.DataDTO dataDTO;
    /**
     * Cards offered in the picker dialog; cleared before each refetch triggered by the "binding"
     * key.
     */
    private List<CardListModel.DataDTO> listBeanList1 = new ArrayList<>();
    /**
     * Picture captcha text from OnNegative, later passed to sendCode in sendVerificationOk.
     */
    private String mCode = "";
    private String captchaId = "";
    /**
     * Taken from the "phone" extra that launch puts; forwarded to BindBankCardActivity.
     */
    private String phone = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityWithdrawalOperationLayoutBinding.inflate(getLayoutInflater());
        phone=getIntent().getStringExtra("phone");
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).
                navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("提现");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.tvWhole.setOnClickListener(this);
        mBinding.llUnbound.setOnClickListener(this);
        mBinding.llCard.setOnClickListener(this);
        mBinding.tvOk.setOnClickListener(this);

        LiveDataBus.getInstance().with("userInformation", UserInformation.class).observe(this, new Observer<UserInformation>() {
            @Override
            public void onChanged(UserInformation userInformation) {
                if (userInformation != null) {
                    mBinding.etPhone.setText(userInformation.getPhone());
                    // Kept for the balance checks and the whole-amount button, which all parse
                    // getAmount.
                    WithdrawalOperationActivity.this.userInformation = userInformation;
                    mBinding.tvMoney.setText("¥" + (userInformation.getAmount()));
                    // The estimate is the amount times 0.99 as a double; for example an amount of
                    // "200" shows 198.0.
                    mBinding.tvToGet.setText("预计到账金额:："+ "￥ "+Double.parseDouble(WithdrawalOperationActivity.this.userInformation.getAmount())*0.99);
                }
            }
        });

        // A non-null value means the cards need reloading: the list is cleared and refetched.
        // Posting null afterwards resets the key, and that null comes back here and is skipped by
        // the check.
        LiveDataBus.getInstance().with("binding", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String binding){
                if(binding != null){
                    listBeanList1.clear();
                    getP().sendBankCards();
                    LiveDataBus.getInstance().with("binding", String.class).postValue(null);
                }
            }
        });
        // First card fetch; its reply is handled by sendSuccess.
        getP().sendBankCards();


        mBinding.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only empty or blank text is skipped; a leading "." gets a "0" before it, so the
                // amount always parses here and in the checks below.
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }
                if (s.toString().trim().length() != 0) {
                    mBinding.tvToGet.setText("预计到账金额:：" + "￥ " + Double.parseDouble(s.toString().trim())*0.99);
                }
            }
        });

        // Runs the range checks when the field loses focus. Below 10, above 10000 and above the
        // balance each show a message, but the typed text stays.
        mBinding.etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mBinding.etMoney.getText().toString().length() != 0) {
                        if (Double.parseDouble(mBinding.etMoney.getText().toString()) < 10) {
                            showTs("提现金额不能小于10元");
                        } else if (Double.parseDouble(mBinding.etMoney.getText().toString()) > 10000) {
                            showTs("提现金额不能大于10000元");
                        } else if (Double.parseDouble(mBinding.etMoney.getText().toString()) > Double.parseDouble(userInformation.getAmount())) {
                            showTs("可用余额不足，请修改提现金额");
                        }
                    }
                }
            }
        });
    }

    public static void launch(Activity context,String phone) {
        Router.newIntent(context)
                .to(WithdrawalOperationActivity.class)
                .putString("phone",phone)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_operation_layout;
    }

    @Override
    public WithdrawalOperationP newP() {
        return new WithdrawalOperationP();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.ll_unbound:
                BindBankCardActivity.launch(context,phone);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_whole:
                // Fills the whole balance and shows 99 percent of it as the estimate.
                mBinding.tvToGet.setText("预计到账金额:："+ "￥ "+Double.parseDouble(userInformation.getAmount())*0.99);
                mBinding.etMoney.setText(userInformation.getAmount());
                break;
            case R.id.tv_ok:
                    // Checks run in order: empty, under 10, over 10000, over the balance, no card,
                    // empty code. The first failure shows its message and stops. The comparisons
                    // are strict, so exactly 10 or 10000 pass. Passing every check only verifies
                    // the code as type 1; the withdrawal itself is sent in sendVerificationOk.
                    if (mBinding.etMoney.getText().toString().length() == 0) {
                        showTs("提现金额必须填写");
                    } else if (Double.parseDouble(mBinding.etMoney.getText().toString()) < 10) {
                        showTs("提现金额不能小于10元");
                    } else if (Double.parseDouble(mBinding.etMoney.getText().toString()) > 10000) {
                        showTs("提现金额不能大于10000元");
                    } else if (Double.parseDouble(mBinding.etMoney.getText().toString()) > Double.parseDouble(userInformation.getAmount())) {
                        showTs("可用余额不足，请修改提现金额");
                    } else if (dataDTO == null) {
                        showTs("请选择提现银行卡");
                    } else if (mBinding.etCode.getText().toString().length() == 0) {
                        showTs("验证码不能为空");
                    } else {
                        getP().sendVerificationCode1(captchaId, mBinding.etCode.getText().toString(), 1);
                    }
                break;
            case R.id.ll_card:
                defaultDialog();
                break;
            case R.id.set_code:

                // The phone must be non-blank, start with '1' and be exactly 11 characters. The
                // countdown starts before sendCode is called with empty captcha fields.
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs(getString(R.string.login_show_flag));
                    return;
                }
                if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                if (mBinding.etPhone.getText().toString().length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                startCountdown();
                getP().sendCode(mBinding.etPhone.getText().toString().trim(), "", "");
                break;
        }
    }

    public void returnCode(String captchaId) {
        this.captchaId = captchaId;
    }

    public void startCountdown() {
        // Runs 60 000 ms in total with a tick every 1000 ms.
        mCountDown = new MyCountDownTimer(60 * 1000, 1000);
        mCountDown.start();
    }

    public void closeCountdown() {
        // Stops the timer and re-enables the code button right away; unlike onFinish, it leaves
        // the text color as the ticks set it.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }

        keyUUID = UUID.randomUUID().toString();
        mBinding.setCode.setText(getString(R.string.obtain_code));
        mBinding.setCode.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from touching the views of a destroyed screen.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        if (mContext == this) {
            mContext = null;
        }
    }


    /**
     * Shows the given text in a tips dialog; its listener takes no action for tv_ok.
     */
    public void startDialog(String text) {
        DialogUtil.showTipsDialog(this, getString(R.string.tips), text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ok:
                        break;
                }
            }
        });
    }


    public void sendSuccess(CardListModel bankCardModel) {
        // An empty list shows the bind-card entry and hides the card row; otherwise the first card
        // becomes the selection.
        if (bankCardModel.getData().size() == 0) {
            mBinding.llUnbound.setVisibility(View.VISIBLE);
            mBinding.llCard.setVisibility(View.GONE);
        } else {
            dataDTO = bankCardModel.getData().get(0);
            mBinding.llUnbound.setVisibility(View.GONE);
            mBinding.llCard.setVisibility(View.VISIBLE);
            mBinding.tvBank.setText(dataDTO.getBank_name()+"");
            // A null or "1" is_default shows the default tag; any other value hides it.
            if (dataDTO.getIs_default() == null) {
                mBinding.tvDefault.setVisibility(View.VISIBLE);
            } else {
                if (dataDTO.getIs_default().equals("1")) {
                    mBinding.tvDefault.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvDefault.setVisibility(View.GONE);
                }
            }
            mBinding.tvCard.setText(dataDTO.getAcct_pan()+"");
            mBinding.tvCardName.setText(dataDTO.getAcct_name() + "  |  " + dataDTO.getPhone());
        }
        // Each card is appended with isSelect 1 for the first and 2 for the rest, so the dialog
        // opens on the same card the row shows.
        for (int i = 0; i < bankCardModel.getData().size(); i++) {
            CardListModel.DataDTO dataDTO1 = new CardListModel.DataDTO();
            dataDTO1 = bankCardModel.getData().get(i);
            if (i == 0) {
                dataDTO1.setIsSelect(1);
            } else {
                dataDTO1.setIsSelect(2);
            }
            listBeanList1.add(dataDTO1);
        }
    }

    public void defaultDialog() {
        DialogUtil.ShowSumbit(this, listBeanList1, new onButtonPositionClick() {
            @Override
            public void OnPositive() {

            }

            @Override
            public void OnNegative(int position) {
                // position indexes listBeanList1. The row update mirrors sendSuccess, and the
                // isSelect flags are left as they were.
                dataDTO = listBeanList1.get(position);
                mBinding.llUnbound.setVisibility(View.GONE);
                mBinding.llCard.setVisibility(View.VISIBLE);
                mBinding.tvBank.setText(dataDTO.getBank_name()+"");
                if (dataDTO.getIs_default() == null) {
                    mBinding.tvDefault.setVisibility(View.VISIBLE);
                } else {
                    if (dataDTO.getIs_default().equals("1")) {
                        mBinding.tvDefault.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tvDefault.setVisibility(View.GONE);
                    }
                }
                mBinding.tvCard.setText(dataDTO.getAcct_pan()+"");
                mBinding.tvCardName.setText(dataDTO.getAcct_name() + "  |  " + dataDTO.getPhone());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_unbound:
                        BindBankCardActivity.launch(context,phone);
                        break;
                }
            }
        });
    }

    public void startDialog(JSONObject mCheckJsonObject) {
        // The parsed model is kept so OnNegative can send its id with the typed captcha.
        pictureCodeModel = JSON.toJavaObject(mCheckJsonObject, PictureCodeModel.class);
        DialogUtil.captchasDialog(this, getString(R.string.tips), pictureCodeModel, WithdrawalOperationActivity.this);
    }

    /**
     * buttonType 1 comes from the submit path, and any other value leads to the SMS resend with
     * the picture captcha id.
     */
    public void sendVerificationOk(CaptChasModel mCaptChasModel, int buttonType) {
        this.mCaptChasModel = mCaptChasModel;
        if (buttonType == 1) {
            // tv_ok lets this through only with a card selected.
            getP().withdrawal(mBinding.etMoney.getText().toString(),dataDTO.getId());
        } else {
            startCountdown();
            // Spaces are stripped from the phone before it is sent, and mCode goes with the
            // verified captcha id.
            getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mCode, this.mCaptChasModel.getId());
        }
    }

    @Override
    public void OnNegative(String str) {
        mCode = str;
        getP().sendVerificationCode1(pictureCodeModel.getId(), mCode, 2);
    }




    /**
     * Drives the code button; it reaches mBinding and context of the enclosing activity.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_B6BECB));
            // Shows whole seconds left through integer division; for example 59 500 ms shows 59.
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            mBinding.setCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the button's text, color and enabled state, and refreshes keyUUID as
            // closeCountdown does.
            super.cancel();
            keyUUID = UUID.randomUUID().toString();
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setTextColor(context.getResources().getColor(R.color.color_5F84FE));
            mBinding.setCode.setEnabled(true);
        }
    }
}

/*
 * Collects a bank card number, account name, phone, cardholder name and ID number, and passes them
 * to the presenter to bind a card. The phone is prefilled from the launch intent, and the
 * presenter's certUser reply prefills the name and ID. Text watchers on all five fields show the
 * submit button as active only while every field has text, and the card watcher also groups the
 * number into blocks of four. A submit tap validates the fields before calling sendBinding. result
 * broadcasts "ok" on the "binding" channel and closes the screen.
 */
package com.ts.tuishan.ui.card;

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
import com.ts.tuishan.databinding.ActivityBindBankCardLayoutBinding;
import com.ts.tuishan.model.CertUserModel;
import com.ts.tuishan.present.card.BindBankCardP;
import com.ts.tuishan.util.LiveDataBus;

public class BindBankCardActivity extends BaseActivity<BindBankCardP> {
    private ActivityBindBankCardLayoutBinding mBinding;
    /**
     * Static handle to the latest instance; onDestroy clears it only if it still points at that
     * instance.
     */
    public static BindBankCardActivity mContext;
    public String phone = "";
    private CertUserModel mCertUserModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_bank_card_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityBindBankCardLayoutBinding.inflate(getLayoutInflater());
        // Phone number supplied by launch, shown as the default in the phone field.
        phone = getIntent().getStringExtra("phone");
        setContentView(mBinding.getRoot());
        //修改导航栏颜色
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    public void init() {
        mBinding.icTitle.tvOkAccount.setText("绑定银行卡");
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.setPhone.setOnClickListener(this);
        mBinding.btnBinding.setOnClickListener(this);
        mBinding.etCardPhone.setText(phone + "");
        // The reply to this request arrives in certUser(CertUserModel).
        getP().certUser();
        // Watchers are attached after the phone text is set above, so that setText does not run
        // them; the later setText calls in certUser do.
        setBinding();
    }

    public static void launch(Activity from, String phone) {
        Router.newIntent(from)
                .to(BindBankCardActivity.class)
                .putString("phone", phone)
                .launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.set_phone:
                // Makes the phone field editable so the prefilled number can be changed.
                mBinding.etCardPhone.setEnabled(true);
                break;
            case R.id.btn_binding:

                // The request is sent only when all five fields are non-empty after trimming;
                // otherwise the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim())
                        && !TextUtils.isEmpty(mBinding.etAccountName.getText().toString().trim())
                        && !TextUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())
                        && !TextUtils.isEmpty(mBinding.etCardName.getText().toString().trim())
                ) {
                    if (TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())) {
                        showTs("银行卡号必须填写");
                        return;
                    }

                    if (TextUtils.isEmpty(mBinding.etAccountName.getText().toString().trim())) {
                        showTs("开户支付名称必须填写");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())) {
                        showTs("手机号码必须填写");
                        return;
                    }
                    // These checks use the untrimmed text: it must start with '1' and be exactly
                    // 11 characters. "13800000000" passes, while "23800000000" or "1380000000"
                    // fail, and so does a leading space, which the outer trimmed check allowed.
                    if (mBinding.etCardPhone.getText().toString().charAt(0) != '1') {
                        showTs("手机号码格式有误");
                        return;
                    }
                    if (mBinding.etCardPhone.getText().toString().length() != 11) {
                        showTs("手机号码格式有误");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etCardName.getText().toString().trim())) {
                        showTs("持卡人姓名必须填写");
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim())) {
                        showTs("身份证号必须填写");
                        return;
                    }

                    // The untrimmed ID text must be 15 or 18 characters long; any other length
                    // shows the format message.
                    if (mBinding.etIdCard.getText().toString().length() == 15 ||
                            mBinding.etIdCard.getText().toString().length() == 18
                    ) {

                    } else {
                        showTs("身份证号格式有误");
                        return;
                    }

                    // Only the card number has its grouping spaces removed; the other fields are
                    // sent as typed, untrimmed, with the setHide checkbox state last.
                    getP().sendBinding(
                            mBinding.etCard.getText().toString().replaceAll(" ", ""),
                            mBinding.etAccountName.getText().toString(),
                            mBinding.etCardPhone.getText().toString(),
                            mBinding.etCardName.getText().toString(),
                            mBinding.etIdCard.getText().toString(),
                            mBinding.setHide.isChecked()
                    );
                }
                break;
        }
    }

    @Override
    public BindBankCardP newP() {
        return new BindBankCardP();
    }


    /**
     * Notifies observers of the "binding" channel before closing, so they learn of the new card
     * after this screen is gone.
     */
    public void result() {
        LiveDataBus.getInstance().with("binding", String.class).postValue("ok");
        finish();
    }

    public void setBinding() {
        // Reformats the card number as it is typed, in groups of four separated by single spaces,
        // and keeps the cursor next to the edited character.
        mBinding.etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text is left untouched, which also leaves the button style as it was.
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                int len = s.length();
                for (int i = 0; i < len; i++) {
                    // spaces are dropped except at the separator positions
                    if (i != 4 && i != 9 && i != 14 && i != 19 && s.charAt(i) == ' ') {
                        continue;
                    }
                    sb.append(s.charAt(i));
                    // When the builder reaches 5, 10, 15 or 20 characters with a non-space last, a
                    // space is inserted before that character. Typing "12345" gives "1234 5".
                    if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                // The setText below runs this watcher again; the new text is already formatted and
                // rebuilds to itself, so this comparison ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes after the edited character. If a separator now sits at
                    // start, typing steps past it and deleting steps back before it; otherwise a
                    // one-character delete moves back one. For example, typing '5' after "1234"
                    // gives start 4, before 0, and a space at index 4 in "1234 5", so index is 6,
                    // after the 5.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    mBinding.etCard.setText(sb.toString());
                    // Math.min keeps the cursor inside the reformatted text.
                    mBinding.etCard.setSelection(Math.min(index, sb.length()));
                    // The button is restyled here only when reformatting took place.
                    if (s.length() > 0) {
                        if (!TextUtils.isEmpty(mBinding.etAccountName.getText().toString().trim())
                                && !TextUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())
                                && !TextUtils.isEmpty(mBinding.etCardName.getText().toString().trim())
                                && !TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim())
                        ) {
                            mBinding.btnBinding.setBackgroundResource(R.drawable.shape_submit_bg);
                            mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                            mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                        }
                    } else {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rule in each field watcher: active style (shape_submit_bg, white text) only when
        // this field's text is non-empty and the other four trimmed fields are non-empty,
        // otherwise the greyed style. This field is checked by raw length, so spaces alone count
        // as text here but not in the others' checks.
        mBinding.etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(mBinding.etAccountName.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCardName.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())
                    ) {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Applies the shared button rule for the account name field.
        mBinding.etAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCardName.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())
                    ) {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Applies the shared button rule for the phone field.
        mBinding.etCardPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etAccountName.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCardName.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())
                    ) {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Applies the shared button rule for the cardholder name field.
        mBinding.etCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etAccountName.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCardPhone.getText().toString().trim())
                            && !TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())
                    ) {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnBinding.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnBinding.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Keeps the model and, when it carries data, prefills the name and ID from it. These setText
     * calls fire the watchers, so the button style updates.
     */
    public void certUser(CertUserModel mCertUserModel) {
        this.mCertUserModel = mCertUserModel;
        if (mCertUserModel.getData() != null) {
            mBinding.etCardName.setText(this.mCertUserModel.getData().getCert_name());
            mBinding.etIdCard.setText(this.mCertUserModel.getData().getCert_id());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The instance-equality check stops an older screen's destruction from clearing a newer
        // one's handle.
        if (mContext == this) {
            mContext = null;
        }
    }

}

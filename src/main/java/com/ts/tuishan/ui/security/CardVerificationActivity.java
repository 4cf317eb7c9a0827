/*
 * Collects a bank card number, phone number, cardholder name and ID number for real-name
 * verification, then passes them to the presenter and shows the answer. Text watchers on the four
 * fields put spaces into the card and phone numbers while the user types. They also switch the
 * submit button between its active and inactive look, based on whether all four fields are filled.
 * A submit click validates the fields and calls certUser with the spaces removed. The outcome
 * arrives through result, which replaces the form with the success panel or the error panel; on
 * success it also posts to the "real_name" and "real_name_close" bus keys.
 */
package com.ts.tuishan.ui.security;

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
import com.ts.tuishan.databinding.ActivityCardVerificationLayoutBinding;
import com.ts.tuishan.present.security.CardVerificationP;
import com.ts.tuishan.util.LiveDataBus;

public class CardVerificationActivity extends BaseActivity<CardVerificationP> {
    /**
     * Points to the live instance from initData until that same instance is destroyed, and is null
     * otherwise.
     */
    public static CardVerificationActivity mContext;
    private ActivityCardVerificationLayoutBinding mBinding;

    /**
     * 手机号
     */
    private String phone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_verification_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        mContext = this;
        // mBinding must be set before init runs, because every listener registered there reads
        // views through it.
        mBinding = ActivityCardVerificationLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(false).init();
        init();
    }

    /**
     * 页面初始化
     */
    public void init() {
        mBinding.icTitle.tvOkAccount.setText("实名认证");
        // The ids of these four views are the cases that clickVibrator switches on.
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.btnSubmit.setOnClickListener(this);
        mBinding.tvError.setOnClickListener(this);
        mBinding.tvResubmit.setOnClickListener(this);
        mBinding.etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field is cleared the watcher returns here, so empty text is never
                // reformatted and the button look is not recomputed on this path.
                if (null == s || s.length() == 0) {
                    return;
                }

                // Rebuilds the card number in groups of four. For example, "62220212" becomes
                // "6222 0212", and 19 digits become "6222 0212 3456 7890 123". A space kept at
                // index 4, 9, 14 or 19 counts as a separator, and any other space is dropped.
                StringBuilder builder = new StringBuilder();
                // 只保留分组位置上的空格，其余空格删除
                for (int i = 0; i < s.length(); i++) {
                    // The source indices 4, 9, 14 and 19 are where the builder lengths 5, 10, 15
                    // and 20 put the spaces. Change both lists together, or stray spaces will
                    // survive or be doubled.
                    if (i != 4 && i != 9 && i != 14 && i != 19 && s.charAt(i) == ' ') {
                        continue;
                    }
                    builder.append(s.charAt(i));
                    // When the builder reaches one of these lengths, a space is inserted in front
                    // of the char just appended, so "62221" becomes "6222 1" and the length grows
                    // from 5 to 6.
                    if (builder.length() == 5 || builder.length() == 10 || builder.length() == 15 || builder.length() == 20) {
                        if (builder.charAt(builder.length() - 1) != ' ') { // 避免添加重复的空格
                            builder.insert(builder.length() - 1, ' ');
                        }
                    }
                }
                // setText below fires this watcher again with the formatted text. On that second
                // pass the builder equals s, so this block is skipped and the recursion stops
                // after one round.
                if (!builder.toString().equals(s.toString())) {
                    // 此时选择开始就是当前光标的位置
                    int index = start + 1;
                    // 光标位置是空格时，输入向后跳过，删除向前移动
                    if (start < builder.length() && builder.charAt(start) == ' ') {
                        // before == 0 means an insertion. For example, typing a fifth digit after
                        // "6222" gives start 4 and before 0, so index goes from 5 to 6 and lands
                        // past the new space at the end of "6222 1".
                        if (before == 0) {
                            index++;
                        } else {
                            // A deletion whose start falls on a space moves the cursor one place
                            // back instead.
                            index--;
                        }
                    } else {
                        // before == 1 means one char was removed, so the cursor goes back from
                        // start + 1 to start.
                        if (before == 1) {
                            index--;
                        }
                    }
                    mBinding.etCard.setText(builder.toString());
                    // `index` can go past the text length in some edits, for example when typing
                    // at the end just as a space is added, so it is limited to the text length
                    // before `setSelection`.
                    mBinding.etCard.setSelection(Math.min(index, builder.length()));

                    // 输入之后，判断提交按钮的颜色
                    if (s.length() > 0) {
                        // The card field is non-empty at this point, so the button turns active
                        // only when the other three fields also hold non-blank text.
                        if (!TextUtils.isEmpty(mBinding.etName.getText().toString().trim()) && !TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim()) && !TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                            mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_submit_bg);
                            mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_login_password_bg);
                            mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                        }
                    } else {
                        mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null == s || s.length() == 0) {
                    return;
                }

                // Uses the same rebuild and cursor logic as the card watcher, but in a 3-4-4
                // layout. Kept spaces sit at indices 3 and 8, and new spaces are added at builder
                // lengths 4 and 9, so "13812345678" becomes "138 1234 5678".
                StringBuilder builder = new StringBuilder();
                // 手机号只保留分组位置上的空格
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    }
                    builder.append(s.charAt(i));
                    // These lengths and the indices 3 and 8 above must change together, the same
                    // as in the card watcher.
                    if (builder.length() == 4 || builder.length() == 9) {
                        if (builder.charAt(builder.length() - 1) != ' ') { // 避免添加重复的空格
                            builder.insert(builder.length() - 1, ' ');
                        }
                    }
                }
                if (!builder.toString().equals(s.toString())) {
                    // 此时选择开始就是当前光标的位置
                    int index = start + 1;
                    // 光标位置是空格时，输入向后跳过，删除向前移动
                    if (start < builder.length() && builder.charAt(start) == ' ') {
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
                    mBinding.etPhone.setText(builder.toString());
                    mBinding.etPhone.setSelection(Math.min(index, builder.length()));

                    // 判断提交按钮的颜色
                    if (s.length() > 0) {
                        if (!TextUtils.isEmpty(mBinding.etName.getText().toString().trim()) && !TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim()) && !TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())) {
                            mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_submit_bg);
                            mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_login_password_bg);
                            mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                        }
                    } else {
                        mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The name and ID watchers do no formatting. They only recompute the button look on each
        // change, including when the field is emptied.
        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field always makes the button inactive; otherwise the other three
                // fields decide.
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim()) && !TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim()) && !TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())) {
                        mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(mBinding.etName.getText().toString().trim()) && !TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim()) && !TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())) {
                        mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_submit_bg);
                        mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_login_password_bg);
                        mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                    }
                } else {
                    mBinding.btnSubmit.setBackgroundResource(R.drawable.shape_login_password_bg);
                    mBinding.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens this screen with the phone number as the "phone" extra that initData reads.
     */
    public static void launch(Activity context, String phone) {
        Router.newIntent(context)
                .to(CardVerificationActivity.class)
                .putString("phone", phone)
                .launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // If the error panel is showing, the close button returns to the form instead of
                // leaving. In every other state it finishes the activity.
                if (mBinding.cltError.getVisibility() == View.VISIBLE) {
                    mBinding.llMain.setVisibility(View.VISIBLE);
                    mBinding.llSubmit.setVisibility(View.VISIBLE);
                    mBinding.cltError.setVisibility(View.GONE);
                } else if (mBinding.cltOk.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.btn_submit:
                // The checks stop at the first failure, so each tap shows at most one message.
                if (TextUtils.isEmpty(mBinding.etCard.getText().toString().trim())) {
                    showTs("银行卡号必须填写");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etPhone.getText().toString().trim())) {
                    showTs("手机号码必须填写");
                    return;
                }
                // The check above ensures the text is not empty, so charAt(0) is in range. A
                // leading space fails this test.
                if (mBinding.etPhone.getText().toString().charAt(0) != '1') {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                // The display spaces are removed before counting, so "138 1234 5678" counts as 11
                // digits.
                if (mBinding.etPhone.getText().toString().replaceAll(" ", "").length() != 11) {
                    showTs(getString(R.string.wrong_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etName.getText().toString().trim())) {
                    showTs("持卡人姓名必须填写");
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etIdCard.getText().toString().trim())) {
                    showTs("身份证号必须填写");
                    return;
                }
                // The length is taken on the untrimmed text, so any surrounding spaces count
                // toward the 15 or 18 chars.
                if (mBinding.etIdCard.getText().toString().length() != 15 && mBinding.etIdCard.getText().toString().length() != 18) {
                    showTs("身份证号格式有误");
                    return;
                }
                // The card and phone numbers are sent as digits without the display spaces; the
                // name and ID number are trimmed.
                getP().certUser(mBinding.etCard.getText().toString().replaceAll(" ", ""),
                        mBinding.etPhone.getText().toString().replaceAll(" ", ""),
                        mBinding.etName.getText().toString().trim(),
                        mBinding.etIdCard.getText().toString().trim());
                break;
            case R.id.tv_error:
            // Both buttons on the error panel bring back the form with the entered values still in
            // place.
            case R.id.tv_resubmit:
                mBinding.llMain.setVisibility(View.VISIBLE);
                mBinding.llSubmit.setVisibility(View.VISIBLE);
                mBinding.cltError.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public CardVerificationP newP() {
        return new CardVerificationP();
    }

    /**
     * A certRet of 0 means success. Any other value shows the error panel with message as the
     * reason.
     */
    public void result(int certRet, String message) {
        if (certRet == 0) {
            mBinding.llMain.setVisibility(View.GONE);
            mBinding.llSubmit.setVisibility(View.GONE);
            mBinding.cltOk.setVisibility(View.VISIBLE);
            // CertificationOneActivity observes "real_name_close" and finishes when it receives a
            // value, so after a successful check both screens close.
            LiveDataBus.getInstance().with("real_name", String.class).postValue("已实名");
            LiveDataBus.getInstance().with("real_name_close", String.class).postValue("ok");
        } else {
            mBinding.llMain.setVisibility(View.GONE);
            mBinding.llSubmit.setVisibility(View.GONE);
            mBinding.cltError.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null message into the text "null" before it reaches
            // setText.
            mBinding.tvReasonn.setText(message + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static is cleared only if it still points to this instance, so destroying an older
        // instance does not erase a newer one.
        if (mContext == this) {
            mContext = null;
        }
    }
}

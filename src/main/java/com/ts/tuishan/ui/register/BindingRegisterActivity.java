/*
 * Registers a new phone account and links it to the WeChat user named by the ticket from the
 * intent. Requesting an SMS code starts a 60-second countdown on the button, and returnCode keeps
 * the captcha id that registration requires. When startDialog shows a picture code, OnNegative
 * sends the user's answer, and sendVerificationOk repeats the SMS request with that answer and the
 * returned id. tv_register_now validates everything before BindingRegisterP.sendRegister. Customer
 * service comes from returnService, whose dialog can save an image after a storage permission
 * check.
 */
package com.ts.tuishan.ui.register;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityBindingRegisterLayoutBinding;
import com.ts.tuishan.model.CaptChasModel;
import com.ts.tuishan.model.PictureCodeModel;
import com.ts.tuishan.model.ServiceModel;
import com.ts.tuishan.present.register.BindingRegisterP;
import com.ts.tuishan.ui.login.onButtonClick;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.PermissionsChecker;

import java.util.List;

/**
 * 注册并绑定微信：与注册页相同，另把微信登录得到的 openid ticket 一起提交，
 * so the new account is linked to that WeChat user.
 */
public class BindingRegisterActivity extends BaseActivity<BindingRegisterP> implements onButtonClick {
    private ActivityBindingRegisterLayoutBinding mBinding;
    private MyCountDownTimer mCountDown;
    /**
     * Set by startDialog and read by OnNegative for its id, so the dialog must have been shown
     * before an answer arrives.
     */
    private PictureCodeModel pictureCodeModel;
    private List<ServiceModel> serviceModel;
    private PermissionsChecker mChecker; // 权限检测器

    final String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Filled only by returnCode; registration is refused while it is empty.
     */
    private String captchaId = "";
    /**
     * Read from the intent with no default and passed unchanged to sendRegister.
     */
    private String ticket = "";
    /**
     * The picture code the user typed last; sendVerificationOk sends it with the repeated SMS
     * request.
     */
    private String mCode = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding = ActivityBindingRegisterLayoutBinding.inflate(getLayoutInflater());
        ticket = getIntent().getStringExtra("ticket");
        setContentView(mBinding.getRoot());
        //设置状态栏颜色
        ImmersionBar.with(this).titleBar(mBinding.toolbar).navigationBarColor(R.color.white).keyboardEnable(true).init();
        mChecker = new PermissionsChecker(this);
        mBinding.tvOkAccount.setText("注册绑定");
        //点击
        mBinding.ivClose.setOnClickListener(this);
        mBinding.setCode.setOnClickListener(this);
        mBinding.tvRegisterNow.setOnClickListener(this);
        mBinding.tvCustomerService.setOnClickListener(this);
        mBinding.agreeProtocol.setOnClickListener(this);
        mBinding.setHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mBinding.etPassword.setSelection(mBinding.etPassword.getText().length());
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shared by the code and password fields; submitStyle reads all three fields
                // itself, so it does not matter which field fired.
                submitStyle();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mBinding.etCode.addTextChangedListener(watcher);
        mBinding.etPassword.addTextChangedListener(watcher);
        // Regroups the phone number as "3 4 4" digits, e.g. "138 1234 5678"; the spaces are
        // stripped again before any check or request.
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty phone field still refreshes the button look before returning.
                if (s == null || s.length() == 0) {
                    submitStyle();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    // For example, typing a fifth digit after "138 1234" gives s "138 12345",
                    // start 8 and before 0. sb becomes "138 1234 5", which has a space at 8, so
                    // the caret moves to 10, the end.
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
                    index = Math.max(0, Math.min(index, sb.length()));
                    mBinding.etPhone.setText(sb.toString());
                    mBinding.etPhone.setSelection(index);
                }
                submitStyle();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Result of saving the customer-service QR image (posted by BindingRegisterP.preservation from a
        // worker thread). It is reset to null so a later screen does not replay it.
        LiveDataBus.getInstance().with("BindingRegisterActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                // The null check skips the reset value, so clearing the channel never shows an
                // empty toast.
                if (msg != null) {
                    showTs(msg);
                    LiveDataBus.getInstance().with("BindingRegisterActivity", String.class).postValue(null);
                }
            }
        });
    }

    /**
     * The register button looks active once phone, code and password are all filled.
     */
    private void submitStyle() {
        if (mBinding.etPhone.getText().toString().length() > 0
                && mBinding.etCode.getText().toString().length() > 0
                && mBinding.etPassword.getText().toString().length() > 0) {
            mBinding.tvRegisterNow.setBackgroundResource(R.drawable.shape_submit_bg);
            mBinding.tvRegisterNow.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            mBinding.tvRegisterNow.setBackgroundResource(R.drawable.shape_login_password_bg);
            mBinding.tvRegisterNow.setTextColor(context.getResources().getColor(R.color.color_A1A5AD));
        }
    }

    public static void launch(Activity context, String ticket) {
        Router.newIntent(context)
                .to(BindingRegisterActivity.class)
                .putString("ticket", ticket)
                .launch();
    }

    /**
     * Phone checks shared by set_code and tv_register_now: non-empty, first digit '1', 11 digits
     * once spaces are removed.
     */
    private boolean checkPhone() {
        String phone = mBinding.etPhone.getText().toString();
        // The empty test comes first, so charAt(0) always has a character; "  138..." then fails
        // as a wrong number because of its leading space.
        if (TextUtils.isEmpty(phone.trim())) {
            showTs(getString(R.string.login_show_flag));
            return false;
        } else if (phone.charAt(0) != '1') {
            showTs(getString(R.string.wrong_phone_number));
            return false;
        } else if (phone.replaceAll(" ", "").length() != 11) {
            showTs(getString(R.string.wrong_phone_number));
            return false;
        }
        return true;
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.set_code:
                //发送验证码
                if (checkPhone()) {
                    // The countdown starts before the request; the presenter closes it again on
                    // failure. The first request carries no picture code.
                    startCountdown();
                    // The two empty strings sit where sendVerificationOk later passes the picture
                    // code and its id.
                    getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), "", "");
                }
                break;
            case R.id.tv_register_now:
                if (!checkPhone()) {
                    return;
                }
                // The password is trimmed before both the length check and the request, so "
                // abc12345  " counts as 8 characters.
                String password = mBinding.etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(mBinding.etCode.getText().toString().trim())) {
                    showTs(getString(R.string.phone_code_error));
                } else if (TextUtils.isEmpty(captchaId)) {
                    showTs("请先获取验证码");
                } else if (TextUtils.isEmpty(password)) {
                    showTs("请输入密码");
                } else if (password.length() < 6 || password.length() > 16) {
                    showTs("密码须是6-16个字符");
                } else if (!mBinding.setAgree.isChecked()) {
                    showTs("请阅读用户协议");
                } else {
                    // The invitation code is optional, and an empty field is sent as "" along with
                    // the ticket.
                    getP().sendRegister(mBinding.etPhone.getText().toString().replaceAll(" ", ""),
                            mBinding.etCode.getText().toString().trim(), password,
                            mBinding.etInvitationCode.getText().toString().trim(), captchaId, ticket);
                }
                break;
            case R.id.tv_customerService:   //联系客服
                getP().service();
                break;
            case R.id.agree_protocol:
                String path = ConfigUtil.BASE_WEB_URL + ConfigUtil.AGREEMENT;
                WebViewActivity.launch(context, "平台协议", path);
                break;
        }
    }

    @Override
    public BindingRegisterP newP() {
        return new BindingRegisterP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_register_layout;
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // A running timer is cancelled first, so repeated requests never leave two timers updating
        // the button.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        // The timer runs 60 000 ms and ticks every 1 000 ms. Each tick shows millisUntilFinished /
        // 1000, so 42 500 ms left shows 42.
        mCountDown = new MyCountDownTimer(60 * 1000, 1000);
        mCountDown.start();
    }

    /**
     * 关闭倒计时
     */
    public void closeCountdown() {
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        // Restores the label and enables the button at once, without waiting for onFinish.
        mBinding.setCode.setText(getString(R.string.obtain_code));
        mBinding.setCode.setEnabled(true);
    }

    /**
     * 图形验证码输入完成
     */
    @Override
    public void OnNegative(String code) {
        mCode = code;
        // The id of the picture that was shown is sent with the answer so the two can be matched.
        getP().sendVerificationCode(pictureCodeModel.getId(), mCode);
    }

    /**
     * The picture code passed; the SMS is requested again with it and the id the server returned.
     */
    public void sendVerificationOk(CaptChasModel model) {
        // The countdown restarts for this second SMS request, which carries the picture code and
        // the id from model.
        startCountdown();
        getP().sendCode(mBinding.etPhone.getText().toString().replaceAll(" ", ""), mCode, model.getId());
    }

    /**
     * 弹出图形验证码
     */
    public void startDialog(JSONObject entity) {
        // This activity is passed as the onButtonClick listener, so the typed code comes back
        // through OnNegative.
        pictureCodeModel = JSON.toJavaObject(entity, PictureCodeModel.class);
        DialogUtil.captchasDialog(this, getString(R.string.tips), pictureCodeModel, this);
    }

    /**
     * 短信验证码发送结果，保存验证码 id
     */
    public void returnCode(CaptChasModel entity) {
        // A result without an id leaves the previous captchaId in place.
        if (entity.getId() != null) {
            captchaId = entity.getId();
        }
    }

    //客服
    public void returnService(JSONArray model) {
        // The array is serialized and parsed again to get typed ServiceModel entries.
        serviceModel = JSONArray.parseArray(model.toJSONString(), ServiceModel.class);
        for (int i = 0; i < serviceModel.size(); i++) {
            // Only the first entry keyed not_login_service opens the dialog; if there is none,
            // nothing is shown.
            if ("not_login_service".equals(serviceModel.get(i).getKeys())) {
                contactDialog(serviceModel.get(i));
                return;
            }
        }
    }

    //联系我们
    public void contactDialog(final ServiceModel model) {
        DialogUtil.contactDialog(this, model, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the save button is handled; other clicks in the contact dialog are ignored
                // here.
                if (view.getId() == R.id.tv_preservation) {                        //保存图片
                    // If any storage permission is missing, requestLocationPermit1 is called with
                    // the image value instead of preservation.
                    if (mChecker.lacksPermissions(PERMISSIONS)) {
                        getP().requestLocationPermit1(model.getValue());
                    } else {
                        getP().preservation(model.getValue());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped with the screen, so no later tick updates its views.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
    }

    /*短信倒计时*/
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            cancel();
            mBinding.setCode.setText(getString(R.string.obtain_code));
            mBinding.setCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // login_code_time is used as a format string with the remaining seconds as a long
            // argument.
            mBinding.setCode.setText(String.format(getString(R.string.login_code_time), millisUntilFinished / 1000));
            // The button is disabled on every tick, so it stays locked for the whole countdown;
            // only onFinish or closeCountdown enables it again.
            mBinding.setCode.setEnabled(false);
        }
    }
}

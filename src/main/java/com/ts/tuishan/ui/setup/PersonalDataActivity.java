/*
 * Shows the signed-in user's avatar, nickname, QQ number and WeChat ID from the user record cached
 * as JSON in SharedPref, and opens an edit screen for each text field. The edit screens report a
 * saved value on the LiveDataBus keys "nickname", "wechat" and "qq". The observers registered here
 * update the matching label, set the field on the in-memory UserInformation and write the whole
 * record back under the same key, so later screens that read it see the change.
 */
package com.ts.tuishan.ui.setup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityPersonalDataLayoutBinding;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.present.setup.PersonalDataP;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;

/**
 * 个人信息基础资料
 */
public class PersonalDataActivity extends BaseActivity<PersonalDataP> {
    private ActivityPersonalDataLayoutBinding mBinding;
    /**
     * Static handle to the live instance, set in initData. onDestroy clears it only while it still
     * points to this instance, so an older instance being destroyed cannot wipe a newer one.
     */
    public static PersonalDataActivity mContext;
    private UserInformation userInformation;
    private Gson gson;
    private String mUser;

    public PersonalDataActivity() {
        // Gson is built in the constructor so it exists before initData parses the stored record.
        gson = new Gson();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivityPersonalDataLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        mBinding.icTitle.ivClose.setOnClickListener(this);
        // The user record is stored under the UserInformation class name, with an empty string as
        // the default.
        mUser = SharedPref.getInstance(context).getString(UserInformation.class.getName(), "");
        // Parsed in two steps, first to a generic JsonObject tree and then mapped onto
        // UserInformation. init dereferences the result directly, so a user record must already be
        // stored when this screen opens.
        JsonObject jsonObject = gson.fromJson(mUser, JsonObject.class);
        userInformation = gson.fromJson(jsonObject, UserInformation.class);
        init();
    }

    public void init() {
        // The same placeholder drawable is used while loading and on error.
        ImageUtil.loadCircleImage(context, userInformation.getAvatar(), R.drawable.icon_head_portrait, R.drawable.icon_head_portrait, mBinding.ivHead);
        // A null field is shown as empty text rather than throwing.
        mBinding.tvNickname.setText(userInformation.getName() == null ? "" : userInformation.getName());
        mBinding.tvQq.setText(userInformation.getQq() == null ? "" : userInformation.getQq());
        mBinding.tvWeixin.setText(userInformation.getWechat() == null ? "" : userInformation.getWechat());
        mBinding.icTitle.tvOkAccount.setText("个人资料");
        mBinding.rtlNickname.setOnClickListener(this);
        mBinding.rtlWechat.setOnClickListener(this);
        mBinding.rtlQq.setOnClickListener(this);
        // Observers are registered with this activity as lifecycle owner, so they are tied to this
        // screen's lifetime.
        liveDataBus();
    }

    public static void launch(Activity startingActivity) {
        Bundle extras = new Bundle();
        Router.newIntent(startingActivity)
                .to(PersonalDataActivity.class)
                .data(extras)
                .launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.rtl_nickname:
                // The current label text becomes the starting value of the editor.
                NicknameActivity.launch(context, mBinding.tvNickname.getText().toString());
                break;

            case R.id.rtl_wechat:
                // The user's type is passed along so the edit screen can send it with its update
                // request.
                WeChatNameActivity.launch(context, mBinding.tvWeixin.getText().toString(), userInformation.getType());
                break;

            case R.id.rtl_qq:
                QQNumberActivity.launch(context, mBinding.tvQq.getText().toString(), userInformation.getType());
                break;
        }
    }

    @Override
    public PersonalDataP newP() {
        return new PersonalDataP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data_layout;
    }

    public void liveDataBus() {
        LiveDataBus.getInstance()
                .with("nickname", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String message) {
                        // A null posted value is ignored, so nothing is overwritten with null.
                        if (null != message) {
                            mBinding.tvNickname.setText("" + message);
                            JSONObject jsonObject = new JSONObject();
                            userInformation.setName(message);
                            // The whole record is serialized with fastjson and replaces the stored
                            // string. Later Gson reads of this key therefore get the new name.
                            SharedPref.getInstance(context).putString(UserInformation.class.getName(), JSONObject.toJSONString(userInformation));
                        }
                    }
                });
        LiveDataBus.getInstance()
                .with("wechat", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String message) {
                        if (null != message) {
                            mBinding.tvWeixin.setText("" + message);

                            JSONObject jsonObject = new JSONObject();
                            userInformation.setWechat(message);
                            SharedPref.getInstance(context).putString(UserInformation.class.getName(), JSONObject.toJSONString(userInformation));
                        }
                    }
                });
        LiveDataBus.getInstance()
                .with("qq", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String message) {
                        if (null != message) {
                            mBinding.tvQq.setText("" + message);
                            JSONObject jsonObject = new JSONObject();
                            userInformation.setQq(message);
                            SharedPref.getInstance(context).putString(UserInformation.class.getName(), JSONObject.toJSONString(userInformation));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer instance has replaced the handle.
        if (mContext == this) {
            mContext = null;
        }
    }
}

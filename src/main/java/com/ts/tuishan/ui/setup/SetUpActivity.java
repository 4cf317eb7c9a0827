/*
 * Settings screen. It reads the cached user record and the cached version info from SharedPref and
 * shows the avatar, VIP and promotion levels, invite code, cache size, WeChat binding and an
 * update badge. Taps route to profile, about, logout, account security, cache clearing and WeChat
 * bind or unbind. Binding uses Umeng's WeChat authorization: umAuthListener repacks the returned
 * profile into a map for SetUpP, and bindingWechat and sendWechat apply bind and unbind results to
 * the label and the stored record. LiveDataBus observers finish the screen on sign-out and rewrite
 * the stored record on real-name and phone changes.
 */
package com.ts.tuishan.ui.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.cache.SharedPref;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivitySetUpLayoutBinding;
import com.ts.tuishan.model.UserInformation;
import com.ts.tuishan.model.VersionsModel;
import com.ts.tuishan.present.setup.SetUpP;
import com.ts.tuishan.ui.security.NumberSecurityActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.ImageUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.UmInitConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * S设置
 */
public class SetUpActivity extends BaseActivity<SetUpP> {
    private ActivitySetUpLayoutBinding mBinding;
    /**
     * Static handle also used as the Toast context in umAuthListener. It is cleared in onDestroy
     * only while it still points to this instance.
     */
    public static SetUpActivity mContext;
    private String mUser;
    private String mVersion;
    private UserInformation userInformation;
    private VersionsModel mVersionsModel;
    private Gson gson;

    public SetUpActivity() {
        gson = new Gson();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mBinding = ActivitySetUpLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.rltData.setOnClickListener(this);
        mUser = SharedPref.getInstance(context).getString(UserInformation.class.getName(), "");
        JsonObject jsonObject = gson.fromJson(mUser, JsonObject.class);
        // init dereferences this directly, so a user record must already be stored under the
        // UserInformation class name.
        userInformation = gson.fromJson(jsonObject, UserInformation.class);

        mVersion = SharedPref.getInstance(context).getString(VersionsModel.class.getName(), "");
        JsonObject jsonObject1 = gson.fromJson(mVersion, JsonObject.class);
        // Gson yields null for an empty stored string, so mVersionsModel is null when no version
        // info was cached; init handles that case.
        mVersionsModel = gson.fromJson(jsonObject1, VersionsModel.class);
        mBinding.tvLogout.setOnClickListener(this);
        mBinding.rtlAbout.setOnClickListener(this);
        mBinding.icTitle.ivClose.setOnClickListener(this);
        mBinding.rtlSecurity.setOnClickListener(this);
        mBinding.rtlClearCache.setOnClickListener(this);
        mBinding.rtlWechat.setOnClickListener(this);
        // Computing the cache size can throw. The message is then shown as a toast, and the label
        // keeps its layout value.
        try {
            mBinding.tvClearCache.setText("" + ImageUtil.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
            showTs("" + e.getMessage());
        }
        init();
        // Umeng is initialised with the application context before any WeChat authorization can be
        // started from this screen.
        new UmInitConfig().UMinit(getApplicationContext());
    }

    public void init() {
        ImageUtil.loadCircleImage(context, userInformation.getAvatar(), R.drawable.icon_head_portrait, R.drawable.icon_head_portrait, mBinding.ivHead);
        if (userInformation.getVip() != null) {
            mBinding.tvVipLevel.setText(userInformation.getVip().getName());
        }
        mBinding.tvMyCode.setText("" + userInformation.getInvite_code());
        if (userInformation.getPromo_level() != null) {
            mBinding.extensionLevel.setText(userInformation.getPromo_level().getName());
        }
        // Any non-null message on "sign_out" closes the settings screen.
        LiveDataBus.getInstance()
                .with("sign_out", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String message) {
                        if (null != message) {
                            finish();
                        }
                    }
                });
        // Marks the user as certified with the posted string and persists the record. The key is
        // then reset to null, so the value is not replayed to an observer registered later; the
        // null reset itself is skipped by the null check.
        LiveDataBus.getInstance()
                .with("real_name", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String message) {
                        if (null != message) {
                            userInformation.setCert_str(message);
                            userInformation.setCert_status(true);
                            JSONObject jsonObject = new JSONObject();
                            SharedPref.getInstance(context).putString(UserInformation.class.getName(), JSONObject.toJSONString(userInformation));
                            LiveDataBus.getInstance().with("real_name", String.class).postValue(null);
                        }
                    }
                });
        // Persists this screen's current copy of the record again; only the arrival of a non-null
        // message matters here.
        LiveDataBus.getInstance()
                .with("modify_phone", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String message) {
                        if (null != message) {
                            JSONObject jsonObject = new JSONObject();
                            SharedPref.getInstance(context).putString(UserInformation.class.getName(), JSONObject.toJSONString(userInformation));
                        }
                    }
                });
        // Without cached version info, both the update text and the dot are hidden.
        if (null == mVersionsModel) {
            mBinding.tvAbout.setVisibility(View.GONE);
            mBinding.tvDot.setVisibility(View.GONE);
        } else if (null != mVersionsModel.getUpgrade_version() && null != mVersionsModel.getUpgrade_type()) {
            // Dots are stripped so the version compares as a plain integer. For example, "1.2.3"
            // becomes 123; against a current version of 122 the badge shows. If it is not higher,
            // the labels keep their layout defaults.
            int upgradeVersion = Integer.parseInt(mVersionsModel.getUpgrade_version().replace(".", ""));
            // APP_VERSION_NAME must therefore be digits only.
            int currentVersion = Integer.parseInt(ConfigUtil.APP_VERSION_NAME);
            if (upgradeVersion > currentVersion) {
                mBinding.tvAbout.setText("有新版本");
                mBinding.tvDot.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached when either the upgrade version or the upgrade type is missing.
            mBinding.tvAbout.setVisibility(View.GONE);
            mBinding.tvDot.setVisibility(View.GONE);
        }

        // The "未绑定" (not bound) text is also what the WeChat row tap checks to choose between
        // binding and unbinding.
        if (userInformation.getBind_wechat() == null) {
            mBinding.tvWeixinName.setText("未绑定");
        } else {
            mBinding.tvWeixinName.setText("" + userInformation.getBind_wechat().getNickname());
        }
    }

    public static void launch(Activity startingActivity) {
        Bundle extras = new Bundle();
        Router.newIntent(startingActivity)
                .to(SetUpActivity.class)
                .data(extras)
                .launch();
    }

    @Override
    public void clickVibrator(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.rlt_data://个人资料
                PersonalDataActivity.launch(context);
                break;
            case R.id.rtl_about: //关于推闪
                // The version model can be null here.
                AboutTSActivity.launch(context, mVersionsModel);
                break;

            case R.id.tv_logout: //退出登录
                // The logout screen is given the avatar and name to display.
                LogOutActivity.launch(context,userInformation.getAvatar(),userInformation.getName());
                break;
            case R.id.rtl_security: //账号安全
                // Passes the phone, certification string and user id.
                NumberSecurityActivity.launch(context, userInformation.getPhone(), userInformation.getCert_str(), userInformation.getId());
                break;

            case R.id.rtl_clear_cache: //清空缓存
                // The dialog listener receives taps on both buttons. Only tv_confirm clears the
                // cache, after which the size label is recomputed.
                DialogUtil.showTipsDialog(this, "提示", "确定清除本地缓存？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_confirm) {
                            ImageUtil.clearAllCache(context);
                            try {
                                mBinding.tvClearCache.setText("" + ImageUtil.getTotalCacheSize(context));
                            } catch (Exception e) {
                                e.printStackTrace();
                                showTs("" + e.getMessage());
                            }
                        }
                    }
                });

                break;

            case R.id.rtl_wechat:
                // The choice rests on the label text, which bindingWechat and sendWechat keep in
                // step with the binding.
                if (mBinding.tvWeixinName.getText().toString().equals("未绑定")) {
                    // The profile comes back asynchronously to umAuthListener, which needs
                    // onActivityResult to be forwarded.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    DialogUtil.showTipsDialog(this, "提示", "确定解除绑定吗？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.tv_confirm) {
                                // Unbinding is done by the presenter; sendWechat applies the
                                // result here.
                                getP().sendWechat();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public SetUpP newP() {
        return new SetUpP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_up_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI; without this, the WeChat authorization callback in
        // umAuthListener does not arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * authSuccess
     */
    public void bindingWechat(HashMap<String, Object> map) {
        // The map keys are those built in onComplete, so headimgurl holds the WeChat icon URL. The
        // screen avatar and label switch to WeChat's, and the next tap on the row offers
        // unbinding. The stored record is not changed here.
        ImageUtil.loadCircleImage(context, map.get("headimgurl") + "", R.drawable.icon_head_portrait, R.drawable.icon_head_portrait, mBinding.ivHead);
        mBinding.tvWeixinName.setText(map.get("nickname") + "");
    }

    public void sendWechat() {
        // Clears the binding, persists the record and resets the label, so the next tap starts a
        // new binding.
        userInformation.setBind_wechat(null);
        JSONObject jsonObject = new JSONObject();
        SharedPref.getInstance(SetUpActivity.this).putString(UserInformation.class.getName(), JSONObject.toJSONString(userInformation));
        mBinding.tvWeixinName.setText("未绑定");
    }

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Sent as a one-element array whose element is null.
            String[] mPrivilege = new String[1];
            HashMap<String, Object> map = new HashMap<>();
            map.put("mode", "wechat_user_info");
            map.put("openid", data.get("openid"));
            map.put("unionid", data.get("unionid"));
            map.put("nickname", data.get("name"));
            // Gender is mapped to a code: "男" (male) gives 1, "女" (female) gives 2, and any other
            // text gives an empty string.
            if (data.get("gender") == null) {
                map.put("sex", data.get(""));
            } else {
                if (data.get("gender").equals("男")) {
                    map.put("sex", 1);
                } else if (data.get("gender").equals("女")) {
                    map.put("sex", 2);
                } else {
                    map.put("sex", "");
                }
            }
            map.put("province", data.get("province"));
            map.put("city", data.get("city"));
            map.put("country", data.get("country"));
            map.put("headimgurl", data.get("iconurl"));
            map.put("privilege", mPrivilege);
            // The presenter receives the user id together with the repacked profile map.
            getP().bindingWechat(userInformation.getId(),map);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization failures and cancels are reported as long toasts.
            Toast.makeText(SetUpActivity.mContext, "失败1：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(SetUpActivity.mContext, "取消1了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }

}

/*
 * Hosts the WeChat login entry and links to the code and password login screens. The login button
 * checks the agreement box and starts UMeng's WeChat authorization. umAuthListener then turns the
 * returned profile into a request map for LoginP.sendLogin, and onActivityResult forwards results
 * to UMShareAPI. Closing the screen or pressing back posts "ok" on LiveDataBus's iv_close channel,
 * opens MainActivity and finishes. popup(ticket) offers to bind an unlinked WeChat account to a
 * phone.
 */
package com.ts.tuishan.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ts.router.Router;
import com.ts.tuishan.R;
import com.ts.tuishan.base.BaseActivity;
import com.ts.tuishan.databinding.ActivityLoginLayoutBinding;
import com.ts.tuishan.present.login.LoginP;
import com.ts.tuishan.ui.MainActivity;
import com.ts.tuishan.ui.setup.WebViewActivity;
import com.ts.tuishan.util.ConfigUtil;
import com.ts.tuishan.util.DialogUtil;
import com.ts.tuishan.util.LiveDataBus;
import com.ts.tuishan.util.UmInitConfig;
import com.ts.tuishan.util.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录首页：微信一键登录，另可切换到验证码登录和密码登录。
 * A WeChat account that is not linked to a phone yet comes back with a ticket, and popup(ticket)
 * leads to the binding screens.
 */
public class LoginActivity extends BaseActivity<LoginP> {
    private ActivityLoginLayoutBinding mBinding;

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding = ActivityLoginLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //设置状态栏颜色
        ImmersionBar.with(this).titleBar(mBinding.toolbar).navigationBarColor(R.color.white).keyboardEnable(false).init();
        // The background is loaded from Utils.getPic() as a bitmap, with icon_background shown
        // until it arrives.
        Glide.with(this)
                .asBitmap()
                .load(Utils.getPic())
                .apply(new RequestOptions().placeholder(R.drawable.icon_background))
                .into(mBinding.mIv);
        //点击
        mBinding.ivClose.setOnClickListener(this);
        mBinding.btLogin.setOnClickListener(this);
        mBinding.llPassword.setOnClickListener(this);
        mBinding.llVerificationCode.setOnClickListener(this);
        mBinding.agreeProtocol.setOnClickListener(this);
        // UMeng must be set up before the WeChat authorization is started from this screen.
        new UmInitConfig().UMinit(getApplicationContext());
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LoginActivity.class).data(new Bundle()).launch();
    }

    @Override
    public void clickVibrator(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Same as LoginPhoneActivity: MainActivity has already highlighted "my", so it is
                // told to go back to the home tab.
                LiveDataBus.getInstance().with("iv_close", String.class).postValue("ok");
                MainActivity.launch(context);
                finish();
                break;
            case R.id.bt_login:   //微信登录
                // While the agreement box is unchecked, nothing is requested and only the toast
                // appears.
                if (!mBinding.setAgree.isChecked()) {
                    showTs("请阅读用户协议");
                } else {
                    // getPlatformInfo authorizes with WeChat and fetches the profile; the answer
                    // arrives in umAuthListener.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            case R.id.ll_verification_code:   //验证码登录
                LoginPhoneActivity.launch(context);
                // This screen is finished, so it does not stay underneath the screen that replaces
                // it.
                finish();
                break;
            case R.id.ll_password:   //密码登录
                LoginPasswordActivity.launch(context);
                finish();
                break;
            case R.id.agree_protocol:
                String path = ConfigUtil.BASE_WEB_URL + ConfigUtil.AGREEMENT;
                WebViewActivity.launch(context, "平台协议", path);
                break;
        }
    }

    @Override
    public LoginP newP() {
        return new LoginP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    /**
     * The WeChat account has no phone account yet. The ticket stands for the authorised openid and
     * is handed to the binding screens (bind by code, bind by password, or register and bind).
     * This screen stays open underneath, so backing out of the binding returns here.
     */
    public void popup(final String ticket) {
        DialogUtil.showTipsDialog(this, "提示", "该微信尚未绑定账号，请绑定手机号后登录", "取消", "去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tv_confirm opens the binding screen; any other button in the dialog does
                // nothing here.
                if (v.getId() == R.id.tv_confirm) {
                    BindingPhoneActivity.launch(context, ticket);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI must receive the result, or the WeChat authorization callback never arrives.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 授权。如果授权成功，则用微信用户信息登录
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The same WeChat user-info fields SetUpActivity sends when binding WeChat, plus the
            // client the other login requests send.
            String[] mPrivilege = new String[1];
            // privilege is sent as a one-element String array whose element is null.
            HashMap<String, Object> map = new HashMap<>();
            map.put("client", "unified");
            map.put("mode", "wechat_user_info");
            // Keys missing from data are put as null; only gender is checked before use.
            map.put("openid", data.get("openid"));
            map.put("unionid", data.get("unionid"));
            map.put("nickname", data.get("name"));
            // Gender becomes 1 for 男 (male) and 2 for 女 (female). A missing or other value becomes
            // "", so sex holds either an Integer or a String.
            if (data.get("gender") == null) {
                map.put("sex", "");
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
            // The avatar comes from the iconurl key and is sent as headimgurl.
            map.put("headimgurl", data.get("iconurl"));
            map.put("privilege", mPrivilege);
            getP().sendLogin(map);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(LoginActivity.this, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this, "授权已取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key behaves like iv_close and leads to MainActivity's home tab.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LiveDataBus.getInstance().with("iv_close", String.class).postValue("ok");
            MainActivity.launch(context);
            finish();
            // Returning true consumes the key, so the default back handling does not run as well.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

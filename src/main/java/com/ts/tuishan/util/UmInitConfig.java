/*
 * Sets up the analytics SDK for phone devices with the class's key, channel and push secret, then
 * registers the WeChat id and secret used for sharing and login.
 */
package com.ts.tuishan.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 友盟初始化（统计 + 分享/微信登录）。只在用户同意隐私政策后调用（SplashActivity）。
 * The app key, channel and WeChat id/secret are left empty here: they belong to the
 * publisher's Umeng / WeChat accounts and are not part of this source.
 */
public class UmInitConfig {

    private static final String UMENG_APP_KEY = "";
    private static final String UMENG_CHANNEL = "";
    private static final String UMENG_PUSH_SECRET = "";
    private static final String WEIXIN_APP_ID = "";
    private static final String WEIXIN_APP_SECRET = "";

    public void UMinit(Context context) {
        // UMConfigure.init takes key, channel, device type and push secret in that order.
        UMConfigure.init(context, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET);
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
    }
}

// Small stand-in, written from this app's calls, for the Umeng share and sign-in SDK (com.umeng.socialize); no real share or sign-in happens.
package com.umeng.socialize;

/**
 * Keeps the platform keys the app configures.
 */
public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }

    public static String getWeixinId() {
        return sWeixinId;
    }

    public static String getWeixinSecret() {
        return sWeixinSecret;
    }
}

// Small stand-in, written from this app's calls, for the Umeng share and sign-in SDK (com.umeng.socialize); no real share or sign-in happens.
package com.umeng.socialize;

public class PlatformConfig {

    /** Nothing signs in for real, so the WeChat keys are not needed. */
    public static void setWeixin(String appId, String appSecret) {
    }
}

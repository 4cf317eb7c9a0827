// Small stand-in, written from this app's calls, for the Umeng share and sign-in SDK (com.umeng.socialize); no real share or sign-in happens.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in: getPlatformInfo calls onStart, then posts onComplete with the profile set by setProfile
 * (the default one when none is set).
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> sProfile;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public static Map<String, String> defaultProfile() {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-openid-demo");
        profile.put("unionid", "wx-unionid-demo");
        profile.put("uid", "wx-unionid-demo");
        profile.put("name", "微信用户");
        profile.put("gender", "男");
        profile.put("province", "广东");
        profile.put("city", "深圳");
        profile.put("country", "中国");
        profile.put("iconurl", "");
        return profile;
    }

    public static void setProfile(Map<String, String> profile) {
        sProfile = profile;
    }

    public static void reset() {
        sProfile = null;
    }

    /**
     * Unlike the Umeng SDK, which signs in through the chosen platform, this stub ignores the
     * activity and gives back a fixed profile with action 0.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = sProfile == null ? defaultProfile() : new HashMap<>(sProfile);
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 0, data));
    }

    /** Results come back without another activity, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

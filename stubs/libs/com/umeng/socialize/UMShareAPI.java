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
 * Entry point for sign-in and sharing. Nothing leaves the device: a sign-in (getPlatformInfo)
 * answers onComplete with the profile this class holds (see setProfile), and a share answers
 * onResult. onStart is called at once; the outcome is posted to the main thread. setFailure and
 * setCancelled make later requests answer onError or onCancel instead, until reset().
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;
    private static Map<String, String> sProfile;
    private static Throwable sFailure;
    private static boolean sCancelled;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** The profile a sign-in returns when none was set. */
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

    /** Chooses the profile that later sign-ins return; null restores the default one. */
    public static synchronized void setProfile(Map<String, String> profile) {
        sProfile = profile == null ? null : new HashMap<>(profile);
    }

    /** Makes later sign-ins and shares fail with t (null: succeed again). */
    public static synchronized void setFailure(Throwable t) {
        sFailure = t;
    }

    /** Makes later sign-ins and shares answer onCancel while true. */
    public static synchronized void setCancelled(boolean cancelled) {
        sCancelled = cancelled;
    }

    /** Default profile, no failure, no cancel. */
    public static synchronized void reset() {
        sProfile = null;
        sFailure = null;
        sCancelled = false;
    }

    private static synchronized Map<String, String> currentProfile() {
        return sProfile == null ? defaultProfile() : new HashMap<>(sProfile);
    }

    private static synchronized Throwable currentFailure() {
        return sFailure;
    }

    private static synchronized boolean currentCancelled() {
        return sCancelled;
    }

    /** Signs in on platform and answers listener with the held profile. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        answerAuth(platform, UMAuthListener.ACTION_GET_PROFILE, currentProfile(), listener);
    }

    /** Forgets the sign-in on platform; answers with an empty map. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerAuth(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    /** Every platform counts as installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    /** Results come back without another activity, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answerAuth(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                            final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Throwable failure = currentFailure();
        final boolean cancelled = currentCancelled();
        listener.onStart(platform);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    listener.onCancel(platform, action);
                } else if (failure != null) {
                    listener.onError(platform, action, failure);
                } else {
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }

    void share(final ShareAction action) {
        final UMShareListener listener = action.getCallback();
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA platform = action.getPlatform();
        final Throwable failure = platform == null
                ? new IllegalArgumentException("没有选择分享平台") : currentFailure();
        final boolean cancelled = currentCancelled();
        listener.onStart(platform);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    listener.onCancel(platform);
                } else if (failure != null) {
                    listener.onError(platform, failure);
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}

// Small stand-in, written from this app's calls, for the Umeng share and sign-in SDK (com.umeng.socialize); no real share or sign-in happens.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** One share: share() calls onStart, then posts onResult (onError with no platform chosen). */
public class ShareAction {

    private static ShareAction sLastShared;

    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /**
     * No platform app opens, unlike the Umeng SDK: every share reports success, and withMedia's
     * image is ignored.
     */
    public void share() {
        sLastShared = this;
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mCallback;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platform == null) {
                listener.onError(null, new IllegalArgumentException("没有选择分享平台"));
            } else {
                listener.onResult(platform);
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    /** The action share() was last called on, or null. */
    public static ShareAction getLastShared() {
        return sLastShared;
    }
}

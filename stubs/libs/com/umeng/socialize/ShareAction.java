// Small stand-in, written from this app's calls, for the Umeng share and sign-in SDK (com.umeng.socialize); no real share or sign-in happens.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * One share: a platform, an image and a callback; share() answers the callback through UMShareAPI.
 */
public class ShareAction {

    private static ShareAction sLastShared;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMImage mMedia;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public void share() {
        synchronized (ShareAction.class) {
            sLastShared = this;
        }
        UMShareAPI.get(mActivity).share(this);
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public UMImage getMedia() {
        return mMedia;
    }

    public UMShareListener getCallback() {
        return mCallback;
    }

    /** The action share() was last called on, or null. */
    public static synchronized ShareAction getLastShared() {
        return sLastShared;
    }
}

// Small stand-in, written from this app's calls, for the Umeng common SDK (com.umeng.commonsdk); nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * This stub's body is empty; the Umeng SDK's init sets itself up with this key and channel.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}

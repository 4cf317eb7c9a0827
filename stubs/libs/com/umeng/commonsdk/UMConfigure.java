// Small stand-in, written from this app's calls, for the Umeng common SDK (com.umeng.commonsdk); it only records the settings.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Records the SDK set-up the app makes; nothing is sent anywhere.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean sLogEnabled;
    private static boolean sPreInitialized;
    private static boolean sInitialized;
    private static String sAppKey;
    private static String sChannel;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
        sPreInitialized = true;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        sInitialized = true;
    }

    public static boolean isInit() {
        return sInitialized;
    }

    public static boolean isPreInit() {
        return sPreInitialized;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getChannel() {
        return sChannel;
    }
}

/*
 * Runs once per process before any screen and caches version info and the saved login token in
 * ConfigUtil's static fields.
 */
package com.ts.tuishan;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ts.cache.SharedPref;
import com.ts.tuishan.util.ConfigUtil;

/**
 * Application: fills the version fields the version checks read and restores the token the login
 * presenters save, so a restart keeps the user logged in.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // For versionName "1.2.3" the stored name is "123"; a null versionName becomes the
            // text "null", which strips to "".
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version checks parse the name as an integer, so only its digits are kept.
            ConfigUtil.APP_VERSION_NAME = String.valueOf(info.versionName).replaceAll("\\D", "");
            ConfigUtil.APP_VERSION_CODE = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This is also the first SharedPref call, which stores the application context that later
        // null-context calls rely on; with no saved token the field becomes "".
        ConfigUtil.SERVER_TOKEN = SharedPref.getInstance(this).getString("server_token", "");
    }
}

package com.ts.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store backed by one SharedPreferences file. getInstance may be called with a
 * null context (e.g. from a field initialiser that runs before an activity's context is set): the
 * file is then opened with the context of an earlier call, or the running application.
 */
public class SharedPref {

    private static final String FILE_NAME = "ts_shared_pref";

    private static volatile SharedPref instance;

    private Context appContext;
    private SharedPreferences preferences;

    private SharedPref() {
    }

    public static SharedPref getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPref.class) {
                if (instance == null) {
                    instance = new SharedPref();
                }
            }
        }
        if (context != null && instance.appContext == null) {
            Context app = context.getApplicationContext();
            instance.appContext = app != null ? app : context;
        }
        return instance;
    }

    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            Context context = appContext != null ? appContext : currentApplication();
            if (context == null) {
                throw new IllegalStateException("SharedPref used before any Context was available");
            }
            appContext = context;
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * The running Application, looked up through the framework when no caller has passed one yet.
     */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}

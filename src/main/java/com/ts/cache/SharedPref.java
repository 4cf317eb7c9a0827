/*
 * Keeps one process-wide SharedPreferences wrapper behind a synchronized, lazily created
 * singleton. The first getInstance call that creates the instance decides which context opens the
 * file. Each later non-null context only refreshes appContext, which matters only while the
 * instance is still null. Writes use apply(), so readers in the same process see the new value at
 * once while the disk write finishes in the background.
 */
package com.ts.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store backed by one SharedPreferences file. getInstance may be called with a
 * null context (a field initialiser that runs before an activity's context is set): the file is
 * then opened with the application context of an earlier call (App.onCreate makes the first).
 */
public class SharedPref {

    private static final String FILE_NAME = "ts_shared_pref";

    /**
     * Created once and shared by every caller.
     */
    private static SharedPref instance;
    private static Context appContext;

    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (instance == null) {
            instance = new SharedPref(appContext);
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}

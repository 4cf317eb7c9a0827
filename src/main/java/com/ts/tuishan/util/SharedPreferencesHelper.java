/*
 * Stores every value as text in a private SharedPreferences file named by the caller; reads return
 * that text or the caller's default.
 */
package com.ts.tuishan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes text values in one named SharedPreferences file.
 */
public class SharedPreferencesHelper {

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        // String.valueOf turns any value into text, so a number comes back as a String and null is
        // stored as the text "null"; apply writes to disk in the background.
        sharedPreferences.edit().putString(key, String.valueOf(value)).apply();
    }

    public Object getSharedPreference(String key, Object defaultObject) {
        // defaultObject must be a String or null, or the cast throws ClassCastException.
        return sharedPreferences.getString(key, (String) defaultObject);
    }
}

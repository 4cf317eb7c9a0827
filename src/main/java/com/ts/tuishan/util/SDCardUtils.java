/*
 * Reports whether primary external storage is mounted for reading and writing.
 */
package com.ts.tuishan.util;

import android.os.Environment;

/**
 * External storage state.
 */
public class SDCardUtils {

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isSDCardEnable() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY and so gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

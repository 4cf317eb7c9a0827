/*
 * Formats only when arguments are given, so a bare message containing '%' is logged verbatim.
 */
package com.ts.log;

import android.util.Log;

/**
 * Debug log that forwards to android.util.Log. With extra arguments the message is used as a
 * String.format pattern.
 */
public class XLog {

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, args.length == 0 ? msg : String.format(msg, args));
    }
}

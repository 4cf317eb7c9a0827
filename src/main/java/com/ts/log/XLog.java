package com.ts.log;

import android.util.Log;

/**
 * Debug log that forwards to android.util.Log. With extra arguments the message is used as a
 * String.format pattern.
 */
public class XLog {

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}

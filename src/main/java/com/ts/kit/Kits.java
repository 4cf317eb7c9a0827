/*
 * Static helpers grouped in nested classes: a test for null or zero-length text, and a check for a
 * connected active network.
 */
package com.ts.kit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small helpers shared by the presenters.
 */
public class Kits {

    public static class Empty {
        /**
         * True when the text is null or has no characters ("" counts as empty, " " does not).
         */
        public static boolean check(String s) {
            return s == null || s.length() == 0;
        }
    }

    public static class NetWork {
        /**
         * True when the device has a connected network.
         */
        public static boolean checkNetworkIfAvailable(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, for example in
            // airplane mode, and the next line treats that as offline.
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}

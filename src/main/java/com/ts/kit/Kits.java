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
         * True when the device has a connected network. If the state cannot be read (no
         * ConnectivityManager, missing permission) the request is let through and fails on its own.
         */
        public static boolean checkNetworkIfAvailable(Context context) {
            if (context == null) {
                return true;
            }
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager == null) {
                    return true;
                }
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            } catch (SecurityException e) {
                return true;
            }
        }
    }
}

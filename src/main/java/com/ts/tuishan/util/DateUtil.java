package com.ts.tuishan.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * The timestamp is in seconds and is multiplied by 1000 to get milliseconds. Null or
     * non-numeric input throws NumberFormatException. The date is formatted in the device's
     * default time zone.
     */
    public static String stringToDate(String timestamp) {
        String date = null;
        Long a = Long.parseLong(timestamp);
        Date dt = new Date(a * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(dt);
        return date;
    }

    /**
     * Same seconds-based input as stringToDate, with hours in 24-hour form.
     */
    public static String stringToDateTime(String timestamp) {
        String date = null;
        Long a = Long.parseLong(timestamp);
        Date dt = new Date(a * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = sdf.format(dt);
        return date;
    }
}

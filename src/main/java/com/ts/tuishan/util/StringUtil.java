/*
 * Masks phone numbers for display, keeping the first three and last four characters of the trimmed
 * text.
 */
package com.ts.tuishan.util;

/**
 * Text helpers for display.
 */
public class StringUtil {

    /**
     * Masks the middle of a phone number: "13812345678" becomes "138****5678". Numbers shorter
     * than 7 characters are returned unchanged; null becomes "".
     */
    public static String changeMobileShow(String phone) {
        if (phone == null) {
            return "";
        }
        String s = phone.trim();
        // Trimming comes before the length check, so " 12345 " is returned as "12345".
        if (s.length() < 7) {
            return s;
        }
        // With exactly 7 characters the kept parts cover the whole number, so "1234567" becomes
        // "123****4567".
        return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }
}

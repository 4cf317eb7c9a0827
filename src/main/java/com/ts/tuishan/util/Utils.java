/*
 * Small static helpers: exact decimal division, reading a text asset and the fixed drawable for
 * the profile header.
 */
package com.ts.tuishan.util;

import android.content.Context;

import com.ts.tuishan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Assorted helpers.
 */
public class Utils {

    /**
     * v1 / v2 rounded half-up to scale decimal places, e.g. div(12345, 10000.00, 2) = 1.23.
     */
    public static double div(double v1, double v2, int scale) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1 stays 0.1
        // instead of its long binary expansion.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // A v2 of 0 makes divide throw ArithmeticException; the quotient is rounded to scale
        // before it is converted back to a double.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The whole text of a file under assets/ (UTF-8), or "" if it cannot be read.
     */
    public static String readAssertResource(Context context, String strAssertFileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(strAssertFileName);
            // The asset is copied 4096 bytes at a time into memory, so the whole file is held at
            // once.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are decoded only after the whole file is read, so a multi-byte character split
            // across two reads is still decoded correctly.
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The stream is closed on both the success and the failure paths; a failing close is
            // ignored so it cannot replace the result.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Background picture of the "my" page header (a drawable id, loaded with Glide).
     */
    public static Integer getPic() {
        // Always the same resource id; the Integer return type boxes it.
        return R.drawable.icon_background;
    }
}

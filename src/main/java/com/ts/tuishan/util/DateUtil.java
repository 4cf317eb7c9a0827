package com.ts.tuishan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /**
     * Today's date as {year, month, day}, unpadded and with a 1-based month, e.g.
     * {"2024", "5", "7"}; joined with "-" they give the "2024-5-7" form the date filters send.
     */
    public static String[] today() {
        Calendar c = Calendar.getInstance();
        return new String[]{String.valueOf(c.get(Calendar.YEAR)),
                String.valueOf(c.get(Calendar.MONTH) + 1),
                String.valueOf(c.get(Calendar.DAY_OF_MONTH))};
    }

    /**
     * First day of the month as "yyyy-MM-dd"; month is 1-based ("5" = May).
     */
    public static String getSupportBeginDayofMonth(String year, String month) {
        Calendar c = monthOf(year, month);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Last day of the month as "yyyy-MM-dd" (28 to 31); month is 1-based.
     */
    public static String getSupportEndDayofMonth(String year, String month) {
        Calendar c = monthOf(year, month);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * The day before the given date. Input "yyyy-M-d" with or without zero padding, output
     * "yyyy-MM-dd" ("2024-3-1" gives "2024-02-29"). Unparsable input is returned unchanged.
     */
    public static String getYesterday(String date) {
        Calendar c = parse(date);
        if (c == null) {
            return date;
        }
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * The date moved by the given number of months, the day clamped to the target month's length
     * ("2024-5-31" minus 3 months gives "2024-02-29"); same formats as getYesterday.
     */
    public static String addMonths(String date, int months) {
        Calendar c = parse(date);
        if (c == null) {
            return date;
        }
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Like addMonths, but a date on the last day of its month moves to the last day of the target
     * month ("2024-2-29" plus 3 months gives "2024-05-31"). Moving a clamped date back this way
     * never ends before the day it came from.
     */
    public static String addMonthsKeepingMonthEnd(String date, int months) {
        Calendar c = parse(date);
        if (c == null) {
            return date;
        }
        boolean monthEnd = c.get(Calendar.DAY_OF_MONTH) == c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.add(Calendar.MONTH, months);
        if (monthEnd) {
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static Calendar parse(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A calendar on the first of the month; month is 1-based.
     */
    private static Calendar monthOf(String year, String month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        return c;
    }
}

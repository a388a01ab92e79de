/*
 * Keeps a clock corrected toward server time through one shared offset. updateCurrentTime sets the
 * offset and currentTimeMillis adds it; before any update the offset is 0, so local time is
 * returned.
 */
package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 以服务器时间为准的时间：记录服务器时间与本机时间的差值
 */
public class TimeCompat {

    private static volatile long sOffset;

    public static void updateCurrentTime(long serverTime) {
        if (serverTime <= 0) {
            return;
        }
        // E.g. server 1,000,500 while local reads 1,000,000 gives an offset of 500.
        sOffset = serverTime - System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Compares year and day of year in the device's default time zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}

/*
 * Turns millisecond values into display text: a relative time-ago string for a timestamp, and a
 * zero-padded hours-minutes-seconds countdown. Every pattern and fixed text comes from
 * StringDecoder.
 */
package com.xm.ark.support.functions.utils;

import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /**
     * These are int products widened to long; the largest, 86,400,000, still fits in an int.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;
    public static final long ONE_HOUR = 60 * 60 * 1000;
    public static final long ONE_MIN = 60 * 1000;

    /**
     * 给数字添加0
     *
     * @param num 数字
     * @return 添加0后的字符串
     */
    public static String addZeroSymbol(int num) {
        String numStr;
        // Only values below 10 go through the padding pattern, and negative numbers take this
        // branch too.
        if (num < 10) {
            numStr = String.format(StringDecoder.decode(""), num);
        } else {
            numStr = Integer.toString(num);
        }
        return numStr;
    }

    public static String distanceTime(long time) {
        String date = "";
        long currentTime = System.currentTimeMillis();
        // Buckets by age: under a minute, under an hour in whole minutes (150,000 ms gives 2),
        // under a day in whole hours, else an absolute date; a future time gives a negative
        // distance and lands in the first bucket.
        long distanceTime = currentTime - time;
        if (distanceTime < ONE_MIN) {
            date = StringDecoder.decode("");
        } else if (distanceTime < ONE_HOUR) {
            date = String.format(StringDecoder.decode(""), (int) (distanceTime / 1000 / 60));
        } else if (distanceTime < ONE_DAY) {
            date = String.format(StringDecoder.decode(""), (int) (distanceTime / 1000 / 60 / 60));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
            date = sdf.format(time);
        }
        return date;
    }

    public static String getRemainTimeText(long remainTime) {
        if (remainTime <= 0) {
            return StringDecoder.decode("");
        }
        // Example: 3,725,000 ms gives hour 1, minute 2, second 5; hours do not wrap at 24 and
        // leftover milliseconds are dropped.
        int hour = (int) (remainTime / ONE_HOUR);
        int minute = (int) ((remainTime % ONE_HOUR) / ONE_MIN);
        int second = (int) ((remainTime % ONE_MIN) / 1000);
        String formatString = StringDecoder.decode("");
        return String.format(Locale.CHINA, formatString, addZeroSymbol(hour), addZeroSymbol(minute), addZeroSymbol(second));
    }
}

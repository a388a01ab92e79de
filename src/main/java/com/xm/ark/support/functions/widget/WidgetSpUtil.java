/*
 * Keeps the widget feature's small persistent state in a SharePrefenceUtils store obtained through
 * a lazily created shared instance. Boolean setters and getters hold the on/off flags, such as the
 * one the guide dialog sets when its checkbox is ticked. The day markers save today's day-of-year
 * number, which the matching checks compare with the current day to allow one action per day.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

class WidgetSpUtil {

    //singleton
    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    /**
     * The first call creates the instance with its context; later calls return that same instance
     * and ignore the context they pass.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        for (int i = 0; i < 10; i++) {

        }
        return instance;
    }

    void setFlag(boolean isFlag) {
        prefs.putBoolean(StringDecoder.decode(""), isFlag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Assigned only in the constructor, so every method relies on getInstance having run first.
     */
    private SharePrefenceUtils prefs;

    /**
     * 保存当天是一年中的第几天
     */
    void markRecordedToday() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR runs from 1 to 366, so only this number is stored and the year is not.
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 保存当天是一年中的第几天
     */
    void markClickedToday() {
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Saves today's day number in the same way as markRecordedToday.
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 是否设置过
     */
    boolean isFlagSet() {
        // Reads false when nothing has been saved yet.
        boolean isFlag = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isFlag;
    }

    void clearFlag() {
        prefs.putBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    boolean isFlagOn() {
        boolean flag = prefs.getBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return flag;
    }

    /**
     * 保存的日期是否为当天
     */
    boolean isShownToday() {
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Only the day of year is compared, so a value of 45 saved on 14 February matches 14
        // February of any year.
        boolean flag = prefs.getInt(StringDecoder.decode("")) == dayOfYear;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return flag;
    }

    boolean isOptedOut() {
        boolean isOptedOut = prefs.getBoolean(StringDecoder.decode(""), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isOptedOut;
    }

    /**
     * 未保存时默认为开启
     */
    boolean isFlagEnabled() {
        // Unlike the other boolean reads, this one defaults to true, so a flag that was never
        // written counts as enabled.
        boolean enabledFlag = prefs.getBoolean(StringDecoder.decode(""), true);
        for (int i = 0; i < 10; i++) {

        }
        return enabledFlag;
    }

    void setEnabledFlag(boolean flag) {
        prefs.putBoolean(StringDecoder.decode(""), flag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void enableFlag() {
        // Called from the guide dialog's onDismiss when its checkbox is ticked.
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void markFlagEnabled() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 保存的日期是否为当天
     */
    boolean isRecordedToday() {
        Calendar calendar = Calendar.getInstance();
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Same day-of-year comparison as isShownToday: equal numbers mean the saved day is today.
        boolean flag = prefs.getInt(StringDecoder.decode("")) == dayOfYear;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return flag;
    }
}

/*
 * Wraps one named SharedPreferences file with typed getters and setters. Getters fall back to a
 * default when the key is missing or holds a different type. Setters write with apply, so the
 * value is visible at once in memory while the disk write happens in the background.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单包装。
 * 存储名和键多为隐藏的 ""，不同类型的值会落在同一个键上：读到别的类型时返回默认值。
 */
public class SharePrefenceUtils {

    private final SharedPreferences mPreferences;

    public SharePrefenceUtils(Context context, String name) {
        // Using the application context keeps the wrapper from holding an Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return mPreferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        try {
            return mPreferences.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        try {
            return mPreferences.getLong(key, 0L);
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        try {
            // Returns null both for a missing key and for a non-string value.
            return mPreferences.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean contains(String key) {
        // True for a key of any type, so it can be true while a typed getter returns its default.
        return mPreferences.contains(key);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}

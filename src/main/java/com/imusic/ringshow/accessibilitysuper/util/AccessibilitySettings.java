package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Flags the repair keeps: which permissions the flow or the user has switched on. */
public class AccessibilitySettings {
    private static final String PREFS_NAME = "accessibility_settings";
    private static AccessibilitySettings instance;
    private final SharedPreferences prefs;

    private AccessibilitySettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AccessibilitySettings getInstance(Context context) {
        if (instance == null) {
            instance = new AccessibilitySettings(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}

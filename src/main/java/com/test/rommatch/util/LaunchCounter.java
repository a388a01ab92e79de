/*
 * Keeps a persistent launch counter in SharedPreferences, with one method to read it and one to
 * raise it by one. Both open the same preferences file through the context held by
 * RomPermissionManager, so that context must be set before either call.
 */
package com.test.rommatch.util;

import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;

public class  LaunchCounter {
    public static final String PREFS_NAME = StringDecoder.decode("");
    private static final String COUNT_KEY;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        COUNT_KEY = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static int getCount() {
        // Mode 4 is Context.MODE_MULTI_PROCESS; an absent key reads as 0, so the first increment()
        // stores 1.
        SharedPreferences prefs = RomPermissionManager.getInstance().getContext().getSharedPreferences(PREFS_NAME,4);
        return prefs.getInt(COUNT_KEY, 0);
    }

    public static void increment() {
        // Builds on getCount(), so each call reads the stored value and writes it back plus one;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        int newCount = getCount() + 1;
        RomPermissionManager.getInstance().getContext().getSharedPreferences(PREFS_NAME,4)
                .edit()
                .putInt(COUNT_KEY, newCount)
                .apply();
    }
}

package com.test.rommatch.util;

import android.content.Context;

/** Keeps the application context the permission module was configured with. */
public class Utils {
    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}

/*
 * Static holder for the application Context: init stores the given context's application context
 * and ignores null, and getContext returns null until init runs.
 */
package com.xm.ark.base;

import android.content.Context;

/**
 * 保存 SDK 的全局 Context
 */
public class BaseApplicationProxy {

    private static Context sContext;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return sContext;
    }
}

/*
 * Remembers the class name of the most recently resumed activity in a volatile field, so other
 * threads read the latest value; null activities are ignored.
 */
package com.xm.ark.standard;

import android.app.Activity;

/**
 * 记录当前在前台的页面
 */
public class ForegroundNotifier {

    private static volatile String current;
    private static volatile int mode;

    public static void notifyResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        current = activity.getClass().getName();
    }

    public static String getCurrent() {
        // Returns null until the first resume is reported.
        return current;
    }

    public static void setMode(int newMode) {
        mode = newMode;
    }
}

/*
 * Global debug flag, false until setDebug sets it, read through isLogEnable.
 */
package com.xm.ark.base.utils.log;

/**
 * SDK 日志开关
 */
public class LogUtils {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isLogEnable() {
        return sDebug;
    }
}

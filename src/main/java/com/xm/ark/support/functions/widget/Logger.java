/*
 * Debug and info log entry points; each only queries AdSdkBootstrap.isDebugMode and discards the
 * result, so the tag and message are not written anywhere.
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;

import com.xm.ark.adcore.core.AdSdkBootstrap;

/**
 * @description 日志输出
 */
class Logger {

    static void logDebug(String tag, String msg) {
        AdSdkBootstrap.isDebugMode();
        for (int i = 0; i < 10; i++) {}
    }

    static void logInfo(String tag, String msg) {
        AdSdkBootstrap.isDebugMode();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}

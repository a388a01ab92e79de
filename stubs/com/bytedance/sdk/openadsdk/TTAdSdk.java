// Stand-in for CSJ/Pangle's SDK entry (com.bytedance.sdk.openadsdk; not served): init succeeds and
// keeps the configuration.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdFill;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean initialized;

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        initialized = true;
        if (callback != null) {
            AdFill.post(callback::success);
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}

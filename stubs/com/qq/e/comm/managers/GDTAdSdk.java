// Stand-in for GDT's SDK entry (com.qq.e; not served): keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

import standin.AdFill;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static class GDTAdManager {
        /** A buyer id for server-side bidding; none (empty) when requests answer no fill. */
        public String getBuyerId(Map<String, Object> map) {
            return AdFill.fills() ? UUID.randomUUID().toString() : "";
        }
    }
}

// Stand-in for Shumeng's device-id SDK (cn.shuzilm; not served): keeps its key and settings; its
// server cannot be reached, so the ids it answers with are empty.
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Main {
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String apiKey;

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(null);
    }

    public static void getQueryID(Context context, String channel, String message, int flag, DUListener listener) {
        listener.handler(null);
    }
}

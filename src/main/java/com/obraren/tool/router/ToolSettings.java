package com.obraren.tool.router;

import android.text.TextUtils;

import com.obraren.tool.utils.MmkvStore;

/**
 * The app's settings for the servers it talks to and the ids it sends: each is read from the
 * key-value store, else from the Java system property {@code callshow.<key>}, else empty.
 * The backend's base URL is one of them, so the app can be pointed at any server.
 */
public final class ToolSettings {

    public static final String SERVER_URL = "server.url";
    public static final String TEST_SERVER_URL = "server.test_url";
    public static final String NET_MODE = "server.net_mode";
    public static final String PRODUCT_ID = "product.id";
    public static final String CHANNEL = "product.channel";
    public static final String SUB_CHANNEL = "product.sub_channel";
    public static final String USER_ID = "user.id";
    public static final String ACCESS_TOKEN = "user.access_token";
    public static final String OAID = "device.oaid";
    public static final String SENSORS_URL = "sensors.url";
    public static final String SENSORS_TEST_URL = "sensors.test_url";
    public static final String WECHAT_APP_ID = "wechat.app_id";
    public static final String WECHAT_APP_SECRET = "wechat.app_secret";

    private static final String PROPERTY_PREFIX = "callshow.";

    private ToolSettings() {
    }

    public static String get(String key) {
        String value = MmkvStore.getString(PROPERTY_PREFIX + key, null);
        if (TextUtils.isEmpty(value)) {
            value = System.getProperty(PROPERTY_PREFIX + key, "");
        }
        return value != null ? value : "";
    }

    public static void set(String key, String value) {
        MmkvStore.putString(PROPERTY_PREFIX + key, value);
    }

    /** The host (and port) of a URL, or "" when it has none. */
    public static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            java.net.URI uri = new java.net.URI(url);
            String host = uri.getHost();
            if (host == null) {
                return "";
            }
            return uri.getPort() >= 0 ? host + ":" + uri.getPort() : host;
        } catch (java.net.URISyntaxException e) {
            return "";
        }
    }
}

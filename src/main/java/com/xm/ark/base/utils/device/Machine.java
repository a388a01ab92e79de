/*
 * Static device queries: identifiers, install time, web and HTTP user agents, and network state
 * from the active network's capabilities. It also reads developer options, USB debugging and
 * Huawei Share switches from global settings. The web user agent is cached in a static field that
 * initUserAgent fills, so getUserAgentWeb returns an empty string until then. The identifier,
 * user-agent and install-time helpers return empty strings or 0 instead of null when data is
 * unavailable.
 */
package com.xm.ark.base.utils.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.xm.ark.debug.DeviceIdOverride;

/**
 * 设备信息
 */
public class Machine {

    private static String sUserAgentWeb;

    /**
     * 设备标识：调试时设置的覆盖值优先，否则是系统的 ANDROID_ID
     */
    public static String getAndroidId(Context context) {
        // Any non-empty value from DeviceIdOverride wins over the system ID.
        String override = DeviceIdOverride.getDeviceId();
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        return getDeviceAndroidId(context);
    }

    /**
     * 系统的 ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        // Without READ_PHONE_STATE granted the method returns early; any exception from getImei,
        // such as a security exception, also yields an empty string.
        if (context == null
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = context.getSystemService(TelephonyManager.class);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getInstallTime(Context context) {
        // A null context or a failed package lookup throws and is caught, returning 0; otherwise
        // the result is the first-install time in epoch milliseconds.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void initUserAgent(Context context) {
        // Fills the cache once; a failed lookup leaves it null, so a later call tries again.
        if (sUserAgentWeb != null || context == null) {
            return;
        }
        try {
            sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            sUserAgentWeb = null;
        }
    }

    public static String getUserAgentWeb() {
        return sUserAgentWeb == null ? "" : sUserAgentWeb;
    }

    public static String getUserAgentHttp() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static boolean isNetworkOK(Context context) {
        NetworkCapabilities capabilities = getActiveCapabilities(context);
        // Checks only that the active network declares internet capability.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * 当前网络状态：wifi、cellular、other 或 none
     */
    public static String buildNetworkState(Context context) {
        NetworkCapabilities capabilities = getActiveCapabilities(context);
        if (capabilities == null) {
            return "none";
        }
        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports reports
        // "wifi"; Ethernet falls through to "other".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        return "other";
    }

    private static NetworkCapabilities getActiveCapabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null) {
            return null;
        }
        // No active network, or unavailable capabilities, leads callers to "none" or false.
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        // Context must be non-null here; a missing setting reads as 0, meaning off.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    /**
     * 华为分享（Huawei Share）是否打开，其他品牌总是 false
     */
    public static boolean isOpenHwShare(Context context) {
        // Manufacturer matching ignores case and accepts both Huawei and Honor; an absent vendor
        // setting counts as off.
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER) && !"honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        return Settings.Global.getInt(context.getContentResolver(), "huawei_share_switch", 0) != 0;
    }
}

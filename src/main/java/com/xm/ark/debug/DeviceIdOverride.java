/*
 * Process-wide holder for the device id set from the debug panel. The field is volatile so that a
 * set on one thread is seen by later reads on other threads.
 */
package com.xm.ark.debug;

/**
 * 调试面板里设置的设备 id，设置后代替系统的 ANDROID_ID
 */
public class DeviceIdOverride {

    private static volatile String sDeviceId;

    public static void setDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    public static String getDeviceId() {
        return sDeviceId;
    }
}

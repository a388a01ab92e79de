// Stand-in for OPPO's push SDK (com.heytap.msp; not served): there is no OPPO push service here, so
// the notification-permission request asks for nothing.
package com.heytap.msp.push;

public class HeytapPushManager {
    private static boolean notificationPermissionRequested;

    public static void requestNotificationPermission() {
        notificationPermissionRequested = true;
    }
}

package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermission;
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper;

/**
 * Whether the app's accessibility service is on; and, for one repair run, records what the flow
 * switched on so that the permission states read it afterwards.
 */
public class AccessibilityHelper {
    private final Context context;

    public AccessibilityHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static boolean isAccessibilityEnabled(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return !TextUtils.isEmpty(services) && services.contains(context.getPackageName() + "/");
    }

    public static boolean isGranted(Context context) {
        return isAccessibilityEnabled(context);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return OverlayPermission.canDrawOverlays(context);
    }

    /** A permission's state changed in the flow (0 not granted, 1 granted, 2 fixing). */
    public void updatePermissionState(int permissionType, int state) {
        if (state == 1) {
            AccessibilitySettings.getInstance(context).putBoolean(OverlayPermissionHelper.flagKey(permissionType), true);
        }
    }

    /** The flow ended: the service stops acting on the settings pages. */
    public void onFixComplete() {
        AccessibilityController.getInstance().release();
    }
}

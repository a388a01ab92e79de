package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySettings;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;

/**
 * The state of each permission type the repair handles: {@link #STATE_GRANTED} (3) when granted,
 * {@link #STATE_DENIED} otherwise. Float window (1), notification (2) and ring / system settings
 * (31) are read from the system; auto start (3), lock screen (32), background pop-up (100) and the
 * others have no public API and are read from the flag the repair flow stored when it switched
 * them on ({@link #flagKey(int)}).
 */
public class OverlayPermissionHelper {
    public static final int STATE_DENIED = 1;
    public static final int STATE_GRANTED = 3;

    /** The state the last check found. */
    public static int stateCode;

    private static final OverlayPermissionHelper INSTANCE = new OverlayPermissionHelper();

    public static OverlayPermissionHelper instance() {
        return INSTANCE;
    }

    /** Whether the app may draw over other apps (the context is the permission module's). */
    public boolean isAllowDrawOverlaysEnable() {
        Context context = RomPermissionManager.getInstance().getContext();
        return context != null && isGranted(context);
    }

    public static String flagKey(int permissionType) {
        return "permission_fixed_" + permissionType;
    }

    /** The state of a permission type; mode says who asks (1 progress, 2 list, 4 call screen) and does not change the answer. */
    public static int checkOpStatus(Context context, int permissionType, int mode) {
        boolean granted;
        switch (permissionType) {
            case 1:
                granted = OverlayPermission.canDrawOverlays(context);
                break;
            case 2:
                granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
                break;
            case 31:
                granted = hasSystemSettingPermission(context);
                break;
            default:
                granted = AccessibilitySettings.getInstance(context).getBoolean(flagKey(permissionType), false);
                break;
        }
        stateCode = granted ? STATE_GRANTED : STATE_DENIED;
        return stateCode;
    }

    public static int getPermissionState(Context context, int permissionType, int mode) {
        return checkOpStatus(context, permissionType, mode);
    }

    public static int checkStatus(Context context, int permissionType, int mode) {
        return checkOpStatus(context, permissionType, mode);
    }

    public static int checkOp(Context context, int permissionType, int mode) {
        return checkOpStatus(context, permissionType, mode);
    }

    /** Float window permission. */
    public static boolean isGranted(Context context) {
        return checkOpStatus(context, 1, 2) == STATE_GRANTED;
    }

    public static boolean hasOverlayPermission(Context context) {
        return isGranted(context);
    }

    /** Permission to change system settings (set the ringtone). */
    public static boolean hasSystemSettingPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public static boolean hasPermission(Context context) {
        return checkOpStatus(context, 31, 2) == STATE_GRANTED;
    }

    public static boolean isPermissionGranted(Context context) {
        return hasPermission(context);
    }

    /** Whether the ring of the theme with this title can be set. */
    public static boolean checkRingPermission(Context context, String title) {
        return hasPermission(context);
    }

    /** The permissions of the list that are not granted yet. */
    public static ArrayList<AutoPermission> filterPermissions(ArrayList<AutoPermission> permissions) {
        ArrayList<AutoPermission> result = new ArrayList<>();
        Context context = RomPermissionManager.getInstance().getContext();
        if (permissions == null) {
            return result;
        }
        for (AutoPermission permission : permissions) {
            if (context == null || checkOpStatus(context, permission.getPermissionType(), 2) != STATE_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }
}

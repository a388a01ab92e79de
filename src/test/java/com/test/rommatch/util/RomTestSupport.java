/*
 * Builds a permission config from a fixed list of types and runs the module's initialize with it,
 * then waits until the permission list is filled. config makes one AutoPermission per type in
 * TYPES order and passes the mode to the builder; initialize clears the shared list first, so the
 * wait can only end on this run's result.
 */
package com.test.rommatch.util;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sets the permission module up as the app does (PermissionChecker2.uploadPermissionInfo). */
public final class RomTestSupport {
    /**
     * Tests compare loaded lists against this order, which the LinkedHashMap in config preserves.
     */
    public static final int[] TYPES = {1, 31, 32, 100, 3, 2};

    private RomTestSupport() {
    }

    public static PermissionConfig config(int mode) {
        Map<Integer, AutoPermission> map = new LinkedHashMap<>();
        for (int type : TYPES) {
            AutoPermission permission = new AutoPermission();
            permission.setType(type);
            permission.setName("permission " + type);
            map.put(type, permission);
        }
        return new PermissionConfig.Builder().setPermissionMode(mode).setPermissionMap(map).build();
    }

    /** initialize() as the app calls it, then waits for the config to be applied. */
    public static void initialize(Context context, int mode) throws InterruptedException {
        PermissionManager.getAllPermissions().clear();
        // Turns the manager back on in case an earlier test left it off.
        RomPermissionManager.setEnabled(true);
        RomPermissionManager.getInstance().initialize(context, config(mode));
        // Polls up to 200 times 10 ms apart, about two seconds of real time, idling the main
        // looper each round so work posted back from loading runs; if the list stays empty it
        // returns without error.
        for (int i = 0; i < 200 && PermissionManager.getAllPermissions().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

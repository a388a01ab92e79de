/*
 * Singleton Runnable that opens the permission guide screen with a fixed guide message. It uses
 * the context held by RomPermissionManager, so running it needs no caller context or view.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.PermissionExtras;
import com.test.rommatch.util.RomPermissionManager;

public final class GuideLaunchTask implements Runnable {
    /**
     * The private constructor makes this the only instance, so callers post this shared object
     * instead of allocating tasks.
     */
    public static final GuideLaunchTask INSTANCE = new GuideLaunchTask();

    @Override
    public final void run() {
        int number = PermissionListFragment.DEFAULT_VALUE;
        PermissionGuideActivity.startGuideFromSettings(RomPermissionManager.getInstance().getContext(), PermissionExtras.GUIDE_MESSAGE);
    }

    private GuideLaunchTask() {
    }
}

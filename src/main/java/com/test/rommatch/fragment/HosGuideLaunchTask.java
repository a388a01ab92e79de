/*
 * Singleton Runnable that starts HosGuideActivity with argument 1, using RomPermissionManager's
 * context, so it can be posted without holding an activity.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.RomPermissionManager;

public final class HosGuideLaunchTask implements Runnable {
    public static final HosGuideLaunchTask INSTANCE = new HosGuideLaunchTask();

    @Override
    public final void run() {
        int number = PermissionListFragment.DEFAULT_VALUE;
        HosGuideActivity.start(RomPermissionManager.getInstance().getContext(), 1);
    }

    private HosGuideLaunchTask() {
    }
}

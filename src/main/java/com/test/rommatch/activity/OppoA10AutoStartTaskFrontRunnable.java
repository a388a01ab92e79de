/*
 * Runnable that asks ActivityManager to bring the task with the stored id to the front. It catches
 * any Exception and ignores it, so a failed request has no effect on the caller.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class OppoA10AutoStartTaskFrontRunnable  implements Runnable {
    public final PermissionOppoA10AutoStartGuideActivity activity;
    public final int taskId;

    @Override
    public final void run() {
        final PermissionOppoA10AutoStartGuideActivity activity = this.activity;
        final int taskId = this.taskId;
        try {
            // A SecurityException from moveTaskToFront and a NullPointerException from a null
            // getSystemService both end in the empty catch. Flags 0 asks for no extra behavior.
            activity.getSystemService(ActivityManager.class)
                    .moveTaskToFront(taskId, 0);
        } catch (Exception ignored) {
        }
    }

    public OppoA10AutoStartTaskFrontRunnable(PermissionOppoA10AutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}

/*
 * Runnable that moves the task with the stored id to the front through ActivityManager for a
 * PermissionOppoAutoStartGuideActivity. Any exception the request throws is caught and ignored.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class OppoAutoStartTaskFrontRunnable implements Runnable {
    public final PermissionOppoAutoStartGuideActivity activity;
    public final int taskId;

    public OppoAutoStartTaskFrontRunnable(PermissionOppoAutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        final PermissionOppoAutoStartGuideActivity activity = this.activity;
        final int taskId = this.taskId;
        try {
            // The task id is fixed at construction. If the request throws, for example because the
            // task has gone away, the empty catch makes the run a no-op.
            activity.getSystemService(ActivityManager.class)
                    .moveTaskToFront(taskId, 0);
        } catch (Exception ignored) {
        }
    }
}

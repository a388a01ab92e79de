/*
 * Defers bringing a given task to the foreground until run() is called, using the
 * PermissionVivoGuideActivity it holds as the context for looking up the ActivityManager.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class VivoBringTaskToFrontRunnable implements Runnable {
  public final PermissionVivoGuideActivity activity;
  public final int taskId;

  public VivoBringTaskToFrontRunnable(PermissionVivoGuideActivity activity, int taskId) {
    this.activity = activity;
    this.taskId = taskId;
  }

  @Override
  public void run() {
    bringTaskToFront(activity, taskId);
  }

  private static void bringTaskToFront(Activity activity, int taskId) {
    try {
      ActivityManager activityManager =
          activity.getSystemService(ActivityManager.class);
      // Flags 0 asks for no extra move options. Any exception from the lookup or the move is
      // ignored, so a failed move leaves the task where it was.
      activityManager.moveTaskToFront(taskId, 0);
    } catch (Exception ignored) {
    }
  }
}

/*
 * Callback that makes a click on a given view close the auto-start guide activity, by attaching a
 * HosAutoStartFinishListener bound to that activity.
 */
package com.test.rommatch.activity;

import android.view.View;

import unnamed.PermissionCallback;

public final class HosAutoStartClickBinder implements PermissionCallback {
  public final HosAutoStartGuideActivity activity;

  public HosAutoStartClickBinder(HosAutoStartGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object second) {
    HosAutoStartGuideActivity second1;
    second1 = activity;
    // The argument must be a View. Each call attaches a new listener, which replaces any earlier
    // click listener on that view.
    View view = (View) second;
    view.setOnClickListener(new HosAutoStartFinishListener(second1));
  }
}

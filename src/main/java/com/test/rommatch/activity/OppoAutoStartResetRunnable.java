/*
 * Runnable that resets its PermissionOppoAutoStartGuideActivity host by hiding the finger and
 * unchecking the second and third switches. The first switch is not touched.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class OppoAutoStartResetRunnable implements Runnable {
  public final PermissionOppoAutoStartGuideActivity host;

  public OppoAutoStartResetRunnable(PermissionOppoAutoStartGuideActivity host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.guideFinger.setVisibility(View.GONE);
    host.switchBtn2.setChecked(false);
    host.switchBtn3.setChecked(false);
  }
}

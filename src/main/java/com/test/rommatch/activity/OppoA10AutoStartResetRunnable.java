/*
 * Runnable that resets its PermissionOppoA10AutoStartGuideActivity host by hiding the finger and
 * unchecking the second and third switches. The first switch is not touched.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class OppoA10AutoStartResetRunnable implements Runnable {
  public final PermissionOppoA10AutoStartGuideActivity host;

  public OppoA10AutoStartResetRunnable(PermissionOppoA10AutoStartGuideActivity host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.guideFinger.setVisibility(View.GONE);
    host.switchBtn2.setChecked(false);
    host.switchBtn3.setChecked(false);
  }
}

/*
 * Runnable that sets the guide screen so that only the first of its four switches is checked, and
 * hides the guide finger.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class HosCheckStateRunnable implements Runnable {
  public final PermissionHwGuideActivity host;

  public HosCheckStateRunnable(PermissionHwGuideActivity host) {
    this.host = host;
  }

  @Override
  public void run() {
    // All four switches and the finger are fields of the host, so they must be assigned before
    // this runs.
    host.switchBtn1
        .setChecked(true);
    host.switchBtn2
        .setChecked(false);
    host.switchBtn3
        .setChecked(false);
    host.switchBtn4
        .setChecked(false);
    host.guideFinger
        .setVisibility(View.GONE);
  }
}

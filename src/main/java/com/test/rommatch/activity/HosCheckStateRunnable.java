package com.test.rommatch.activity;

import android.view.View;

public final class HosCheckStateRunnable implements Runnable {
  public final PermissionGuideAnimatorHolder host;

  public HosCheckStateRunnable(PermissionGuideAnimatorHolder host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.outer3.outer2.outer1.activity.guideGroup.radioButton
        .setChecked(true);
    host.outer3.outer2.outer1.activity.guideGroup.radioButton2
        .setChecked(false);
    host.outer3.outer2.outer1.activity.guideGroup.radioButton3
        .setChecked(false);
    host.outer3.outer2.outer1.activity.guideGroup.radioButton4
        .setChecked(false);
    host.outer3.outer2.outer1.activity.guideGroup.hintView
        .setVisibility(View.GONE);
  }
}

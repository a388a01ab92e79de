package com.test.rommatch.activity;

import android.view.View;

public final class OppoAutoStartResetRunnable implements Runnable {
  public final PermissionOppoAutoStartGuideActivity.GuideAnimation.ResetListener host;

  public OppoAutoStartResetRunnable(PermissionOppoAutoStartGuideActivity.GuideAnimation.ResetListener host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.holder.activity.guideView.setVisibility(View.GONE);
    host.holder.activity.switchButton.setChecked(false);
    host.holder.activity.radioButton.setChecked(false);
  }
}

package com.test.rommatch.activity;

import android.view.View;

public final class OppoA10AutoStartResetRunnable implements Runnable {
  public final PermissionOppoA10AutoStartGuideActivity.GuideAnimation.ResetListener host;

  public OppoA10AutoStartResetRunnable(PermissionOppoA10AutoStartGuideActivity.GuideAnimation.ResetListener host) {
    this.host = host;
  }

  @Override
  public void run() {
    host.holder.activity.guideView.setVisibility(View.GONE);
    host.holder.activity.switchButton.setChecked(false);
    host.holder.activity.radioButton.setChecked(false);
  }
}

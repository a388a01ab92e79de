package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

public final class PlayAnimatorsRunnable implements Runnable {
  public final PermissionGuideAnimatorHolder host;
  public final ObjectAnimator firstAnimator;
  public final ObjectAnimator secondAnimator;

  public PlayAnimatorsRunnable(
      PermissionGuideAnimatorHolder host, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator) {
    this.host = host;
    this.firstAnimator = firstAnimator;
    this.secondAnimator = secondAnimator;
  }

  @Override
  public void run() {
    host.outer3.outer2.outer1.activity.guideGroup
        .animatorSet
        .play(firstAnimator)
        .with(secondAnimator);
  }
}

/*
 * Runnable that schedules two animators to start together inside the host's shared animatorSet.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

public final class PlayAnimatorsRunnable implements Runnable {
  public final PermissionHwGuideActivity host;
  public final ObjectAnimator firstAnimator;
  public final ObjectAnimator secondAnimator;

  public PlayAnimatorsRunnable(
      PermissionHwGuideActivity host, ObjectAnimator firstAnimator, ObjectAnimator secondAnimator) {
    this.host = host;
    this.firstAnimator = firstAnimator;
    this.secondAnimator = secondAnimator;
  }

  @Override
  public void run() {
    // play().with() only records that the two animators run at the same time; it does not start
    // the set. The animatorSet must exist before this runs.
    host
        .animatorSet
        .play(firstAnimator)
        .with(secondAnimator);
  }
}

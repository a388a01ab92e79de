/*
 * Countdown timer that writes the remaining whole seconds into the activity's countDownText on
 * each tick, and re-enables that view when the count ends.
 */
package com.test.rommatch.activity;

import android.os.CountDownTimer;

import com.quavafen.callshow.StringDecoder;

class VivoCountDownTimer extends CountDownTimer {
  final PermissionVivoGuideActivity activity;

  VivoCountDownTimer(PermissionVivoGuideActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.countDownText.setEnabled(true);
    activity.countDownText.setText(StringDecoder.decode(""));
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Whole half-seconds are counted first and then halved, which rounds down to whole seconds.
    // For example, 2999 ms gives 5 half-seconds and shows 2, while 3000 ms shows 3.
    int halfSeconds = (int) (millisUntilFinished / 500L);
    activity.countDownText.setText(String.valueOf(halfSeconds / 2));
  }
}

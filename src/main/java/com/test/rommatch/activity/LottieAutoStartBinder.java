/*
 * Callback that turns a given Lottie view into the auto-start guide animation. It shows the view,
 * sets its image folder and the raw animation, attaches a LottieHideListener for the host and
 * view, then plays it.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;

import unnamed.PermissionCallback;

public final class LottieAutoStartBinder implements PermissionCallback {
  public final HosAutoStartGuideActivity activity;

  public LottieAutoStartBinder(HosAutoStartGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object target) {
    HosAutoStartGuideActivity host;
    host = activity;
    LottieAnimationView view = (LottieAnimationView) target;
    view.setVisibility(View.VISIBLE);
    view.setImageAssetsFolder(StringDecoder.decode(""));
    view.setAnimation(R.raw.hos_auto_start_guide);
    // The listener is added before playAnimation() so that it receives the start and end events of
    // this run.
    view.addAnimatorListener(new LottieHideListener(host, view));
    view.playAnimation();
  }
}

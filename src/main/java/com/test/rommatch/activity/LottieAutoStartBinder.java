package com.test.rommatch.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callshow.StringDecoder;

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
    view.setAnimation(StringDecoder.decode(""));
    view.addAnimatorListener(new LottieHideListener(host, view));
    view.playAnimation();
  }
}

/*
 * Callback that makes a tap on a given view group close the guide activity, through a
 * HosGuideCloseListener.
 */
package com.test.rommatch.activity;

import android.view.ViewGroup;

import unnamed.PermissionCallback;

public final class HosGuideClickBinder implements PermissionCallback {
  public final HosGuideActivity activity;

  public HosGuideClickBinder(HosGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object first) {
    HosGuideActivity second;
    second = activity;
    // The argument must be a ViewGroup; any other type fails the cast.
    ViewGroup first1 = (ViewGroup) first;
    first1.setOnClickListener(new HosGuideCloseListener(second));
  }
}

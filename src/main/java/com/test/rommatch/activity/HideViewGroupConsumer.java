/*
 * Stateless callback that removes a given view group from layout with GONE; the shared INSTANCE is
 * used instead of new objects.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.view.ViewGroup;

import unnamed.PermissionCallback;

public final class HideViewGroupConsumer implements PermissionCallback {
  public static final HideViewGroupConsumer INSTANCE = new HideViewGroupConsumer();

  private HideViewGroupConsumer() {
  }

  @Override
  public void accept(Object second) {
    // The argument must be a ViewGroup, or the cast throws ClassCastException.
    ViewGroup second1 = (ViewGroup) second;
    int flag = PermissionGuideActivity.DEFAULT_FLAG;
    second1.setVisibility(View.GONE);
  }
}

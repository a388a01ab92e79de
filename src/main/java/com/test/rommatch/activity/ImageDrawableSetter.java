/*
 * Callback that puts a drawable chosen at construction into a given image view and makes that view
 * visible.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.PermissionCallback;

public final class ImageDrawableSetter implements PermissionCallback {
  public final Drawable drawable;

  public ImageDrawableSetter(Drawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public void accept(Object second) {
    ImageView second1 = (ImageView) second;
    int flag = HosGuideActivity.DEFAULT_FLAG;
    // Every view this callback is applied to receives the same Drawable instance.
    second1.setImageDrawable(drawable);
    second1.setVisibility(View.VISIBLE);
  }
}

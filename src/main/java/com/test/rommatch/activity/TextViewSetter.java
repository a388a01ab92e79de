/*
 * Callback that writes a string fixed at construction into a given text view and makes the view
 * visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import unnamed.PermissionCallback;

public final class TextViewSetter implements PermissionCallback {
  public final String text;

  public TextViewSetter(String text) {
    this.text = text;
  }

  @Override
  public void accept(Object second) {
    String text1 = text;
    // The argument must be a TextView. The same text is reused for every view this callback
    // receives.
    TextView second1 = (TextView) second;
    int flag = HosAutoStartGuideActivity.DEFAULT_FLAG;
    second1.setText(text1);
    second1.setVisibility(View.VISIBLE);
  }
}

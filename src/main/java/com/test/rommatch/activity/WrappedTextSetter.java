/*
 * Callback that shows a given text view holding the stored text joined between two StringDecoder
 * results.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

import unnamed.PermissionCallback;

public final class WrappedTextSetter implements PermissionCallback {
  public final String text;

  public WrappedTextSetter(String text) {
    this.text = text;
  }

  @Override
  public void accept(Object second) {
    String text1 = text;
    TextView second1 = (TextView) second;
    int flag = HosGuideActivity.DEFAULT_FLAG;
    // Concatenation order is the first decoded result, the text, then the second. A null text is
    // written as "null".
    second1.setText(StringDecoder.decode("") + text1 + StringDecoder.decode(""));
    second1.setVisibility(View.VISIBLE);
  }
}

/*
 * Callback that sets a given text view to the activity's oppo_start_1 string, parsed from HTML in
 * legacy mode.
 */
package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.PermissionCallback;

public final class OppoA10AutoStartTextSetter implements PermissionCallback {
  public final PermissionOppoA10AutoStartGuideActivity activity;

  public OppoA10AutoStartTextSetter(PermissionOppoA10AutoStartGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object second) {
    PermissionOppoA10AutoStartGuideActivity host = activity;
    // Unlike HosAutoStartTextSetter, this leaves visibility unchanged, so the text appears only if
    // the view is already visible.
    TextView textView = (TextView) second;
    textView.setText(
        HtmlCompat.fromHtml(
            host.getString(R.string.oppo_start_1),
            HtmlCompat.FROM_HTML_MODE_LEGACY));
  }
}

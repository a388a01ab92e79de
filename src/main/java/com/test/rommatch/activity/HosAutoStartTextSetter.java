/*
 * Callback that fills a given text view with the activity's hos_start_1 string, parsed as HTML,
 * and then makes the view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.PermissionCallback;

public final class HosAutoStartTextSetter implements PermissionCallback {
  public final HosAutoStartGuideActivity activity;

  public HosAutoStartTextSetter(HosAutoStartGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object second) {
    HosAutoStartGuideActivity first;
    first = activity;
    TextView second1 = (TextView) second;
    // The HTML is parsed in legacy mode, which separates block elements with blank lines. The
    // string is read through the activity, so it comes from that activity's resources.
    second1.setText(
        HtmlCompat.fromHtml(first.getString(R.string.hos_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
    second1.setVisibility(View.VISIBLE);
  }
}

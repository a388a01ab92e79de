/*
 * Callback that fills a TextView with the hos_start_2_1 string resource, formatted with the stored
 * app name and parsed as HTML in legacy mode, and then makes the view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.PermissionCallback;

public final class HosStep21TextConsumer implements PermissionCallback {
    public final HosAutoStartGuideActivity activity;
    public final String appName;

    public HosStep21TextConsumer(HosAutoStartGuideActivity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }

    @Override
    public final void accept(Object t) {
        TextView view = (TextView) t;
        // getString substitutes the app name before the HTML is parsed, so any markup inside the
        // name is parsed too.
        view.setText(HtmlCompat.fromHtml(this.activity.getString(R.string.hos_start_2_1, this.appName), HtmlCompat.FROM_HTML_MODE_LEGACY));
        view.setVisibility(View.VISIBLE);
    }
}

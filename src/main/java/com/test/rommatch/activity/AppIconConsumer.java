/*
 * Callback that takes an ImageView, shows the Drawable captured at construction in it and makes
 * the view visible. The argument is cast without a check, so anything other than an ImageView
 * throws ClassCastException.
 */
package com.test.rommatch.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import unnamed.PermissionCallback;

public final class AppIconConsumer implements PermissionCallback {

    public final Drawable icon;

    public AppIconConsumer(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public final void accept(Object t) {
        Drawable icon = this.icon;
        ImageView appIconView = (ImageView)t;
        int DEFAULT_FLAG = HosAutoStartGuideActivity.DEFAULT_FLAG;

        appIconView.setImageDrawable(icon);
        appIconView.setVisibility(View.VISIBLE);
    }
}

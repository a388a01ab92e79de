/*
 * Click listener that finishes the Activity given at construction, whichever view was clicked.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.view.View;

/**
 * 关闭测试页
 */
public final class CloseClickListener implements View.OnClickListener {

    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Click listener for a CommonTitleBar's back control that closes the hosting screen and reports
 * the click to Sensors Data auto-tracking.
 */
package com.obraren.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class TitleBarBackListener implements View.OnClickListener {
    public final CommonTitleBar titleBar;
    public final Context context;

    public TitleBarBackListener(CommonTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    // Finishes the activity hosting the title bar.
    @Override
    public final void onClick(View v) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        Activity activity = (Activity) this.context;
        // Skipping finish when the activity is already finishing avoids a second finish call on
        // repeated taps.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        // Runs whether or not finish was called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

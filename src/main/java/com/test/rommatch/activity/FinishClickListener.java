/*
 * Click listener that finishes the given HosAutoStartGuideActivity and then reports the click to
 * the Sensors Data auto-track helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FinishClickListener implements View.OnClickListener {
    public final HosAutoStartGuideActivity activity;

    public FinishClickListener(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // finish() runs before the tracking call, but the clicked view is still passed to the
        // helper.
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

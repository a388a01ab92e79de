/*
 * Singleton click handler for the exit button of the stopped-service page. A click finishes every
 * activity through ActivityUtils and then reports the click to Sensors analytics.
 */
package com.xm.ark.deviceActivate.operation;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 直接退出应用
 */
public final class ExitButtonListener implements View.OnClickListener {

    public final static ExitButtonListener INSTANCE = new ExitButtonListener();

    private ExitButtonListener() {}

    @Override
    public final void onClick(View v) {
        int exitCode = AppStopOperationActivity.DEFAULT_CODE;
        // Finishing all activities, not just this one, keeps the user from landing on another page
        // of the app after the click.
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

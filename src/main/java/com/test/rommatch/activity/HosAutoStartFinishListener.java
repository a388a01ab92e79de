/*
 * Click listener that finishes the auto-start guide activity and then reports the click to the
 * Sensors Data auto-track helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosAutoStartFinishListener implements View.OnClickListener {
  public final HosAutoStartGuideActivity activity;

  public HosAutoStartFinishListener(HosAutoStartGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // finish() only schedules the close, so the tracking call still runs afterwards with the same
    // view.
    activity.finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}

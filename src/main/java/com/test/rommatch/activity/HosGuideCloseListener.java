/*
 * Click listener that finishes the HosGuideActivity it was built with, then records the click
 * through the Sensors Data auto-track helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosGuideCloseListener implements View.OnClickListener {
  public final HosGuideActivity activity;

  public HosGuideCloseListener(HosGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}

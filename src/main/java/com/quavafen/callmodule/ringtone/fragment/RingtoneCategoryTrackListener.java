/*
 * A single shared click listener whose only work is reading a fragment constant and passing the
 * clicked view to the Sensors Data click tracker.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryTrackListener implements View.OnClickListener {

    public static final RingtoneCategoryTrackListener INSTANCE = new RingtoneCategoryTrackListener();

    private RingtoneCategoryTrackListener() {

    }

    @Override
    public final void onClick(View view) {
        int stubValue = RingtoneCategoryFrag.STUB_VALUE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

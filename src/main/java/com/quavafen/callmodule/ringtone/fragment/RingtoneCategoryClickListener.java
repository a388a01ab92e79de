/*
 * A single shared click listener for ringtone category views: on each click it reads a constant
 * from the fragment class and passes the clicked view to the Sensors Data helper, which records a
 * view-click event.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryClickListener implements View.OnClickListener {

    public static final RingtoneCategoryClickListener INSTANCE = new RingtoneCategoryClickListener();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private RingtoneCategoryClickListener() {

    }

    @Override
    public final void onClick(View view) {
        int stubValue = RingtoneCategoryFrag.STUB_VALUE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

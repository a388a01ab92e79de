/*
 * A single shared click listener for ringtone list items: on each click it reads a constant from
 * the adapter's view holder and passes the clicked view to the Sensors Data helper, which records
 * a view-click event.
 */
package com.quavafen.callmodule.ringtone.adapter;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneItemClickListener implements View.OnClickListener {

    public static final RingtoneItemClickListener INSTANCE = new RingtoneItemClickListener();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private RingtoneItemClickListener() {

    }

    @Override
    public final void onClick(View view) {
        int stubValue = RingtoneItemAdapter.RingtoneViewHolder.STUB_VALUE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

/*
 * A singleton Runnable that makes the SDK send its queued events when run. SensorsAnalyticsHelper
 * schedules INSTANCE 300 ms after the first matching event of a day.
 */
package com.obraren.tool.statistics;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class SensorsFlushTask2 implements Runnable {

    public static final SensorsFlushTask2 INSTANCE = new SensorsFlushTask2();

    private SensorsFlushTask2() {
    }

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

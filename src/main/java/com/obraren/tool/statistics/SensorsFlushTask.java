/*
 * Singleton Runnable that, whenever run, makes the Sensors Data SDK's shared instance send its
 * queued events immediately.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * <desc>
 * 立即上报神策缓存的统计数据
 * </desc>
 */
public final class SensorsFlushTask implements Runnable {

    public static final SensorsFlushTask INSTANCE = new SensorsFlushTask();

    private SensorsFlushTask() {

    }

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }
}

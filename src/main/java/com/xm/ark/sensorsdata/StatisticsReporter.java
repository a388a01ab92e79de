/*
 * Eagerly created singleton that passes each event unchanged to the tracker, which adds the common
 * properties before upload.
 */
package com.xm.ark.sensorsdata;

import org.json.JSONObject;

/**
 * SDK 内部事件上报的入口，事件经 {@link SensorsDataTracker} 带上公共属性后上报
 */
public class StatisticsReporter {

    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataTracker.getInstance().track(eventName, properties);
    }
}

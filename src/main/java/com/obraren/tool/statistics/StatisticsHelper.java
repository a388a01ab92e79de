package com.obraren.tool.statistics;

import org.json.JSONObject;

/**
 * Analytics events, sent through {@link SensorsAnalyticsHelper}.
 */
public class StatisticsHelper {

    public static void trackEvent(String event, JSONObject properties) {
        SensorsAnalyticsHelper.trackEvent(event, properties);
    }
}

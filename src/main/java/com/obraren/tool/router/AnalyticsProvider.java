/*
 * Gives the analytics server addresses from ToolSettings and the channel from AnonymousIdProvider.
 */
package com.obraren.tool.router;

import android.text.TextUtils;

import unnamed.AnonymousIdProvider;
import unnamed.AppContextHolder;

/**
 * Where analytics events go, from {@link ToolSettings}.
 */
public class AnalyticsProvider {

    public String getSensorsServerUrl() {
        return ToolSettings.get(ToolSettings.SENSORS_URL);
    }

    public String getSensorsTestServerUrl() {
        String url = ToolSettings.get(ToolSettings.SENSORS_TEST_URL);
        // With only sensors.url set, both getters return that same address.
        return TextUtils.isEmpty(url) ? getSensorsServerUrl() : url;
    }

    public String getChannel() {
        return AnonymousIdProvider.getChannel(AppContextHolder.getContext());
    }
}

package com.sensorsdata.analytics.android.sdk;

/**
 * The app's own wrapper that SensorsAnalyticsHelper puts in the analytics SDK's instance cache
 * in place of the SDK's instance (not a class of the SDK). It keeps the instance it wraps.
 */
public class SensorsAnalyticsProxy {

    private final SensorsDataAPI delegate;

    public SensorsAnalyticsProxy(SensorsDataAPI delegate) {
        this.delegate = delegate;
    }

    public SensorsDataAPI getDelegate() {
        return delegate;
    }
}

/*
 * Keeps a shared set of common properties that is copied into every tracked event before the
 * event's own properties are merged in. Events and user profiles are then handed to the uploader
 * singleton.
 */
package com.xm.ark.sensorsdata;

import org.json.JSONObject;

/**
 * SDK 内部打点：公共属性合并到每个事件里，事件和用户属性交给 {@link SensorsDataUploader} 上报
 */
public class SensorsDataTracker {

    private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();

    /**
     * Common properties; every read and write locks on this object, so registration and tracking
     * on different threads do not interleave.
     */
    private final JSONObject superProperties = new JSONObject();

    public static SensorsDataTracker getInstance() {
        return INSTANCE;
    }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (superProperties) {
            StatisticsDataAUtils.mergeJsonIgnoreCase(properties, superProperties);
        }
    }

    public void setUserProfile(JSONObject profile) {
        if (profile == null) {
            return;
        }
        SensorsDataUploader.getInstance().uploadWithFlag(profile);
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        synchronized (superProperties) {
            // Each event gets a fresh copy, so later registrations cannot change an event already
            // built, and the lock is released before uploading.
            StatisticsDataAUtils.copyJson(superProperties, event);
        }
        if (properties != null) {
            StatisticsDataAUtils.mergeJsonIgnoreCase(properties, event);
        }
        SensorsDataUploader.getInstance().uploadWithKey(eventName, event);
    }
}

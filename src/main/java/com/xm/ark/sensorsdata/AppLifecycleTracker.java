/*
 * Counts started activities so the app-start event fires only when the count goes from zero to
 * one. The app-end event fires only when it returns to zero and carries the foreground time. Both
 * events go through the shared tracker singleton.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动 / 退出打点：第一个页面可见时记启动，最后一个页面不可见时记退出和使用时长
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    static final String EVENT_APP_START = "$AppStart";
    static final String EVENT_APP_END = "$AppEnd";
    static final String PROPERTY_DURATION = "event_duration";

    /**
     * Number of activities currently between onStart and onStop; both events depend on it.
     */
    private int startedCount;
    /**
     * Uses the monotonic clock, so changes to the wall clock cannot distort the duration.
     */
    private long startTime;

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value, so only the first start of a session records the
        // time and sends the event.
        if (startedCount++ == 0) {
            startTime = SystemClock.elapsedRealtime();
            SensorsDataTracker.getInstance().track(EVENT_APP_START, new JSONObject());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The positive check keeps the count from going below zero when a stop arrives without a
        // matching start.
        if (startedCount > 0 && --startedCount == 0) {
            JSONObject properties = new JSONObject();
            try {
                // Converts milliseconds to fractional seconds, e.g. 90500 ms becomes 90.5.
                properties.put(PROPERTY_DURATION, (SystemClock.elapsedRealtime() - startTime) / 1000.0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the duration could not be put, the end event is still sent without it.
            SensorsDataTracker.getInstance().track(EVENT_APP_END, properties);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

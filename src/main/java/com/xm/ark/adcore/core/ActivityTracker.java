/*
 * Tracks the most recently shown Activity through lifecycle callbacks and counts activities that
 * have started but not yet stopped, to detect when the app enters or leaves the foreground. The
 * activity is held only weakly, so a finished screen can still be collected. When the count goes
 * from 0 to 1 it schedules device activation and posts a foreground event with code 1, and when it
 * falls back to 0 it posts code 2. An optional usage timer is built only when the params name a
 * target activity, and it is fed on create, start and stop.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.standard.ForegroundNotifier;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdTriggerTimer;

/**
 * 记录当前 Activity 与已启动 Activity 数量，并在前后台切换时发送 {@link NotifyChangeForegroundEvent}
 */
final class ActivityTracker implements Application.ActivityLifecycleCallbacks{

    /**
     * Static, so the recorded activity is shared by every tracker instance and can be read through
     * getCurrentActivity without one.
     */
    private static WeakReference<Activity> currentActivity;
    private final AdTriggerTimer usageTimer;

    /**
     * Goes up in onActivityStarted and down in onActivityStopped. For example, A starts (1), B
     * starts (2), A stops (1): no event is posted, because the count never returned to 0.
     */
    private int foregroundCount;
    private boolean firstLaunch = true;

    ActivityTracker(SceneAdParams params) {
        String target = params == null ? null : params.getListenUsageTimeActivityFullName();
        // A null params or an empty target name leaves the timer null, and every callback checks
        // for null before using it.
        usageTimer = TextUtils.isEmpty(target) ? null : new AdTriggerTimer(target);
    }


    private void recordActivity(Activity activity) {

        // A different activity has the old reference cleared first, so the check below sees null
        // and replaces it. The same activity keeps its existing reference.
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        activity.getLocalClassName();
        recordActivity(activity);
        if (usageTimer != null) {
            usageTimer.recordExit(activity);
        }
        if (firstLaunch){
            firstLaunch = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        activity.getLocalClassName();
        recordActivity(activity);

        foregroundCount++;
        // Only the 0 to 1 transition counts as entering the foreground, so moving between screens
        // inside the app does not repost the event.
        if (foregroundCount == 1) {
            DeviceActivateManager.getInstance().scheduleActivate();
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }

        if (usageTimer != null) {
            usageTimer.startTimer(activity);
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        activity.getLocalClassName();
        recordActivity(activity);

        ForegroundNotifier.notifyResumed(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundCount--;
        if (foregroundCount == 0) {
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }

        if (usageTimer != null) {
            // Receives the count after the decrement, so 0 here means the app has just left the
            // foreground.
            usageTimer.onActivityShown(activity, foregroundCount);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the recorded one. Destroying any other
        // activity leaves the current record in place.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }
}

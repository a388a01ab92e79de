/*
 * A deferred task that TransitionAdListener posts to show the loaded ad once the transition's
 * minimum time has passed. run hands the activity to the controller's showAdRunnable, which shows
 * the ad only if the worker and activity are still present.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;

public final class AdShowRunnable implements Runnable {
    public final TransitionAdListener listener;
    public final Activity activity;

    @Override
    public final void run() {
        TransitionAdListener listener = this.listener;
        Activity activity = this.activity;
        listener.controller.showAdRunnable.runWithContext(activity);
    }

    public AdShowRunnable(TransitionAdListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }
}

/*
 * Handles the ad worker's events for one transition. A loaded ad is shown at once or after the
 * rest of the 2000 ms since the transition started. A failure or close tears everything down
 * through dismissRunnable. A finished reward asks for the coin reward, and
 * TransitionRewardListener handles the answer.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;

class TransitionAdListener extends AdEventListener {
    final VideoAdTransitionController controller;
    final Activity activity;

    TransitionAdListener(VideoAdTransitionController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // adPending is true when no dialog was opened, so there is nothing to wait for. Otherwise
        // the show is delayed to 2000 ms after lastShowTime: an ad loaded 500 ms in waits 1500 ms
        // more.
        if (controller.adPending) {
            controller.showAdRunnable.runWithContext(activity);
        } else {
            ThreadUtils.runInUIThreadDelayed(new AdShowRunnable(this, activity), 2000 - (System.currentTimeMillis() - controller.lastShowTime));
        }
    }

    @Override
    public void onAdFailed(java.lang.String msg) {
        // The toast comes first, then release closes the dialog and tells the caller's dismiss
        // listener.
        ToastUtils.makeText(activity, StringDecoder.decode(""), android.widget.Toast.LENGTH_SHORT).show();
        controller.dismissRunnable.run();
    }

    @Override
    public void onAdClosed() {
        controller.dismissRunnable.run();
    }

    @Override
    public void onRewardFinish() {
        JindouFloatController.getInstance().requestReward(new TransitionRewardListener(controller));
    }
}

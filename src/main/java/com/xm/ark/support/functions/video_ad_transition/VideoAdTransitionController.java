/*
 * A singleton that runs a short transition before a video ad. showTransitionIfNeed allows at most
 * one start per 2000 ms, opens a WatchAdDelegateDialog, and loads an AdWorker when the data
 * carries an ad id. The worker's TransitionAdListener shows the ad after the minimum time, or
 * tears down on failure or close. lastShowTime, adPending and adRequest are package fields shared
 * with those listener classes. release closes the dialog, tells the caller's listener and destroys
 * the worker.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;

public class VideoAdTransitionController {

    //单例实现
    private volatile static VideoAdTransitionController instance;

    private VideoAdTransitionController() {

    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    /**
     * 提前加载广告
     */
    private AdWorker adWorker;
    SceneAdRequest adRequest;
    /**
     * 过渡提示框
     */
    private WatchAdDelegateDialog delegateDialog;
    private TransitionDismissListener dismissListener;
    long lastShowTime;
    /**
     * Set true only when an ad is loading but no dialog is shown, which tells onAdLoaded to show
     * without delay.
     */
    boolean adPending = false;

    /**
     * Each field is checked and cleared, so a second call, such as a delayed dismiss after
     * onAdClosed, does not notify the caller's listener again.
     */
    private void release() {
        if (delegateDialog != null) {
            delegateDialog.dismiss();
            delegateDialog = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }
        if (adWorker != null) {
            adWorker.destroy();
        }
    }

    Runnable dismissRunnable = () -> {
        release();
    };

    /**
     * The activity is stored weakly just before run, and showAdRunnable reads it back at that
     * moment and skips the show if it is gone.
     */
    abstract static class RunnableWithContext implements Runnable {
        protected WeakReference<Activity> mActivityWeakReference;

        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            this.run();
        }
    }

    final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.show(mActivityWeakReference.get());
            }
        }
    };

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean data, TransitionDismissListener listener) {
        // A call within 2000 ms of the last start is ignored entirely and its listener is never
        // called; lastShowTime starts at 0, so the first call always passes.
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        // adPending and the listener are reset per transition because the singleton outlives each
        // one.
        adPending = false;
        dismissListener = listener;
        // Without an Activity there is no dialog and no ad, but dismiss is still posted at once so
        // the caller is told.
        if (context instanceof Activity) {
            delegateDialog = new WatchAdDelegateDialog(context);
            if (!TextUtils.isEmpty(data.getAdId())) {
                Activity activity = (Activity) context;
                adRequest = data.getAdRequest();
                adWorker = new AdWorker(activity, adRequest);
                adWorker.setAdListener(new TransitionAdListener(this, activity));
                adWorker.load();
            } else {
                // With no ad to load, the transition closes itself after 2000 ms.
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 2000);
            }
            // The decoded type picks the outcome: the first two values fill the tips and show the
            // dialog, an ad id with another type waits for the ad with no dialog, and anything
            // else dismisses at once.
            String type = StringDecoder.decode("");
            if (TextUtils.equals(type, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    data.setTips(StringDecoder.decode(""));
                }
                delegateDialog.show(data);
            } else if (TextUtils.equals(type, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    data.setTips(StringDecoder.decode(""));
                }
                delegateDialog.show(data);
            } else if (!TextUtils.isEmpty(data.getAdId())) {
                adPending = true;
            } else {
                // When there is also no ad id, the 2000 ms dismiss posted above still runs later;
                // release has cleared the listener by then, so the caller hears only once.
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
    }

    public interface TransitionDismissListener {
        void dismiss();
    }
}

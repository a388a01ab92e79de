/*
 * Drives a chained demonstration of switches on PermissionHwGuideActivity. When the animator it
 * listens to starts, it shows the guide finger. When that animator ends, it clears switch 1 and
 * hands the stored animators to postAnimatorListener one after another, and each end callback
 * checks the next switch. The fourth and fifth animators are handed over back to back, and only
 * the fifth's end schedules the follow-up runnables on the activity's handler. The listener reads
 * and writes the activity's guideFinger, switch fields and handler directly, so these must be set
 * before it fires.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quavafen.callshow.StringDecoder;

class HwGuideAnimatorListener implements Animator.AnimatorListener {

    /**
     * The callbacks reach this activity's views and handler through this reference.
     */
    final PermissionHwGuideActivity activity;

    /**
     * Animators used in order. The sixth and seventh are only passed on to PlayAnimatorsRunnable
     * and are never given to postAnimatorListener here.
     */
    final ObjectAnimator firstAnimator;
    final ObjectAnimator secondAnimator;
    final ObjectAnimator thirdAnimator;
    final ObjectAnimator fourthAnimator;
    final ObjectAnimator fifthAnimator;
    final ObjectAnimator sixthAnimator;
    final ObjectAnimator seventhAnimator;

    HwGuideAnimatorListener(
            PermissionHwGuideActivity activity,
            ObjectAnimator firstAnimator,
            ObjectAnimator secondAnimator,
            ObjectAnimator thirdAnimator,
            ObjectAnimator fourthAnimator,
            ObjectAnimator fifthAnimator,
            ObjectAnimator sixthAnimator,
            ObjectAnimator seventhAnimator
    ) {
        this.activity = activity;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.thirdAnimator = thirdAnimator;
        this.fourthAnimator = fourthAnimator;
        this.fifthAnimator = fifthAnimator;
        this.sixthAnimator = sixthAnimator;
        this.seventhAnimator = seventhAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // guideFinger must already be assigned on the activity, or this throws
        // NullPointerException.
        activity.guideFinger.setVisibility(View.VISIBLE);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Switch 1 is cleared before the chain begins, while switches 2 to 4 are only checked
        // later as their steps end.
        activity.switchBtn1.setChecked(false);

        // Each step ticks the next switch and then plays the following animator
        PermissionHwGuideActivity.postAnimatorListener(activity,firstAnimator,new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.switchBtn2.setChecked(true);
                PermissionHwGuideActivity.postAnimatorListener(activity,secondAnimator,new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        HwGuideAnimatorListener.this.activity.switchBtn3.setChecked(true);
                        PermissionHwGuideActivity.postAnimatorListener(activity,thirdAnimator,new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                HwGuideAnimatorListener.this.activity.switchBtn4.setChecked(true);
                                // The fourth animator gets an adapter that overrides nothing, so
                                // its end triggers nothing. The fifth is handed over right after
                                // it, not on its end.
                                PermissionHwGuideActivity.postAnimatorListener(activity,fourthAnimator,new AnimatorListenerAdapter() {
                                });

                                PermissionHwGuideActivity.postAnimatorListener(activity,fifthAnimator,new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Both delays count from the fifth animator's end. The
                                        // state check runs at 1000 ms and the sixth and seventh
                                        // animators at 3000 ms, so the check comes two seconds
                                        // before the last pair.
                                        activity.handler.postDelayed(new HosCheckStateRunnable(activity), 1000);
                                        activity.handler.postDelayed(new PlayAnimatorsRunnable(activity,sixthAnimator,seventhAnimator), 3000);

                                    }

                                });
                            }
                        });
                    }
                });
            }
        });
    }
    @Override
    public void onAnimationCancel(Animator animation) {

    }
    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

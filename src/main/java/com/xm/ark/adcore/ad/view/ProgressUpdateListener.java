/*
 * Drives the task view's progress bar from a ValueAnimator by handing each animated value to
 * setProgressWithAnim.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebTaskView taskView;

    ProgressUpdateListener(WebTaskView taskView) {
        this.taskView = taskView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        Float animatedValue = (Float) animation.getAnimatedValue();

        this.taskView.progressView.setProgressWithAnim(animatedValue.floatValue());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

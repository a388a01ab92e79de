/*
 * Runnable that adds the stored listener to the stored animator and then starts the animator. Its
 * constructor takes a PermissionHwGuideActivity but does not keep it.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class StartAnimatorRunnable implements Runnable {
    final ObjectAnimator animator;
    final Animator.AnimatorListener listener;

    StartAnimatorRunnable(
            PermissionHwGuideActivity activity,
            ObjectAnimator animator,
            Animator.AnimatorListener listener
    ){
        this.animator = animator;
        this.listener = listener;
    }
    @Override
    public void run() {
        // Each run adds the listener again, so running this twice on one animator delivers every
        // callback twice.
        animator.addListener(this.listener);
        animator.start();
    }

}

/*
 * Runnable that adds a stored listener to a stored ObjectAnimator and then starts that animator,
 * so the two steps can be posted to a handler and run later together.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class AddListenerStartRunnable implements Runnable {
    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    @Override
    public final void run() {
        final ObjectAnimator animator = this.animator;
        final Animator.AnimatorListener listener = this.listener;
        int defaultFlag = PermissionOppoA10AutoStartGuideActivity.zero;
        // Adding the listener before start() lets it receive this run's start callback as well as
        // its end callback.
        animator.addListener(listener);
        animator.start();
    }

    public AddListenerStartRunnable(ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }
}

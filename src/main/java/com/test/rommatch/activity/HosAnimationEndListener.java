/*
 * Animator listener whose end callback only runs the adapter's default. The activity passed to the
 * constructor is not stored.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HosAnimationEndListener extends AnimatorListenerAdapter {

    HosAnimationEndListener(HosAutoStartGuideActivity activity) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}

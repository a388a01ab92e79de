/*
 * Animator listener that, when its animator ends, stops the stored Lottie view's own playback and
 * hides the view with GONE so it no longer takes layout space. The activity argument is ignored.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class LottieHideListener extends AnimatorListenerAdapter {
    final LottieAnimationView lottieView;


    LottieHideListener(
            HosAutoStartGuideActivity activity,
            LottieAnimationView lottieActionDoneView
    ) {
        this.lottieView = lottieActionDoneView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The Lottie playback is stopped before the view is hidden.
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.GONE);
    }
}

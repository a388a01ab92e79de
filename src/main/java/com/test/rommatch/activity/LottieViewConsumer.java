/*
 * Stateless callback that stops a LottieAnimationView and then detaches all of its animator
 * listeners. The argument is cast without a check, so it must be a LottieAnimationView.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.PermissionCallback;

public final class LottieViewConsumer implements PermissionCallback {

    /**
     * The private constructor and this field make every caller share one object, which holds no
     * state.
     */
    public static final LottieViewConsumer INSTANCE = new LottieViewConsumer();

    @Override
    public final void accept(Object t) {
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) t;
        int DEFAULT_FLAG = PermissionGuideActivity.DEFAULT_FLAG;

        lottieAnimationView.cancelAnimation();
        lottieAnimationView.removeAllAnimatorListeners();
    }

    private LottieViewConsumer() {
    }
}

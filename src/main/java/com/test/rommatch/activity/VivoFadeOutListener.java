package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the vivo guide's tap mark has faded out, the guide moves to its next step. */
class VivoFadeOutListener extends AnimatorListenerAdapter {
    final PermissionVivoGuideActivity activity;

    VivoFadeOutListener(PermissionVivoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.advanceGuideStep();
        }
    }
}

/*
 * Swaps two images of a WebTaskView by scale: as the animated value rises, the coin view grows and
 * the icon view shrinks by the same amount.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebTaskView webTaskView;

    ScaleUpdateListener(WebTaskView webTaskView) {
        this.webTaskView = webTaskView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f = (float) valueAnimator.getAnimatedValue();
        this.webTaskView.coinView.setScaleX(f);
        this.webTaskView.coinView.setScaleY(f);
        ImageView imageView = this.webTaskView.iconView;
        // Icon scale is 1 - f, so at f = 0.25 the coin is at 25% and the icon at 75%; values
        // outside 0..1 would make one scale negative.
        imageView.setScaleY(1.0f - f);
        this.webTaskView.iconView.setScaleX(1.0f - f);
        for (int i = 0; i < 10; i++) {
        }
    }
}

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
        WebTaskView.access$8400(this.webTaskView).setScaleX(f);
        WebTaskView.access$8400(this.webTaskView).setScaleY(f);
        ImageView imageView = WebTaskView.access$10200(this.webTaskView);
        imageView.setScaleY(1.0f - f);
        WebTaskView.access$10200(this.webTaskView).setScaleX(1.0f - f);
        for (int i = 0; i < 10; i++) {
        }
    }
}

/*
 * An animator listener adapter that keeps a reference to the DayRewardDetailView it was built for.
 */
package com.xm.ark.adcore.base.views;

import android.animation.AnimatorListenerAdapter;

/**
 * 金币数字动画的监听（动画监听接口没有回调方法）
 */
class CoinAnimatorListener extends AnimatorListenerAdapter {

    private final DayRewardDetailView view;

    CoinAnimatorListener(DayRewardDetailView view) {
        this.view = view;
    }
}

/*
 * Static helpers that run a removal callback for an ad view, either through the view's own remove
 * listener or, for other view types, through a one-shot window-detach listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/**
 * 广告视图从页面上移除时的处理
 */
public final class AdConfigConverter {

    private AdConfigConverter() {
    }

    /**
     * 广告视图 {@code adView} 放进 {@code container} 后，被移除时回调 {@code listener}
     */
    public static void bindAdView(ViewGroup container, ViewGroup adView, ObservableRemoveView.OnRemoveListener listener) {
        if (adView == null || listener == null) {
            return;
        }
        // Views of ObservableRemoveView get the listener directly and no detach listener is added,
        // so only one mechanism fires.
        if (adView instanceof ObservableRemoveView) {
            ((ObservableRemoveView) adView).setOnRemoveListener(listener);
            return;
        }
        removeOnDetach(adView, container, listener::onRemove);
    }

    /**
     * {@code adView} 离开窗口时执行一次 {@code action}
     */
    public static void removeOnDetach(ViewGroup adView, Object tag, Runnable action) {
        if (adView == null || action == null) {
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener unregisters itself before running the action, so a later reattach
                // and detach never runs it a second time.
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }
        });
    }
}

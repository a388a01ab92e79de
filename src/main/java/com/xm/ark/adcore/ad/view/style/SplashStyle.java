/*
 * The default render with a destroy step that removes the container from its parent and
 * unregisters the ad's views.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 开屏样式：自渲染广告铺在开屏容器里，用完后移除
 */
public class SplashStyle extends NativeAdLayFactory.DefaultFeedRender {

    public SplashStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void destroy() {
        ViewGroup parent = (ViewGroup) mAdContainer.getParent();
        if (parent != null) {
            parent.removeView(mAdContainer);
        }
        if (mNativeAd != null) {
            mNativeAd.unRegisterView();
            // Clearing the reference makes a second destroy skip the unregister.
            mNativeAd = null;
        }
    }
}

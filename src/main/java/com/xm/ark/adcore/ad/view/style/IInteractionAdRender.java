/*
 * The two calls an interstitial needs from a render: its container and data binding.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 插屏样式的自渲染广告视图
 */
public interface IInteractionAdRender {

    ViewGroup getAdContainer();

    void setNativeDate(NativeAd<?> nativeAd);
}

/*
 * Contract for filling a banner from a NativeAd, implemented through BaseBannerRender.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * banner 绘制接口
 */
public interface BannerRender {

    void render(final NativeAd<?> nativeAd);
}

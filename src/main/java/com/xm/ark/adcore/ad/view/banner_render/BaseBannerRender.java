/*
 * Abstract base that holds DEFAULT_RATIO, the 16:9 width-to-height fallback that
 * AdvancedBannerRender uses for banner heights.
 */
package com.xm.ark.adcore.ad.view.banner_render;

/**
 * 基类
 */
public abstract class BaseBannerRender implements BannerRender {
    /**
     * 默认比例 16:9
     */
    public static final float DEFAULT_RATIO = 1.7777778f;

    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}

/*
 * A mutable set of options passed along when an ad position is loaded or shown, such as the banner
 * container, cache flags, draw-video button colours, a custom render factory and reporting data.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

import org.json.JSONObject;

/**
 * 加载/展示一个广告位时的附加参数
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    private String adScene;

    /**
     * Cache use is on unless it is turned off.
     */
    private boolean useCache = true;

    private boolean forceCache;

    private boolean disPlayMarquee;

    private boolean shouldShowTTSplashAnim;

    private String videoTips;

    private int[] drawVideoBtnColors;

    private int drawVideoBtnTextColor;

    private INativeAdRenderFactory cusStyleRenderFactory;

    private JSONObject eventDataJsonObject;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    /** 随统计上报的调用方数据，没有时建一个空的 */
    public JSONObject getEventDataJsonObject() {
        // Created on first read, so callers can put values without a null check; each call returns
        // the same object until it is reset.
        if (eventDataJsonObject == null) {
            eventDataJsonObject = new JSONObject();
        }
        return eventDataJsonObject;
    }

    public void resetEventDataJsonObject() {
        // The next get after this starts from a new, empty object.
        eventDataJsonObject = null;
    }
}

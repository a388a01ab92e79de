/*
 * Contract for a preloaded interactive ad whose resources are dropped by one release call.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/**
 * 预加载好的互动广告，页面关闭时释放
 */
public interface HudongAdHolder {

    void release();
}

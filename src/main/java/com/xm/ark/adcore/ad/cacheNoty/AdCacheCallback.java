package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 有缓存的广告可用时的回调
 *
 * @see AdCacheMonitor#addListener
 */
public interface AdCacheCallback {

    /**
     * @param positionType    广告位类型
     * @param ecpm            广告的 ecpm
     * @param remainingMillis 缓存剩余有效时长（毫秒）
     */
    void onAdCached(int positionType, double ecpm, long remainingMillis);
}

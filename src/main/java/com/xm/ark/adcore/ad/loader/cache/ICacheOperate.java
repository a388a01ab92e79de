/*
 * Declares the contract for caching ad loaders by position id: storing a loader, listing a
 * position's cached entries, and obtaining one loader by position and source, as waterfall or
 * bidding.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.IntDef;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

public interface ICacheOperate {

    /**
     * IntDef limits the type argument to 0 or 1 only in lint checks. With SOURCE retention,
     * nothing is checked at runtime.
     */
    @IntDef({CacheType.typeWaterfall, CacheType.typeBidding})
    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {
        int typeWaterfall = 0;
        int typeBidding = 1;
    }

    /**
     * 根据 posId + sourceId 获取一个 AdLoader
     */
    AdLoader obtainLoader(String posId, String sourceId, @CacheType int type);

    /**
     * 根据 posId 获取一组已经可用的源
     */
    Set<PoolEntry> getCachedSources(String posId);

    /**
     * 将一个实例添加到缓存中
     */
    void cacheLoader(String posId, AdLoader loader);
}

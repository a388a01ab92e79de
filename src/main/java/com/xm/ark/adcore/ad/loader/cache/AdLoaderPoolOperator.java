/*
 * Gives raw-key access to an AdCachePool: unlike AdLoaderCache, keys go to the parent's poll,
 * take, add and remove helpers exactly as passed. fillSharePool is the one method with its own
 * logic. It reads another operator's cached entries and moves the qualifying ones into the shared
 * AdLoaderCache obtained from AdCachePool.getAdConfig. It then removes those entries from the
 * source set and hands the key, the remaining entries and the moved ones to moveToPool.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 和广告源打交道的缓存池，仅包含广告加载器
 */
public final class AdLoaderPoolOperator extends AdCachePool implements ICacheOperate {


    /**
     * A named pool keeps the cache key prefix as the parent sets it; only the no-argument
     * constructor appends a suffix.
     */
    public AdLoaderPoolOperator(String poolName) {
        super(poolName);
    }

    public AdLoaderPoolOperator() {
        super();
        cacheKeyPrefix += StringDecoder.decode("");
    }

    /**
     * @param adCodeKey adCode
     * @return 广告加载器
     */
    public AdLoader createLoader(String adCodeKey) {
        // Polls with the second flag false and no scene ids, no outside loader and no eCPM
        // calculation.
        return pollLoader(adCodeKey, false, null, null,null,false);
    }

    public AdLoader getLoader(String adCodeKey) {
        // Goes through loadAdLoader, so the poll uses the true flag, unlike createLoader.
        return loadAdLoader(adCodeKey, null,false);
    }

    @Override
    public Set<PoolEntry> getCachedSources(String adCodeKey) {
        return getCacheSet(adCodeKey);
    }


    /**
     * 是否存在可用的广告缓存池
     *
     * @param adCodeKey 广告代码id-code
     * @return 是否是有广告可用的优先级缓存池
     */
    public boolean isCached(String adCodeKey) {
        boolean result = false;
        if (hasPriorityCache(adCodeKey)) {
            result = true;
        }
        return result;
    }

    // 装填广告分享池
    public void fillSharePool(String adCodeKey, ICacheOperate cacheOperate){
        // Entries are later removed from this returned set; a null or empty set ends the method
        // before moveToPool is reached.
        Set<PoolEntry> cachedSources = cacheOperate.getCachedSources(adCodeKey);
        if (cachedSources == null || cachedSources.isEmpty()) {
            return;
        }

        HashSet<PoolEntry> entryHashSet = new HashSet<>();
        // Entries move only when sharing is on and a minimum eCPM is configured; otherwise
        // moveToPool receives the full set and an empty moved set.
        if (AdConfigManager.isSharePoolEnabled()) {
            Double sharePoolMinEcpm = AdConfigManager.getSharePoolMinEcpm();
            if (sharePoolMinEcpm != null) {
                double limitEcpm = sharePoolMinEcpm.doubleValue();
                for (PoolEntry cachedSource : cachedSources) {
                    AdLoader adLoader = cachedSource.loader;
                    int sourcePosType = adLoader.getPositionType();
                    // 允许进入分享池且达到最低 ecpm 的加载器移入分享池
                    if (adLoader.isEnablePutSharePool() && adLoader.getEcpm() >= limitEcpm) {
                        // A qualifying loader is re-cached under its position type as a string
                        // key. With a minimum of 10.0, a loader at 12.5 whose share flag is on
                        // moves, while one at 8.0 stays; a loader exactly at the minimum also
                        // qualifies.
                        ICacheOperate sharePool = AdCachePool.getAdConfig();
                        ((AdLoaderCache) sharePool).cacheLoader(String.valueOf(sourcePosType), cachedSource.loader);
                        entryHashSet.add(cachedSource);
                    }
                }
                if (!entryHashSet.isEmpty()) {
                    // removeAll returns false when it reports no change to the set; in that case
                    // each moved entry is removed individually as a second attempt.
                    if (!cachedSources.removeAll(entryHashSet)) {
                        for (PoolEntry poolEntry : entryHashSet) {
                            cachedSources.remove(poolEntry);
                        }
                    }
                }
            }
        }

        // Called whenever the source set was non-empty, whether or not any entry moved.
        moveToPool(adCodeKey, cachedSources, entryHashSet);
    }


    /**
     * 从缓存中拿出广告加载器
     *
     * @param adCodeKey   代码loaderKey
     * @return 广告加载器
     */
    public AdLoader loadAdLoader(String adCodeKey, @Nullable AdLoader outAdLoader,boolean calEcpm) {
        return pollLoader(adCodeKey, true, null, null,outAdLoader,calEcpm);
    }
    public AdLoader[] getAdLoaders(String adCodeKey, @Nullable AdLoader worker,boolean calEcpm) {
        // Takes loaders through takeTopLoaders with no scene ids, using the same true flag as
        // loadAdLoader.
        return takeTopLoaders(adCodeKey, true, null, null, worker,calEcpm);
    }


    public void removeShownLoader(String adCodeKey, AdLoader loader) {
        removeLoader(adCodeKey, loader);
    }

    public void cacheLoader2(String adCodeKey, AdLoader loader) {
        // Stores under the raw key without the share-pool marking that AdLoaderCache.cacheLoader
        // applies first.
        addToCache(adCodeKey, loader);
    }

    /**
     * 缓存广告加载器
     *
     * @param adCodeKey 广告代码id-code
     * @param loader    广告源
     */
    @Override
    public void cacheLoader(String adCodeKey, AdLoader loader) {
        cacheLoader2(adCodeKey, loader);
    }

    @Override
    public AdLoader obtainLoader(String adCodeKey, String positionId,
            int cachePos) {
        // The second argument, named positionId here, reaches findCachedLoader in the same slot
        // that AdLoaderCache fills with adSource.
        return findCachedLoader(adCodeKey, positionId, cachePos);
    }
}

/*
 * Keeps cached ad loaders in the pool inherited from AdCachePool, passing every caller's key
 * through AdErrorFormatter.concat before it reaches the pool, so lookups, inserts and removals
 * here all share that key form. Callers add loaders with cacheLoader, take them with the poll and
 * take methods, and query with isCached, hasCachedLoader and describePool. hasCachedLoader,
 * describePool and getAllCaches read the shared cachePool map directly instead of going through
 * the parent's helpers.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdSdkBootstrap;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.AdErrorFormatter;

/**
 * 和广告源打交道的缓存池，仅包含广告加载器
 */
public final class AdLoaderCache extends AdCachePool implements CacheBootstrap {

    public AdLoaderCache() {
        // Appends a decoded suffix to the inherited cacheKeyPrefix once per instance, after the
        // parent constructor has run.
        cacheKeyPrefix += StringDecoder.decode("");
    }

    /**
     * 从缓存中拿出广告加载器
     * @param loaderKey adCode loaderKey
     * @param sceneId 场景id
     * @return 广告加载器
     */
    public AdLoader loadAdLoader(String loaderKey,
            @Nullable String sceneAdId ,@Nullable String sceneId) {
        // Differs from getAdLoader only in passing true as the second pollLoader argument; no
        // outside loader is supplied and calEcpm is false.
        return pollLoader(AdErrorFormatter.concat("", new StringBuilder(), loaderKey), true, sceneAdId, sceneId,null,false);
    }

    /**
     * 从缓存中拿出广告加载器
     * @param loaderKey adCode loaderKey
     * @param sceneId 场景id
     * @return 广告加载器
     */
    public AdLoader getAdLoader(String loaderKey,
            @Nullable String sceneAdId ,@Nullable String sceneId) {
        // Same lookup as loadAdLoader, but with the second pollLoader flag set to false.
        return pollLoader(AdErrorFormatter.concat("", new StringBuilder(), loaderKey), false, sceneAdId,sceneId,null,false);
    }

    /**
     * 从缓存中拿出广告加载器
     * @param loaderKey adCode loaderKey
     * @param sceneId 场景id
     * @return 广告加载器
     */
    public AdLoader getOrCreateLoader(String loaderKey,@Nullable String sceneAdId,
            @Nullable String sceneId,@Nullable AdLoader outAdLoader,boolean calEcpm) {
        // Like loadAdLoader, but forwards the caller's outAdLoader and calEcpm to pollLoader
        // instead of null and false.
        return pollLoader(AdErrorFormatter.concat("", new StringBuilder(), loaderKey), true, sceneAdId,sceneId,outAdLoader,calEcpm);
    }


    @Override
    public Set<PoolEntry> getCachedSources(String adCodeKey) {
        return getCacheSet(AdErrorFormatter.concat("", new StringBuilder(), adCodeKey));
    }

    /**
     * 判断adPosid 下面是否有 准备sdk 判断加载器
     *
     * @param adCodeKey 广告代码id-code
     * @param sceneId   场景
     * @return 是否是有广告
     */
    public boolean hasCachedLoader(String adCodeKey, String sceneId) {
        // A null scene id answers false before any key is built or the pool is touched.
        if (sceneId == null) {
            return false;
        }
        boolean result = false;
        // The pool is keyed here by the formatted scene id, not by adCodeKey; adCodeKey is only
        // compared against each entry's worker key below.
        String cacheKey = AdErrorFormatter.concat("", new StringBuilder(), sceneId);
        if (cachePool.containsKey(cacheKey)) {
            NavigableSet<PoolEntry> sourcesSortedSet = cachePool.get(cacheKey);
            Set<PoolEntry> set = sourcesSortedSet;
            //清理过期的缓存
            cleanExpired(sourcesSortedSet);
            if (AdSdkBootstrap.isDebugMode()) {
                set.toString();
            }

            // With the priority filter on, entries whose loader priority is 0 are left out of a
            // copy, so entries with priorities 0, 2 and 5 leave only the 2 and 5 entries as
            // candidates; the stored set is not changed by this step.
            if (AdConfigManager.getInstance().isPriorityFilterEnabled()) {
                Set<PoolEntry> newSortedSet = new HashSet<>();
                for (PoolEntry entry : sourcesSortedSet) {
                    if (entry.loader.getPriorityS() == 0) {
                        continue;
                    }
                    newSortedSet.add(entry);
                }
                set = newSortedSet;
            }
            // Returns true on the first entry whose target worker exists and whose normal cache
            // key equals adCodeKey; entries with no worker are skipped.
            for (PoolEntry entry : set) {
                AdWorker adWorker = entry.loader.getTargetWorker();
                if (adWorker != null
                        && adWorker.getNormalCacheKey()
                        .equals(adCodeKey)) {
                    return true;
                }
            }

        }
        return result;
    }

    /**
     * 是否存在可用的广告缓存池
     *
     * @param adCodeKey 广告代码id-code
     * @return 是否是有广告可用的优先级缓存池
     */
    public boolean isCached(String adCodeKey) {
        boolean result = false;
        String cacheKey = AdErrorFormatter.concat("", new StringBuilder(), adCodeKey);
        if (hasPriorityCache(cacheKey)) {
            result = true;
        }
        return result;
    }

    /**
     * 从缓存中拿出多个广告加载器
     */
    public AdLoader[] getAdLoaders(String adCodeKey, @Nullable String sceneAdId, @Nullable String sceneId,
            @Nullable AdLoader worker,boolean calEcpm) {
        // Uses the same true flag as loadAdLoader, but returns the array from takeTopLoaders
        // instead of a single loader.
        String cacheKey = AdErrorFormatter.concat("", new StringBuilder(), adCodeKey);
        return takeTopLoaders(cacheKey, true, sceneAdId, sceneId, worker,calEcpm);
    }
    /**
     * 缓存广告加载器
     *
     * @param adCodeKey 广告代码id-code
     * @param loader    广告源
     */
    @Override
    public void cacheLoader(String adCodeKey, AdLoader loader) {
        //是否加入分享池
        loader.setAdCodeSharePoolCache();
        // Stored under the formatted key after the share-pool marking above, so the loader is
        // already marked when it enters the pool.
        addToCache(AdErrorFormatter.concat("", new StringBuilder(), adCodeKey), loader);

    }

    public void removeShownLoader(String adCodeKey, AdLoader loader) {
        // Removal formats the key the same way cacheLoader does, so a loader added with a given
        // adCodeKey is removed with that same raw key.
        removeLoader(AdErrorFormatter.concat("", new StringBuilder(), adCodeKey), loader);
    }

    @Override
    public String describePool(String adCodeKey) {
        // The result is only the decoded header when no set exists for the key; otherwise it adds
        // the formatted key and then each entry's position id followed by a decoded separator, in
        // the set's iteration order.
        StringBuilder description = new StringBuilder(StringDecoder.decode(""));
        String cacheKey = AdErrorFormatter.concat("", new StringBuilder(), adCodeKey);
        NavigableSet<PoolEntry> cache = null;
        if ((cache = cachePool.get(cacheKey)) != null) {
            description.append(StringDecoder.decode("")).append(cacheKey)
                    .append(StringDecoder.decode(""));
            for (PoolEntry entry : cache) {
                description.append(entry.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        return description.toString();
    }

    public Collection<? extends SortedSet<PoolEntry>> getAllCaches() {
        // Hands out cachePool.values() as returned, with no wrapping or filtering.
        return cachePool.values();
    }

    /**
     * 获取缓存中的加载器
     *
     * @param positionId posid
     * @param cachePos   缓存位置
     * @return 用于加载sdk的loader
     */
    @Override
    public AdLoader obtainLoader(String positionId, String adSource,
            int cachePos) {
        // Formats positionId into the pool key and passes adSource and cachePos through unchanged
        // to findCachedLoader.
        return findCachedLoader(AdErrorFormatter.concat("", new StringBuilder(), positionId), adSource, cachePos);
    }


}

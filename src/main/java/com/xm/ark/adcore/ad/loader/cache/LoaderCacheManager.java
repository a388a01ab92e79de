/*
 * Keeps preloaded ad loaders in the inherited AdCachePool, grouped per scene under a key built
 * from sceneAdId with AdErrorFormatter.concat, so each public method first derives that key and
 * then delegates to a pool method. Loaders enter through cacheLoader or addHighEcpmLoader, which
 * flag them as high-ECPM pool entries, or in bulk through importFrom from another ICacheOperate.
 * They leave through getLoader, getHighEcpmLoader, getLoaders, peekLoader and removeShownLoader,
 * while describePool renders one scene's set.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.AdErrorFormatter;

/**
 * 预加载管理类，用于存放预加载广告数据，及优先排序功能处理
 */
public final class LoaderCacheManager extends AdCachePool implements CacheHelper {

    /**
     * Only this constructor extends cacheKeyPrefix with a decoded suffix; the poolName constructor
     * leaves the prefix as AdCachePool sets it.
     */
    public LoaderCacheManager() {
        cacheKeyPrefix = cacheKeyPrefix + StringDecoder.decode("");
    }

    /**
     * 获取最优先的广告源
     *
     * @param sceneAdId 场景id
     * @return 最优先的广告源
     */
    public AdLoader getLoader(String sceneAdId) {
        // Shorthand for getHighEcpmLoader with no previous loader and consumption off.
        return getHighEcpmLoader(sceneAdId, null, false);
    }

    /**
     * 添加 预缓存高ecpm数据
     */
    public void addHighEcpmLoader(String sceneAdId, AdLoader adLoader) {
        // The flag must be set before insertion, because PoolEntry.compareEntries ranks two
        // high-ECPM entries by ECPM and a sorted set places an entry only when it is added.
        adLoader.setHighEcpmPoolCache();
        addToCache(AdErrorFormatter.concat("", new StringBuilder(), sceneAdId), adLoader);
    }

    public void removeShownLoader(String sceneAdId, AdLoader adLoader) {
        removeLoader(AdErrorFormatter.concat("", new StringBuilder(), sceneAdId), adLoader);
    }

    public boolean hasLoader(String sceneAdId) {
        return hasPriorityCache(AdErrorFormatter.concat("", new StringBuilder(), sceneAdId));
    }

    @Override
    public String describePool(String sceneAdId) {
        String key = AdErrorFormatter.concat("", new StringBuilder(), sceneAdId);
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<PoolEntry> poolEntries = cachePool.get(key);
        // A scene with no set yields only the leading decoded text; otherwise each loader's
        // position id follows in the set's iteration order.
        if (poolEntries != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            for (PoolEntry poolEntry : poolEntries) {
                AdLoader adLoader = poolEntry.loader;
                sb.append(adLoader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }
        return sb.toString();
    }

    public AdLoader[] getLoaders(String sceneAdId, @Nullable AdLoader oldLoader, boolean consumption) {
        String key = AdErrorFormatter.concat("", new StringBuilder(), sceneAdId);

        return takeTopLoaders(key, true, null, null, oldLoader, consumption);
    }

    @Override
    public AdLoader obtainLoader(String sceneAdId, String adPosId, int pos) {
        String key = AdErrorFormatter.concat("", new StringBuilder(), sceneAdId);
        return findCachedLoader(key, adPosId, pos);
    }

    @Override
    public Set<PoolEntry> getCachedSources(String sceneAdId) {
        return getCacheSet(AdErrorFormatter.concat("", new StringBuilder(), sceneAdId));
    }

    public AdLoader getHighEcpmLoader(String sceneAdId, @Nullable AdLoader oldLoader, boolean consumption) {
        String key = AdErrorFormatter.concat("", new StringBuilder(), sceneAdId);
        return pollLoader(key, true, null, null, oldLoader, consumption);
    }

    public AdLoader peekLoader(String sceneAdId) {
        String key = AdErrorFormatter.concat("", new StringBuilder(), sceneAdId);

        // Same lookup as getHighEcpmLoader but with the second flag false and no old loader or
        // consumption.
        return pollLoader(key, false, null, null, null, false);
    }

    public Collection<? extends SortedSet<PoolEntry>> getAllEntries() {
        return cachePool.values();
    }

    @Override
    public void cacheLoader(String sceneAdId, AdLoader adLoader) {
        // 优先cache出最优价格的广告
        addHighEcpmLoader(sceneAdId, adLoader);
    }

    public void importFrom(String sceneAdId, ICacheOperate provider) {
        String key = AdErrorFormatter.concat("", new StringBuilder(), sceneAdId);
        // The provider is queried with the raw sceneAdId, while the moved entries land under this
        // manager's derived key.
        moveToPool(key, provider.getCachedSources(sceneAdId), null);
    }

    public LoaderCacheManager(String poolName) {
        super(poolName);
    }
}

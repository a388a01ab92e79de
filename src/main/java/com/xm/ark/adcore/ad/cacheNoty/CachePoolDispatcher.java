/*
 * Picks one cached ad loader per ad position type from two cache sources and passes the result to
 * a listener. dispatch runs a ChainCollector, which asks PoolCollector and then
 * SortedPoolCollector. Each collector walks its sorted pools and keeps the first entry per pool
 * that passes the filter chain. The filters are decorators: each one first defers to the filter it
 * wraps, so an entry must pass the timeout, ecpm and transfer-show checks to be picked. The chain
 * collector merges the two maps by position type, keeping the higher ecpm, and when expel is set
 * it drops every type whose winner is marked used. Filters read the global frequency config on
 * every call, so config changes take effect on the next dispatch.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.LoaderCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.PoolEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import unnamed.AdErrorFormatter;

class CachePoolDispatcher {
    private static final String logTag = StringDecoder.decode("");

    /**
     * Receives the merged map after each dispatch. It may be null; dispatch still runs the
     * collectors and filters then, but reports nothing.
     */
    private final CacheStateListener callback;

    /**
     * Outermost filter. One accept call runs the whole chain and stops at the first filter that
     * rejects.
     */
    private final Filter filter;
    /**
     * Merges PoolCollector and SortedPoolCollector results in that order. With expel true, an ecpm
     * tie keeps the earlier collector's entry.
     */
    private final Collector collector;

    public CachePoolDispatcher(CacheStateListener callback) {
        this.callback = callback;

        // 过滤规则，依次经过：
        //
        // 缓存时间是否达到超时时间（若配置文件中，无超时时间，则默认是 10分钟）
        // ecpm 是否达到配置的阈值
        // 是否展示过
        Filter ecpmFilter = new TimeoutFilter(null);
        ecpmFilter = new EcpmFilter(ecpmFilter);    // 过滤 ecpm 未达到配置阈值的缓存
        filter = new TransferShowFilter(ecpmFilter);    // 过滤展示过的

        // 收集器
        Collector collector1 = new PoolCollector();
        Collector collector2 = new SortedPoolCollector();
        // ChainCollector walks the collectors in array order, so PoolCollector's pick is the
        // incumbent when a later result is compared against it.
        collector = new ChainCollector(new Collector[]{collector1, collector2});
    }

    /**
     * Meant for worker threads: the collectors walk every cache pool, and the filters load the
     * global config once per entry they check.
     */
    @WorkerThread
    void dispatch() {
        // expel is true here, so used entries end up removed from the result rather than reported.
        HashMap<Integer, PoolEntry> collect = collector.collect(filter, true);
        if (callback != null) {
            // The listener always gets a map, never null. An empty map means no position type had
            // a cache that passed every filter.
            if (collect == null) {
                collect = new HashMap<>();
            }
            ((AdCacheMonitor) callback).onAdCacheReady(collect);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /*
     * 过滤器
     */
    private interface Filter {
        /**
         * Returns true when the entry may be offered. The implementations here call their wrapped
         * filter first and only then apply their own check.
         */
        boolean accept(PoolEntry entry);
    }

    /*
     * 缓存数据收集器
     */
    private interface Collector {
        /**
         * Returns at most one entry per position type, keyed by loader.getPositionType(). expel
         * makes entries flagged used be handled as evictions.
         */
        HashMap<Integer, PoolEntry> collect(Filter filter, boolean expel);
    }

    /*
     * 过滤规则存在链表形式，依次经过n个过滤器
     */
    private abstract static class BaseFilter implements Filter {
        /**
         * Wrapped predecessor, or null at the start of the chain. Subclasses treat null as
         * accept-all.
         */
        protected Filter filter;

        public BaseFilter(Filter filter) {
            this.filter = filter;
        }

        /**
         * Returns null when no global config is loaded. Callers then fall back to a 10-minute
         * timeout (TimeoutFilter) or reject the entry (EcpmFilter). The config is reloaded on each
         * call, not held by the filter.
         */
        protected GlobalConfigBean.AdFrequencyConfig getFrequencyConfig() {
            GlobalConfigBean.AdFrequencyConfig ret = null;
            if (AdConfigCache.loadGlobalConfig() != null) {
                ret = AdConfigCache.loadGlobalConfig().adFrequencyConfig;
            }

            return ret;
        }
    }

    /**
     * ecpm 是否达到配置列表中对应广告位类型的阈值
     */
    private static final class EcpmFilter extends BaseFilter {

        public EcpmFilter(Filter filter) {
            super(filter);
        }

        @Override
        public boolean accept(PoolEntry entry) {
            // 先经过前一个过滤器
            boolean accept = (filter == null || filter.accept(entry)) && true;
            if (accept) {
                boolean hitCache = false;

                AdLoader loader = entry.loader;
                int adPositionType = loader.getPositionType();
                double loaderEcpm = loader.getEcpm();
                // A missing frequency config and a missing cacheConfigs list both leave this null,
                // and the entry is then rejected below.
                List<GlobalConfigBean.PositionConfig> cacheConfigList =
                        getFrequencyConfig() != null ? getFrequencyConfig().cacheConfigs : null;

                if (cacheConfigList != null) {
                    for (GlobalConfigBean.PositionConfig config : cacheConfigList) {
                        // Only the first config that matches the position type counts, because of
                        // the break. Later duplicates for the same type are ignored.
                        if (adPositionType == config.positionType) {
                            hitCache = true;
                            // The threshold is inclusive: with minEcpm 50, an ecpm of 50 passes
                            // and 49.9 fails.
                            accept = loaderEcpm >= config.minEcpm;
                            AdErrorFormatter.newBuilder("")
                                    .append(StringDecoder.decode(""))
                                    .append(adPositionType)
                                    .append(StringDecoder.decode(""))
                                    .append(loader.getPositionId())
                                    .append(StringDecoder.decode(""))
                                    .append(loaderEcpm)
                                    .append(StringDecoder.decode(""))
                                    .append(config.minEcpm).append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(accept ? "" : "")).toString();
                            break;
                        }
                    }
                }

                // A position type with no matching config entry is always rejected, so a type must
                // appear in cacheConfigs before any of its caches can be dispatched.
                if (!hitCache) {
                    accept = false;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return accept;
        }
    }

    /**
     * 缓存时间是否达到配置的超时时间（无配置时默认 10分钟）
     */
    private static final class TimeoutFilter extends BaseFilter {

        public TimeoutFilter(Filter filter) {
            super(null);
        }

        @Override
        public boolean accept(PoolEntry entry) {
            boolean accept = (filter == null || filter.accept(entry)) && true;
            if (accept) {
                // The 10-minute default applies only when no frequency config is loaded. A loaded
                // config's value is used as is, including zero.
                int cacheTimeoutMinute = getFrequencyConfig() != null ? getFrequencyConfig().cacheTimeoutMinute : 10;

                final long cacheTime = entry.getCacheTime();
                long now = SystemClock.elapsedRealtime();
                // Age in milliseconds, measured on SystemClock.elapsedRealtime, which is not
                // affected by wall-clock changes.
                final long costTime = now - cacheTime;

                AdLoader adLoader = entry.loader;
                adLoader.getPositionType();
                adLoader.getPositionId();

                // Entries the pool reports as expired are rejected whatever their age.
                if (entry.isExpired()) {
                    accept = false;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long costSeconds = costTime / 1000L;
                    StringDecoder.decode("");
                } else {
                    // Passes only entries at least as old as the timeout; the 60000L keeps the
                    // product in long arithmetic. Example: a timeout of 10 gives 600000 ms, so an
                    // entry cached 650 s ago passes and one cached 300 s ago is rejected.
                    accept = costTime >= cacheTimeoutMinute * 60000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long costSeconds = costTime / 1000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode(accept ? "" : "");
                }
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return accept;
        }
    }

    /**
     * 过滤已经转移展示过的广告
     */
    private static final class TransferShowFilter extends BaseFilter {

        public TransferShowFilter(Filter filter) {
            super(filter);
        }

        @Override
        public boolean accept(PoolEntry entry) {
            boolean accept = (filter == null || filter.accept(entry)) && true;

            if (accept) {
                // Rejects any loader whose isHasTransferShow flag is set, even when the earlier
                // filters accepted it.
                accept = !(entry.loader.isHasTransferShow());

                StringDecoder.decode("");
                StringDecoder.decode("");

                entry.loader.getPositionType();
                StringDecoder.decode("");
                entry.loader.getPositionId();
                StringDecoder.decode("");
                entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode(accept ? "" : "");
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return accept;
        }
    }

    /**
     * 缓存池收集SortedSet
     */
    private static final class PoolCollector implements Collector {
        PoolCollector() {
        }

        @Override
        public HashMap<Integer, PoolEntry> collect(Filter filter, boolean expel) {
            // Reads every pool held by the LoaderCacheManager that AdCachePool exposes as its
            // event listener.
            LoaderCacheManager adCachePool = (LoaderCacheManager) AdCachePool.getEventListener();
            Collection<? extends SortedSet<PoolEntry>> poolTotal = adCachePool.getAllEntries();
            if (poolTotal.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, PoolEntry> adDataMap = new HashMap<>();
            // Pool order decides which entry this collector keeps. Example: if pools A and then B
            // both yield type 3, A's unused pick stays unless B's accepted entry is used, in which
            // case B's entry overwrites it.
            for (SortedSet<PoolEntry> pool : poolTotal) {
                // Each pool is a SortedSet, so entries are checked in the set's order and the
                // first one accepted is the one the set ranks highest.
                for (PoolEntry pe : pool) {
                    if (filter.accept(pe)) {
                        AdLoader loader = pe.loader;
                        int positionType = loader.getPositionType();

                        // A used entry overwrites whatever this position type already holds, so
                        // ChainCollector sees the used flag and can expel the type.
                        if (expel && pe.isUsed()) {
                            PoolEntry foundItem = pe;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            adDataMap.put(positionType, foundItem);
                            break;
                        }

                        // Otherwise the first pool to supply this position type keeps it. Later
                        // pools don't replace it, even with a higher ecpm.
                        if (adDataMap.get(positionType) == null) {
                            final PoolEntry foundItem = pe;

                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();

                            adDataMap.put(positionType, foundItem);
                        }
                        break;  // 每个池只取第一个通过过滤的缓存
                    }
                }
            }

            if (adDataMap.size() > 0) {
                for (Integer positionType : adDataMap.keySet()) {
                    PoolEntry poolEntry = adDataMap.get(positionType);
                    AdLoader loader = poolEntry != null ? poolEntry.loader : null;
                    if (loader != null) {
                        AdErrorFormatter.newBuilder("").append(StringDecoder.decode("")).append(positionType).
                                append(StringDecoder.decode("")).append(loader.getPositionId()).
                                append(StringDecoder.decode("")).append(loader.getEcpm()).
                                toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adDataMap;
        }


    }

    /**
     * 缓存池收集SortedSet
     */
    private static final class SortedPoolCollector implements Collector {
        SortedPoolCollector() {
        }

        @Override
        public HashMap<Integer, PoolEntry> collect(Filter filter, boolean expel) {
            // Same selection rules as PoolCollector, but over the caches returned by
            // AdCachePool.getAdConfig(). Changes to the picking rules need to be made in both
            // collectors.
            AdLoaderCache adLoaderCache = AdCachePool.getAdConfig();
            Collection<? extends SortedSet<PoolEntry>> poolTotal = adLoaderCache.getAllCaches();
            if (poolTotal.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, PoolEntry> adDataMap = new HashMap<>();
            for (SortedSet<PoolEntry> pool : poolTotal) {
                for (PoolEntry pe : pool) {
                    if (filter.accept(pe)) {
                        AdLoader loader = pe.loader;
                        int positionType = loader.getPositionType();

                        // Same overwrite rule for used entries as in PoolCollector.
                        if (expel && pe.isUsed()) {
                            PoolEntry foundItem = pe;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            adDataMap.put(positionType, foundItem);
                            break;
                        }

                        if (adDataMap.get(positionType) == null) {
                            final PoolEntry foundItem = pe;

                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();

                            adDataMap.put(positionType, foundItem);
                        }
                        break;  // 每个池只取第一个通过过滤的缓存
                    }
                }
            }

            if (adDataMap.size() > 0) {
                for (Integer positionType : adDataMap.keySet()) {
                    PoolEntry poolEntry = adDataMap.get(positionType);
                    AdLoader loader = poolEntry != null ? poolEntry.loader : null;
                    if (loader != null) {
                        AdErrorFormatter.newBuilder("").append(StringDecoder.decode("")).append(positionType).
                                append(StringDecoder.decode("")).append(loader.getPositionId()).
                                append(StringDecoder.decode("")).append(loader.getEcpm()).
                                toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            for (int i = 0; i < 10; i++) {}
            return adDataMap;
        }
    }

    /*
     * 合并各收集器的结果，同一广告位类型保留 ecpm 较高的缓存
     */
    private static final class ChainCollector implements Collector {
        /**
         * Collectors in construction order, held in the fixed-size list that Arrays.asList
         * returns.
         */
        private final List<Collector> chain;

        ChainCollector(Collector[] collectors) {
            chain = Arrays.asList(collectors);
        }

        @Override
        public HashMap<Integer, PoolEntry> collect(Filter filter, boolean expel) {
            // Starts empty and is filled per position type; the first collector to report a type
            // sets the incumbent that later results are compared with.
            HashMap<Integer, PoolEntry> result = new HashMap<>();
            for (Collector topic : chain) {
                HashMap<Integer, PoolEntry> found = topic.collect(filter, expel);
                if (found != null) {
                    for (Map.Entry<Integer, PoolEntry> entry : found.entrySet()) {
                        Integer adStyle = entry.getKey();
                        PoolEntry adPoolEntry = entry.getValue();
                        if (!result.containsKey(adStyle)) {
                            result.put(adStyle, adPoolEntry);
                        } else {
                            PoolEntry curPoolEntry = result.get(adStyle);
                            // An incumbent without a loader counts as ecpm 0, so any positive ecpm
                            // replaces it.
                            final double adEcpm = curPoolEntry != null && curPoolEntry.loader != null ?
                                    curPoolEntry.loader.getEcpm() : 0;
                            int ecpmComparePos = Double.compare(adPoolEntry.loader.getEcpm(), adEcpm);
                            // A strictly higher ecpm always replaces the incumbent, whether or not
                            // either entry is used.
                            if (ecpmComparePos > 0) {
                                result.put(adStyle, adPoolEntry);
                            } else if (ecpmComparePos == 0) {
                                // With expel, a tie keeps the incumbent but passes on the used
                                // flag, so the type is dropped below if either tied entry is used.
                                // setUsed marks the PoolEntry that came from the pool itself.
                                // Example: incumbent at ecpm 30 unused and newcomer at 30 used:
                                // the incumbent is marked used and then removed.
                                if (expel) {
                                    if (curPoolEntry.isUsed() || adPoolEntry.isUsed()) {
                                        curPoolEntry.setUsed(true); // 延用已经标记为有使用痕迹的对象
                                    }
                                } else {
                                    // Without expel, a tie goes to the more recently cached entry.
                                    // Equal cache times keep the incumbent.
                                    long curCacheTime = curPoolEntry.getCacheTime();
                                    long adCacheTime = adPoolEntry.getCacheTime();
                                    if (curCacheTime < adCacheTime) {
                                        result.put(adStyle, adPoolEntry);
                                    }
                                }
                            }
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }
            }

            // Every position type whose final pick is used is removed outright. A lower-ecpm
            // unused entry it displaced is not restored. Example: PoolCollector gives type 2 at
            // ecpm 20 unused and SortedPoolCollector gives 40 used; 40 wins the merge, is then
            // expelled, and type 2 is missing from the result.
            if (expel) {
                if (result.size() > 0) {
                    // Keys are gathered first and removed after the scan, so the map is not
                    // changed while its entry set is being iterated.
                    ArrayList<Integer> expelKeyList = new ArrayList<>();
                    Set<Map.Entry<Integer, PoolEntry>> entrySet = result.entrySet();
                    Iterator<Map.Entry<Integer, PoolEntry>> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, PoolEntry> next = iterator.next();
                        PoolEntry entry = next.getValue();
                        if (entry.isUsed()) {
                            expelKeyList.add(next.getKey());
                        }
                    }

                    if (expelKeyList.size() > 0) {
                        for (Integer expelKey : expelKeyList) {
                            PoolEntry expelEntry = result.remove(expelKey);
                            if (expelEntry != null) {
                                AdLoader loader = expelEntry.loader;
                                String cacheType = StringDecoder.decode(loader.isAdCodeSharePoolCache()
                                        ? ""
                                        : loader.isHighEcpmPoolCache() ? "" : "");

                                AdErrorFormatter.newBuilder("").append(StringDecoder.decode("")).
                                        append(cacheType).
                                        append(StringDecoder.decode("")).append(expelKey).
                                        append(StringDecoder.decode("")).append(loader.getSceneAdId()).
                                        append(StringDecoder.decode("")).append(loader.getPositionId()).
                                        append(StringDecoder.decode("")).append(loader.getEcpm()).
                                        append(StringDecoder.decode("")).toString();
                            }
                        }
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            if (result.size() > 0) {
                Set<Integer> finalAdStyleSet = result.keySet();
                for (Integer integer : finalAdStyleSet) {
                    PoolEntry finalPoolEntry = result.get(integer);
                    AdLoader finalLoader = finalPoolEntry != null ? finalPoolEntry.loader : null;
                    if (finalLoader != null) {
                        String adCodeType = StringDecoder.decode(finalLoader.isAdCodeSharePoolCache()
                                ? ""
                                : finalLoader.isHighEcpmPoolCache() ? "" : "");

                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decode("")).append(adCodeType).
                                append(StringDecoder.decode("")).append(integer).
                                append(StringDecoder.decode("")).append(finalLoader.getSceneAdId()).
                                append(StringDecoder.decode("")).append(finalLoader.getPositionId()).
                                append(StringDecoder.decode("")).append(finalLoader.getEcpm()).
                                toString();
                    }
                }
            } else {
                StringDecoder.decode("");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            for (int i = 0; i < 10; i++) {}
            // The returned map may be empty but is never null.
            return result;
        }
    }
}

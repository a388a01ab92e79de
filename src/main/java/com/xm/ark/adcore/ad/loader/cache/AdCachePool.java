/*
 * Keeps, for each cache key, a concurrent ordered set of PoolEntry wrappers around AdLoader
 * objects, and hands cached loaders back to callers. addToCache stores a loader and renumbers the
 * impression order of every entry in its set. pollLoader and takeTopLoaders read from the head of
 * a set without removing the loaders they return. Before reading they call cleanExpired, which
 * drops expired and already-shown entries and reports them. Ties in ecpm are settled by
 * selectBestCandidate when an ad position or scene id is given, and the static Holder supplies
 * shared helper instances.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.BiddingReporter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdErrorFormatter;
import unnamed.AdStatisticsReporter;

/**
 * description ：缓存池
 */
public abstract class AdCachePool {


    /**
     * Builds a text snapshot of one pool: a decoded prefix, then the key, then each entry's
     * position id in the set's iteration order. When the key has no set, only the prefix text is
     * returned. reportCacheEvent stores this snapshot on the statistics bean when an ad leaves the
     * pool.
     */
    public String describePool(String cacheKey) {
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
        // ConcurrentHashMap.get returns null for an absent key, and that case skips the whole key
        // and entry part.
        final NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
        if (cacheSet != null) {
            stringBuilder.append(StringDecoder.decode(""))
                    .append(cacheKey)
                    .append(StringDecoder.decode(""));
            for (PoolEntry poolEntry : cacheSet) {
                stringBuilder.append(poolEntry.loader.getPositionId())
                        .append(StringDecoder.decode(""));
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Runs when an entry leaves the pool. oldLoader must be non-null, because the branch taken
     * when cache optimisation is off reads it without a check. newLoader is the loader taking its
     * place, and callers pass null when there is none. When optimisation is off, the method reads
     * properties and returns without reporting anything.
     */
    private void onCacheReplaced(AdLoader oldLoader, AdLoader newLoader) {
        if (!AdConfigManager.getInstance().isCacheOptimizeEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            oldLoader.getSource().getSourceType();
            StringDecoder.decode("");
            oldLoader.getSceneAdId();
            oldLoader.getPositionId();
            oldLoader.getEcpmByProperty();
            StringDecoder.decode("");


            StringDecoder.decode("");
            StringDecoder.decode("");
            oldLoader.getSceneAdId();
            oldLoader.getPositionId();
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        // Ads with priorityS 0 are handled as bidding ads here. Only they can trigger a
        // bidding-loss report; every other priority falls through to the else branch.
        if (oldLoader != null && oldLoader.getPriorityS() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            oldLoader.getSource().getSourceType();
            StringDecoder.decode("");
            oldLoader.getSceneAdId();
            oldLoader.getPositionId();
            oldLoader.getEcpmByProperty();
            StringDecoder.decode("");
            //竞价广告,通知竞的广告输了
            if (oldLoader.getTargetWorker() != null) {
                BiddingReporter.reportBiddingLoss(oldLoader, newLoader);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }


            StringDecoder.decode("");
            StringDecoder.decode("");
            oldLoader.getSource().getSourceType();
            StringDecoder.decode("");
            oldLoader.getSceneAdId();
            oldLoader.getPositionId();
            oldLoader.getEcpmByProperty();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            oldLoader.getSource().getSourceType();
            StringDecoder.decode("");
            oldLoader.getSceneAdId();
            oldLoader.getPositionId();
            oldLoader.getEcpmByProperty();
            StringDecoder.decode("");
        }
    }

    // 在与 bestEntry 的 ecpm 相同的缓存中，按 adPosId / sceneAdId 排序后取第一个
    private PoolEntry selectBestCandidate(String cacheKey, PoolEntry bestEntry, NavigableSet<PoolEntry> cacheSet,
            @Nullable String adPosId, @Nullable String sceneAdId, boolean ignoreReplaceTime, boolean withinImpressionInterval) {
        // Does nothing unless adPosId or sceneAdId is non-empty; otherwise bestEntry comes back
        // unchanged. The loop walks the set in order and collects entries with the same ecpm as
        // bestEntry. It skips expired entries, shown entries and bestEntry itself. It stops at the
        // first entry whose ecpm differs. Example: bestEntry A has ecpm 10 and the order is A(10),
        // B(10), C(8), D(10). The list becomes A, B, and D is never reached.
        if (!TextUtils.isEmpty(adPosId) || !TextUtils.isEmpty(sceneAdId)) {
            ArrayList<PoolEntry> poolEntries = new ArrayList<>();
            double bestEcpm = bestEntry.loader.getEcpmByProperty();
            for (PoolEntry obj : cacheSet) {
                AdLoader obj_loader = obj.loader;
                if (!obj.isExpired() && !(obj_loader != null && obj_loader.isHasTransferShow()) && obj != bestEntry) {
                    double obj_ecpm;
                    // With ignoreReplaceTime false and optimisation on, priorityS 0 candidates are
                    // left out of the tie list, so pollLoader's optimised path never swaps in a
                    // bidding ad here.
                    if (!ignoreReplaceTime && AdConfigManager.getInstance().isCacheOptimizeEnabled() && (obj_loader != null && obj_loader.getPriorityS() == 0)) {
                        if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                            obj_loader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                        continue;
                    }
                    // Candidates still inside their impression interval are skipped without ending
                    // the loop. They therefore neither join the list nor stop the ecpm scan.
                    if (withinImpressionInterval && AdLoaderCache.isWithinImpressionInterval(obj_loader)) {
                        continue;
                    }

                    // An entry with a null loader counts as ecpm 0, so it ties only with a
                    // bestEntry whose ecpm is exactly 0.
                    obj_ecpm = obj_loader != null ? obj_loader.getEcpmByProperty() : 0;
                    if (bestEcpm != obj_ecpm) {
                        //终止
                        break;
                    }
                    // bestEntry is added only once a tie is found, so the list is either empty or
                    // holds at least two entries, with bestEntry always included.
                    if (poolEntries.size() == 0) {
                        poolEntries.add(bestEntry);
                    }
                    poolEntries.add(obj);
                }
            }
            if (poolEntries.size() > 0) {
                // The winner is whichever entry SceneAdPosComparator, built from the requested
                // ids, places first. The original bestEntry has no precedence beyond what that
                // comparator gives it.
                Collections.sort(poolEntries, new SceneAdPosComparator(adPosId, sceneAdId));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);

                for (PoolEntry entry : poolEntries) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entry.loader.getSceneAdId();
                    StringDecoder.decode("");
                    entry.loader.getAdPosId();
                    StringDecoder.decode("");
                    entry.loader.getPositionId();
                    StringDecoder.decode("");
                    entry.loader.getSource().getSourceType();
                    StringDecoder.decode("");
                    entry.loader.getEcpm();
                    StringDecoder.decode("");
                    entry.getCacheTime();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");
                bestEntry = poolEntries.get(0);
                StringDecoder.decode("");
                StringDecoder.decode("");
                bestEntry.loader.getSceneAdId();
                StringDecoder.decode("");
                bestEntry.loader.getPositionId();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bestEntry.loader.getPositionId();
            }
        }
        return bestEntry;

    }

    /**
     * Returns up to two loaders from the head of the pool in a length-2 array, with null in any
     * unfilled slot. Expired and shown entries are removed as the loop passes them. Entries inside
     * their impression interval are skipped but stay in the pool. Accepted loaders stay in the
     * pool too; only their quote count and placement ecpm change.
     */
    protected AdLoader[] takeTopLoaders(String cacheKey, boolean isOnlyForecast, @Nullable String adPosId,
            @Nullable String sceneAdId, @Nullable AdLoader callerLoader, boolean withinImpressionInterval) {
        // Every early return hands back this array with both slots null, so callers must check
        // each slot.
        AdLoader[] loader = new AdLoader[2];

        if (!cachePool.containsKey(cacheKey)) {
            return loader;
        }

        PoolEntry poolEntry = null;
        final NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
        if (cacheSet == null || cacheSet.isEmpty()) {
            return loader;
        }
        cleanExpired(cacheSet);
        if (cacheSet.isEmpty()) {
            return loader;
        }
        Iterator<PoolEntry> iterator = cacheSet.iterator();
        StringDecoder.decode("");
        int num = 0;
        // Only accepted loaders raise num. Skipped or removed entries do not count toward the
        // limit of two, so the loop may read well past the head.
        while (iterator.hasNext() && num < 2) {
            StringDecoder.decode("");
            PoolEntry obj = iterator.next();
            AdLoader obj_loader = obj.loader;
            if (obj.isExpired()) {
                if (AdSdkBootstrap.isDebugMode()) {
                    if (isOnlyForecast) {
                        if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                            obj_loader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                            obj_loader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }
                }
                // Removal goes through the iterator. An expired entry then counts as replaced with
                // no successor, so a bidding ad can be reported as lost with a null winner.
                iterator.remove();
                onCacheReplaced(obj_loader, null);
                continue;
            }

            if (obj_loader.isHasTransferShow()) {
                if (AdSdkBootstrap.isDebugMode()) {
                    if (isOnlyForecast) {
                        if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                            obj_loader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                            obj_loader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }
                }
                // Shown entries are removed silently here, with no replacement callback and no
                // display report.
                iterator.remove();
                continue;
            }

            // An entry inside its impression interval stays in the pool for a later call and does
            // not take a slot.
            if (withinImpressionInterval && AdLoaderCache.isWithinImpressionInterval(obj_loader)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                obj_loader.getPositionId();
                StringDecoder.decode("");
                obj_loader.getPositionType();
                StringDecoder.decode("");
                obj_loader.getSessionId();
                StringDecoder.decode("");
                // The caller's own loader is not reported as preloaded; any other skipped loader
                // gets a preload report with flag 1.
                if (callerLoader != null && obj_loader == callerLoader) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    callerLoader.getSceneAdId();
                    StringDecoder.decode("");
                    callerLoader.getPositionId();
                    StringDecoder.decode("");
                } else {
                    //散出混出上报
                    AdStatisticsReporter.reportAdPreload(obj_loader.getStatisticsAdBean(), 1);
                }
                continue;
            }

            if (AdSdkBootstrap.isDebugMode()) {
                if (isOnlyForecast) {
                    if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                        obj_loader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                } else {
                    if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                        obj_loader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                }
            }

            if (AdSdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                cacheSet.toString();
            }
            // Each handed-out loader has its pool placement ecpm reset to -1 on its statistics
            // bean.
            obj_loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
            loader[num++] = obj_loader;
            // poolEntry ends as the last accepted entry: the second when num is 2, the only one
            // when num is 1. The tie search below therefore uses that entry's ecpm.
            poolEntry = obj;
        }


        if (num > 0) {
            if (!TextUtils.isEmpty(adPosId) || !TextUtils.isEmpty(sceneAdId)) {
                // poolEntry is non-null here because num > 0. ignoreReplaceTime is true, so
                // priorityS 0 entries may win the tie.
                PoolEntry bestPoolEntry = selectBestCandidate(cacheKey, poolEntry, cacheSet, adPosId, sceneAdId, true, withinImpressionInterval);
                AdLoader bestLoader = bestPoolEntry.loader;
                // Case 1: best is already in the array, both loaders have equal ecpm and best is
                // second; then they swap so best comes first. Case 2: best is neither loader and
                // both have equal ecpm; the result is [best, loader1] and loader2 is dropped. Case
                // 3: best is neither and the ecpms differ; best replaces loader2, whose ecpm it
                // shares. Example for case 3: ecpm [12, 10] with another 10 entry preferred gives
                // [12, best].
                if (num == 2) {
                    AdLoader loader1 = loader[0];
                    AdLoader loader2 = loader[1];
                    if (bestLoader == loader1 || bestLoader == loader2) {
                        if (loader1.getEcpmByProperty() == loader2.getEcpmByProperty() && loader2 == bestLoader) {
                            AdLoader temp = loader[0];
                            loader[0] = loader[1];
                            loader[1] = temp;
                        }
                    } else {
                        if (loader1.getEcpmByProperty() == loader2.getEcpmByProperty()) {
                            loader[0] = bestLoader;
                            loader[1] = loader1;
                        } else {
                            loader[1] = bestLoader;
                        }
                    }
                } else {
                    // With one loader, the tie winner takes its place; it may be the same loader.
                    loader[0] = bestLoader;
                }
            }
        }

        // Forecast calls return loaders without counting a cache quote on them.
        if (!isOnlyForecast) {
            for (int i = 0; i < 2; i++) {
                if (loader[i] != null) {
                    loader[i].addCacheQuoteCount();
                }
            }
        }
        return loader;
    }

    /**
     * Merges tempCacheSet into the pool for cacheKey and creates that pool if it is missing.
     * Entries that reserveSet reports as contained, by its own contains rule, are left out. A null
     * or empty tempCacheSet changes nothing. tempCacheSet belongs to the caller and is emptied
     * afterwards.
     */
    protected void moveToPool(String cacheKey, Set<PoolEntry> tempCacheSet, Set<PoolEntry> reserveSet) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (tempCacheSet == null || tempCacheSet.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            tempCacheSet.toString();


            NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
            if (cacheSet == null) {
                cacheSet = new ConcurrentSkipListSet<>();
                // The new set goes into the map before entries are added, so the map never points
                // at a half-built set.
                cachePool.put(cacheKey, cacheSet);
            }
            if (reserveSet == null || reserveSet.size() == 0) {
                cacheSet.addAll(tempCacheSet);
            } else {
                for (PoolEntry obj : tempCacheSet) {
                    // Entries held back by reserveSet are not put back anywhere. The clear below
                    // discards them from tempCacheSet as well.
                    if (!reserveSet.contains(obj)) {
                        cacheSet.add(obj);
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        obj.loader.getPositionId();
                        StringDecoder.decode("");
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheSet.toString();

            // Clearing the caller's set keeps the same entries from being moved twice.
            tempCacheSet.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
            tempCacheSet.toString();
        }
    }

    /**
     * Reports that a loader left the pool. The callers in this class pass type 1 for expiry and
     * type 2 for an already-shown ad. A null loader is ignored.
     */
    private void reportCacheEvent(AdLoader loader, int type) {
        if (loader == null) {
            return;
        }

        StatisticsAdBean statisticsAdBean = loader.getStatisticsAdBean();
        // This stays null when the loader has no target worker. The reporter then gets a null key
        // and no pool snapshot is attached.
        String cachePoolCrc32 = null;
        if (loader.getTargetWorker() != null) {
            cachePoolCrc32 = loader.getTargetWorker().getCacheKey();
        }
        if (!TextUtils.isEmpty(cachePoolCrc32)) {
            // cleanExpired calls this after removing the entry, so the snapshot no longer lists
            // it. The key used is the worker's getCacheKey, which may differ from the pool being
            // cleaned.
            statisticsAdBean.setCachePoolStrWhenAdShow(describePool(cachePoolCrc32));
        }
        AdStatisticsReporter.reportAdDisplay(statisticsAdBean, cachePoolCrc32, type, loader.getPositionId());
    }

    /**
     * 判断广告缓存池是否有缓存
     *
     * @param cacheKey 广告池缓存key
     * @return true 有缓存
     */
    protected boolean hasPriorityCache(String cacheKey) {
        // A null key returns false early; ConcurrentHashMap would throw on a null key in
        // containsKey.
        if (cacheKey == null) {
            return false;
        }

        if (AdConfigManager.getInstance().isCacheOptimizeEnabled()) {
            if (cachePool.containsKey(cacheKey)) {
                NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
                // Cleaning runs first, so expired and shown entries never count as cache. With
                // optimisation on, only entries with priorityS > 0 count; priorityS 0 ads alone
                // give false.
                cleanExpired(cacheSet);
                List<PoolEntry> highCacheList = new ArrayList<>();
                if (cacheSet != null) {
                    for (PoolEntry entry : cacheSet) {
                        AdLoader loader = entry.loader;
                        if (loader != null && (loader.getPriorityS() > 0)) {
                            highCacheList.add(entry);
                        }
                    }
                }
                return !highCacheList.isEmpty();
            }
        } else {
            if (cachePool.containsKey(cacheKey)) {
                NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
                cleanExpired(cacheSet);
                // With optimisation off, any entry left after cleaning counts, whatever its
                // priority.
                return (cacheSet != null && !cacheSet.isEmpty());
            }
        }
        return false;
    }

    /**
     * Takes one loader out of a pool. Skip-list removal matches entries by comparison, so a probe
     * entry may miss the stored one. A miss falls back to a search by identity. After a miss, the
     * map gets a brand-new set, and any reference taken earlier through getCacheSet or
     * cachePool.get then points at the old set.
     */
    protected void removeLoader(String cacheKey, AdLoader toRemoveLoader) {
        StringDecoder.decode("");
        if (cacheKey == null) {
            return;
        }

        if (this.cachePool.containsKey(cacheKey)) {
            PoolEntry toRemovePoolEntry;
            NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
            // An empty set, or a key that is absent, leaves everything untouched and returns
            // silently.
            if (!cacheSet.isEmpty()) {
                toRemovePoolEntry = PoolEntry.create(toRemoveLoader);

                boolean isSuccess = cacheSet.remove(toRemovePoolEntry);

                StringDecoder.decode("");
                if (!isSuccess) {
                    //没有找到的原因是concurrentskiplistset简单判断了比较器比较结果为0来确定数据是否相同的，值相同但是ecpm、广告类型等不同的就会从不到，这里再遍历循环一次过滤，找到匹配的去掉
                    StringDecoder.decode("");
                    toRemovePoolEntry.loader.getPositionId();
                    List<PoolEntry> poolEntryList = new ArrayList<>(cacheSet);
                    PoolEntry findPoolEntry = null;
                    for (PoolEntry entry : poolEntryList) {
                        // This match uses reference equality, so only the very loader instance
                        // passed in is removed, and only its first matching entry.
                        if (entry.loader == toRemovePoolEntry.loader) {
                            findPoolEntry = entry;
                            break;
                        }
                    }
                    if (findPoolEntry!=null) {
                        poolEntryList.remove(findPoolEntry);
                    }
                    // The set is rebuilt even when no entry matched, which still swaps the set
                    // object held in the map.
                    cachePool.put(cacheKey,new ConcurrentSkipListSet<PoolEntry>(poolEntryList));
                } else {
                    if (AdErrorFormatter.formatLoaderError("", "", toRemoveLoader, "") != null) {
                        toRemoveLoader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                }
                if (AdSdkBootstrap.isDebugMode()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cacheSet.toString();
                }
            }
        }
    }

    /**
     * Removes every expired or already-shown entry from the given set. For each expired one it
     * also finds a successor and reports it. The sets this class creates are
     * ConcurrentSkipListSet, whose weakly consistent iterator allows removal inside this for-each
     * without ConcurrentModificationException. A null set is ignored.
     */
    protected void cleanExpired(NavigableSet<PoolEntry> cacheSet) {
        if (cacheSet == null) {
            return;
        }
        for (PoolEntry obj : cacheSet) {
            AdLoader obj_loader = obj.loader;
            if (obj.isExpired()) {
                // Work continues only if this call did the removal. If another thread removed the
                // entry first, the replacement search and report are skipped, so each removal is
                // reported only once.
                boolean isSuccess = cacheSet.remove(obj);
                StringDecoder.decode("");
                StringDecoder.decode("");
                obj_loader.getSceneAdId();
                StringDecoder.decode("");
                obj_loader.getPositionId();
                StringDecoder.decode("");
                obj_loader.getEcpmByProperty();
                StringDecoder.decode("");
                if (isSuccess) {
                    // Each key stays empty when the loader has no target worker. The first two
                    // keys are the worker's keys joined to a decoded prefix; the normal key is
                    // used exactly as the worker returns it.
                    String cacheKey4HighEcpmFill = "";
                    if (obj.loader.getTargetWorker() != null) {
                        cacheKey4HighEcpmFill = StringDecoder.decode("") + obj.loader.getTargetWorker().getAdCodeSharePoolCacheKey();
                    }
                    String cacheKey4HighEcpmPoolFill = "";
                    if (obj.loader.getTargetWorker() != null) {
                        cacheKey4HighEcpmPoolFill = StringDecoder.decode("") + obj.loader.getTargetWorker().getHighEcpmPoolCacheKey();
                    }
                    String cacheKey4Normal = "";
                    if (obj.loader.getTargetWorker() != null) {
                        cacheKey4Normal = obj.loader.getTargetWorker().getNormalCacheKey();
                    }

                    PoolEntry maxEntry = null;
                    // Checks only pools whose key is one of the worker's three keys and compares
                    // their head entries by getEcpm. Example: heads with ecpm 5 and 9 give the 9
                    // entry as successor. The expired entry has already left its own set, so that
                    // set offers its next head.
                    for (String cacheKey : cachePool.keySet()) {
                        if (!cacheKey.equals(cacheKey4HighEcpmFill) && !cacheKey.equals(cacheKey4HighEcpmPoolFill) && !cacheKey.equals(cacheKey4Normal)) {
                            continue;
                        }
                        NavigableSet<PoolEntry> poolEntries = cachePool.get(cacheKey);
                        if (poolEntries == null || poolEntries.size() == 0) {
                            continue;
                        }
                        if (maxEntry == null) {
                            maxEntry = poolEntries.first();
                        } else {
                            if (maxEntry.loader.getEcpm() < poolEntries.first().loader.getEcpm()) {
                                maxEntry = poolEntries.first();//找到替换的ecpm
                            }
                        }
                    }
                    AdLoader toReplaceLoader = null;
                    if (maxEntry != null) {
                        toReplaceLoader = maxEntry.loader;
                    }
                    // maxEntry is null when no matching pool has entries, and the expired loader
                    // is then reported as replaced by null.
                    onCacheReplaced(obj.loader, toReplaceLoader);
                    reportCacheEvent(obj_loader, 1);
                }
            } else {
                // A live entry that has already been shown is dropped with a type 2 report but no
                // replacement callback.
                if (obj_loader.isHasTransferShow()) {
                    boolean isSuccess = cacheSet.remove(obj);
                    if (isSuccess) {
                        reportCacheEvent(obj_loader, 2);
                    }
                }
            }
        }
    }

    /**
     * Stores a loader in the pool for cacheKey. Null loaders, loaders that do not support caching
     * and loaders already shown are rejected without change. cacheKey must be non-null, since
     * ConcurrentHashMap rejects null keys and no check runs before containsKey.
     */
    protected void addToCache(String cacheKey, AdLoader needCacheLoader) {
        if (needCacheLoader == null) {
            return;
        }

        if (!needCacheLoader.isSupportCache()) {
            if (AdSdkBootstrap.isDebugMode()) {
                if (AdErrorFormatter.formatLoaderError("", "", needCacheLoader, "") != null) {
                    needCacheLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }

        if (needCacheLoader.isHasTransferShow()) {
            if (AdSdkBootstrap.isDebugMode()) {
                if (AdErrorFormatter.formatLoaderError("", "", needCacheLoader, "") != null) {
                    needCacheLoader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }

        AdWorker parseBean = needCacheLoader.getTargetWorker();
        if (parseBean != null) {
            // The virtual-ad-id check comes first, so a worker in both modes only gets the
            // virtual-id marking, never the high-ecpm-pool one.
            if (parseBean.isFillVAdPosIdCacheMode() || parseBean.isLoadVAdPosIdHostRequest()) {
                //1.可能是虚拟广告ID的缓存请求
                //2.也可能是需要填充虚拟广告ID的内容
                needCacheLoader.setVADPosIdRequest();
            } else if (parseBean.isFillHighEcpmPoolMode()) {
                // 高价填充缓存
                needCacheLoader.setHighEcpmPoolCache();
            }
        }

        // The entry wraps the loader returned by toCache(). The serial-request check below still
        // reads getSucceedLoader from the original argument.
        final AdLoader finalLoader = needCacheLoader.toCache();


        NavigableSet<PoolEntry> cacheSet;
        if (cachePool.containsKey(cacheKey)) {
            cacheSet = cachePool.get(cacheKey);
            // ConcurrentHashMap cannot hold null values, so this branch runs only if the key was
            // removed between containsKey and get. The put further down then stores the new set.
            if (cacheSet == null) {
                cacheSet = new ConcurrentSkipListSet<>();
            }
        } else {
            cacheSet = new ConcurrentSkipListSet<>();
            cachePool.put(cacheKey, cacheSet);
        }

        PoolEntry toSavePoolEntry = PoolEntry.create(finalLoader);
        // Set semantics apply: an entry that compares equal to one already stored is not added,
        // and the existing entry is kept.
        cacheSet.add(toSavePoolEntry);

        boolean isSerialRequest = parseBean != null && parseBean.isNormalMode() && needCacheLoader.getSucceedLoader() != null;
        // 按池内顺序重新编号展示顺序，串行请求时从 1 开始
        int impressionOrder = isSerialRequest ? 1 : 0;
        // Every entry is renumbered, not just the new one, so the order always follows the current
        // set order. Example: three entries become 0, 1, 2, or 1, 2, 3 for a serial request.
        for (PoolEntry obj : cacheSet) {
            obj.loader.setImpressionOrder(impressionOrder);
            impressionOrder++;
        }

        if (AdSdkBootstrap.isDebugMode()) {
            if (AdErrorFormatter.formatLoaderError("", "", finalLoader, "") != null) {
                finalLoader.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }
        // For an existing key this put stores the same set again. It matters only after the
        // null-set branch, where the new set was not yet in the map.
        cachePool.put(cacheKey, cacheSet);

        if (AdSdkBootstrap.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheSet.toString();
        }
    }

    /**
     * Finds the first live, unshown loader in set order whose session id equals sessionId. adType
     * 1 matches bidding or multilevel loaders; any other value matches loaders that are neither.
     * Nothing is cleaned or removed. A null session id or an absent key gives null.
     */
    protected AdLoader findCachedLoader(String cacheKey, String sessionId, int adType) {
        if (sessionId == null) {
            return null;
        }

        if (!cachePool.containsKey(cacheKey)) {
            return null;
        }

        NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
        if (cacheSet != null) {
            for (PoolEntry obj : cacheSet) {
                if (obj.isExpired()) {
                    continue;
                }

                AdLoader obj_loader = obj.loader;
                if (obj_loader != null && !obj_loader.isHasTransferShow() && sessionId.equals(obj_loader.getSessionId())) {
                    boolean adTypeMatch;
                    if (adType == 1) {
                        adTypeMatch = obj_loader.isBiddingMode() || obj_loader.isMultilevelMode();
                    } else {
                        adTypeMatch = !obj_loader.isBiddingMode() && !obj_loader.isMultilevelMode();
                    }
                    if (adTypeMatch) {
                        return obj_loader;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the live set from the map, not a copy, so caller changes alter the pool.
     * removeLoader can later swap the set behind this reference.
     */
    protected Set<PoolEntry> getCacheSet(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }

        if (!cachePool.containsKey(cacheKey)) {
            return null;
        }

        return cachePool.get(cacheKey);
    }

    /**
     * Returns one loader from the pool without removing it, or null. Both branches remove expired
     * and shown entries as they go, choose a tie winner with selectBestCandidate, and skip winners
     * still in their impression interval. The optimised branch also skips priorityS 0 entries and
     * excludes them from ties. Only the other branch files display reports for removed entries.
     * cacheKey must be non-null, since neither branch checks it.
     */
    protected AdLoader pollLoader(String cacheKey, boolean isOnlyForecast, @Nullable String adPosId,
            @Nullable String sceneAdId, @Nullable AdLoader callerLoader, boolean withinImpressionInterval) {
        if (AdConfigManager.getInstance().isCacheOptimizeEnabled()) {
            if (cachePool.containsKey(cacheKey)) {
                final NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
                if (cacheSet == null || cacheSet.isEmpty()) {
                    return null;
                }
                cleanExpired(cacheSet);
                if (cacheSet.isEmpty()) {
                    return null;
                }
                Iterator<PoolEntry> iterator = cacheSet.iterator();
                boolean isAdPolled = false;
                while (iterator.hasNext()) {
                    PoolEntry obj = iterator.next();
                    AdLoader obj_loader = obj.loader;
                    if (obj.isExpired()) {
                        if (AdSdkBootstrap.isDebugMode()) {
                            if (isOnlyForecast) {
                                if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                                    obj_loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                                    obj_loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        iterator.remove();
                        // Unlike the non-optimised branch below, this removal sends no display
                        // report, only the replacement callback with a null successor.
                        onCacheReplaced(obj_loader, null);
                        continue;
                    }

                    if (obj_loader.isHasTransferShow()) {
                        if (AdSdkBootstrap.isDebugMode()) {
                            if (isOnlyForecast) {
                                if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                                    obj_loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                                    obj_loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        iterator.remove();
                        continue;
                    }

                    // priorityS 为 0 的广告不在此处取出
                    if (obj_loader.getPriorityS() == 0) {
                        if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                            obj_loader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                        continue;
                    }
                    // ignoreReplaceTime is false here, so the tie search also leaves out priorityS
                    // 0 candidates.
                    PoolEntry bestPoolEntry = selectBestCandidate(cacheKey, obj, cacheSet, adPosId, sceneAdId, false, withinImpressionInterval);
                    AdLoader bestLoader = bestPoolEntry.loader;

                    // When the winner is still inside its impression interval, the loop moves on
                    // to the entry after obj, which stays in the pool.
                    if (withinImpressionInterval && AdLoaderCache.isWithinImpressionInterval(bestLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        bestLoader.getPositionId();
                        StringDecoder.decode("");
                        bestLoader.getPositionType();
                        StringDecoder.decode("");
                        bestLoader.getSessionId();
                        StringDecoder.decode("");

                        if (callerLoader != null && bestLoader == callerLoader) {
                            // The caller's own loader was passed over. Once a different loader is
                            // returned, the caller's loader gets the preload report it skipped
                            // here.
                            isAdPolled = true;
                        } else {
                            //散出混出上报
                            AdStatisticsReporter.reportAdPreload(bestLoader.getStatisticsAdBean(), 1);
                        }
                        continue;
                    }

                    // isAdPolled is set only when callerLoader matched, so callerLoader is
                    // non-null whenever this runs.
                    if (isAdPolled && bestLoader != callerLoader) {
                        AdStatisticsReporter.reportAdPreload(callerLoader.getStatisticsAdBean(), 1);
                    }

                    if (AdSdkBootstrap.isDebugMode()) {
                        if (isOnlyForecast) {
                            if (AdErrorFormatter.formatLoaderError("", "", bestLoader, "") != null) {
                                bestLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (AdErrorFormatter.formatLoaderError("", "", bestLoader, "") != null) {
                                bestLoader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    if (AdSdkBootstrap.isDebugMode()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cacheSet.toString();
                    }

                    if (!isOnlyForecast) {
                        bestLoader.addCacheQuoteCount();
                    }
                    // The loader handed out gets placement ecpm -1, the same mark takeTopLoaders
                    // sets.
                    bestLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);

                    return bestLoader;
                }
            }
            // Reached when the key is absent or every entry was removed or skipped, including the
            // case where all remaining entries have priorityS 0.
            return null;
        }
        // Path for when cache optimisation is off. It has no priority filter, and
        // ignoreReplaceTime is true, so bidding ads can be returned and can win ties.
        if (cachePool.containsKey(cacheKey)) {
            final NavigableSet<PoolEntry> cacheSet = cachePool.get(cacheKey);
            if (cacheSet == null || cacheSet.isEmpty()) {
                return null;
            }
            cleanExpired(cacheSet);
            if (cacheSet.isEmpty()) {
                return null;
            }
            Iterator<PoolEntry> iterator = cacheSet.iterator();
            // num is only a flag here: it becomes 1 when the caller's own loader was skipped for
            // its impression interval, and plays the part of isAdPolled above.
            int num = 0;
            while (iterator.hasNext()) {
                PoolEntry obj = iterator.next();
                AdLoader obj_loader = obj.loader;
                if (obj.isExpired()) {
                    if (AdSdkBootstrap.isDebugMode()) {
                        if (isOnlyForecast) {
                            if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                                obj_loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                                obj_loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    // The display report runs before removal, so the snapshot taken through
                    // describePool still lists this entry when the worker's key names this pool.
                    reportCacheEvent(obj_loader, 1);
                    iterator.remove();
                    onCacheReplaced(obj_loader, null);
                    continue;
                }

                if (obj_loader.isHasTransferShow()) {
                    if (AdSdkBootstrap.isDebugMode()) {
                        if (isOnlyForecast) {
                            if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                                obj_loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (AdErrorFormatter.formatLoaderError("", "", obj_loader, "") != null) {
                                obj_loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    reportCacheEvent(obj_loader, 2);
                    iterator.remove();
                    continue;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                PoolEntry bestPoolEntry = selectBestCandidate(cacheKey, obj, cacheSet, adPosId, sceneAdId, true, withinImpressionInterval);
                AdLoader bestLoader = bestPoolEntry.loader;
                if (withinImpressionInterval && AdLoaderCache.isWithinImpressionInterval(bestLoader)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    bestLoader.getPositionId();
                    StringDecoder.decode("");
                    bestLoader.getPositionType();
                    StringDecoder.decode("");
                    bestLoader.getSessionId();
                    StringDecoder.decode("");
                    //散出混出 上报
                    if (callerLoader != null && bestLoader == callerLoader) {
                        num = 1;
                    } else {
                        AdStatisticsReporter.reportAdPreload(bestLoader.getStatisticsAdBean(), 1);
                    }
                    continue;
                }

                // num is non-zero only after callerLoader matched, so callerLoader cannot be null
                // here.
                if (num != 0 && bestLoader != callerLoader) {
                    //散出混出 上报
                    AdStatisticsReporter.reportAdPreload(callerLoader.getStatisticsAdBean(), 1);
                }

                if (AdSdkBootstrap.isDebugMode()) {
                    if (isOnlyForecast) {
                        if (AdErrorFormatter.formatLoaderError("", "", bestLoader, "") != null) {
                            bestLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        if (AdErrorFormatter.formatLoaderError("", "", bestLoader, "") != null) {
                            bestLoader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    }
                }
                if (AdSdkBootstrap.isDebugMode()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cacheSet.toString();
                }

                // Forecast polls leave the quote count unchanged; real polls count one quote on
                // the returned loader.
                if (!isOnlyForecast) {
                    bestLoader.addCacheQuoteCount();
                }
                bestLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);

                return bestLoader;
            }
        }
        return null;
    }

    /**
     * The JVM initialises this nested class, and its three fields, on the first call to one of the
     * static getters below. That creation is thread-safe and happens once, and all AdCachePool
     * subclasses share the instances.
     */
    private static class Holder {

        /**
         * The fully qualified name picks the AdLoaderCache in this cache package, which differs
         * from the imported loader-package AdLoaderCache used for impression-interval checks.
         */
        private final static com.xm.ark.adcore.ad.loader.cache.AdLoaderCache configInstance = new com.xm.ark.adcore.ad.loader.cache.AdLoaderCache();

        private final static AdLoaderPoolOperator managerInstance = new AdLoaderPoolOperator();

        final static CacheHelper listenerInstance = new LoaderCacheManager();
    }

    protected AdCachePool() {
    }

    /**
     * Field initialisers run before the constructor body, so the += appends a decoded separator
     * and the given prefix to the default prefix.
     */
    protected AdCachePool(String cacheKeyPrefix) {
        this.cacheKeyPrefix += StringDecoder.decode("") + cacheKeyPrefix;
    }

    protected String cacheKeyPrefix = StringDecoder.decode("");
    /**
     * Maps each cache key to its set. ConcurrentHashMap forbids null keys and values, so methods
     * that skip a null-key check throw on a null key.
     */
    protected final Map<String, NavigableSet<PoolEntry>> cachePool = new ConcurrentHashMap<>();

    /**
     * Returns the single AdLoaderPoolOperator that Holder creates on first use.
     */
    public static AdLoaderPoolOperator getCacheManager() {
        return Holder.managerInstance;
    }

    public static com.xm.ark.adcore.ad.loader.cache.AdLoaderCache getAdConfig() {
        return Holder.configInstance;
    }

    /**
     * The instance is declared as CacheHelper but is a LoaderCacheManager, and every call returns
     * the same object.
     */
    public static CacheHelper getEventListener() {
        return Holder.listenerInstance;
    }
}

/*
 * Builds the loaders that fetch ads for one ad position and decides when a cached loader should be
 * shown instead of the next one in line. buildLoaderChain turns a position config into a bidding
 * group plus a waterfall of priority tiers. The tiers are linked through parentGroup, each tier
 * observes the bidding group, and the waterfall is attached as that group's childGroup.
 * createLoaderForItem and createLoader pick a loader type for each config item, report fallback
 * cases and drop them. selectBestLoader and pickCachedLoaders look in up to three cache pools
 * (high-ecpm, shared ad code, main chain), rank what they find and compare the best against the
 * next loader's ecpm.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.LoaderCacheManager;
import com.xm.ark.adcore.ad.loader.cache.LoaderPriorityEntry;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

import unnamed.AdErrorFormatter;
import unnamed.AdStatisticsReporter;
import unnamed.DirectAdLoader;

/**
 * Holds only static helpers and keeps no state between calls.
 */
public class AdLoaderSelector {
    /**
     * Stateless helper that buildLoaderChain creates fresh for each config item that produced a
     * loader.
     */
    private static final class AdPlatformChecker {

        AdPlatformChecker() {
        }

        public boolean checkAdPlatform(PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                AdErrorFormatter.logInfo("", "");
                return false;
            }
            return false;
        }

        public boolean checkItem(PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String source = item.getAdPlatform();
            int type = item.getAdPositionType();
            if (source.equals(StringDecoder.decode(""))) {
                AdErrorFormatter.logInfo("", "");
                return false;
            }
            return false;
        }


        public boolean verify() {
            return false;
        }
    }


    /**
     * Resolves the item's platform through AdSourceManager and returns a configured, non-fallback
     * loader, or null. An unregistered platform is wrapped in a NamedAdSource so that a
     * FallbackAdLoader exists to carry the 501 statistics report. A registered platform that
     * createLoader can only serve with a fallback is reported as 502. Both callers in
     * buildLoaderChain skip items that return null, so every loader they group is a real
     * implementation.
     */
    private static AdLoader createLoaderForItem(String sessionId, Context context, PositionConfigItem item,
                                                IAdListener2 listener, AdWorkerParams params, SceneAdRequest request, long configTimeCost, String area, AdWorker adWorker, int cacheExpireTime) {

        AdLoader loader = null;
        String source = item.getAdPlatform();
        AdSource adSource = AdSourceManager.getInstance().getSource(source);

        if (adSource == null) {
            StringDecoder.decode("");
            adSource = new NamedAdSource(source);
            // The fallback loader is built only for its statistics bean; it is never returned or
            // grouped.
            FallbackAdLoader fallbackAdLoader = new FallbackAdLoader(context, adSource, item, listener, params, area);
            AdStatisticsReporter.reportAdResult(fallbackAdLoader.getStatisticsAdBean(), 501, StringDecoder.decode(""));

            return null;
        } else {
            loader = createLoader(context, adSource, item, listener, params, area);
            loader.setSceneAdRequest(request);
            loader.setRequestConfigTimeCost(configTimeCost);

            // The session id is set on the loader and on its statistics bean before the fallback
            // check, so the 502 report below is already tied to this session.
            loader.setTargetWorker(adWorker, sessionId);
            loader.setSessionId(sessionId);
            loader.setCacheExpireTime(cacheExpireTime);
            loader.getStatisticsAdBean().setSessionId(sessionId);
            if (loader instanceof FallbackAdLoader) {
                AdStatisticsReporter.reportAdResult(loader.getStatisticsAdBean(),
                        502,
                        StringDecoder.decode(""));
                return null;
            }
            return loader;
        }
    }

    /**
     * Returns a two-slot array. Slot 0 holds the cached loader to use in place of nextLoader, or
     * null to keep nextLoader. Slot 1 holds a runner-up. Each pool lookup returns an array whose
     * element 0 is that pool's best candidate, and every non-null element is ranked together
     * below.
     */
    public static AdLoader[] pickCachedLoaders(String configKey, AdWorker adWorker, AdLoader nextLoader, boolean filterInterval, boolean ignoreQuote) {
        // A missing next loader counts as ecpm -1, so any cached loader with a non-negative ecpm
        // beats it. For example, with nextLoader null and a cached top at 3.0, neither the
        // less-than nor the equal branch fires, and the cached loader is returned in slot 0.
        double nextEcpm = null != nextLoader ? nextLoader.getEcpm() : -1;
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(configKey);
        AdLoader[] highEcpmPickedCached = null;
        AdLoader[] sharePicked = null;
        AdLoader[] mainChainPicked = null;
        final String cacheKey = adWorker.getNormalCacheKey();
        final String highEcpmAdCacheKey = adWorker.getHighEcpmPoolCacheKey();
        final String shareLoadersCacheKey = adWorker.getAdCodeSharePoolCacheKey();

        String filterTag = adWorker.getAdWorkerLog();

        // A null position config disables both the high-ecpm pool and the main-chain pool, while
        // the shared pool depends only on the global flag from AdConfigManager.
        if (null != positionConfigBean && positionConfigBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            highEcpmPickedCached = ((LoaderCacheManager) AdCachePool.getEventListener()).getLoaders(highEcpmAdCacheKey, nextLoader, filterInterval);
            // Each pool must return a non-null array, because element 0 is read here without a
            // check; a null array would throw.
            if (null != highEcpmPickedCached[0]) {
                AdLoader bestLoader = highEcpmPickedCached[0];
                StringDecoder.decode("");
                bestLoader.getPositionId();
                StringDecoder.decode("");
                bestLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        if (AdConfigManager.isAdCodeShareEnabled()) {
            StringDecoder.decode("");
            sharePicked = AdCachePool.getAdConfig().getAdLoaders(shareLoadersCacheKey, configKey, adWorker.getVAdPosId(), nextLoader, filterInterval);
            if (null != sharePicked[0]) {
                AdLoader adCacheLoader = sharePicked[0];
                StringDecoder.decode("");
                adCacheLoader.getPositionId();
                StringDecoder.decode("");
                adCacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        if (null != positionConfigBean && positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            mainChainPicked = AdCachePool.getCacheManager().getAdLoaders(cacheKey, nextLoader, filterInterval);
            if (null != mainChainPicked[0]) {
                AdLoader mainChainCacheLoader = mainChainPicked[0];
                StringDecoder.decode("");
                mainChainCacheLoader.getPositionId();
                StringDecoder.decode("");
                mainChainCacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // The set's ordering comes from LoaderPriorityEntry, and first() is taken as the top
        // candidate. As in any TreeSet, entries that compare equal collapse into one.
        TreeSet<LoaderPriorityEntry> prioritySet = new TreeSet<>();
        addLoadersToSet(prioritySet, highEcpmPickedCached);
        addLoadersToSet(prioritySet, sharePicked);
        addLoadersToSet(prioritySet, mainChainPicked);
        LoaderPriorityEntry max = null;
        if (false == prioritySet.isEmpty()) {
            max = prioritySet.first();
        }
        AdLoader topLoader = null;
        if (max != null) {
            topLoader = max.loader;

        }

        // nextLoader is added only after the top has been taken, so it can never become the top
        // here. It can still be the entry right after the top and so come back as the runner-up.
        // Through varargs a null nextLoader arrives as a one-element array holding null, which
        // addLoadersToSet skips.
        addLoadersToSet(prioritySet, nextLoader);

        LoaderPriorityEntry secondLoader = null;
        if (max != null && false == prioritySet.isEmpty()) {
            secondLoader = prioritySet.higher(max);
        }

        AdLoader secondTopLoader = null;
        if (secondLoader != null) {
            secondTopLoader = secondLoader.loader;
        }

        AdLoader[] cachedLoaders = new AdLoader[2];
        cachedLoaders[0] = null;
        cachedLoaders[1] = secondTopLoader;

        if (null != topLoader) {
            // The best cached entry is the loader already queued next, so there is nothing to
            // swap; slot 0 stays null.
            if (topLoader == nextLoader) {
                StringDecoder.decode("");
                return cachedLoaders;
            }
            double targetEcpm = topLoader.getEcpm();
            StringDecoder.decode("");
            topLoader.getSceneAdId();
            StringDecoder.decode("");
            topLoader.getPositionId();
            StringDecoder.decode("");

            // While interval filtering is on and the next loader is still within its impression
            // interval, the ecpm comparisons are bypassed and the cached top wins even if cheaper.
            // For example, a top at 2.0 against a next loader at 5.0 inside the margin still goes
            // to slot 0.
            boolean isInTimeMargin = (filterInterval && null != nextLoader && AdLoaderCache.isWithinImpressionInterval(nextLoader));
            if (isInTimeMargin) {
                StringDecoder.decode("");
            } else if (targetEcpm < nextEcpm) {
                AdErrorFormatter.logError("", "", "");
                cachedLoaders[1] = topLoader;
                return cachedLoaders;
            } else if (targetEcpm == nextEcpm) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                return cachedLoaders;
            }
            // Only the loader actually returned as the winner has its cache quote count raised,
            // and only when the caller does not ask to ignore quotes.
            if (!ignoreQuote) {
                topLoader.addCacheQuoteCount();
            }

            cachedLoaders[0] = topLoader;
            return cachedLoaders;
        }

        return cachedLoaders;
    }

    /**
     * Never returns null. A matching source type with ad type 1 gets a DirectAdLoader. Otherwise
     * AdComponentLoaderFactory gets a chance, and FallbackAdLoader is the last resort, which
     * createLoaderForItem detects with instanceof.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigItem config,
                                        IAdListener listener, AdWorkerParams params, String area) {
        AdLoader adLoader = null;
        String type = adSource.getSourceType();
        int positionType = config.getAdType();
        // Both conditions must hold: the source type must equal the value produced by
        // StringDecoder and the config's ad type must be 1. Any other combination falls through to
        // the factory.
        if (type.equals(StringDecoder.decode("")) && positionType == 1) {
            adLoader = new DirectAdLoader(context, adSource, config, listener, params, area);
        }

        if (adLoader != null) {
            return adLoader;
        }

        adLoader = AdComponentLoaderFactory.createLoader(context, adSource, config, listener, params, area);
        if (adLoader != null) {
            return adLoader;
        }

        adLoader = new FallbackAdLoader(context, adSource, config, listener, params, area);
        return adLoader;
    }

    /**
     * Single-result variant of pickCachedLoaders: returns the cached loader to use instead of
     * nextLoader, or null to keep nextLoader. The three pools are gated the same way, but each
     * lookup yields one loader instead of an array, and no runner-up is tracked.
     */
    public static AdLoader selectBestLoader(String configKey, AdWorker adWorker, AdLoader nextLoader, boolean filterInterval, boolean ignoreQuote) {
        double nextEcpm = null != nextLoader ? nextLoader.getEcpm() : -1;
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(configKey);
        AdLoader high = null;
        AdLoader mainChainCacheLoader = null;
        final String cacheKey = adWorker.getNormalCacheKey();
        final String highEcpmAdCacheKey = adWorker.getHighEcpmPoolCacheKey();
        final String shareLoadersCacheKey = adWorker.getAdCodeSharePoolCacheKey();
        String filterTag = adWorker.getAdWorkerLog();
        if (null != positionConfigBean && positionConfigBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            high = ((LoaderCacheManager) AdCachePool.getEventListener()).getHighEcpmLoader(highEcpmAdCacheKey, nextLoader, filterInterval);
            if (null != high) {
                StringDecoder.decode("");
                high.getPositionId();
                StringDecoder.decode("");
                high.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        boolean isEnableAdCodeShare = AdConfigManager.isAdCodeShareEnabled();
        AdLoader adCacheLoader = null;
        if (isEnableAdCodeShare) {
            StringDecoder.decode("");
            adCacheLoader = AdCachePool.getAdConfig().getOrCreateLoader(shareLoadersCacheKey, configKey, adWorker.getVAdPosId(), nextLoader, filterInterval);
            if (null != adCacheLoader) {
                StringDecoder.decode("");
                adCacheLoader.getPositionId();
                StringDecoder.decode("");
                adCacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        if (null != positionConfigBean && positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            mainChainCacheLoader = AdCachePool.getCacheManager().loadAdLoader(cacheKey, nextLoader, filterInterval);
            if (null != mainChainCacheLoader) {
                StringDecoder.decode("");
                mainChainCacheLoader.getPositionId();
                StringDecoder.decode("");
                mainChainCacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        // Ties favour the earlier argument, so on equal ecpm the high-ecpm pool beats the shared
        // pool, and the result of that pair beats the main chain. For example, with high at 4.0,
        // shared at 4.0 and main at 5.0, the first pick keeps the high-ecpm loader and the second
        // returns the main-chain loader.
        AdLoader topLoader = pickHigherEcpm(pickHigherEcpm(high, adCacheLoader), mainChainCacheLoader);

        if (high == null && mainChainCacheLoader == null && (!isEnableAdCodeShare)) {
            topLoader = null;
        }

        if (null != topLoader) {
            if (topLoader == nextLoader) {
                StringDecoder.decode("");
                return null;
            }

            double targetEcpm = topLoader.getEcpm();
            StringDecoder.decode("");
            topLoader.getSceneAdId();
            StringDecoder.decode("");
            topLoader.getPositionId();
            StringDecoder.decode("");

            // Same rule as in pickCachedLoaders: inside the next loader's impression interval the
            // cached top is used regardless of ecpm.
            boolean isInTimeMargin = (filterInterval && null != nextLoader && AdLoaderCache.isWithinImpressionInterval(nextLoader));
            if (isInTimeMargin) {
                StringDecoder.decode("");
            } else if (targetEcpm < nextEcpm) {
                AdErrorFormatter.logError("", "", "");
                return null;
            } else if (targetEcpm == nextEcpm) {
                return null;
            }
            if (!ignoreQuote) {
                topLoader.addCacheQuoteCount();
            }
            return topLoader;
        }

        return null;
    }

    /**
     * Null-tolerant maximum by ecpm that returns null only when both arguments are null. On equal
     * ecpm the first argument is kept, and the nesting in selectBestLoader relies on this for pool
     * precedence.
     */
    private static AdLoader pickHigherEcpm(AdLoader high, AdLoader other) {
        if (other == null) {
            return high;
        }

        if (high == null) {
            return other;
        }
        if (high.getEcpm() >= other.getEcpm()) {
            return high;
        }
        return other;
    }

    /**
     * A null array, as when a pool was disabled and its result stayed null, adds nothing. Null
     * elements inside an array are skipped one by one.
     */
    private static void addLoadersToSet(Collection<LoaderPriorityEntry> prioritySet, AdLoader... loaders) {
        if (null == loaders) {
            return;
        }

        for (AdLoader loader : loaders) {
            if (null != loader) {
                prioritySet.add(new LoaderPriorityEntry(loader));
            }
        }
    }

    /**
     * Returns the bidding group for the current mode with the waterfall attached as its
     * childGroup. If no bidding group was built in that mode, it returns the waterfall's first
     * tier alone, and null when neither exists. Only one of the two bidding groups can be created
     * in a call, because isPreload does not change while it runs. positionConfig and worker must
     * be non-null, since both are dereferenced at once.
     */
    public static AdLoaderStratifyGroup buildLoaderChain(LoadParams mLoaderParams) {
        String sessionId = mLoaderParams.sessionId;
        boolean isPreload = mLoaderParams.preLoad;
        Context context = mLoaderParams.context;
        PositionConfigBean config = mLoaderParams.positionConfig;
        AdWorker adWorker = mLoaderParams.worker;
        String area = adWorker.getPosition();
        IAdListener2 listener = adWorker.getADListener();
        AdWorkerParams params = adWorker.getParams();
        SceneAdRequest request = mLoaderParams.sceneAdRequest;
        long configTimeCost = mLoaderParams.configTimeCost;

        StratifyAdLoaderGroup adLoaderGroup = null;
        CacheLoadStrategy preloadLoaderGroup = null;
        AbstractAdLoaderChain mainAdChain = null;
        AbstractAdLoaderChain nextAdRequestState = null;
        // One random id per build, given with the prime id to every loader of the matching
        // platform so that they share a sequence.
        int randomCsjSeqId = SceneUtil.newRandomIdInt();
        String curCsjPrimeId = null;

        int lastAdChainType = -1;
        StringDecoder.decode("");
        StringDecoder.decode("");

        int requestPositionType = config.getAdPositionType();
        // Cache settings are chosen by the position type. cacheExpireTime goes to every loader,
        // and bestWaitingTime becomes the createTime of every group and tier.
        GlobalConfigBean.PositionCacheConfig cacheConfig = AdConfigManager.getInstance().getPositionCacheConfig(requestPositionType);

        int cacheExpireTime = cacheConfig.cacheExpireTime;
        int bestWaitingTime = cacheConfig.bestWaitingTime;

        ArrayList<PositionConfigItem> mBidConfig = config.getBidConfigs();
        ArrayList<PositionConfigItem> mAdConfig = config.getAdConfig();

        // Bid configs are handled first so that the bidding group already exists when each
        // waterfall tier is created and registers it as an observer. Reversing the two loops would
        // leave tiers without an observer.
        for (PositionConfigItem item : mBidConfig) {
            AdLoader bidLoader = createLoaderForItem(sessionId, context, item, listener, params, request, configTimeCost, area, adWorker, cacheExpireTime);


            if (bidLoader == null) {
                item.getAdPlatform();
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            AdPlatformChecker adPlatformChecker = new AdPlatformChecker();
            adPlatformChecker.checkAdPlatform(item);
            adPlatformChecker.checkItem(item);
            adPlatformChecker.verify();

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            bidLoader.setLimitConfig(config);

            // Only loaders that can calculate ecpm join a bidding group; the others are dropped
            // without a statistics report.
            if (bidLoader.isSupportCalculateECPM()) {
                AdRequestState state = new AdRequestState();
                state.setWorker(adWorker);
                // The bidding group's state uses ad type 0, while each waterfall tier uses its own
                // priority value.
                state.setAdType(0);
                state.setAdSource(area);
                state.setListener(listener);
                state.setContext(context);
                state.setParams(params);
                state.setSceneId(config.getStgId());
                state.setRequestCode(requestPositionType);
                state.setSlotId(sessionId);
                // In preload mode a bid loader must also support preloading, or it is reported
                // with 508 and left out. Both group kinds are created lazily on the first loader
                // that qualifies.
                if (isPreload) {
                    if (bidLoader.isSupportPreLoad()) {
                        if (preloadLoaderGroup == null) {
                            preloadLoaderGroup = new CacheLoadStrategy(state);
                            preloadLoaderGroup.createTime = bestWaitingTime;
                        }
                        preloadLoaderGroup.appendLoader(bidLoader);
                        bidLoader.getStatisticsAdBean().setStratifyBestWaiting(preloadLoaderGroup.createTime);
                    } else {
                        AdStatisticsReporter.reportAdResult(bidLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                        StringDecoder.decode("");
                        item.getAdPlatform();
                    }
                } else {
                    if (adLoaderGroup == null) {
                        adLoaderGroup = new StratifyAdLoaderGroup(state);
                        adLoaderGroup.createTime = bestWaitingTime;
                    }
                    adLoaderGroup.appendLoader(bidLoader);
                    bidLoader.getStatisticsAdBean().setStratifyBestWaiting(adLoaderGroup.createTime);
                }
            }
        }

        for (PositionConfigItem item : mAdConfig) {
            Double thirdEcpm = item.getThirdEcpm();
            // In fill-high-ecpm mode an item whose third-party ecpm is at or below the worker's
            // lowest ecpm is skipped before any loader is built. For example, with a lowest ecpm
            // of 10.0, an item at 8.0 or 10.0 is skipped and one at 12.0 is kept. Items with no
            // third-party ecpm are always kept.
            if (adWorker.isFillHighEcpmMode() && adWorker.getLowestEcmp() != null
                    && thirdEcpm != null && adWorker.getLowestEcmp() >= thirdEcpm) {
                continue;
            }

            AdLoader adLoader = createLoaderForItem(sessionId, context, item, listener, params, request, configTimeCost, area, adWorker, cacheExpireTime);
            if (adLoader == null) {
                StringDecoder.decode("");
                item.getAdPlatform();
                continue;
            }

            // Waterfall loaders that cannot preload are reported with 508 and skipped in preload
            // mode, mirroring the bidding loop.
            if (isPreload && (!adLoader.isSupportPreLoad())) {
                AdStatisticsReporter.reportAdResult(adLoader.getStatisticsAdBean(),
                        508, StringDecoder.decode(""));
                StringDecoder.decode("");
                item.getAdPlatform();
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            AdPlatformChecker adPlatformChecker = new AdPlatformChecker();
            adPlatformChecker.checkAdPlatform(item);
            adPlatformChecker.checkItem(item);
            adPlatformChecker.verify();

            // Show counting is off by default. It is switched on only when the item has a count
            // key, the config sets a real limit and the item's third-party ecpm reaches that
            // limit.
            adLoader.setNeedRecordShowCount(false);
            StringDecoder.decode("");
            StringDecoder.decode("");
            String recordShowCountKey = item.getRecordShowCountKey();
            if (recordShowCountKey == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                int limitEcpm = config.getEcpmLimit();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Integer.MAX_VALUE marks an unlimited ecpm, so no show cap is applied.
                if (limitEcpm == Integer.MAX_VALUE) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String msg = StringDecoder.decode("") + thirdEcpm;
                    if (thirdEcpm != null) {
                        if (thirdEcpm >= limitEcpm) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int maxLimitShowCount = item.getMaxShowCount();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int showCount = AdShowCounter.getInstance().getSourceTypeCount(recordShowCountKey);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // Recording is enabled before the cap check, so a loader that passes
                            // the cap counts its shows against the same key.
                            adLoader.setNeedRecordShowCount(true);
                            // At or over the cap the loader is reported with request code 4 and
                            // left out of every tier. For example, with a maximum of 3 shows, a
                            // recorded count of 3 skips the item and a count of 2 keeps it.
                            if (showCount >= maxLimitShowCount) {
                                AdStatisticsReporter.reportAdRequest(adLoader.getStatisticsAdBean(), 4);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                continue;
                            }
                        } else {
                            AdErrorFormatter.logWarning("", "", "", "");
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // For items whose platform matches the value from StringDecoder, the first such item's
            // ad id becomes the prime id shared by all later matching items, together with
            // randomCsjSeqId.
            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                if (curCsjPrimeId == null) {
                    curCsjPrimeId = item.getAdId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                adLoader.targetCSJPrimeId = curCsjPrimeId;
                adLoader.randomCsjSeqId = randomCsjSeqId;
            }

            adLoader.setLimitConfig(config);

            // Consecutive items with the same priority share a tier, and each change of priority
            // starts a new one. Items are expected to be ordered by priority: the sequence 1, 1,
            // 2, 1 yields three tiers, not two.
            int adChainType = item.getPriorityS();
            if (lastAdChainType != adChainType) {
                AdRequestState mState = new AdRequestState();
                mState.setWorker(adWorker);
                mState.setAdType(adChainType);
                mState.setAdSource(area);
                mState.setListener(listener);
                mState.setContext(context);
                mState.setParams(params);
                mState.setSceneId(config.getStgId());
                mState.setSlotId(sessionId);
                mState.setRequestCode(requestPositionType);

                // each new priority tier observes the bidding group of the same mode
                AbstractAdLoaderChain newChain;
                // The tier type follows the mode: CacheAdLoader for preload, ShowStratifyGroup
                // otherwise. Each tier registers the bidding group of the same mode as an
                // observer, creating the observable first if the tier has none.
                if (isPreload) {
                    newChain = new CacheAdLoader(mState);
                    if (null != preloadLoaderGroup) {
                        if (newChain.observable == null) {
                            newChain.observable = new AbstractAdLoaderChain.ChainObservable();
                        }
                        newChain.observable.addObserver(preloadLoaderGroup);
                    }
                    newChain.createTime = bestWaitingTime;
                } else {
                    newChain = new ShowStratifyGroup(mState);
                    if (null != adLoaderGroup) {
                        if (newChain.observable == null) {
                            newChain.observable = new AbstractAdLoaderChain.ChainObservable();
                        }
                        newChain.observable.addObserver(adLoaderGroup);
                    }
                    newChain.createTime = bestWaitingTime;
                }

                // The first tier becomes the head of the waterfall, and each later tier is linked
                // from the previous one through parentGroup. Mixing tier classes throws
                // IllegalArgumentException; within one call every tier shares the mode, so the
                // classes match.
                if (null == mainAdChain) {
                    mainAdChain = newChain;
                } else {
                    if (newChain.getClass() != nextAdRequestState.getClass()) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }
                    nextAdRequestState.parentGroup = newChain;
                }

                nextAdRequestState = newChain;
                lastAdChainType = adChainType;
            }

            // The loader joins the current tier, and its statistics bean records that tier's best
            // waiting time.
            nextAdRequestState.appendLoader(adLoader);
            adLoader.getStatisticsAdBean().setStratifyBestWaiting(nextAdRequestState.createTime);
        }

        AdErrorFormatter.logError("", "", "");

        // The bidding loaders were built before any prime id was known, so their loader list is
        // walked afterwards through getNextLoader. Matching loaders receive the final prime id,
        // which is still null if no waterfall item matched the platform.
        AdLoader first = null;
        if (null != adLoaderGroup) {
            first = adLoaderGroup.headLoader;
        } else if (null != preloadLoaderGroup) {
            first = preloadLoaderGroup.headLoader;
        }

        for (AdLoader adLoader = first; adLoader != null; adLoader = adLoader.getNextLoader()) {
            String adSourceType = null;
            if (adLoader.getSource() != null) {
                adSourceType = adLoader.getSource().getSourceType();
            }
            if (StringDecoder.decode("").equals(adSourceType)) {
                adLoader.targetCSJPrimeId = curCsjPrimeId;
                adLoader.randomCsjSeqId = randomCsjSeqId;
            }
        }

        // The waterfall is attached under the bidding group only when both exist; otherwise
        // whichever part was built is returned, and null is returned when neither was.
        if (isPreload) {
            if (preloadLoaderGroup != null) {
                if (mainAdChain != null) {
                    preloadLoaderGroup.childGroup = mainAdChain;
                }
                return preloadLoaderGroup;
            }
        } else {
            if (adLoaderGroup != null) {
                if (mainAdChain != null) {
                    adLoaderGroup.childGroup = mainAdChain;
                }
                return adLoaderGroup;
            }
        }
        return mainAdChain;
    }


    /**
     * Mutable argument holder that the caller fills before buildLoaderChain reads it.
     * configTimeCost and sceneAdRequest are passed on to every loader built from it.
     */
    public static final class LoadParams {
        public SceneAdRequest sceneAdRequest;

        public String sessionId;
        public boolean preLoad;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdWorker worker;
        public long configTimeCost;
    }
}

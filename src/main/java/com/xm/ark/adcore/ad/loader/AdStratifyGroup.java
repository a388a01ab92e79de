/*
 * Manages one priority tier of ad loaders for a request: it records whether its loader loaded,
 * then decides at show time whether to show that loader, swap in a cached one, or report a
 * failure. Appending or removing a loader runs handleLoadResult, which sets loadSucceed and posts
 * either onAdLoaded or an AdFailedRunnable to the UI thread. canShow and show both read the chain
 * head. When the head is cache-related and has transfer show, they replace it with a loader from
 * fetchCachedLoader and call themselves again. Otherwise show picks a better loader, caches the
 * displaced one in the worker, and shows an entity built by toEntity. pollLoader hands out the
 * head's succeeded loader or a cached one, and createGroup builds a group around a single loader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.AdStatisticsReporter;

/**
 * 基础的策略组，会多去处理缓存相关的逻辑.
 */
public class AdStratifyGroup extends AdLoaderStratifyGroup {

    /**
     * Set by handleLoadResult, and cleared by show when it reports -500 inside the impression
     * interval; while it is false, show fails with -500 and pollLoader returns null.
     */
    private boolean loadSucceed;

    /**
     * Assigned only in createGroup; the getter below reads headLoader, not this field.
     */
    private AdLoader currentLoader;

    /**
     * Returns the chain head, so after detachLoader and prependLoader the next call sees the newly
     * prepended loader.
     */
    private AdLoader getCurrentLoader() {
        return headLoader;
    }

    public AdStratifyGroup(AdRequestState requestState) {
        // worker, adPlatform and priority are inherited fields read after the superclass
        // constructor has run; the id segment of adCode depends on whether the worker is in
        // VAdPosId request mode.
        super(requestState);

        String sId = StringDecoder.decode("");
        if (worker.isVAdPosIdRequestMode()) {
            sId = StringDecoder.decode("");
        }

        adCode = StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + requestState.getSceneId() + StringDecoder.decode("") + priority + StringDecoder.decode("") + sId + StringDecoder.decode("");

    }



    /**
     * Every appended loader goes straight to handleLoadResult, so the group's state follows the
     * most recently appended loader.
     */
    @Override
    protected void onLoaderAppended(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A null loader returns without touching group state; any other removed loader is handled the
     * same way as an appended one.
     */
    @Override
    protected void onLoaderRemoved(AdLoader loader) {
        int i = 0;
        if (loader == null) {
            for (; i < 10; i++) {}
            return;
        }

        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(loader);
        for (; i < 10; i++) {}
    }


    /**
     * An empty group is left unchanged. Otherwise the outcome comes from the argument's
     * loadSucceed, not from the head's. For example, appending a failed loader to a group whose
     * head succeeded sets loadSucceed to false and posts AdFailedRunnable.
     */
    private void handleLoadResult(AdLoader lastLoader) {
        if (isEmpty()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (lastLoader.loadSucceed) {
            loadSucceed = true;
            AdLoader loader = getCurrentLoader();
            if (loader != null) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpmByProperty();
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            lastLoader.getIndex();
            StringDecoder.decode("");
            lastLoader.getPositionId();
            StringDecoder.decode("");
            lastLoader.getPositionId();
            StringDecoder.decode("");

            // Posting to the UI thread means onAdLoaded reaches the listener on that thread,
            // whichever thread reported the result.
            ThreadUtils.runInUIThread(() -> {
                notifyAdLoaded();
            });

        } else {
            loadSucceed = false;
            AdFailedRunnable runnable = new AdFailedRunnable(this);
            ThreadUtils.runInUIThread(runnable);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }



    /**
     * A null listener is skipped, so the loaded event is then dropped.
     */
    private void notifyAdLoaded() {

        StringDecoder.decode("");
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns false only when there is no head loader. If a cache-related head with transfer show
     * finds no cached replacement, it still returns true; show then reports the failure.
     */
    @Override
    public boolean canShow() {
        AdLoader currentLoader = getCurrentLoader();
        int i = 0;
        if (currentLoader != null) {
            boolean isFetchCache = currentLoader.isCache() //直接缓存命中
                    || currentLoader.isVADPosIdRequest() //唯一id请求
                    || currentLoader.isHighEcpmPoolCache(); //高价池请求

            if (isFetchCache && currentLoader.isHasTransferShow()) {

                // isFetchCache is already true here, so the argument equals isHighEcpmPoolCache: a
                // head from the high-eCPM pool asks that pool for its replacement.
                AdLoader cacheLoader = fetchCachedLoader(isFetchCache && currentLoader.isHighEcpmPoolCache());
                if (cacheLoader != null) {

                    StringDecoder.decode("");
                    cacheLoader.getPositionId();

                    logBuffer.append(StringDecoder.decode(""));
                    // The head is detached before the cached loader is prepended, so
                    // getCurrentLoader in the call below returns the cached loader.
                    detachLoader(currentLoader, true);
                    prependLoader(cacheLoader);

                    // The recursion stops once the new head is not cache-related, has no transfer
                    // show, or fetchCachedLoader returns null.
                    boolean result = canShow();
                    for (; i < 10; i++) {}
                    return result;
                }
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


    @Override
    public void show(Activity activity, int type) {
        StringDecoder.decode("");
        if (loadSucceed) {
            AdLoader currentLoader = getCurrentLoader();
            int i = 0;
            if (currentLoader != null) {
                currentLoader.setParentAdLoaderStratifyGroup(this);

                StringDecoder.decode("");
                //当前的广告与缓存有关系、huo是高ecpm缓存、并且需要重新转交请求
                boolean isFetchCache = currentLoader.isCache() //直接缓存命中
                        || currentLoader.isVADPosIdRequest() //唯一id请求
                        || currentLoader.isHighEcpmPoolCache(); //高价池请求

                if (isFetchCache && currentLoader.isHasTransferShow()) {
                    //从缓存拿出来的loader需要重新进行一下请求
                    StringDecoder.decode("");
                    currentLoader.getPositionId();
                    // Mirrors canShow: the head from the high-eCPM pool asks that pool, and any
                    // other cache-related head asks the normal cache.
                    AdLoader cacheLoader = fetchCachedLoader(currentLoader.isHighEcpmPoolCache());

                    if (cacheLoader != null) {

                        StringDecoder.decode("");
                        cacheLoader.getPositionId();

                        logBuffer.append(StringDecoder.decode(""));
                        detachLoader(currentLoader, true);
                        prependLoader(cacheLoader);

                        // The recursive call checks the prepended cached loader again and may swap
                        // once more before anything is shown.
                        show(activity, type);
                    } else {
                        StringDecoder.decode("");
                        // In VAdPosId request mode the failure is reported as 506 and returns
                        // before the generic 503 path; without a listener it falls through to 503.
                        if (worker != null && worker.isVAdPosIdRequestMode() && listener != null) {
                            currentLoader.showFailStat(StringDecoder.decode(""));
                            listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return;
                        }


                        currentLoader.showFailStat(StringDecoder.decode(""));
                        ErrorInfo errorInfo = new ErrorInfo(503, StringDecoder.decode(""));
                        if (listener != null) {
                            listener.onAdShowFailed(errorInfo);
                        }
                    }
                    for (; i < 10; i++) {}
                    return;
                } else {
                    StringDecoder.decode("");
                    currentLoader.getPositionId();

                    // reachedLimit is passed to whichever selection strategy runs below.
                    boolean reachedLimit = AdLoaderCache.hasImpressionLimit(currentLoader);

                    AdLoader topLoader;
                    // useOptimized chooses pickNextLoader or AdLoaderSelector.pickCachedLoaders.
                    // Either way the result is a new head, a -500 failure, or the current loader
                    // shown as it is.
                    if (!useOptimized) {
                        topLoader = pickNextLoader(currentLoader, reachedLimit);
                        if (topLoader != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            detachLoader(currentLoader, true);
                            prependLoader(topLoader);
                            // Only a displaced loader that did not come from the cache is put
                            // under cacheKey and the worker's pool refreshed; a cached loader is
                            // not put back.
                            if (!currentLoader.isCache()) {
                                worker.autoPutCache(cacheKey, currentLoader);
                                worker.refreshCacheToAdCachePool(cacheKey);
                            }

                            StringDecoder.decode("");
                            topLoader.getEcpm();
                            StringDecoder.decode("");
                            currentLoader.getEcpm();
                            StringDecoder.decode("");
                        } else if (AdLoaderCache.isWithinImpressionInterval(currentLoader)) {

                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            // Reached when no replacement exists and the head is still inside its
                            // impression interval; a cache-sourced head has subCacheQuoteCount
                            // called before the show is refused.
                            if(currentLoader.isCache()){

                                StringDecoder.decode("");

                                currentLoader.subCacheQuoteCount();
                            }

                            //没有可用的广告，并且是在展示间隔中
                            AdStatisticsReporter.reportAdPreload(currentLoader.getStatisticsAdBean(),1);
                            // After this, later show calls fail with -500 and pollLoader returns
                            // null until a new load result sets the flag again.
                            loadSucceed = false;
                            if (listener != null) {
                                listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        } else {
                            StringDecoder.decode("");
                            // Neither a replacement nor the interval applies, so the current head
                            // is shown itself.
                            topLoader = currentLoader;
                        }
                    } else {
                        // The result array is read at indices 0 and 1; slot 0 is the loader to
                        // show, and slot 1 goes only to reportBiddingWin.
                        AdLoader[] tmps = AdLoaderSelector.pickCachedLoaders(adPlatform, worker, currentLoader, reachedLimit, false);
                        topLoader = tmps[0];
                        AdLoader sub = tmps[1];
                        if (topLoader != null) {
                            // Unlike the first branch, this path calls subCacheQuoteCount on a
                            // cached head even when a replacement was found.
                            if(currentLoader.isCache()){
                                currentLoader.subCacheQuoteCount();
                            }
                            logBuffer.append(StringDecoder.decode(""));
                            detachLoader(currentLoader, true);
                            prependLoader(topLoader);
                            if (!currentLoader.isCache()) {
                                worker.autoPutCache(cacheKey, currentLoader);
                                worker.refreshCacheToAdCachePool(cacheKey);
                            }
                            // A preload report is still sent when the displaced loader is within
                            // its impression interval.
                            if (AdLoaderCache.isWithinImpressionInterval(currentLoader)) {
                                AdStatisticsReporter.reportAdPreload(currentLoader.getStatisticsAdBean(),1);
                            }

                            StringDecoder.decode("");
                            topLoader.getEcpm();
                            StringDecoder.decode("");
                            currentLoader.getEcpm();
                            StringDecoder.decode("");


                        } else if (AdLoaderCache.isWithinImpressionInterval(currentLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");

                            if(currentLoader.isCache()){

                                StringDecoder.decode("");

                                currentLoader.subCacheQuoteCount();
                            }
                            //没有可用的广告，并且是在展示间隔中
                            AdStatisticsReporter.reportAdPreload(currentLoader.getStatisticsAdBean(),1);
                            loadSucceed = false;
                            if (listener != null) {
                                listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return;
                        } else {
                            StringDecoder.decode("");
                            topLoader = currentLoader;
                        }
                        // Runs both when a replacement was chosen and when the current head is
                        // kept, but not after the -500 return.
                        BiddingReporter.reportBiddingWin(topLoader, currentLoader, sub);

                    }


                    // The shown loader is a fresh entity built with this group's context, worker,
                    // params, ad source id and listener, and it gets this group as its parent,
                    // just as the head did at the start.
                    AdLoader readyLoader = topLoader.toEntity(context, worker, workerParams, adSourceId, listener);
                    readyLoader.setParentAdLoaderStratifyGroup(this);
                    readyLoader.show(activity, type);
                }
            } else {
                if (worker != null && worker.isVAdPosIdRequestMode() && listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                StringDecoder.decode("");
                ErrorInfo errorInfo = new ErrorInfo(509,
                        StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShowFailed(errorInfo);
                }
                for (; i < 10; i++) {}
                return;
            }
        } else {
            StringDecoder.decode("");
            ErrorInfo errorInfo = new ErrorInfo(-500,
                    StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdShowFailed(errorInfo);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    @Override
    public void startLoad() {

        if (isEmpty()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        StringDecoder.decode("");
        headLoader.getPositionId();

        ThreadUtils.runInUIThread(new DelayedLoadRunnable(this), false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public AdLoader pollLoader(boolean tryLoadCache) {
        int i = 0;

        if (loadSucceed) {
            if (headLoader != null) {
                AdLoader succeedLoader = headLoader.getSucceedLoader();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return succeedLoader;
            }
            if (!tryLoadCache) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }

            AdLoader cachedLoader = fetchCachedLoader(false); //去cache manager里面尝试拿一下
            if (cachedLoader != null) {
                StringDecoder.decode("");
                cachedLoader.getPositionId();
                prependLoader(cachedLoader);
                AdLoader current = getCurrentLoader();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return current;
            }
        }

        for (; i < 10; i++) {}
        return null;
    }

    @Override
    protected void onChainExhausted() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * The loader becomes head and currentLoader. If it is not already owned by an AdStratifyGroup,
     * it is detached from its old chain, the fields are assigned again, and its parent is set to
     * the new group. When it already belongs to an AdStratifyGroup, its parent stays unchanged.
     */
    public static AdStratifyGroup createGroup(AdRequestState requestState, AdLoader loader) {
        AdStratifyGroup group = new AdStratifyGroup(requestState);
        group.headLoader = loader;
        group.currentLoader = loader;

        if (loader.getParentAdLoaderStratifyGroup() == null ||
                !(loader.getParentAdLoaderStratifyGroup() instanceof AdStratifyGroup)) {

            group.logBuffer.append(StringDecoder.decode(""));
            group.detachLoader(loader, true);

            group.headLoader = loader;
            group.currentLoader = loader;
            loader.setParentAdLoaderStratifyGroup(group);

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return group;
    }
}

/*
 * Shows the ad held by a stratified loader chain and answers whether it can be shown. show finds
 * the succeeded loader. If that loader is fresh, show may swap it for a better loader chosen by
 * pickNextLoader or AdLoaderSelector, park the original in the worker's cache, then build an
 * entity from the chosen loader and show it. If the succeeded loader is a reused loader already
 * transferred to a show, show replaces it and runs again. With no succeeded loader, the call goes
 * to the parent group or ends in a failure sent to the listener; canShow follows the same path.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

public class ShowStratifyGroup extends AbstractAdLoaderChain {

    public ShowStratifyGroup(AdRequestState requestState) {
        super(requestState);
        // The ad code is assembled from decoded fragments around the platform, the request's scene
        // id and the log prefix inherited from the chain.
        adCode = StringDecoder.decode("") + this.adPlatform + StringDecoder.decode("") + requestState.getSceneId() + StringDecoder.decode("") + this.logPrefix + StringDecoder.decode("");
    }

    @Override
    public void show(final Activity activity, final int flag) {
        AdLoader lossLoader;
        AdLoader showLoader;
        StringDecoder.decode("");
        AdLoader succeedLoader = findSucceedLoader(true);
        // Best loader in the list: highest ecpm, then priority, then weight
        AdLoader bestLoader = null;
        for (AdLoader candidate : this.loaderList) {
            // Comparisons are strict, so on a full tie the earlier candidate stays; e.g. ecpm
            // 5/priority 1 then ecpm 5/priority 2 picks the second, while two identical entries
            // keep the first.
            if (bestLoader == null || (bestLoader.getEcpm() == candidate.getEcpm() ? (bestLoader.getPriorityS() == candidate.getPriorityS() ? bestLoader.getWeightL() < candidate.getWeightL() : bestLoader.getPriorityS() < candidate.getPriorityS()) : bestLoader.getEcpm() < candidate.getEcpm())) {
                bestLoader = candidate;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The worker's cache pool is refreshed for this cacheKey only when the chain still holds
        // loaders.
        if (this.loaderList.size() > 0) {
            this.worker.refreshCacheToAdCachePool(this.cacheKey);
        }
        int i = 0;
        if (succeedLoader != null) {
            // The group is bound to the succeeded loader before any swap, so callbacks from it
            // reach this group.
            succeedLoader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            // By operator precedence this reads "fresh loader, or not yet transferred to a show";
            // only a cache, VAD or high-ecpm pool loader that has already been transferred goes to
            // the else branch.
            if (!succeedLoader.isCache() && !succeedLoader.isVADPosIdRequest() && !succeedLoader.isHighEcpmPoolCache() || !succeedLoader.isHasTransferShow()) {
                StringDecoder.decode("");
                succeedLoader.getPositionId();
                boolean hasImpressionLimit = AdLoaderCache.hasImpressionLimit(succeedLoader);
                // The non-optimized path asks pickNextLoader for one replacement; the optimized
                // path gets a pair from AdLoaderSelector, where index 1 is a loss loader used for
                // the bidding report.
                if (!this.useOptimized) {
                    showLoader = pickNextLoader(succeedLoader, hasImpressionLimit);
                    if (showLoader != null) {
                        this.logBuffer.append(StringDecoder.decode(""));
                        // The replacement goes to the head of the chain. The succeeded loader,
                        // unless it came from cache, is handed to the worker's cache under
                        // cacheKey instead of being discarded.
                        detachLoader(succeedLoader, true);
                        prependLoader(showLoader);
                        if (!succeedLoader.isCache()) {
                            this.worker.autoPutCache(this.cacheKey, succeedLoader);
                            this.worker.refreshCacheToAdCachePool(this.cacheKey);
                        }
                        StringDecoder.decode("");
                        showLoader.getEcpm();
                        StringDecoder.decode("");
                        succeedLoader.getEcpm();
                        StringDecoder.decode("");
                    }
                } else {
                    AdLoader[] loaders = AdLoaderSelector.pickCachedLoaders(this.adPlatform, this.worker, succeedLoader, hasImpressionLimit, false);
                    showLoader = loaders[0];
                    lossLoader = loaders[1];
                    if (showLoader != null) {
                        // A cache-sourced loader that loses to a replacement gives back one cache
                        // quote.
                        if (succeedLoader.isCache()) {
                            succeedLoader.subCacheQuoteCount();
                        }
                        this.logBuffer.append(StringDecoder.decode(""));
                        detachLoader(succeedLoader, true);
                        prependLoader(showLoader);
                        if (!succeedLoader.isCache()) {
                            this.worker.autoPutCache(this.cacheKey, succeedLoader);
                            this.worker.refreshCacheToAdCachePool(this.cacheKey);
                        }
                        // When a fresh loader is parked and still within its impression interval,
                        // a preload statistic with value 1 is reported.
                        if (AdLoaderCache.isWithinImpressionInterval(succeedLoader)) {
                            AdStatisticsReporter.reportAdPreload(succeedLoader.getStatisticsAdBean(), 1);
                        }
                        StringDecoder.decode("");
                        showLoader.getEcpm();
                        StringDecoder.decode("");
                        succeedLoader.getEcpm();
                        StringDecoder.decode("");
                    } else if (AdLoaderCache.isWithinImpressionInterval(succeedLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatisticsReporter.reportAdPreload(succeedLoader.getStatisticsAdBean(), 1);
                        if (!succeedLoader.isCache()) {
                            this.logBuffer.append(StringDecoder.decode(""));
                            detachLoader(succeedLoader, true);
                            this.worker.autoPutCache(this.cacheKey, succeedLoader);
                            this.worker.refreshCacheToAdCachePool(this.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            succeedLoader.subCacheQuoteCount();
                        }
                        // A refused show clears the share-cache hit flag, so it does not count as
                        // a cache hit.
                        this.shareCacheHit = false;
                        IAdListener2 adListener = this.listener;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        for (; i < 10; i++) {
                        }
                        return;
                    } else {
                        // No replacement and no interval limit: the succeeded loader is shown
                        // itself.
                        StringDecoder.decode("");
                        showLoader = succeedLoader;
                    }
                    // When the selector gave no loss loader and no replacement was found, the
                    // loader is reported as having beaten itself.
                    BiddingReporter.reportBiddingWin(showLoader, succeedLoader, lossLoader);
                }
                // Only the non-optimized path can arrive here with a null showLoader; the
                // optimized branch has already either returned or set it.
                if (showLoader == null) {
                    if (AdLoaderCache.isWithinImpressionInterval(succeedLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatisticsReporter.reportAdPreload(succeedLoader.getStatisticsAdBean(), 1);
                        if (!succeedLoader.isCache()) {
                            this.logBuffer.append(StringDecoder.decode(""));
                            detachLoader(succeedLoader, true);
                            this.worker.autoPutCache(this.cacheKey, succeedLoader);
                            this.worker.refreshCacheToAdCachePool(this.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            succeedLoader.subCacheQuoteCount();
                        }
                        this.shareCacheHit = false;
                        IAdListener2 adListener = this.listener;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        for (; i < 10; i++) {
                        }
                        return;
                    }
                    StringDecoder.decode("");
                    showLoader = succeedLoader;
                }
                // The chosen loader is turned into a showable entity carrying this group's
                // context, worker, params, source id and listener, then bound to the group and
                // shown.
                AdLoader entity = showLoader.toEntity(this.context, this.worker, this.workerParams, this.adSourceId, this.listener);
                entity.setParentAdLoaderStratifyGroup(this);
                entity.show(activity, flag);
            } else {
                // Cached loader was already shown elsewhere: swap in another loader and retry
                StringDecoder.decode("");
                succeedLoader.getPositionId();
                // The best list loader, picked by the loop above, is preferred and taken out of
                // loaderList before it is prepended.
                if (bestLoader != null) {
                    this.loaderList.remove(bestLoader);
                    StringDecoder.decode("");
                    bestLoader.getPositionId();
                } else {
                    // With the list empty, a cached loader is fetched instead, from the high-ecpm
                    // pool when the succeeded loader came from it.
                    bestLoader = fetchCachedLoader(succeedLoader.isHighEcpmPoolCache());
                    if (bestLoader != null) {
                        StringDecoder.decode("");
                        bestLoader.getPositionId();
                    }
                }
                if (bestLoader != null) {
                    StringDecoder.decode("");
                    bestLoader.getPositionId();
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(succeedLoader, true);
                    prependLoader(bestLoader);
                    // show re-enters with the new head. Each pass either consumes a list loader or
                    // takes one from the cache, or falls to the failure branch.
                    show(activity, flag);
                } else {
                    StringDecoder.decode("");
                    // No replacement anywhere: a show-failure stat is recorded and the listener
                    // gets code 503.
                    succeedLoader.showFailStat(StringDecoder.decode(""));
                    IAdListener2 adListener = this.listener;
                    if (adListener != null) {
                        adListener.onAdShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                    }
                }
                for (; i < 10; i++) {
                }
                return;
            }
        } else if (this.parentGroup != null) {
            StringDecoder.decode("");
            this.parentGroup.show(activity, flag);
        } else {
            StringDecoder.decode("");
            this.shareCacheHit = false;
            int errorCode;
            String errorMessage;
            // The code is 509 when the worker has an upload unit for this ad source, and 500
            // otherwise.
            if (this.worker.hasUploadUnit(this.adSourceId)) {
                errorCode = 509;
                errorMessage = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errorMessage = StringDecoder.decode("");
            }
            IAdListener2 adListener = this.listener;
            if (adListener != null) {
                adListener.onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            }
        }
        while (i < 10) {
            i++;
        }
    }

    @Override
    public boolean canShow() {
        // canShow is not read-only: like show, it can detach a transferred loader and prepend a
        // cached replacement before re-checking.
        AdLoader succeedLoader = findSucceedLoader(true);
        if (succeedLoader != null) {
            // Same case as show's else branch, but only the cache is tried here, not the best
            // loader in the list.
            if ((succeedLoader.isCache() || succeedLoader.isVADPosIdRequest() || succeedLoader.isHighEcpmPoolCache()) && succeedLoader.isHasTransferShow()) {
                AdLoader cachedLoader = fetchCachedLoader(succeedLoader.isHighEcpmPoolCache());
                if (cachedLoader != null) {
                    StringDecoder.decode("");
                    cachedLoader.getPositionId();
                    this.logBuffer.append(StringDecoder.decode(""));
                    detachLoader(succeedLoader, true);
                    prependLoader(cachedLoader);
                    boolean canShow = canShow();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return canShow;
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Any other succeeded loader counts as showable, including a transferred one for which
            // no cached replacement was found.
            return true;
        }
        // With no succeeded loader, the answer comes from the parent group; with no parent it is
        // false.
        AdLoaderStratifyGroup parent = this.parentGroup;
        if (parent != null) {
            boolean parentCanShow = parent.canShow();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return parentCanShow;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}

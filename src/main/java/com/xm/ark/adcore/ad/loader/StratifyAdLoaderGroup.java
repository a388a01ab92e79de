/*
 * Holds one tier of ad loaders and decides at show time which loader actually displays. show
 * starts from the winning loader, swaps out cached ads that were already shown, and compares the
 * winner with the list head or with cache-pool candidates. Displaced fresh loaders are parked in
 * the worker cache under cacheKey, and an entity built from the chosen loader is shown. canShow
 * does the same stale-cache swap in advance, and notifyWinnerChanged moves a newly elected winner
 * to the front of the list. Failures reach listener.onAdShowFailed with code 503, -500, 509 or
 * 500.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

/**
 * 广告加载器组
 */
public class StratifyAdLoaderGroup extends AbstractBiddingStratifyGroup {

    public StratifyAdLoaderGroup(AdRequestState state) {
        super(state);

        // This runs after super(state), so adPlatform and priority hold whatever the superclass
        // constructor set; they are joined with the scene id.
        adCode = StringDecoder.decode("") + adPlatform + StringDecoder.decode("") + state.getSceneId() + StringDecoder.decode("") + priority + StringDecoder.decode("");
    }


    @Override
    public void show(Activity activity, int adPos) {
        StringDecoder.decode("");
        AdLoader chosenAdLoaderInCinema = getWinningLoader();
        int loaderListSize = loaderList.size();
        // The list head is the alternative candidate; an empty list leaves it null.
        AdLoader bestLoader = loaderListSize > 0 ? loaderList.get(0) : null;
        if (chosenAdLoaderInCinema != null) {
            chosenAdLoaderInCinema.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            // 已展示过的缓存广告，切换为其他广告再展示
            if ((chosenAdLoaderInCinema.isCache()
                    || chosenAdLoaderInCinema.isVADPosIdRequest()
                    || chosenAdLoaderInCinema.isHighEcpmPoolCache())
                    && chosenAdLoaderInCinema.isHasTransferShow()) {
                StringDecoder.decode("");
                chosenAdLoaderInCinema.getPositionId();
                //  切换前是否有待选的广告位
                if (bestLoader != null) {
                    StringDecoder.decode("");
                    bestLoader.getPositionId();
                } else {
                    //  从缓存池取出缓存
                    AdLoader loaderFromCache = fetchCachedLoader(chosenAdLoaderInCinema.isHighEcpmPoolCache());
                    if (loaderFromCache != null) {
                        StringDecoder.decode("");
                        loaderFromCache.getPositionId();
                        bestLoader = loaderFromCache;
                    }
                }
                // Swap and retry: the stale loader is detached, the replacement goes to the front,
                // and show runs again so selection repeats on the updated list. A replacement that
                // is itself an already-shown cache ad triggers another swap.
                if (bestLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(chosenAdLoaderInCinema, true);
                    prependLoader(bestLoader);
                    show(activity, adPos);
                } else {
                    StringDecoder.decode("");
                    chosenAdLoaderInCinema.showFailStat(StringDecoder.decode(""));
                    // There is no replacement anywhere: a show-fail statistic is recorded for the
                    // stale loader, and the listener, when set, gets error 503.
                    ErrorInfo emptyError = new ErrorInfo(
                            503,
                            StringDecoder.decode("")
                    );
                    if (listener != null) {
                        listener.onAdShowFailed(emptyError);
                    }
                }
                for (int i = 0; i < 10; i++) {}
                return;
            }
            StringDecoder.decode("");
            chosenAdLoaderInCinema.getPositionId();
            // Computed once from the original winner and used by both selection paths, even if the
            // candidate swap below changes the chosen loader.
            boolean isHighEcpmHasLimit = AdLoaderCache.hasImpressionLimit(chosenAdLoaderInCinema);

            /**
             * 这里先PK出最优广告（原本不是缓存的话），再将最优广告从缓存广告中PK，
             */

            AdLoader resultLoader;
            //  未参与优化策略
            if (!useOptimized) {
                int diff = -1;
                if (bestLoader != null) {
                    // Higher eCPM wins; on equal eCPM, the higher getPriorityS wins; on equal
                    // priority, the higher getWeightL wins. diff becomes 1 only if the current
                    // loader is strictly better, so a full tie goes to the candidate. Example:
                    // both have eCPM 80 and priorities 2 and 3; the current loader's priority is
                    // not greater, so diff stays -1 and the candidate takes over.
                    if (chosenAdLoaderInCinema.getEcpm() == bestLoader.getEcpm()
                            ? chosenAdLoaderInCinema.getPriorityS() == bestLoader.getPriorityS()
                            ? chosenAdLoaderInCinema.getWeightL() > bestLoader.getWeightL()
                            : chosenAdLoaderInCinema.getPriorityS() > bestLoader.getPriorityS()
                            : chosenAdLoaderInCinema.getEcpm() > bestLoader.getEcpm()) {
                        diff = 1;
                    }
                } else {
                    // Without a candidate, diff becomes 1 and the current loader is kept.
                    diff = bestLoader != null ? 0 : 1;
                }
                // 待选广告更优时，切换为待选广告
                if (diff < 0) {
                    logBuffer.append(StringDecoder.decode(""));
                    // Detaching and then prepending moves the candidate from its place in the list
                    // to the front before it becomes the chosen loader.
                    detachLoader(bestLoader, true);
                    prependLoader(bestLoader);
                    chosenAdLoaderInCinema = bestLoader;
                }
                // Returns an alternative to the chosen loader, or null to keep it; the
                // impression-limit flag is passed along.
                resultLoader = pickNextLoader(chosenAdLoaderInCinema, isHighEcpmHasLimit);
                if (resultLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(chosenAdLoaderInCinema, true);

                    prependLoader(resultLoader);

                    // A fresh losing loader is stored in the worker cache under cacheKey, and the
                    // cache pool is refreshed.
                    if (!chosenAdLoaderInCinema.isCache()) {
                        worker.autoPutCache(cacheKey, chosenAdLoaderInCinema);
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }

                    StringDecoder.decode("");
                    resultLoader.getEcpm();
                    StringDecoder.decode("");
                    chosenAdLoaderInCinema.getEcpm();
                    StringDecoder.decode("");

                } else {
                    // With no alternative and the chosen loader inside its impression interval,
                    // this show is abandoned with -500 and shareCacheHit is cleared. A preload
                    // statistic is reported, a fresh loader is cached, and a cached one only has
                    // its quote count reduced.
                    if (AdLoaderCache.isWithinImpressionInterval(chosenAdLoaderInCinema)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        shareCacheHit = false;
                        // 预加载统计
                        AdStatisticsReporter.reportAdPreload(chosenAdLoaderInCinema.getStatisticsAdBean(), 1);

                        if (!chosenAdLoaderInCinema.isCache()) {
                            worker.autoPutCache(cacheKey, chosenAdLoaderInCinema);
                            worker.refreshCacheToAdCachePool(cacheKey);
                        } else {
                            StringDecoder.decode("");
                            chosenAdLoaderInCinema.subCacheQuoteCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(
                                    new ErrorInfo(
                                            -500,
                                            StringDecoder.decode("")
                                    )
                            );
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }

                    StringDecoder.decode("");
                    resultLoader = chosenAdLoaderInCinema;

                }
            } else {
                //  参与优化策略
                AdLoader[] pickedLoaders = AdLoaderSelector.pickCachedLoaders(adPlatform,
                        worker, chosenAdLoaderInCinema,
                        isHighEcpmHasLimit, false);
                resultLoader = pickedLoaders[0];
                AdLoader runnerUpLoader = pickedLoaders[1];
                if (resultLoader != null) {

                    if (chosenAdLoaderInCinema.isCache()) {
                        // 切换出局时，减少缓存引用数
                        chosenAdLoaderInCinema.subCacheQuoteCount();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    detachLoader(chosenAdLoaderInCinema, true);


                    prependLoader(resultLoader);

                    if (!chosenAdLoaderInCinema.isCache()) {
                        worker.autoPutCache(cacheKey, chosenAdLoaderInCinema);
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }

                    // Here a preload statistic is reported even though a replacement was found,
                    // whenever the displaced loader is inside its impression interval.
                    if (AdLoaderCache.isWithinImpressionInterval(chosenAdLoaderInCinema)) {
                        // 预加载统计
                        AdStatisticsReporter.reportAdPreload(chosenAdLoaderInCinema.getStatisticsAdBean(), 1);
                    }

                    StringDecoder.decode("");
                    resultLoader.getEcpm();
                    StringDecoder.decode("");
                    chosenAdLoaderInCinema.getEcpm();
                    StringDecoder.decode("");

                } else {
                    if (AdLoaderCache.isWithinImpressionInterval(chosenAdLoaderInCinema)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        shareCacheHit = false;
                        // 预加载统计
                        AdStatisticsReporter.reportAdPreload(chosenAdLoaderInCinema.getStatisticsAdBean(), 1);

                        if (!chosenAdLoaderInCinema.isCache()) {
                            worker.autoPutCache(cacheKey, chosenAdLoaderInCinema);
                            worker.refreshCacheToAdCachePool(cacheKey);
                        } else {
                            StringDecoder.decode("");
                            chosenAdLoaderInCinema.subCacheQuoteCount();
                        }
                        if (listener != null) {
                            listener.onAdShowFailed(
                                    new ErrorInfo(
                                            -500,
                                            StringDecoder.decode("")
                                    )
                            );
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }

                    StringDecoder.decode("");
                    resultLoader = chosenAdLoaderInCinema;

                }

                // Reports the shown loader against the originally chosen one and the runner-up;
                // when nothing replaced it, the first two arguments are the same loader.
                BiddingReporter.reportBiddingWin(resultLoader, chosenAdLoaderInCinema, runnerUpLoader);
            }


            //   AdLoader资源切换到个位置ID，进行展示
            AdLoader adLoader = resultLoader.toEntity(context, worker
                    , workerParams
                    , adSourceId, listener);
            adLoader.setParentAdLoaderStratifyGroup(this);
            adLoader.show(activity, adPos);

        } else {
            StringDecoder.decode("");
            // There is no winning loader at all: error 509 when the worker has an upload unit for
            // adSourceId, otherwise 500.
            shareCacheHit = false;
            int errCode;
            String errMsg;
            if (worker.hasUploadUnit(adSourceId)) {
                errCode = 509;
                errMsg = StringDecoder.decode("");
            } else {
                errCode = 500;
                errMsg = StringDecoder.decode("");
            }
            ErrorInfo emptyError = new ErrorInfo(errCode, errMsg);
            if (listener != null) {
                listener.onAdShowFailed(emptyError);
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 最优广告切换
     *
     * @param bestLoader     选举出的最高价
     * @param fromBestLoader 原来的最高价
     */
    @Override
    protected void notifyWinnerChanged(AdLoader bestLoader, AdLoader fromBestLoader) {
        // The previous winner leaves whichever group owns it, which may be another group, and a
        // fresh previous winner is kept in the worker cache under cacheKey.
        if (fromBestLoader != null) {
            //  原来的最优广告从所属分层组移除
            if (fromBestLoader.getParentAdLoaderStratifyGroup() != null) {
                logBuffer.append(StringDecoder.decode(""));
                fromBestLoader.getParentAdLoaderStratifyGroup().detachLoader(fromBestLoader, true);
            }
            if (!fromBestLoader.isCache()) {
                worker.autoPutCache(cacheKey, fromBestLoader);
            }
        }
        // A fresh new winner is cached and moved to the front of this group's list; a winner that
        // came from cache is left where it is.
        if (!bestLoader.isCache()) {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(bestLoader, true);

            worker.autoPutCache(cacheKey, bestLoader);
            prependLoader(bestLoader);
        }
        for (int i = 0; i < 10; i++) {}
    }


    @Override
    public boolean canShow() {
        AdLoader chosenAdLoaderInCinema;
        // Returns false when there is no winning loader, and otherwise true, possibly after
        // swapping loaders in the list as a side effect.
        if ((chosenAdLoaderInCinema = getWinningLoader()) == null) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }
        // 已展示过的缓存广告，切换为缓存池中的广告
        if ((chosenAdLoaderInCinema.isCache() || chosenAdLoaderInCinema.isVADPosIdRequest() || chosenAdLoaderInCinema.isHighEcpmPoolCache()) && chosenAdLoaderInCinema.isHasTransferShow()) {
            //  从缓存池取出缓存
            AdLoader loaderFromCache = fetchCachedLoader(chosenAdLoaderInCinema.isHighEcpmPoolCache());
            // This is the same swap as in show, but only the cache pool is tried, not the list
            // head; the recursive call checks the updated list again.
            if (loaderFromCache != null) {
                StringDecoder.decode("");
                loaderFromCache.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                detachLoader(chosenAdLoaderInCinema, true);
                prependLoader(loaderFromCache);
                boolean canShow = canShow();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return canShow;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // With no pool replacement the answer is still true; show then tries the list head and
            // otherwise fails with 503.
            return true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}

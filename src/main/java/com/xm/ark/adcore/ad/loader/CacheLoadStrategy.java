/*
 * Decides which loaded ads reach the worker's cache, based on the worker's fill mode and an eCPM
 * threshold. The constructor builds a mode-tagged key string in cacheKey2. putCache and
 * recordSuccess share one gate, built from isBiddingOrMultilevel and isEcpmQualified, that
 * withholds qualifying bidding or multilevel loaders from the worker. notifyWinnerChanged applies
 * the same eCPM test to a displaced winner: it either drops the winner or caches it and puts it
 * back at the front. tryReuseCache and canShow return false.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.AdErrorFormatter;

public class CacheLoadStrategy extends AbstractBiddingStratifyGroup {

    /**
     * Built once in the constructor and read only when isEcpmQualified builds its pool-mode debug
     * text.
     */
    private String cacheKey2;

    public CacheLoadStrategy(AdRequestState state) {
        super(state);
        String lowestPriceHeader = StringDecoder.decode("");
        StringBuilder adModePrex = new StringBuilder();
        // The mode checks run in this order and the first true one picks the prefix. If no mode
        // matches, the prefix stays empty, and only pool mode replaces the header.
        if (worker.isPushCacheMode()) {
            adModePrex.append(StringDecoder.decode(""));
        } else if (worker.isFillHighEcpmMode()) {
            adModePrex.append(StringDecoder.decode(""));
        } else if (worker.isFillVAdPosIdCacheMode()) {
            adModePrex.append(StringDecoder.decode(""));
        } else if (worker.isFillHighEcpmPoolMode()) {
            adModePrex.append(StringDecoder.decode(""));
            lowestPriceHeader = StringDecoder.decode("");
        }
        // The key joins the header, adPlatform, scene id, the worker's string form and the mode
        // prefix, with decoded separators between them.
        StringBuilder cacheKeySb = AdErrorFormatter.newBuilder(lowestPriceHeader);
        cacheKeySb.append(StringDecoder.decode("")).append(adPlatform)
                .append(StringDecoder.decode(""))
                .append(state.getSceneId()).append(StringDecoder.decode(""))
                .append(worker).append(StringDecoder.decode(""))
                .append(adModePrex).append(StringDecoder.decode(""));
        cacheKey2 = cacheKeySb.toString();
    }

    /**
     * 按当前填充模式比较eCPM与阈值
     */
    private boolean isEcpmQualified(AdLoader adLoader) {
        // Only the two high-eCPM fill modes can return true. Every other mode leaves the result
        // false.
        double ecpm = adLoader.getEcpm();
        boolean isQualified = false;
        StringDecoder.decode("");
        if (worker.isFillHighEcpmMode()) {
            // A missing lowest value counts as 0.0, so only an eCPM of 0 or less qualifies. With a
            // lowest value of 50, an eCPM of 50 qualifies because the test is inclusive.
            double cacheBidding = worker.getLowestEcmp() != null ? worker.getLowestEcmp().doubleValue() : 0.0;
            StringDecoder.decode("");
            isQualified = ecpm <= cacheBidding;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (worker.isFillHighEcpmPoolMode()) {
            Double cacheBidding = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            StringBuilder debugSbFillHighEcpmPool = new StringBuilder();
            debugSbFillHighEcpmPool.append(cacheKey2).append(StringDecoder.decode(""))
                    .append(cacheBidding);
            // This test is strict and treats a null limit as failing: with a limit of 50, an eCPM
            // of 50 does not qualify.
            isQualified = cacheBidding != null && ecpm < cacheBidding;
            for (int i = 0; i < 10; i++) {}
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return isQualified;
    }


    /**
     * 该Loader是否处于竞价或多层模式
     */
    private boolean isBiddingOrMultilevel(AdLoader adLoader) {
        // A null loader yields false. The boxed value unboxes on return.
        Boolean isBiddingOrMultilevelWorker = false;
        if (adLoader != null) {
            isBiddingOrMultilevelWorker = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
        }
        for (int i = 0; i < 10; i++) {}
        return isBiddingOrMultilevelWorker;
    }

    /**
     * Always false, so this strategy never reuses a cached ad.
     */
    @Override
    protected boolean tryReuseCache(AdLoader adLoader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public void putCache(String cacheKey, AdLoader adLoader) {
        StringDecoder.decode("");
        // A qualifying bidding or multilevel loader returns before autoPutCache, so it is never
        // cached here. The getter results in this branch are discarded.
        if (isBiddingOrMultilevel(adLoader) && isEcpmQualified(adLoader)) {
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getEcpm();
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        } else {
            worker.autoPutCache(cacheKey, adLoader);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void recordSuccess(AdLoader adLoader) {
        StringDecoder.decode("");
        // This uses the same gate as putCache, so only loaders that would be cached add to the
        // worker's success count for adSourceId.
        if (isBiddingOrMultilevel(adLoader) && isEcpmQualified(adLoader)) {
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getEcpm();
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        } else {
            worker.addAdLoadedSuccessCount(adSourceId);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Neither the activity nor cacheLimit is used.
     */
    @Override
    public void show(Activity activity, int cacheLimit) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always false, so this strategy never reports an ad ready to show.
     */
    @Override
    public boolean canShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    protected void notifyWinnerChanged(AdLoader oldWinner, AdLoader newWinnerLoader) {
        oldWinner.getEcpm();
        StringDecoder.decode("");
        // If the old winner's eCPM qualifies, it is detached and dropped. If it does not qualify,
        // it is detached, cached and put back at the front.
        boolean isEcpmQualified = isEcpmQualified(oldWinner);
        if (isEcpmQualified) {
            if (worker.isFillHighEcpmMode()) {
                logBuffer.append(StringDecoder.decode(""));
                StringDecoder.decode("");
            } else if (worker.isFillHighEcpmPoolMode()) {
                logBuffer.append(StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            detachLoader(oldWinner, true);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(oldWinner, true);
            // The test already failed for this loader, so putCache always reaches autoPutCache.
            // The loader must be detached first, and it is prepended only after caching.
            putCache(cacheKey, oldWinner);
            prependLoader(oldWinner);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}

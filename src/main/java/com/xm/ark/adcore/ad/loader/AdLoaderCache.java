/*
 * Enforces a minimum interval between ad impressions for each position, using static tables shared
 * by all loaders. loadImpressionLimits rebuilds the limit table from the global config.
 * recordShowTime stores when a position was last shown. isWithinImpressionInterval compares the
 * time since that show with the limit chosen by findLimitSeconds.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告展示间隔限制管理。
 */
public class AdLoaderCache {

    private static final String tag = StringDecoder.decode("");


    /**
     * Last show time per position id, in SystemClock.elapsedRealtime milliseconds, so changes to
     * the wall clock do not affect it.
     */
    private static final Map<String, Long> lastShowTimes = new HashMap<String, Long>();
    /**
     * The outer key is the config's positionKey, matched against the loader's position type as a
     * string; the inner key is the source type.
     */
    private static final Map<String, Map<String, GlobalConfigBean.SourceLimit>> impressionLimitMap = new HashMap<>();


    public static boolean hasImpressionLimit(AdLoader worker) {
        Integer limitSeconds = findLimitSeconds(worker, false);
        return limitSeconds != null;
    }

    public static void loadImpressionLimits(GlobalConfigBean globalConfig) {
        StringDecoder.decode("");
        // The table is cleared first, so a reload replaces the old table instead of merging into
        // it. A null list leaves the table empty, which turns off every limit.
        impressionLimitMap.clear();
        List<GlobalConfigBean.ImpressionLimit> limits = globalConfig.impressionLimits;
        if (limits != null) {
            for (GlobalConfigBean.ImpressionLimit il : limits) {
                HashMap<String, GlobalConfigBean.SourceLimit> ml = new HashMap<>();
                for (GlobalConfigBean.SourceLimit sl : il.sourceLimits) {
                    // If one ImpressionLimit lists the same source type twice, the later entry
                    // wins.
                    ml.put(sl.sourceType, sl);
                }
                StringDecoder.decode("");

                // A later ImpressionLimit with the same positionKey replaces the earlier map.
                impressionLimitMap.put(il.positionKey, ml);
            }
        }

    }

    public static void recordShowTime(AdLoader adLoader) {
        String positionId = adLoader.getPositionId();
        lastShowTimes.put(positionId, SystemClock.elapsedRealtime());
    }

    public static boolean isWithinImpressionInterval(AdLoader adLoader) {
        Long lastShowTime = lastShowTimes.get(adLoader.getPositionId());
        // A position that has never been recorded as shown is never inside an interval.
        if (lastShowTime == null) {
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getPositionType();
            StringDecoder.decode("");

            return false;
        }

        //单位：秒
        Integer limitSeconds = findLimitSeconds(adLoader, true);
        // Seconds are converted to milliseconds, and a null limit becomes 0 ms. Example: a 30 s
        // limit gives 30000 ms; if the last show was 12000 ms ago, 12000 <= 30000, so the result
        // is true.
        long limit = limitSeconds != null ? limitSeconds * 1000L : 0L;

        boolean withinInterval = (SystemClock.elapsedRealtime() - lastShowTime) <= limit;

        StringDecoder.decode("");
        adLoader.getSceneAdId();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        adLoader.getPositionType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        return withinInterval;
    }

    /**
     * Returns null when the table is empty, when the position type has no entry, or when the
     * source type has no entry. It also returns null when the entry disallows bidding/multilevel
     * and the loader is in either mode. Otherwise it returns the entry's limitSeconds, which may
     * itself be null. selfDebug only gates the extra calls inside each branch.
     */
    public static Integer findLimitSeconds(AdLoader adLoader, boolean selfDebug) {
        boolean emptyLimits = impressionLimitMap.size() == 0;

        if (emptyLimits) {
            if (selfDebug) {
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getPositionId();
            }


            return null;
        }

        String positionType = String.valueOf(adLoader.getPositionType());
        String sourceType = adLoader.getSource().getSourceType();
        boolean curBiddingOrMultilevel = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
        Map<String, GlobalConfigBean.SourceLimit> sourceLimitMap = impressionLimitMap.get(positionType);
        if (sourceLimitMap == null || sourceLimitMap.size() == 0) {
            if (selfDebug) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getPositionId();
            }


            return null;
        }

        GlobalConfigBean.SourceLimit sl = sourceLimitMap.get(sourceType);
        if (sl == null) {
            if (selfDebug) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getPositionId();
            }


            return null;
        } else {
            boolean allowBiddingOrMultilevel = sl.allowBiddingOrMultilevel;
            if (!allowBiddingOrMultilevel && curBiddingOrMultilevel) {
                if (selfDebug) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getSceneAdId();
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                }

            } else {
                if (selfDebug) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getSceneAdId();
                }


                Integer limitSeconds = sl.limitSeconds;

                return limitSeconds;
            }
        }
        return null;
    }
}

/*
 * Keeps daily and running counts of ad loads and shows for the whole process, grouped by position
 * type, by source type and by source, in three stats objects that AdConfigCache loads on first
 * use. Each stats object carries a createdTime, and the first access on a later day stamps the
 * current time and swaps its daily maps for empty ones. Every update changes the in-memory map
 * first, then passes a save of the whole stats object to CommonCachedExecutors.runInThread.
 * recordLoad and recordSourceShow write the counts that the getters read back.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.PositionShowStats;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.SourceShowStats;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.TypeShowStats;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

public class AdShowCounter {

    /**
     * The JVM creates the instance when getInstance first touches this holder class, and class
     * initialization makes that happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final AdShowCounter instance = new AdShowCounter();
    }

    /**
     * Per-source-type show counts for the current day; null until getSourceTypeCounts first loads
     * it.
     */
    private PositionShowStats sourceTypeStats = null;
    /**
     * Per-position-type counts; null until getDailyStats loads it, and reads go through that
     * method so the day rollover runs first.
     */
    private TypeShowStats dailyStats;
    /**
     * Per-source load counts for the current day, loaded lazily inside recordLoad, which also does
     * its day rollover.
     */
    private SourceShowStats sourceStats;

    public static AdShowCounter getInstance() {
        AdShowCounter instance = SingletonHolder.instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Package-private, so outside code goes through getInstance; a class in this package could
     * still build a separate counter with its own state.
     */
    AdShowCounter() {

    }

    /**
     * Returns the running count for a position type from totalTypeShowCounts, which the daily
     * rollover does not clear; a type never recorded, or mapped to null, gives 0.
     */
    public int getShowCount(int type) {
        TypeShowStats typeShowStats = getDailyStats();
        ConcurrentHashMap<Integer, Integer> typeShowCounts = typeShowStats.totalTypeShowCounts;
        if (!typeShowCounts.isEmpty()) {
            if (typeShowCounts.containsKey(type)) {
                Integer historyShowCount = typeShowCounts.get(type);
                if (historyShowCount != null) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return historyShowCount;
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * Returns today's count for a position type from todayTypeShowCounts, the map recordLoad
     * increments; after a day change getDailyStats empties it, so the first call of a new day
     * returns 0.
     */
    public int getLoadCount(int type) {
        TypeShowStats typeShowStats = getDailyStats();
        ConcurrentHashMap<Integer, Integer> typeShowCounts = typeShowStats.todayTypeShowCounts;
        if (!typeShowCounts.isEmpty()) {
            if (typeShowCounts.containsKey(type)) {
                Integer currentShowCount = typeShowCounts.get(type);
                if (currentShowCount != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return currentShowCount;
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Records one load of the loader's position type: it raises today's count, today's count
     * outside one source type and the running total, then raises the per-source count for the day,
     * queuing a save after each stats object is updated.
     */
    public void recordLoad(AdLoader adLoader) {
        int positionType = adLoader.getPositionType();

        TypeShowStats typeShowStats = getDailyStats();
        ConcurrentHashMap<Integer, Integer> excludeBingoCounts;
        ConcurrentHashMap<Integer, Integer> todayShowCounts;

        todayShowCounts = typeShowStats.todayTypeShowCounts;
        excludeBingoCounts = typeShowStats.excludeBingoTypeShowCounts;

        int currentTypeCount;
        // A missing key, a null value or an empty map all start the count at 1; a stored 4 for
        // this type becomes 5.
        if (!todayShowCounts.isEmpty()) {
            if (todayShowCounts.containsKey(positionType)) {
                Integer currentTypeCountInteger = todayShowCounts.get(positionType);
                if (currentTypeCountInteger != null) {
                    currentTypeCount = currentTypeCountInteger + 1;
                } else {
                    currentTypeCount = 1;
                }
            } else {
                currentTypeCount = 1;
            }
        } else {
            currentTypeCount = 1;
        }
        todayShowCounts.put(positionType, currentTypeCount);

        // Loaders whose source type equals the decoded constant are left out of
        // excludeBingoTypeShowCounts; all others are counted there too.
        if (!StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
            int excludeCount;
            if (!excludeBingoCounts.isEmpty()) {
                if (excludeBingoCounts.containsKey(positionType)) {
                    Integer excludeCountInteger = excludeBingoCounts.get(positionType);
                    if (excludeCountInteger != null) {
                        excludeCount = excludeCountInteger + 1;
                    } else {
                        excludeCount = 1;
                    }
                } else {
                    excludeCount = 1;
                }
            } else {
                excludeCount = 1;
            }
            excludeBingoCounts.put(positionType, excludeCount);
        }

        // totalTypeShowCounts is not cleared at a day change, so this count keeps growing across
        // days and is what getShowCount reports.
        ConcurrentHashMap<Integer, Integer> typeShowCounts = typeShowStats.totalTypeShowCounts;
        int totalTypeCount;
        if (!typeShowCounts.isEmpty()) {
            if (typeShowCounts.containsKey(positionType)) {
                Integer typeCountInteger = typeShowCounts.get(positionType);
                if (typeCountInteger != null) {
                    totalTypeCount = typeCountInteger + 1;
                } else {
                    totalTypeCount = 1;
                }
            } else {
                totalTypeCount = 1;
            }
        } else {
            totalTypeCount = 1;
        }
        typeShowCounts.put(positionType, totalTypeCount);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        String tag = AdConfigCache.TAG;
        // The lambda captures a reference to the stats object, not a snapshot, so the save writes
        // whatever the maps hold when it runs.
        CommonCachedExecutors.runInThread(() -> AdConfigCache.saveTypeShowStats(typeShowStats));
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }

        AdSource source = adLoader.getSource();
        if (source != null) {
            String sourceType = source.getSourceType();
            // Loaded here on first use rather than in a helper, so this block also performs the
            // source stats' day rollover.
            if (sourceStats == null) {
                sourceStats = AdConfigCache.loadSourceShowStats();
            }

            long createdTime = sourceStats.createdTime;
            if (!TimeCompat.isSameDay(System.currentTimeMillis(), createdTime)) {
                // already a new day
                sourceStats.createdTime = System.currentTimeMillis();
                // clear all last day
                sourceStats.sourceShowCounts = new ConcurrentHashMap<>();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            SourceShowStats sourceShowStats = sourceStats;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
                System.out.println("code to eat roast chicken");
            }
            ConcurrentHashMap<String, Integer> sourceShowCounts = sourceShowStats.sourceShowCounts;
            int currentSourceCount;
            // The summary entry sits under a constant key in the same map as per-source entries;
            // it starts at 1 and is raised only when the map already holds that key, so a stored 7
            // becomes 8.
            int totalSourceCount = 1;
            if (!sourceShowCounts.isEmpty()) {
                if (sourceShowCounts.containsKey(sourceType)) {
                    Integer sourceShowCount = sourceShowCounts.get(sourceType);
                    if (sourceShowCount != null) {
                        currentSourceCount = sourceShowCount + 1;
                    } else {
                        currentSourceCount = 1;
                    }
                } else {
                    currentSourceCount = 1;
                }

                if (sourceShowCounts.containsKey(StringDecoder.decode(""))) {
                    Integer totalSourceCountInteger = sourceShowCounts.get(StringDecoder.decode(""));
                    if (totalSourceCountInteger != null) {
                        totalSourceCount = totalSourceCountInteger + 1;
                    }
                }
            } else {
                // An empty map means both the per-source count and the summary count start at 1.
                currentSourceCount = 1;
            }

            // The summary key is written before the source key, so if sourceType equals that key
            // the second put replaces the summary with the per-source count.
            sourceShowCounts.put(StringDecoder.decode(""), totalSourceCount);
            sourceShowCounts.put(sourceType, currentSourceCount);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            CommonCachedExecutors.runInThread(() -> AdConfigCache.saveSourceShowStats(sourceShowStats));
            if (System.currentTimeMillis() < sdkInt) {
                System.out.println("i am a java");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Loads the position-type stats on first call and, on the first call of a new day, resets
     * createdTime and the two daily maps; totalTypeShowCounts is kept, so running totals span
     * days.
     */
    private TypeShowStats getDailyStats() {
        if (dailyStats == null) {
            dailyStats = AdConfigCache.loadTypeShowStats();
        }

        long shortCreateTimestamp = dailyStats.createdTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), shortCreateTimestamp)) {
            // already a new day
            dailyStats.createdTime = System.currentTimeMillis();
            // clear all last day
            dailyStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            dailyStats.excludeBingoTypeShowCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        TypeShowStats typeShowStats = dailyStats;
        for (int i = 0; i < 10; i++) {}
        return typeShowStats;
    }

    /**
     * Returns the per-source-type show map, loading and rolling over the stats as getDailyStats
     * does; it never returns null, because a missing map is replaced with an empty one.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getSourceTypeCounts() {
        if (sourceTypeStats == null) {
            sourceTypeStats = AdConfigCache.loadPositionShowStats();
        }
        long createTime = sourceTypeStats.createdTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), createTime)) {
            // already a new day
            sourceTypeStats.createdTime = System.currentTimeMillis();
            // clear all last day
            sourceTypeStats.positionShowCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Covers stats loaded without a map on the same day, which the rollover above would not
        // replace.
        if (sourceTypeStats.positionShowCounts == null) {
            sourceTypeStats.positionShowCounts = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> positionShowCounts = sourceTypeStats.positionShowCounts;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return positionShowCounts;
    }

    /**
     * Adds one show for a source type to today's count and queues a save; a null type returns
     * early, which also keeps null out of the ConcurrentHashMap, where it would throw.
     */
    public void recordSourceShow(String sourceType) {
        if (sourceType == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ConcurrentHashMap<String, Integer> sourceTypeCount = getSourceTypeCounts();
        int newCount;
        // Same start-at-1 rule as recordLoad: a stored 2 becomes 3, and an absent key becomes 1.
        if (!sourceTypeCount.isEmpty()) {
            if (sourceTypeCount.containsKey(sourceType)) {
                Integer currentChannelCount = sourceTypeCount.get(sourceType);
                if (currentChannelCount != null) {
                    newCount = currentChannelCount + 1;
                } else {
                    newCount = 1;
                }
            } else {
                newCount = 1;
            }
        } else {
            newCount = 1;
        }

        sourceTypeCount.put(sourceType, newCount);
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Read after getSourceTypeCounts, so the lambda saves the stats object that holds the map
        // just updated.
        PositionShowStats positionShowStats = sourceTypeStats;
        String tag = AdConfigCache.TAG;
        CommonCachedExecutors.runInThread(() -> AdConfigCache.savePositionShowStats(positionShowStats));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns today's show count for a source type, or 0 when absent; a null argument throws from
     * containsKey unless the map is empty.
     */
    public int getSourceTypeCount(String withAdTypeSourceType) {
        ConcurrentHashMap<String, Integer> sourceTypeCount = getSourceTypeCounts();
        if (!sourceTypeCount.isEmpty()) {
            if (sourceTypeCount.containsKey(withAdTypeSourceType)) {
                Integer integer = sourceTypeCount.get(withAdTypeSourceType);
                if (integer != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return integer;
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }
}

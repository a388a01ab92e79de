/*
 * Wraps one AdLoader with the elapsed-realtime moment it entered a pool, and defines the order and
 * expiry that pools apply to it. create stamps the time and passes it to the loader,
 * getRemainingExpireMillis and isExpired measure age against minute-based limits, and
 * compareEntries ranks entries for sorted sets, a negative result meaning this entry comes first.
 * The used flag changes only through setUsed.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;

import java.util.concurrent.TimeUnit;

/**
 * 缓存池条目
 */
public class PoolEntry implements Comparable {
    private final String key;
    /**
     * 缓存时间。
     */
    private final long cacheTime;
    public final AdLoader loader;
    private boolean used;

    private PoolEntry(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        // The loader gets the same stamp as the entry, so both report one cache time.
        loader.setCacheTime(cacheTime);
        this.used = false;
        key = StringDecoder.decode("") + loader.getSceneAdId();
    }

    public static PoolEntry create(AdLoader adLoader) {
        // SystemClock.elapsedRealtime is monotonic and keeps counting through deep sleep, so ages
        // are unaffected by wall-clock changes.
        return new PoolEntry(adLoader, SystemClock.elapsedRealtime());
    }

    private boolean isTopPriority(AdLoader adLoader) {
        // Priority value 0 is the only one treated as top priority; a null loader never is.
        return adLoader != null && adLoader.getPriorityS() == 0;
    }

    @Override
    public int compareTo(Object o) {
        return compareEntries((PoolEntry) o);
    }

    public boolean isUsed() {
        return used;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getRemainingExpireMillis() {
        long offsetMillis = SystemClock.elapsedRealtime() - cacheTime;
        // Expire time is in minutes; e.g. 30 minutes cached 10 minutes ago gives 1,800,000 -
        // 600,000 = 1,200,000 ms, and past the limit the result is clamped to 0.
        return Math.max(0, 60L * loader.getCacheExpireTime() * 1000L - offsetMillis);
    }

    public boolean isExpired() {
        boolean isTopPriority = isTopPriority(loader);
        // Top-priority loaders use the global bidCacheTimeMinute when a global config loads,
        // otherwise their own expire time; other loaders always use their own.
        int cacheTime = isTopPriority ?
                (AdConfigCache.loadGlobalConfig() != null ? AdConfigCache.loadGlobalConfig().bidCacheTimeMinute : loader.getCacheExpireTime())
                : loader.getCacheExpireTime();
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.cacheTime;
        boolean expired = elapsedRealtime >= TimeUnit.MINUTES.toMillis(cacheTime);

        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        Integer.toHexString(hashCode());
        StringDecoder.decode("");
        StringDecoder.decode("");
        long realtimeMs = elapsedRealtime / 1000L;
        StringDecoder.decode("");
        StringDecoder.decode("");

        // The worker that showed the cached ad is preferred, the target worker is the fallback,
        // and either may be null.
        AdWorker worker = loader.getShowCacheAdWorker() != null ? loader.getShowCacheAdWorker() : loader.getTargetWorker();

        if (expired && isTopPriority) {
            boolean highEcpmPoolCache = worker != null && (worker.isStartPreLoadMode() || worker.isPreloadAfterImpressionMode() || worker.isCacheHighEcpmMode());

            // Only a worker in none of the three preload or high-ECPM modes that counts this
            // loader as successful triggers the recheck below.
            boolean checkSharePool = !highEcpmPoolCache && worker != null && worker.isSuccessLoader(loader);

            if (highEcpmPoolCache) {
                StringDecoder.decode("");
            }

            if (worker != null && checkSharePool) {
                // Recheck against the loader's own limit; e.g. bid limit 5, own limit 30, age 10
                // minutes: expired first, then not expired.
                expired = elapsedRealtime >= TimeUnit.MINUTES.toMillis(loader.getCacheExpireTime());
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            if (expired) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
        return expired;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode("")).append(loader.getPriorityS())
                .append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getSource().getSourceType())
                .append(StringDecoder.decode("")).append(loader.getEcpm()).append('}')
                .append(StringDecoder.decode(""))
                .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey())
                .append(StringDecoder.decode(""));
        return stringBuilder.toString();
    }

    public int compareEntries(PoolEntry other) {
        // The same loader compares equal, so a sorted set treats a second entry for it as a
        // duplicate.
        if (loader == other.loader) {
            return 0;
        }

        boolean isAdCodeSharePoolCache = this.loader.isAdCodeSharePoolCache();
        boolean otherIsAdCodeSharePoolCache = other.loader.isAdCodeSharePoolCache();

        // Two shared-pool entries are ranked by ECPM, higher first; on a tie this entry goes after
        // the other.
        if (isAdCodeSharePoolCache && otherIsAdCodeSharePoolCache) {
            if (loader.getEcpm() > other.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() <= other.loader.getEcpm()) {
                return 1;
            }
        }

        if (this.loader.isHighEcpmPoolCache() && other.loader.isHighEcpmPoolCache()) {
            if (loader.getEcpm() > other.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() <= other.loader.getEcpm()) {
                return 1;
            }
        }

        boolean priority1 = isTopPriority(loader);
        boolean priority2 = isTopPriority(other.loader);

        // If either loader is top priority, ECPM alone decides, higher first, with a tie putting
        // this entry ahead.
        if (priority1 || priority2) {
            return loader.getEcpm() >= other.loader.getEcpm() ? -1 : 1;
        } else {
            // Neither is top priority: lower priorityS wins, then lower weightL, then loader hash
            // code; e.g. priorities 2 and 3 give -1, while equal priority 2 with weights 10 and 5
            // gives 1.
            if (loader.getPriorityS() < other.loader.getPriorityS()) {
                return -1;
            } else if (loader.getPriorityS() > other.loader.getPriorityS()) {
                return 1;
            } else if (loader.getWeightL() < other.loader.getWeightL()) {
                return -1;
            } else if (loader.getWeightL() > other.loader.getWeightL()) {
                return 1;
            }
            return Integer.compare(loader.hashCode(), other.loader.hashCode());
        }
    }
}

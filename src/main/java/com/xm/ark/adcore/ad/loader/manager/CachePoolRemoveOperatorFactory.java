/*
 * Chooses, from an integer pool type, one of three operators that update a cache pool after an ad
 * loader has been shown. Type 1 gives the high-eCPM operator, type 2 the shared ad-code pool
 * operator, and any other value, 0 or unknown, the normal operator. Each operator reads its pool
 * key from the AdWorker and writes the pool description into the statistics bean. It then reports
 * the display with that key and the loader's position id, changes the pool, and writes the
 * description again, so the bean ends holding the state after the change.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolOperator;
import com.xm.ark.adcore.ad.loader.cache.LoaderCacheManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdStatisticsReporter;
import unnamed.CachePoolOperator;

/**
 * 缓存池移除操作对象创建工程
 */
public class CachePoolRemoveOperatorFactory {
    /**
     * Values follow the Type constants: create(2, worker, tag) returns a ShareCachePoolOperator,
     * while create(5, worker, tag) falls through to NormalCachePoolOperator just as 0 does.
     */
    public static CachePoolOperator create(int type, AdWorker worker, String tag) {
        if (type == 1) {
            HighEcpmCachePoolOperator highEcpmCachePoolOperator = new HighEcpmCachePoolOperator(worker, tag);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return highEcpmCachePoolOperator;
        } else if (type == 2) {
            ShareCachePoolOperator shareCachePoolOperator = new ShareCachePoolOperator(worker, tag);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return shareCachePoolOperator;
        } else {
            NormalCachePoolOperator normalCachePoolOperator = new NormalCachePoolOperator(worker, tag);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return normalCachePoolOperator;
        }
    }

    /**
     * Works on the position's own pool, keyed by worker.getCacheKey(), and removes the shown
     * loader from it.
     */
    private static final class NormalCachePoolOperator implements CachePoolOperator {

        private final String tag;
        private final AdWorker worker;

        public NormalCachePoolOperator(AdWorker worker, String str) {
            this.worker = worker;
            this.tag = str;
        }

        @Override // unnamed.CachePoolOperator
        public void operate(StatisticsAdBean statisticsAdBean, AdLoader adLoader) {
            // The key is read once, so the describe, report and remove calls below all target the
            // same pool entry.
            String positionCacheKey = this.worker.getCacheKey();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            AdLoaderPoolOperator cacheManager = AdCachePool.getCacheManager();
            // Holds the description taken before removal; reportAdDisplay receives the bean while
            // it still carries this value.
            statisticsAdBean.setCachePoolStrWhenAdShow(cacheManager.describePool(positionCacheKey));
            // Passes the pool key, the constant 3 (used the same way by all three operators) and
            // the loader's position id.
            AdStatisticsReporter.reportAdDisplay(statisticsAdBean, positionCacheKey, 3, adLoader.getPositionId());
            // Removal comes after reporting, so the report is built while the shown loader is
            // still in the pool.
            cacheManager.removeShownLoader(positionCacheKey, adLoader);
            // Replaces the earlier description, so the bean keeps the pool state after removal for
            // later use.
            statisticsAdBean.setCachePoolStrWhenAdShow(cacheManager.describePool(positionCacheKey));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Lists the values create accepts for its type; with SOURCE retention the compiler discards
     * the annotation, so nothing checks these values at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int highEcpmCachePool = 1;
        int normalCachePool = 0;
        int shareCachePool = 2;
    }

    /**
     * Works on the high-eCPM pool, keyed by worker.getHighEcpmPoolCacheKey(); unlike the other two
     * operators, it adds the shown loader to its pool instead of removing it.
     */
    private static final class HighEcpmCachePoolOperator implements CachePoolOperator {

        private final String tag;
        private final AdWorker worker;

        public HighEcpmCachePoolOperator(AdWorker worker, String str) {
            this.tag = str;
            this.worker = worker;
        }

        @Override // unnamed.CachePoolOperator
        public void operate(StatisticsAdBean statisticsAdBean, AdLoader adLoader) {
            String highEcpmPoolCacheKey = this.worker.getHighEcpmPoolCacheKey();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            // The cast throws ClassCastException if AdCachePool's event listener is not a
            // LoaderCacheManager, before any statistics are written.
            LoaderCacheManager eventListener = (LoaderCacheManager) AdCachePool.getEventListener();
            statisticsAdBean.setCachePoolStrWhenAdShow(eventListener.describePool(highEcpmPoolCacheKey));
            AdStatisticsReporter.reportAdDisplay(statisticsAdBean, highEcpmPoolCacheKey, 3, adLoader.getPositionId());
            // Runs after the report, so the second description below reflects the pool after the
            // add.
            eventListener.addHighEcpmLoader(highEcpmPoolCacheKey, adLoader);
            statisticsAdBean.setCachePoolStrWhenAdShow(eventListener.describePool(highEcpmPoolCacheKey));
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Works on the pool shared by ad code, keyed by worker.getAdCodeSharePoolCacheKey() and
     * reached through AdCachePool.getAdConfig(); it removes the shown loader in the same order as
     * the normal operator.
     */
    private static final class ShareCachePoolOperator implements CachePoolOperator {

        private final String tag;
        private final AdWorker worker;

        public ShareCachePoolOperator(AdWorker worker, String str) {
            this.worker = worker;
            this.tag = str;
        }

        @Override // unnamed.CachePoolOperator
        public void operate(StatisticsAdBean statisticsAdBean, AdLoader adLoader) {
            String adCodeSharePoolCacheKey = this.worker.getAdCodeSharePoolCacheKey();
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            AdLoaderCache adCache = AdCachePool.getAdConfig();
            statisticsAdBean.setCachePoolStrWhenAdShow(adCache.describePool(adCodeSharePoolCacheKey));
            AdStatisticsReporter.reportAdDisplay(statisticsAdBean, adCodeSharePoolCacheKey, 3, adLoader.getPositionId());
            // The report above has already seen the loader in the pool; the description that
            // follows reflects the pool after removal.
            adCache.removeShownLoader(adCodeSharePoolCacheKey, adLoader);
            statisticsAdBean.setCachePoolStrWhenAdShow(adCache.describePool(adCodeSharePoolCacheKey));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}

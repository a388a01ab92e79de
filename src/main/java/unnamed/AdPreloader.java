/*
 * Preloads ads per product id and caches each successfully loaded loader, which expires after a
 * configurable time (45 minutes by default). loadAd skips a request when a fresh cached loader
 * exists or when a request with the same product id is already loading. It queues the request when
 * five or more are loading, and otherwise starts an AdWorker. When a load fails, or finishes with
 * a loader, the callback removes that product id from the in-flight set, starts the next queued
 * request on the current top activity, and may sweep expired cache entries for reloading. The
 * in-flight set is guarded by a read-write lock, while the cache and load-time maps are concurrent
 * maps.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
    /**
     * The volatile field is needed by the double-checked locking in getInstance, so other threads
     * never see a partly built instance.
     */
    private static volatile AdPreloader instance;
    private static final String logTag = StringDecoder.decode("");

    /**
     * Maps product id to the toCache() copy from the last successful load; a new success for the
     * same id replaces the entry.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Wall-clock milliseconds of the last successful load per product id, read by isCacheExpired.
     */
    private ConcurrentMap<String, Long> lastLoadTimes = new ConcurrentHashMap<>();

    /**
     * A HashSet is not thread-safe itself, so iteration and changes go through the lock below.
     */
    private volatile Set<SceneAdRequest> loadingRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Holds requests deferred while five loads are in flight; each finished load polls one of
     * them.
     */
    private Queue<SceneAdRequest> waitingQueue = new LinkedBlockingQueue<>();
    /**
     * Starts at 0, so the first sweep in reloadIdleLoaders passes its interval check.
     */
    private volatile long lastCheckTime;
    /**
     * The field is static and also serves as the minimum gap between sweeps in reloadIdleLoaders.
     */
    private static long cacheExpiryMillis = TimeUnit.MINUTES.toMillis(45);

    private AdPreloader() {
        // 私有构造器，防止外部实例化
    }

    // 判断缓存是否过期
    private boolean isCacheExpired(String adFrequencyKey) {
        // A missing time counts as expired; with 45 minutes, a load at time t is fresh at t+44 min
        // and expired from t+45 min because of >=.
        Long lastLoadTime = lastLoadTimes.get(adFrequencyKey);
        return lastLoadTime == null || System.currentTimeMillis() - lastLoadTime >= cacheExpiryMillis;
    }


    public static AdPreloader getInstance() {

        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * sceneAdRequest must be non-null, since its product id is read; a missing activity or
     * application context returns before anything is loaded.
     */
    public void loadAd(Activity activity, SceneAdRequest sceneAdRequest, boolean isForceCache) {
        if ((activity == null) || (activity.getApplicationContext() == null)) {
            StringDecoder.decode("");
            return;
        }
        String adFrequencyKey = sceneAdRequest.getAdProductId();

        AdLoader loader = loaders.get(adFrequencyKey);
        // Both a cached loader and a fresh time are needed to skip; an expired entry falls through
        // and is loaded again.
        if (loader != null && !isCacheExpired(adFrequencyKey)) {
            StringDecoder.decode("");
            return; // 缓存未过期，使用缓存
        }

        boolean requestExisted = false;

        // The scan compares product ids rather than request objects, so a different request object
        // with the same id still counts as a duplicate.
        lock.readLock().lock();
        try {
            for (SceneAdRequest adRequest : loadingRequests) {
                if (adRequest.getAdProductId().equals(sceneAdRequest.getAdProductId())) {
                    requestExisted = true;
                    break;
                }
            }
        } finally {
            lock.readLock().unlock();
        }

        if (requestExisted) {
            StringDecoder.decode("");
            return;
        }

        // Caps concurrent loads at five; for example a sixth distinct id arriving while five are
        // loading waits in the queue.
        if (loadingRequests.size() >= 5) {
            waitingQueue.add(sceneAdRequest);
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setUseCache(true);
        adWorkerParams.setForceCache(isForceCache);
        AdWorker worker = new AdWorker(activity, sceneAdRequest, adWorkerParams);

        worker.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The cache and load time are updated only when the worker returns a succeeded
                // loader.
                AdLoader loader = worker.getSucceedLoader();
                if (loader != null) {
                    loaders.put(adFrequencyKey, loader.toCache());
                    lastLoadTimes.put(adFrequencyKey, System.currentTimeMillis()); // 记录加载成功时间

                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // Removing the id first frees its place under the five-load cap before the
                    // next queued request starts, and lets the sweep see an empty in-flight set.
                    removeByProductId(adFrequencyKey);
                    loadNextFromQueue();
                    reloadIdleLoaders(); // 在广告加载成功后调用
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                removeByProductId(adFrequencyKey);
                loadNextFromQueue();

                StringDecoder.decode("");
                StringDecoder.decode("");

                reloadIdleLoaders(); // 即使广告加载失败也调用
            }
        });

        // The request is added before worker.load(), so a completion callback can find it and
        // remove it.
        lock.writeLock().lock();
        try {
            loadingRequests.add(sceneAdRequest);
        } finally {
            lock.writeLock().unlock();
        }

        worker.load();
    }

    /**
     * Matches are collected first and removed afterwards, because removing while iterating a
     * HashSet would throw ConcurrentModificationException.
     */
    private void removeByProductId(String adFrequencyKey) {
        lock.writeLock().lock();
        try {
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest req : loadingRequests) {
                if (req.getAdProductId().equals(adFrequencyKey)) {
                    toRemove.add(req);
                }
            }
            loadingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
        }
    }


    public void loadAdDefault(Activity activity, SceneAdRequest sceneAdRequest) {
        loadAd(activity, sceneAdRequest, false);
    }

    private void loadNextFromQueue() {
        // Uses whatever activity is on top now, not the one from the original call; with no top
        // activity the queued request stays waiting.
        Activity currentActivity = AdSdkBootstrap.getTopActivity();
        if (currentActivity != null) {
            // 加载下一个在队列中等待的广告
            SceneAdRequest nextRequest = waitingQueue.poll();
            // A polled request with an empty product id is dropped without loading.
            if (nextRequest != null && !TextUtils.isEmpty(nextRequest.getAdProductId())) {
                loadAdDefault(currentActivity, nextRequest);
            }
        }
    }

    private void reloadIdleLoaders() {
        long currentTime = System.currentTimeMillis();

        // The sweep runs at most once per expiry interval, and only when nothing is loading or
        // queued.
        if (currentTime - lastCheckTime < cacheExpiryMillis) {
            return;
        }

        if (loadingRequests.size() == 0 && waitingQueue.size() == 0) {
            // 无加载中或等待加载的广告，重新加载缓存过期的广告
            StringDecoder.decode("");
            lastCheckTime = currentTime; // 更新最近检查时间
            // Each expired entry is reloaded from the request stored in its own loader; after five
            // reloads start, further ones go to the waiting queue through loadAd's cap.
            for (String adFrequencyKey : loaders.keySet()) {
                if (loaders.get(adFrequencyKey) == null || isCacheExpired(adFrequencyKey)) {
                    Activity currentActivity = AdSdkBootstrap.getTopActivity();
                    if (currentActivity != null) {
                        AdLoader existingLoader = loaders.get(adFrequencyKey);
                        if (existingLoader != null) {
                            loadAdDefault(currentActivity, existingLoader.getSceneAdRequest());
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: 10 gives 600000 ms; because expiry is computed at read time, the change also
     * applies to entries already cached.
     */
    public void setCacheExpiryMinutes(int minutes) {
        cacheExpiryMillis = TimeUnit.MINUTES.toMillis(minutes);
    }
}

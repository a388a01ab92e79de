/*
 * Pre-loads ad positions from a fetched config and refills ad caches without starting the same key
 * twice. applyConfig starts up to adLoadQueueSize preloads from the shared list, and each success
 * or failure callback starts at most one more, so the list drains one entry at a time. A
 * lock-guarded set of pending keys is shared by the preloads and by loadCachedAd, so a key already
 * loading is skipped on either path. When no preload is active, pushCacheIfEmpty asks
 * HighEcpmPoolLoader to refresh, once per instance, while fillHighEcpmFromCache passes a cached
 * loader's price and source to a copied worker.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.bean.AdShowInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdErrorFormatter;

/**
 * 预加载
 */
public class PreLoadManager {

    /**
     * Keys with a load in flight, from both preloads and cache refills; a plain HashSet, so every
     * read and write goes through the lock below.
     */
    private final Set<String> pendingPositionIds = new HashSet<>();
    /**
     * Configs whose preload has started and not yet called back; its emptiness decides whether
     * pushCacheIfEmpty triggers the high-ECPM refresh.
     */
    private final List<PreLoadBean.AdConfigBean> activeConfigs = new CopyOnWriteArrayList<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * One-shot flag: nothing here resets it, so the high-ECPM refresh can fire only once for this
     * instance.
     */
    private final AtomicBoolean autoPushTriggered = new AtomicBoolean(false);


    /**
     * Set on the first config request and cleared only on failure, so once a request has
     * succeeded, later calls return at once.
     */
    private  final AtomicBoolean configRequesting = new AtomicBoolean(false);
    /**
     * Default of 3, overwritten by the config's value in applyConfig; it is also the count passed
     * to the high-ECPM refresh.
     */
    private int adLoadQueueSize = 3;

    private static final String cacheTag = StringDecoder.decode("");
    /**
     * A read lock lets several threads check at once while adds and removes take the write lock.
     */
    private boolean isPending(String positionKey) {
        try {
            lock.readLock().lock();
            return pendingPositionIds.contains(positionKey);
        } finally {
            lock.readLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    private void addPending(String positionKey) {
        lock.writeLock().lock();
        try {
            pendingPositionIds.add(positionKey);
        } finally {
            lock.writeLock().unlock();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void removePending(String positionKey) {
        lock.writeLock().lock();
        try {
            pendingPositionIds.remove(positionKey);
        } finally {
            lock.writeLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Only the caller that flips the flag from false to true runs the refresh, so two callbacks
     * finding the list empty together still refresh once.
     */
    private void pushCacheIfEmpty() {
        if (activeConfigs.isEmpty()) {
            if (autoPushTriggered.compareAndSet(false, true)) {
                StringDecoder.decode("");
                HighEcpmPoolLoader.getInstance().refresh(adLoadQueueSize);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always takes the head; every path of preLoadPosition removes that entry from the list, so
     * each call moves the queue forward.
     */
    private void preLoadFirst(List<PreLoadBean.AdConfigBean> list) {
        if (!list.isEmpty()) {
            // 每次都取第一个，并移除
            preLoadPosition(list, list.get(0));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Starts one preload, or skips entries already cached or pending and moves on to the next, so
     * a call starts at most one load. Each skip recurses through preLoadFirst, so a long run of
     * skipped entries deepens the stack by one call per entry.
     */
    private void preLoadPosition(List<PreLoadBean.AdConfigBean> list, PreLoadBean.AdConfigBean config) {
        String adPositionId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        // The virtual position id wins when set; with vAdPosId empty and adPosId "A", the key is
        // "A".
        final String capturedKey = TextUtils.isEmpty(vAdPosId) ? adPositionId : vAdPosId;
        // Already cached: drop it and try the next entry instead, so this slot still starts a load
        // if any entry remains.
        if (AdCachePool.getCacheManager().isCached(capturedKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            list.remove(config);
            preLoadFirst(list);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Already loading here or through loadCachedAd: drop it so the same key is not requested
        // twice.
        if (isPending(capturedKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            list.remove(config);
            preLoadFirst(list);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Marked before the load starts, so a call racing with this one sees the key as pending
        // and skips it.
        addPending(capturedKey);

        // The request always uses the real position id; the virtual id only picks the load method
        // below and the dedupe key.
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adPositionId);
        AdWorker adWorker = new AdWorker(AdSdkBootstrap.getApplication(),
                sceneAdRequest, new AdWorkerParams(), new AdEventListener() {
            @Override
            public void onAdFailed(String errorCode) {
                super.onAdFailed(errorCode);
                // Failure is handled like success: release the key, leave the active list, start
                // the next queued entry, then refresh if nothing is still active.
                removePending(capturedKey);
                activeConfigs.remove(config);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                activeConfigs.size();
                StringDecoder.decode("");
                activeConfigs.toString();
                preLoadFirst(list);
                pushCacheIfEmpty();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Same chain as on failure, so each finished preload hands its slot to the next
                // list entry.
                removePending(capturedKey);
                activeConfigs.remove(config);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                activeConfigs.size();
                StringDecoder.decode("");
                activeConfigs.toString();
                preLoadFirst(list);
                pushCacheIfEmpty();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        // A virtual position id selects the fill-cache preload; otherwise the push-cache preload
        // is used.
        if (!TextUtils.isEmpty(vAdPosId)) {
            adWorker.loadFillVADPosIdCacheForStartPreLoad();
        } else {
            adWorker.loadPushCacheForStartPreLoad();
        }
        // The entry moves from the waiting list to the active list, which keeps pushCacheIfEmpty
        // from firing while it loads.
        list.remove(config);
        activeConfigs.add(config);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        activeConfigs.size();
        StringDecoder.decode("");
        activeConfigs.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The holder class is initialised on first access, and Java class initialisation makes that
     * creation happen once, even across threads.
     */
    public static PreLoadManager getInstance() {
        PreLoadManager instance = SingletonHolder.INSTANCE;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }


    public void requestPreLoadConfig() {
        // Only one request runs at a time; a second call while one is outstanding, or after one
        // succeeded, returns here.
        if (!configRequesting.compareAndSet(false, true)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        AdPositionConfigController.getInstance(AdSdkBootstrap.getApplication()).requestPreLoad(new ICommonRequestListener<PreLoadBean>() {
            @Override
            public void onFail(String msg) {
                // Clearing the flag on failure lets a later call retry the request.
                configRequesting.set(false);
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onSuccess(PreLoadBean data) {
                applyConfig(PreLoadManager.this, data);
                for (int i = 0; i < 10; i++) {}
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void applyConfig(final PreLoadManager preLoadManager, PreLoadBean data) {
        // Nothing is preloaded before the SDK is initialised.
        if (!AdSdkBootstrap.isSdkInitialized()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The server's queue size replaces the default before it bounds the first batch below.
        int adLoadQueueSize = data.adLoadQueueSize;
        preLoadManager.adLoadQueueSize = adLoadQueueSize;
        StringDecoder.decode("");
        List<PreLoadBean.AdConfigBean> list = data.positionList;
        StringDecoder.decode("");
        list.toString();
        if (!list.isEmpty()) {
            // Starts min(list size, queue size) slots: with 5 entries and a size of 3, three loads
            // start and the other two wait for callbacks; with 2 entries, two start.
            int min = list.size() < preLoadManager.adLoadQueueSize ? list.size() : preLoadManager.adLoadQueueSize;
            for (int i = 0; i < min; i++) {
                // 每次都取第一个，并移除
                if (!list.isEmpty()) {
                    preLoadManager.preLoadPosition(list, list.get(0));
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            StringDecoder.decode("");
            preLoadManager.pushCacheIfEmpty();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Refills the cache for a stratify group's worker with a copied worker; cacheEmptyPush selects
     * the auto-push load variants and adds the config and chain checks first.
     */
    void loadCachedAd(AdLoaderStratifyGroup models, boolean cacheEmptyPush) {
        if (models == null) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        String key = models.adPlatform;
        final String cacheKey = models.cacheKey;
        if (cacheEmptyPush) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Looked up by the group's ad platform; a missing config does not block the load, only
            // a present one can stop it.
            PositionConfigBean platformConfig = AdConfigCache.loadPositionConfig(key);
            if (platformConfig == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                // With a config that turns off empty-cache auto push, nothing is loaded.
                if (!platformConfig.isCacheEmptyAutoPush()) {
                    if (67108864L > AdErrorFormatter.toLong("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // An invalid chain stops the auto-push load after the config check has passed.
                if (!models.validateChain()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        
        // The same pending set as the preloads, so a refill is skipped while a preload or another
        // refill for this key runs.
        if (isPending(cacheKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        addPending(cacheKey);

        StringDecoder.decode("");
        StringDecoder.decode("");
        AdWorker worker = models.worker;
        AdWorker cacheWorker = AdWorker.newCacheAdWorker(worker);
        // Both outcomes release the key, so a failed refill can be retried by a later call.
        cacheWorker.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailed(String errorCode) {
                super.onAdFailed(errorCode);
                removePending(cacheKey);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePending(cacheKey);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // Four load methods: the worker's virtual-position mode picks fill versus push, and
        // cacheEmptyPush picks the auto-push variant of each.
        if (worker.isVAdPosIdRequestMode()) {
            if (cacheEmptyPush) {
                cacheWorker.loadFillVADPosIdCacheEmptyAutoPush();
            } else {
                cacheWorker.loadFillVADPosIdCache();
            }
        } else {
            if (cacheEmptyPush) {
                cacheWorker.loadPushCacheCheckCacheEmptyAutoPush();
            } else {
                cacheWorker.loadPushCache();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Works only when the worker's position config enables bidding on a non-empty cache; a null
     * worker or config returns at once.
     */
    void fillHighEcpmFromCache(AdWorker adWorker) {
        if (adWorker == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        PositionConfigBean config = AdConfigCache.loadPositionConfig(adWorker.getPosition());
        if (config == null || !config.isCacheNotEmptyAutoBidding()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        AdLoader adLoader = null;
        // The shared pool is tried first and the normal cache only when it has no loader; with
        // neither, nothing is loaded.
        AdLoader firstCacheAdLoader = AdCachePool.getAdConfig().loadAdLoader(adWorker.getAdCodeSharePoolCacheKey(), adWorker.getPosition(), adWorker.getVAdPosId());
        if (firstCacheAdLoader == null) {
            StringDecoder.decode("");
            AdLoader secondCacheAdLoader = AdCachePool.getCacheManager().getLoader(adWorker.getNormalCacheKey());
            if (secondCacheAdLoader == null) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                adLoader = secondCacheAdLoader;
            }
        } else {
            StringDecoder.decode("");
            adLoader = firstCacheAdLoader;
        }
        
        if (adLoader == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        adLoader.getSource().getSourceType();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        adLoader.getEcpm();

        // A copied worker carries the high-ECPM load, so the caller's worker keeps its own
        // listener and state.
        AdWorker cacheWorker = AdWorker.newCacheAdWorker(adWorker);

        // Fields carry loader data under other names: url holds the position id, name the source
        // type, price the ECPM, source the priority and timestamp the cache time.
        AdShowInfo adShowInfo = new AdShowInfo();
        adShowInfo.setUrl(adLoader.getPositionId());
        adShowInfo.setName(adLoader.getSource().getSourceType());
        adShowInfo.setPrice(adLoader.getEcpm());
        adShowInfo.setSource(adLoader.getStatisticsAdBean().getPriority());
        adShowInfo.setTimestamp(adLoader.getCacheTime());
        cacheWorker.loadFillHighEcpm(adShowInfo);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Holder for the lazy singleton returned by getInstance.
     */
    private static class SingletonHolder {
        private static final PreLoadManager INSTANCE = new PreLoadManager();
    }
}

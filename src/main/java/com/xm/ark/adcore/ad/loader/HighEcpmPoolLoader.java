/*
 * Keeps a pool of high-eCPM ad positions filled with loaded ads. fetchConfig gets the position
 * config from a cache that is used for up to 12 hours, or from the config controller, and
 * flattenConfig turns it into one list of items. refresh makes that list the pendingItems queue,
 * and loadNextBatch starts up to batchSize AdWorker loads from its front. Each load the listener
 * in loadAdItem reports on starts the next queued item, so the queue drains as a chain.
 * loadedPositions, guarded by a read-write lock, holds the position types with a load in flight,
 * while scheduleRetry queues a delayed UI-thread reload per type whose delay grows with that
 * type's retry count.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.LoaderCacheManager;
import com.xm.ark.adcore.ad.statistics.bean.ResultErrorBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdErrorFormatter;
import unnamed.AdStatisticsReporter;

/**
 * One shared instance serves every caller, so all position bookkeeping, the fetch timestamps and
 * the cache age live in instance fields.
 */
public final class HighEcpmPoolLoader
{

    private static final String logTag = StringDecoder.decode("");

    /**
     * Queue of config items not yet started, where index 0 is always the next one taken. refresh
     * replaces the whole list, and loadAdItem removes each item as it starts or is skipped. The
     * list must be mutable because loadNextBatch and loadAdItem remove from it.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();

    /**
     * Position types, as the string form of getAdPositionType, that have a load started and not
     * yet cleared by unmarkLoaded. Reads take the read lock and writes take the write lock.
     */
    private final Set<String> loadedPositions = new HashSet<String>();

    /**
     * Retries already fired per position type. onRetry stores count + 1 and scheduleRetry reads it
     * to pick the delay. Nothing here resets or removes an entry, so delays keep growing for a
     * type across loads.
     */
    private final Map<String, Integer> retryCounts = new HashMap<String, Integer>();

    /**
     * Position types with a retry runnable posted but not yet run, which keeps scheduleRetry from
     * posting a second one for the same type.
     */
    private final Set<String> loadingPositions = Collections.synchronizedSet(new HashSet<String>());

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Holder-class idiom: the JVM creates INSTANCE once, thread-safely, when InstanceHolder is
     * first touched, which happens on the first call here.
     */
    public static HighEcpmPoolLoader getInstance()
    {
        HighEcpmPoolLoader instance = HighEcpmPoolLoader.InstanceHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    public static class InstanceHolder
    {
        private static final HighEcpmPoolLoader INSTANCE = new HighEcpmPoolLoader();
    }

    /**
     * End time of the latest config fetch. It is passed with fetchStartTime to every
     * loadFillHighEcpmPool call, so a newer fetch changes the values later loads receive.
     */
    long fetchEndTime;

    private long fetchStartTime;

    /**
     * Time of the last successful network config fetch, held only in memory. It starts at 0, so
     * the first fetchConfig after the process starts always goes to the network.
     */
    long lastCacheTime;

    /**
     * Starts at most one more item from the queue head. It is called after each reported load and
     * after each skipped item, which keeps roughly the batch size of loads running.
     */
    private void loadNextPending()
    {
        if (!pendingItems.isEmpty()) {
            loadAdItem(pendingItems.get(0));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The lock is taken inside try, so the finally always releases it, including when contains
     * throws.
     */
    private boolean isLoaded(String positionType)
    {
        try {
            lock.readLock().lock();
            return loadedPositions.contains(positionType);
        } finally {
            lock.readLock().unlock();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Starts one queued item through its own AdEventListener, whose callbacks continue the chain
     * and schedule retries. If the type already has a load in flight, the item is dropped instead
     * and the next one is tried.
     */
    private void loadAdItem(final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item)
    {
        final String positionType = String.valueOf(item.getAdPositionType());
        final String positionId = item.getAdPoolId();
        // A second item with the same position type as a running load is discarded rather than
        // kept for later.
        if (isLoaded(positionType)) {

            StringDecoder.decode("");
            StringDecoder.decode("");
            // The item must leave the queue before loadNextPending, otherwise get(0) would return
            // the same item and the recursion would never end. A run of n skipped items recurses n
            // levels deep.
            pendingItems.remove(item);
            loadNextPending();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        SceneAdRequest sceneAdRequest = new SceneAdRequest(positionId);
        // The listener captures positionType and item, so each callback acts on the position that
        // started the load even after the queue has moved on.
        AdWorker adWorker = new AdWorker(AdSdkBootstrap.getApplication(), sceneAdRequest, new AdWorkerParams(), new AdEventListener()
        {
            @Override
            public void onAdLoaded()
            {
                AdErrorFormatter.log("", "", "");
                // Keeps the chain going first, then frees the type so a later load is not refused
                // by the isLoaded checks.
                loadNextPending();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Clearing the type before scheduleRetry means the retry's loadItem call is not
                // refused as already in flight when it fires.
                unmarkLoaded(HighEcpmPoolLoader.this, positionType);
                // After a successful load a reload is still scheduled. scheduleRetry returns at
                // once if the cache manager already holds a loader for this type.
                scheduleRetry(positionType);
                for (int i = 0; i < 10; i++) {

                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String errorMsg)
            {
                AdErrorFormatter.log("", "", "");
                // A failure advances the queue the same way a success does, so one failed position
                // never stalls the rest.
                loadNextPending();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                unmarkLoaded(HighEcpmPoolLoader.this, positionType);
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                // A retry is scheduled only if the item has at least one ad config or bid config
                // entry. An item where both are null or empty is not retried.
                if ((adConfig != null && !adConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty())) {
                    scheduleRetry(positionType);
                    for (int i = 0; i < 10; i++) {

                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        StringDecoder.decode("");
        StringDecoder.decode("");
        adWorker.setAdWorkerLog(StringDecoder.decode("") + positionId);
        // Times from the latest fetch go along with the item so the worker receives the fetch
        // window.
        adWorker.loadFillHighEcpmPool(item, fetchStartTime, fetchEndTime);
        // Removing the item lets the next get(0) move on. markLoaded then blocks other starts for
        // this type until a callback clears it.
        pendingItems.remove(item);
        markLoaded(positionType);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void markLoaded(String positionType)
    {
        lock.writeLock().lock();
        try {
            loadedPositions.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static with an explicit instance so the anonymous listener in loadAdItem can clear the type.
     * Unlocking happens in finally so the write lock is released even if remove throws.
     */
    static void unmarkLoaded(HighEcpmPoolLoader highEcpmPoolLoader, String positionType)
    {
        highEcpmPoolLoader.lock.writeLock().lock();
        try {
            highEcpmPoolLoader.loadedPositions.remove(positionType);
        } finally {
            highEcpmPoolLoader.lock.writeLock().unlock();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Delivers the flattened config to the listener from one of three sources. It uses the network
     * when there is no cached bean or 12 hours (43,200,000 ms) have passed since the last
     * successful network fetch. If that request fails it falls back to the cached bean when one
     * exists, and otherwise calls onFail. In every other case it uses the cached bean.
     */
    private void fetchConfig(final ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener)
    {
        fetchStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedBean = AdConfigCache.loadHighEcpmConfig();
        // the cached config is used for at most 12 hours
        if (System.currentTimeMillis() - lastCacheTime > 12 * 60 * 60 * 1000L || cachedBean == null) {
            AdPositionConfigController.getInstance(AdSdkBootstrap.getApplication()).requestHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>()
            {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean)
                {
                    // Only a success resets the cache age, so after a failed request the next call
                    // tries the network again.
                    lastCacheTime = System.currentTimeMillis();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    fetchEndTime = System.currentTimeMillis();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> highEcpmPositionConfigItems = flattenConfig(highEcpmPositionConfigBean);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // The listener runs before the new bean is saved, so the items reach the
                    // listener even if saving throws.
                    listener.onSuccess(highEcpmPositionConfigItems);
                    AdConfigCache.saveHighEcpmConfig(highEcpmPositionConfigBean);
                    for (int i = 0; i < 10; i++) {

                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onFail(String s)
                {
                    fetchEndTime = System.currentTimeMillis();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                    // The failure is reported as a ResultErrorBean carrying the request's message,
                    // whether or not a cached fallback follows.
                    ResultErrorBean resultErrorBean = new ResultErrorBean();
                    resultErrorBean.errorType = StringDecoder.decode("");
                    resultErrorBean.resultInfo = s;
                    AdStatisticsReporter.reportBean(resultErrorBean);

                    // cachedBean was read before the request and may be older than 12 hours, yet
                    // it is still preferred over failing.
                    if (cachedBean != null) {
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = flattenConfig(cachedBean);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        listener.onSuccess(items);
                    } else {
                        listener.onFail(s);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            // In the cache path, start and end times are nearly equal and the listener runs
            // synchronously inside this call.
            fetchEndTime = System.currentTimeMillis();
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = flattenConfig(cachedBean);
            listener.onSuccess(items);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds a new mutable list holding success items first and error items after. Because loads
     * take the list from the front, success positions are started before error positions. Null or
     * empty parts are skipped, so a bean with neither gives an empty list and never null.
     */
    final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flattenConfig(HighEcpmPositionConfigBean bean)
    {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = new ArrayList<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>();

        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successConfigItems = bean.successItems;
        if (successConfigItems != null && !successConfigItems.isEmpty()) {
            list.addAll(successConfigItems);
        }

        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorConfigItems = bean.errorItems;
        if (errorConfigItems != null && !errorConfigItems.isEmpty()) {
            list.addAll(errorConfigItems);
        }

        for (int i = 0; i < 10; i++) {

        }
        return list;
    }

    /**
     * Reloads the config and restarts the queue with up to batchSize concurrent starts. On a
     * failed fetch the listener does nothing, so the existing queue is left as it was.
     */
    public void refresh(final int batchSize)
    {
        StringDecoder.decode("");
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>()
        {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> highEcpmPositionConfigItems)
            {
                handleList(highEcpmPositionConfigItems);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFail(String s)
            {

                StringDecoder.decode("");
                StringDecoder.decode("");

                for (int i = 0; i < 10; i++) {

                }
            }

            public void handleList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list)
            {
                // The queue is replaced rather than merged, so items still waiting in the old list
                // are dropped.
                pendingItems = list;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadNextBatch(HighEcpmPoolLoader.this, batchSize);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * First prunes queued items whose type already has a loader in the cache manager, then starts
     * min(batchSize, remaining) items from the front. For example, with 5 queued items, one
     * already cached and batchSize 3, 4 remain and 3 calls to loadAdItem run. A batchSize of zero
     * or less starts nothing.
     */
    static void loadNextBatch(HighEcpmPoolLoader highEcpmPoolLoader, int batchSize)
    {
        if (highEcpmPoolLoader.pendingItems == null || highEcpmPoolLoader.pendingItems.isEmpty()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // drop the positions that already have cached ads
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> finished = new ArrayList<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>();
        Iterator<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> iterator = highEcpmPoolLoader.pendingItems.iterator();
        while (iterator.hasNext()) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = iterator.next();
            String positionType = String.valueOf(item.getAdPositionType());
            // This cast requires the pool's event listener to be a LoaderCacheManager, the same
            // assumption scheduleRetry and onRetry make.
            if (((LoaderCacheManager) AdCachePool.getEventListener()).hasLoader(positionType)) {
                finished.add(item);
            }
        }
        // Removal happens after the loop because the list is being iterated. removeAll matches by
        // equals, so equal duplicates all go.
        highEcpmPoolLoader.pendingItems.removeAll(finished);
        if (highEcpmPoolLoader.pendingItems.isEmpty()) {

            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        int limit = Math.min(batchSize, highEcpmPoolLoader.pendingItems.size());
        for (int i = 0; i < limit; i++) {
            // A skipped item inside loadAdItem can pull further items through loadNextPending, so
            // the queue may empty before limit is reached.
            if (highEcpmPoolLoader.pendingItems.isEmpty()) {
                for (int j = 0; j < 10; j++) {

                }
                break;
            }
            highEcpmPoolLoader.loadAdItem(highEcpmPoolLoader.pendingItems.get(0));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts one delayed reload for a position type unless a loader is already cached for it or a
     * reload for it is already pending. The delay comes from the type's current retry count.
     */
    final void scheduleRetry(final String positionType)
    {

        if (((LoaderCacheManager) AdCachePool.getEventListener()).hasLoader(positionType)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (loadingPositions.contains(positionType)) {

            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        // The first retry for a type uses count 0, and a null entry is treated the same way.
        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0);
        } else if (retryCounts.get(positionType) == null) {
            retryCounts.put(positionType, 0);
        }
        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0);
        } else if (retryCounts.get(positionType) == null) {
            retryCounts.put(positionType, 0);
        }
        // The entry was just set when it was missing or null, so unboxing here always has a value.
        int count = retryCounts.get(positionType);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        int delay = calcRetryDelay(count);

        StringDecoder.decode("");
        StringDecoder.decode("");

        // The runnable captures the count as it was when scheduled, and onRetry stores count + 1.
        // Scheduling twice before a run is prevented by loadingPositions.
        ThreadUtils.runInUIThreadDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                onRetry(positionType, count);
            }

        }, delay);
        // The type stays blocked from further scheduling until onRetry removes it.
        loadingPositions.add(positionType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // delay in milliseconds, growing logarithmically with the retry count
    public static int calcRetryDelay(int retryCount)
    {
        final double k = 71.45003445257866;
        final double h = -179.9974132387273;

        // The result is truncated toward zero by the int cast. For retryCount 0, (34 × 0.56155) ≈
        // 19.09, ln ≈ 2.949, × k ≈ 210.73, plus h ≈ 30.73, giving about 30,730 ms. For retryCount
        // 10 the same steps give about 49,150 ms.
        int result = (int) (1000 * (k * Math.log((retryCount + 34) * 0.5615468709932208) + h));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Runs on the UI thread when a retry delay ends. The pending flag is cleared first so a later
     * scheduleRetry can post again even if this run returns early.
     */
    private void onRetry(String positionType, int retryCount)
    {
        loadingPositions.remove(positionType);

        // A loader that appeared during the delay ends the retry without raising the count.
        if (((LoaderCacheManager) AdCachePool.getEventListener()).hasLoader(positionType)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The count rises before the reload, so the next scheduleRetry for this type waits longer.
        retryCounts.put(positionType, retryCount + 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        loadPosition(positionType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Fetches the config and loads only the first item whose type string equals positionType. An
     * empty list or no match loads nothing. It goes through loadItem, so pendingItems is untouched
     * and no chain follows this load.
     */
    public void loadPosition(final String positionType)
    {
        StringDecoder.decode("");
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>()
        {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list)
            {
                if (list == null || list.isEmpty()) {

                    AdErrorFormatter.log("", "", "");

                    for (int i = 0; i < 10; i++) {

                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : list) {
                    // Types are compared as the string form of getAdPositionType, the same key
                    // used in loadedPositions and retryCounts.
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        loadItem(HighEcpmPoolLoader.this, item);

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFail(String s)
            {

                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Loads one item outside the queue using an AdLoadCallback and null worker params. Like
     * loadAdItem, it refuses a type that already has a load in flight and marks the type after
     * starting the load.
     */
    static void loadItem(HighEcpmPoolLoader highEcpmPoolLoader, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item)
    {

        String positionType = String.valueOf(item.getAdPositionType());
        String positionId = item.getAdPoolId();

        SceneAdRequest sceneAdRequest = new SceneAdRequest(positionId);

        if (highEcpmPoolLoader.isLoaded(positionType)) {

            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // The AdLoadCallback receives the loader, pool id and type.
        AdWorker adWorker = new AdWorker(AdSdkBootstrap.getApplication(), sceneAdRequest, null, new AdLoadCallback(highEcpmPoolLoader, positionId, positionType));

        StringDecoder.decode("");
        // The fetch window passed here is whatever the latest fetch left in the shared fields.
        adWorker.loadFillHighEcpmPool(item, highEcpmPoolLoader.fetchStartTime, highEcpmPoolLoader.fetchEndTime);
        highEcpmPoolLoader.markLoaded(positionType);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Loads the first config item matching positionType, much like loadPosition. The difference is
     * that the config is always requested from the network, with no 12-hour cache check.
     */
    public void preloadPosition(final String positionType)
    {
        StringDecoder.decode("");

        final ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener = new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>()
        {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list)
            {
                if (list == null || list.isEmpty()) {

                    AdErrorFormatter.log("", "", "");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    for (int i = 0; i < 10; i++) {

                    }
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : list) {
                    if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                        loadItem(HighEcpmPoolLoader.this, item);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        for (int i = 0; i < 10; i++) {

                        }
                        return;
                    }
                }

                AdErrorFormatter.log("", "", "");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onFail(String s)
            {

                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        // Only fetchStartTime is set here, and lastCacheTime is not touched by this method.
        fetchStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedBean = AdConfigCache.loadHighEcpmConfig();

        // The cached bean read above is handed to HighEcpmRequestListener along with the matching
        // listener.
        AdPositionConfigController.getInstance(AdSdkBootstrap.getApplication()).requestHighEcpmConfig(new HighEcpmRequestListener(HighEcpmPoolLoader.this, listener, cachedBean));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

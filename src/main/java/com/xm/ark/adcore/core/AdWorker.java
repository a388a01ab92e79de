/*
 * Loads, caches and shows ads for one ad position, and reports statistics for each load session.
 * Each public load entry clears the bit-set loadMode, sets its own mode bits and calls loadAd.
 * loadAd checks SDK state, destruction, global config and closed positions. It then reuses an
 * unshown winner or a pooled loader, waits on AdRequestQueue for a virtual position, or requests
 * the position config through AdLoadCallback, which builds a stratify group chain, starts it and
 * arms a main-thread max-wait timer. The listener wrapper from setAdListener ends the loading
 * state on every loaded or failed event, and per-session StatisticsStateBean entries keyed by the
 * sessionId made in loadAd are reported once per session by uploadAdUnitRequestEvent.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderSelector;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdRequestState;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.AbstractBiddingStratifyGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmPoolLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderPoolOperator;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.cache.LoaderCacheManager;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdRequestStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsStateBean;
import com.xm.ark.adcore.core.bean.AdShowInfo;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdErrorFormatter;
import unnamed.AdStatisticsReporter;

/**
 * Several fields below (loadMode, adLoaderStratifyGroup, cacheKey, vAdPosId) are plain fields,
 * while loading and destruction state use AtomicBoolean. The high-ecpm pool path hops through an
 * executor and then the UI thread before it touches them.
 */
public class AdWorker {

    /**
     * 持有一个 AdWorker 的任务
     */
    public interface LoaderTaskHolder {
        AdWorker getAdWorker();
    }


    /**
     * Each mode is a single bit (NORMAL is 1 << 0), so several can be OR-ed into loadMode. For
     * example, loadPushCacheForStartPreLoad yields 1 << 8 | 1 << 1 = 258, which getLoadMode
     * reports as "100000010".
     */
    private static final int LOAD_MODE_NORMAL = 1; //普通模式,一般为场景广告获取
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 1 << 1;//PUSH预加载模式
    private static final int LOAD_VAD_POS_ID_REQUEST = 1 << 3;//虚拟广告位请求走预加载模式
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 1 << 4;//虚拟广告位分层预加载成功后，采取此模式加载广告
    /**
     * FILL_HIGH_ECPM (1 << 2) works with an AdShowInfo passed to loadFillHighEcpm.
     * FILL_HIGH_ECPM_POOL (1 << 6) below works instead with a preloaded HighEcpmPositionConfigItem
     * and a LoaderCacheManager-backed cache pool.
     */
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 1 << 2;//高价池加载模式
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 1 << 5;//虚拟广告位广告预加载池
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 1 << 6;//高价池加载模式
    /**
     * loadPushCacheSafe sets this together with PUSH_CACHE_MODE, so isPushCacheMode is also true
     * in this mode. loadAd and onConfigLoaded use it to answer from the normal cache pool instead
     * of starting another load.
     */
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 1 << 7;//PUSH 预加载安全模式-防多次请求预加载崩溃
    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 1 << 8;//策略开始阶段预加载
    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 1 << 9;//展示后预加载


    @Deprecated
    public static final String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Bound to the main looper, so maxWaitingTimeTrigger runs on the main thread. Its callbacks
     * are cleared whenever a load result arrives and just before a new wait is posted.
     */
    private final Handler maxWaitingTimeTriggerHandler;

    /**
     * Package-visible so AdLoadCallback can feed it position config. It is keyed by the resolved
     * adPositionID, receives request start, completion, load end and failure events, and supplies
     * elapsed time, request id and the prepare statistics bean.
     */
    final AdRequestTracker mShowHelper;

    /**
     * Key under which this worker's loader is cached or was taken: the normal key, the position
     * type in high-ecpm pool mode, or whichever pool key judgmentCacheAdLoaderFromAdPool picked.
     * getAdCachePool captures it once, so it must be set before the first pool access.
     */
    protected String cacheKey;

    /**
     * Cleared by release; newCacheAdWorker falls back to the application context when it is null.
     */
    private Context mContext;

    private SceneAdRequest mSceneAdRequest;

    /**
     * Null when the request id is not a valid product id; in that case the raw id is taken as the
     * position id.
     */
    private final String adProductID;

    private final String adPositionID;

    /**
     * Replaced by show when a non-null AdWorkerParams is passed and cleared by release, so readers
     * check it for null.
     */
    private AdWorkerParams params;

    /**
     * After construction this is always an AdListenerWrapper, even if the caller passed no
     * listener, because setAdListener wraps whatever it gets together with listeners.
     */
    private AdListenerWrapper listener;

    /**
     * Head of a chain of groups linked through getParentGroup. build, loadCacheAdLoader and
     * loadVAdPosIdHostSucceedLoader write it, and only build releases the group it replaces.
     */
    private AdLoaderStratifyGroup adLoaderStratifyGroup;

    /**
     * Set once by release and never cleared. loadAd, both config callbacks, show and the wrapper's
     * onAdLoaded check it.
     */
    private final AtomicBoolean mIsDestroy = new AtomicBoolean();

    /**
     * True once a pooled loader is used through loadCacheAdLoader, which also sets it on that
     * loader's target worker.
     */
    private boolean isCacheMode;

    /**
     * Guards normal-mode loads: only the caller whose compareAndSet(false, true) succeeds goes on.
     * setIsHasLoad or maxWaitingTimeTrigger sets it back to false, and trackMGet treats a value
     * still true as a timed-out request.
     */
    private final AtomicBoolean isLoading;

    /**
     * Set by the wrapper's onAdClosed. In debug mode build reads it to spot a winner that was
     * neither shown nor closed, then resets it for the new group.
     */
    private boolean hasDealOnAdClosed;

    /**
     * Cleared just before a freshly built group starts loading and set by setIsHasLoad. If it is
     * still false when the max wait expires, this worker's AdRequestQueue entries are failed.
     */
    private boolean hasDealCallBack;

    private volatile boolean isAllAdFailed;

    /**
     * Created lazily by getAdCachePool and then kept for the worker's lifetime, even if the mode
     * or cacheKey changes later.
     */
    private ICacheOperate adCachePool;

    private long mStartLoadTime;

    /**
     * Uptime at the start of loadAd's config phase; build subtracts it to get configTimeCost. For
     * example, 10_000 ms here and 10_350 ms at build gives 350 ms.
     */
    private long mStartLoadTimeStamp;

    /**
     * Virtual position id from the latest position config. When non-empty it replaces adPositionID
     * in getNormalCacheKey and makes normal loads register with AdRequestQueue.
     */
    private String vAdPosId;

    /**
     * Host loader handed in by loadVAdPosIdRequest and wrapped in a one-loader group instead of a
     * built chain. When it is null, loadAd returns without loading if a config was cached, and
     * AdLoadCallback builds a normal chain instead.
     */
    private AdLoader vAdPosIdHostSucceedLoader;

    private String adWorkerLog;

    /**
     * Grows only in debug mode; appendDebugMessage or getDebugMessage creates it on first use.
     */
    private StringBuilder debugMessage;

    /**
     * Bit set of LOAD_MODE_* flags. Each public load entry first resets it to 0, while
     * setLoadVAdPosIdHostRequest only adds its bit.
     */
    private int loadMode = 0;

    /**
     * Stays 0 until a position config is seen. Its decimal string is the key for both the
     * high-ecpm pool and the ad-code share pool; for example, type 3 gives "3".
     */
    private int adPositionType;

    private String adPositionTypeName;

    /**
     * Show info of the cached ad that a high-ecpm fill must beat. getLowestEcmp returns its price,
     * and in FILL_HIGH_ECPM mode uploadAdUnitRequestEvent copies its fields into the report.
     */
    private AdShowInfo fillHighEcpmCacheAdLoader;

    /**
     * Preloaded position config for FILL_HIGH_ECPM_POOL mode, which startFillHighEcpmPoolMode
     * feeds to AdLoadCallback in place of a network request; it is also the source of the bid
     * limit.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;

    /**
     * Caller-supplied timings of the preloaded config request. The start becomes the session
     * timestamp, and in pool mode the finish is used as the config finish time in strategy
     * reports.
     */
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;

    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;

    /**
     * Extra listeners from addAdListener; this list instance is handed to every wrapper that
     * setAdListener builds.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * 用于对当前{@code AdWorker} 存在调用次数的{@link AdLoader} 数据记录
     * <p>
     * k ->  第一次请求唯一标识sessionId ，
     * v -> 对应{@link StatisticsStateBean}
     */
    private final Map<String, StatisticsStateBean> sessionIdAdUnitRequestBean =
            new ConcurrentHashMap<>();

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest) {
        this(context, sceneAdRequest, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params) {
        this(context, sceneAdRequest, params, null);
    }

    /**
     * Resolves the product and position ids, then creates the tracker from the resolved position,
     * so the id resolution must run first.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest sceneAdRequest, AdWorkerParams params,
                    IAdListener listener) {
        mContext = context;
        maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        // For example, if "p1" is a valid product id, adProductID is "p1" and adPositionID is
        // whatever the config maps it to. Otherwise adProductID is null and adPositionID is "p1".
        if (AdConfigManager.getInstance().isAdProductValid(sceneAdRequest.getAdProductId())) {
            adProductID = sceneAdRequest.getAdProductId();
            adPositionID =
                    AdConfigManager.getInstance().getPositionIdByProduct(adProductID);
        } else {
            adProductID = null;
            adPositionID = sceneAdRequest.getAdProductId();
        }
        this.params = params;
        setAdListener(listener);

        this.mSceneAdRequest = sceneAdRequest;
        adWorkerLog = StringDecoder.decode("") + adPositionID;
        isLoading = new AtomicBoolean(false);
        mShowHelper = new AdRequestTracker(adPositionID);
        isAllAdFailed = false;
    }

    /**
     * Adds bits without clearing others, which is why each load entry resets the mode first.
     */
    private void addLoadMode(int mode) {
        loadMode |= mode;
    }

    /**
     * Copies the session id and sets a preload type: 3 for FILL_HIGH_ECPM and 4 for
     * FILL_HIGH_ECPM_POOL. For push-cache or virtual-position fill it is 1 at strategy start, 2
     * after impression, and 0 otherwise; every other mode gets 0. The checks run in that order, so
     * loadFillVADPosIdCacheForStartPreLoad (bits 5 and 8) yields 1.
     */
    private void addParameterToUnit(StatisticsAdBean statisticsAdBean,
                                    AdRequestStatisticsBean adRequestStatisticsBean) {
        statisticsAdBean.setMSessionId(
                adRequestStatisticsBean.getSessionId()
        );

        if (isFillHighEcpmMode()) {
            statisticsAdBean.setPreloadType(3);
        } else if (isFillHighEcpmPoolMode()) {
            statisticsAdBean.setPreloadType(4);
        } else if (isPushCacheMode() || isFillVAdPosIdCacheMode()) {
            if (isStartPreLoadMode()) {
                statisticsAdBean.setPreloadType(1);
            } else if (isPreloadAfterImpressionMode()) {
                statisticsAdBean.setPreloadType(2);
            } else {
                statisticsAdBean.setPreloadType(0);
            }
        } else {
            statisticsAdBean.setPreloadType(0);
        }
    }

    /**
     * Replaces the current group with a freshly selected loader chain for this session, releasing
     * the old group first. When the position config has no ad config, it returns without touching
     * the current group.
     */
    private void build(String sessionId, PositionConfigBean positionConfigBean) {
        if (positionConfigBean.getAdConfig() == null) {
            return;
        }

        if (adLoaderStratifyGroup != null) {

            // In debug mode a toast is shown when the previous winner was neither shown nor closed
            // before being released.
            if (AdSdkBootstrap.isDebugMode()) {
                AdLoader adLoader = getSucceedLoader();
                if (adLoader != null && !adLoader.isHasTransferShow() && !hasDealOnAdClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            hasDealOnAdClosed = false;
            adLoaderStratifyGroup.release();
        }

        // Time spent between loadAd's config phase start and here, passed to the selector as
        // configTimeCost.
        long configTimeCost = SystemClock.uptimeMillis() - mStartLoadTimeStamp;

        // preLoad is true whenever a push-cache or fill bit is set, which includes
        // loadPushCacheSafe since it also sets the push-cache bit. Plain normal loads and
        // virtual-position request loads pass false.
        boolean isNeedLoadAd = isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode();

        AdLoaderSelector.LoadParams loadParams = new AdLoaderSelector.LoadParams();
        loadParams.sessionId = sessionId;
        loadParams.preLoad = isNeedLoadAd;
        loadParams.context = mContext;
        loadParams.worker = this;
        loadParams.positionConfig = positionConfigBean;
        loadParams.sceneAdRequest = mSceneAdRequest;
        loadParams.configTimeCost = configTimeCost;
        adLoaderStratifyGroup = AdLoaderSelector.buildLoaderChain(loadParams);
    }

    /**
     * 比较两个AdLoader的ecpm大小、返回ecpm相对高的AdLoader，相等时返回源
     *
     * @param source 源
     * @param other  其他，与源相比较的target
     */
    private AdLoader compare(AdLoader source, AdLoader other) {
        // A null side loses, and on equal ecpm the source wins, so argument order decides ties.
        // judgmentCacheAdLoaderFromAdPool relies on this to favour the share pool over the normal
        // pool, and the high-ecpm pool over both.
        if (other == null) {
            return source;
        }

        if (source == null) {
            return other;
        }

        if (source.getEcpm() >= other.getEcpm()) {
            return source;
        }

        return other;
    }

    /**
     * Tolerates null; close and release use it to destroy the winner.
     */
    private void destroyAdLoader(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        adLoader.getParentAdLoaderStratifyGroup();
        adLoader.destroy();
    }


    /**
     * 判断是否含有{@param mode}加载模式指令
     *
     * @param mode 加载模式
     * @return true 有加载模式 false 无加载模式
     */
    private boolean hasLoadMode(int mode) {
        // True only if every bit in mode is set; with the single-bit constants this is a plain bit
        // test. For example, loadMode 258 with mode 2 gives 258 & 2 == 2.
        return (loadMode & mode) == mode;
    }


    /**
     * Labels the session's unit request type from the group chain: whether the head group is a
     * bidding group, and whether any group along the parent chain holds two or more loaders. The
     * result, one of four fixed labels, is stored as the session bean's title and later reported
     * by uploadAdUnitRequestEvent.
     */
    private void initUnitRequestType(String sessionId) {
        boolean bidding = adLoaderStratifyGroup instanceof AbstractBiddingStratifyGroup;
        String requestType;
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.adLoaderStratifyGroup;
        boolean loadOne = false;
        boolean loadTwo = false;
        // Walks from the head through the parent groups and stops early once both a single-loader
        // and a multi-loader group have been seen, since neither flag can change after that.
        while (adLoaderStratifyGroup != null) {
            int loaderCount = adLoaderStratifyGroup.countLoaders();
            if (loaderCount < 2) {
                if (!loadOne) {
                    loadOne = true;
                }
            } else {
                if (!loadTwo) {
                    loadTwo = true;
                }
            }
            if (loadOne && loadTwo) {
                break;
            }
            adLoaderStratifyGroup = adLoaderStratifyGroup.getParentGroup();
        }
        // Any multi-loader group in the chain selects the multi-loader label pair, even if other
        // groups hold a single loader.
        if (loadTwo) {
            if (bidding) {
                requestType = StringDecoder.decode("");
            } else {
                requestType = StringDecoder.decode("");
            }
        } else {
            if (bidding) {
                requestType = StringDecoder.decode("");
            } else {
                requestType = StringDecoder.decode("");
            }
        }
        StatisticsStateBean bean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        bean.setTitle(requestType);
    }


    /**
     * Picks the highest-ecpm pooled loader for this position across the high-ecpm pool, the
     * ad-code share pool and the normal cache, honouring the config's enable flags. It returns
     * that loader fetched from its pool with cacheKey set to that pool's key, or null when nothing
     * qualifies.
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean positionConfigBean) {

        String noramlCacheKey = getNormalCacheKey();

        String highEcpmPoolCacheKey = getHighEcpmPoolCacheKey();

        String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();

        AdLoader highEcpmPoolAdLoader = null;

        // When the high-ecpm pool is enabled but empty, HighEcpmPoolLoader starts a load for this
        // key; the current load does not wait for it.
        if (positionConfigBean.isEnableCacheHighEcpmAdPool()) {

            StringDecoder.decode("");

            highEcpmPoolAdLoader = ((LoaderCacheManager) AdCachePool.getEventListener()).getLoader(highEcpmPoolCacheKey);

            if (highEcpmPoolAdLoader != null) {
                StringDecoder.decode("");
                highEcpmPoolAdLoader.getPositionId();
                StringDecoder.decode("");
                highEcpmPoolAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
                HighEcpmPoolLoader.getInstance().loadPosition(highEcpmPoolCacheKey);
            }
        } else {
            StringDecoder.decode("");
        }

        // 获取分享缓存池里的广告数据
        AdLoader adLoaderWithShareAdCodePool = AdCachePool.getAdConfig()
                .loadAdLoader(adCodeSharePoolCacheKey, getPosition(), getVAdPosId());
        // The share pool is queried whatever the config flags say. hasCachedLoader is checked
        // separately and feeds the rule below that drops a lone share-pool result.
        boolean isExistShareCache = AdCachePool.getAdConfig()
                .hasCachedLoader(noramlCacheKey, adCodeSharePoolCacheKey);

        if (adLoaderWithShareAdCodePool != null) {
            StringDecoder.decode("");
            adLoaderWithShareAdCodePool.getPositionId();
            StringDecoder.decode("");
            adLoaderWithShareAdCodePool.getEcpm();
        } else {
            StringDecoder.decode("");
        }


        // 获取缓存池里的广告数据
        AdLoader adLoaderWithCachePool = null;
        if (positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");

            adLoaderWithCachePool =
                    AdCachePool.getCacheManager().getLoader(noramlCacheKey);

            if (adLoaderWithCachePool != null) {
                StringDecoder.decode("");
                adLoaderWithCachePool.getPositionId();
                StringDecoder.decode("");
                adLoaderWithCachePool.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }


        // Two rounds of compare: share against normal, then the high-ecpm loader against that
        // winner. For example, share 12.0, normal 9.0 and high 12.0 gives the high-ecpm loader on
        // the tie.
        AdLoader adLoader = compare(adLoaderWithShareAdCodePool, adLoaderWithCachePool);
        adLoader = compare(highEcpmPoolAdLoader, adLoader);


        // If neither the high-ecpm nor the normal pool gave a loader and hasCachedLoader reports
        // no share cache, the result is dropped, even when loadAdLoader returned a share-pool
        // loader.
        if (highEcpmPoolAdLoader == null && adLoaderWithCachePool == null && !isExistShareCache) {
            adLoader = null;
        }

        if (adLoader != null) {

            // When the high-ecpm loader lost, its statistics record its own ecpm and the winner's,
            // for example 8.0 and 12.0.
            if (highEcpmPoolAdLoader != null) {
                if (adLoader != highEcpmPoolAdLoader) {
                    highEcpmPoolAdLoader.getStatisticsAdBean().
                            setAdPoolCachePlacementEcpm(highEcpmPoolAdLoader.getEcpm());

                    double aDouble = adLoader.getEcpm();

                    highEcpmPoolAdLoader.getStatisticsAdBean().
                            setWinAdPoolCachePlacementEcpm(aDouble);
                }
            }

            StringDecoder.decode("");
            adLoader.getPositionId();


            // The winner's own flags choose the pool. The loader returned is fetched again from
            // that pool with a different call than the lookup used for comparing.
            if (adLoader.isHighEcpmPoolCache()) {
                cacheKey = highEcpmPoolCacheKey;
                return ((LoaderCacheManager) AdCachePool.getEventListener()).peekLoader(highEcpmPoolCacheKey);
            } else if (adLoader.isAdCodeSharePoolCache()) {
                cacheKey = adCodeSharePoolCacheKey;
                return AdCachePool.getAdConfig().getAdLoader(adCodeSharePoolCacheKey,
                        getPosition(),getVAdPosId());
            } else {
                cacheKey = noramlCacheKey;
                return AdCachePool.getCacheManager().createLoader(noramlCacheKey);
            }
        }
        return null;
    }

    /**
     * Shared body of every load entry, which returns early at each gate, with or without a
     * listener callback. Otherwise it ends in one of these: a reused winner, a pooled loader, an
     * AdRequestQueue wait, a virtual-position host loader, a push-safe cache hit, the executor
     * path for high-ecpm pool mode, or a position config request whose callback does the actual
     * loading.
     */
    private void loadAd() {

        // Without SDK initialization the listener fails at once and nothing else is touched.
        if (!AdSdkBootstrap.isSdkInitialized()) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        // A destroyed worker returns without any listener callback.
        if (isDestroy()) {
            StringDecoder.decode("");
            return;
        }

        // A missing or expired global config triggers a config request only when none is cached.
        // Either way the load continues with whatever global config AdConfigCache holds.
        boolean hasConfigCache = AdConfigManager.getInstance().isConfigReady();
        boolean isExtendsExpired = AdConfigCache.isGlobalConfigExpired();

        if (!hasConfigCache || isExtendsExpired) {
            // 如果没有配置的缓存
            if (!hasConfigCache) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (!AdConfigManager.getInstance().isConfigCached()) {
                AdConfigManager.getInstance().requestConfig();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }

        // A null global config or an empty close list lets the load continue; a position on the
        // list fails through the listener.
        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
        List<String> closePositionList = null;

        if (globalConfigBean != null) {
            closePositionList = globalConfigBean.closePositionList;
        }
        StringDecoder.decode("");

        GlobalConfigBean.listToString(closePositionList);

        if (closePositionList != null && closePositionList.size() > 0) {

            // 判断是否在 关闭广告列表里
            if (closePositionList.contains(adPositionID)) {

                StringDecoder.decode("");
                StringDecoder.decode("");

                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }

                return;
            }
        }

        // Reset before any branch that can load, so elapsed-time tracking starts at this call.
        mShowHelper.resetStartTime();

        // High-ecpm pool mode skips the position config lookup, session creation and every cache
        // check here. The preloaded config is replayed on an executor and then the UI thread.
        if (isFillHighEcpmPoolMode()) {
            CommonCachedExecutors.getInstance().execute(() -> startFillHighEcpmPoolMode());
            return;
        }

        // Stamp read by build for configTimeCost. The position config loaded next is null when
        // none is cached locally; normal mode then skips its cache checks, and the request at the
        // end fetches the config.
        mStartLoadTimeStamp = SystemClock.uptimeMillis();
        // 加载广告
        PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(adPositionID);

        // Created for every loadAd call; it keys the per-session statistics map and travels into
        // AdLoadCallback.
        String sessionId = AdStatisticsReporter.createSessionId();

        if (isNormalMode()) {
            StatisticsAdBean result = new StatisticsAdBean();
            //设置adPositionId
            result.setAdPosId(adPositionID);
            result.setSessionId(sessionId);

            // Reported for every normal load, before any cache or queue decision.
            AdStatisticsReporter.reportAdPosition(result);

            if (positionConfigBean != null) {
                vAdPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();

                mShowHelper.fillPositionConfig(positionConfigBean,sessionId);

                cacheKey = getNormalCacheKey();
                // A virtual position may already have a request in flight. If registerRequest
                // returns true, this worker is queued for that result and returns before touching
                // isLoading.
                if (!TextUtils.isEmpty(vAdPosId)) {
                    boolean isInRequestQueue =
                            AdRequestQueue.getInstance().registerRequest(vAdPosId, this);

                    if (isInRequestQueue) {
                        StringDecoder.decode("");
                        // 等待回调即可
                        return;
                    } else {
                        StringDecoder.decode("");
                    }
                }
            }

            // Only the first concurrent caller continues. Later calls return without a callback
            // until a result or the max wait clears the flag.
            boolean isCurrentThreadFirstCompleteRequest = isLoading.compareAndSet(false, true);

            if (!isCurrentThreadFirstCompleteRequest) {
                StringDecoder.decode("");
                return;
            }

            // 检查当前缓存数据是否可用

            if (!allAdLoaderLoadError()) {
                // A winner from an earlier load that has not been shown yet is reported as loaded
                // again without a new request; the wrapper's onAdLoaded then clears isLoading.
                AdLoader succeedLoader = getSucceedLoader();
                boolean canDisplayAd = succeedLoader != null && !succeedLoader.isHasTransferShow();
                if (canDisplayAd) {
                    StringDecoder.decode("");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                }
            }

            // 当前不具备缓存数据
            // 缓存广告还或者没有填充
            if (positionConfigBean != null) {
                vAdPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                // On a pool hit the pooled loader is loaded through a one-loader group. The
                // position config is requested again with no callback, so the cached config can
                // refresh without driving this load.
                AdLoader adLoader = judgmentCacheAdLoaderFromAdPool(positionConfigBean);
                if (adLoader != null) {
                    loadCacheAdLoader(positionConfigBean, adLoader,sessionId);

                    // 再请求一遍广告位配置
                    AdPositionConfigController.getInstance(mContext)
                            .requestPositionConfig(adProductID, adPositionID,null);
                    return;
                }
            }
        }

        // 虚拟广告位预加载备胎模式
        if (isVAdPosIdRequestMode() && positionConfigBean != null) {

            // Virtual-position request mode needs a cached config here. With one, the host loader
            // (if any) is wrapped and this call returns either way; without one, the mode falls
            // through to the config request and AdLoadCallback repeats the check.
            vAdPosId = positionConfigBean.getVAdPosId();
            adPositionType = positionConfigBean.getAdPositionType();
            adPositionTypeName = positionConfigBean.getAdPositionTypeName();

            cacheKey = getNormalCacheKey();

            AdLoader bestHostAdLoader = vAdPosIdHostSucceedLoader;
            if (bestHostAdLoader != null) {
                loadVAdPosIdHostSucceedLoader(positionConfigBean, bestHostAdLoader);
                StringDecoder.decode("");
            }
            return;
        }

        // 预加载安全模式
        if (isPushCacheSafeMode() && positionConfigBean != null) {
            // Push-safe mode answers from the normal cache pool when it already holds a loader, so
            // repeated preload requests start no second load. The key uses the vAdPosId set here.
            vAdPosId = positionConfigBean.getVAdPosId();
            String noramlCacheKey = getNormalCacheKey();
            AdLoader adLoaderWithCachePool =
                    AdCachePool.getCacheManager().getLoader(noramlCacheKey);
            if (adLoaderWithCachePool != null) {
                StringDecoder.decode("");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }


        StringDecoder.decode("");
        StringDecoder.decode("");
        // This timestamp becomes startRequestTime in both config callbacks.
        getCurrentAdWorkerStatisticsAdBean(sessionId)
                .setTimestamp(SystemClock.uptimeMillis());
        // 请求广告配置
        AdPositionConfigController.getInstance(mContext)
                .requestPositionConfig(adProductID, adPositionID, new AdLoadCallback(this, sessionId));
    }

    /**
     * Loads a pooled loader as a one-loader group for this session. adType is 0 when the loader's
     * priorityS is 0 and 1 otherwise. The loader's target worker is marked as cache mode, and when
     * that worker filled the high-ecpm pool, the loader's statistics take this position's module,
     * name and type.
     */
    private void loadCacheAdLoader(PositionConfigBean positionConfigBean, AdLoader adLoader,String sessionId) {
        AdRequestState adRequestState = new AdRequestState();
        adRequestState.setWorker(this);
        adRequestState.setAdSource(adPositionID);
        adRequestState.setListener(listener);
        adRequestState.setContext(mContext);
        adRequestState.setParams(params);
        adRequestState.setSceneId(positionConfigBean.getStgId());
        adRequestState.setRequestCode(positionConfigBean.getAdPositionType());
        adRequestState.setSlotId(sessionId);
        adRequestState.setAdType(adLoader.getPriorityS() == 0 ? 0 : 1);


        AdWorker targetAdWorker = adLoader.getTargetWorker();
        if (targetAdWorker != null) {
            targetAdWorker.isCacheMode = true;
            if (targetAdWorker.isFillHighEcpmMode() || targetAdWorker.isFillHighEcpmPoolMode()) {
                if (targetAdWorker.isFillHighEcpmPoolMode()) {
                    adLoader.getStatisticsAdBean().setAdModule(positionConfigBean.getModuleId());
                    adLoader.getStatisticsAdBean().setAdModuleName(positionConfigBean.getModuleName());
                    adLoader.getStatisticsAdBean().setAdPosName(positionConfigBean.getAdPosName());
                    adLoader.getStatisticsAdBean()
                            .setAdPositionType(positionConfigBean.getAdPositionType());
                    adLoader.getStatisticsAdBean()
                            .setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
                }
            } else {
                // Other cached loaders get one of two strategy types, depending on whether the
                // position config came from the local cache.
                if (positionConfigBean.isLocalCacheConfig()) {
                    adLoader.getStatisticsAdBean()
                            .setStgType(StringDecoder.decode(""));
                } else {
                    adLoader.getStatisticsAdBean()
                            .setStgType(StringDecoder.decode(""));
                }
            }
        }

        adLoaderStratifyGroup = AdStratifyGroup.createGroup(adRequestState, adLoader);
        isCacheMode = true;

        appendDebugMessage(StringDecoder.decode("") +
                adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("")
                + adLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("")
                + adLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());

        mShowHelper.markRequestCompleted();

        adLoaderStratifyGroup.startLoad();
    }

    /**
     * Works like loadCacheAdLoader, but keeps the host loader's own session id as the slot id,
     * leaves isCacheMode alone and does not mark the tracker completed.
     */
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean positionConfigBean, AdLoader adLoader) {
        AdRequestState adRequestState = new AdRequestState();
        adRequestState.setWorker(this);
        adRequestState.setAdSource(adPositionID);
        adRequestState.setListener(listener);
        adRequestState.setContext(mContext);
        adRequestState.setParams(params);
        adRequestState.setSceneId(positionConfigBean.getStgId());
        adRequestState.setRequestCode(positionConfigBean.getAdPositionType());
        adRequestState.setAdType(adLoader.getPriorityS() == 0 ? 0 : 1);
        adRequestState.setSlotId(adLoader.getSessionId());

        adLoaderStratifyGroup = AdStratifyGroup.createGroup(adRequestState, adLoader);

        appendDebugMessage(StringDecoder.decode("") +
                adLoader.getSource().getSourceType());
        appendDebugMessage(StringDecoder.decode("")
                + adLoader.getPriorityS());
        appendDebugMessage(StringDecoder.decode("")
                + adLoader.getWeightL());
        appendDebugMessage(StringDecoder.decode(""));
        appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());

        adLoaderStratifyGroup.startLoad();
    }

    /**
     * Posted by onConfigLoaded after startLoad, with a delay of the head group's getCreateTime()
     * times the group count; for example, 2000 with 3 groups waits 6000 ms. It frees isLoading for
     * new loads and, when no loaded or failed callback arrived, fails this worker's AdRequestQueue
     * entries.
     */
    private void maxWaitingTimeTrigger() {
        isLoading.compareAndSet(true, false);
        if (!hasDealCallBack) {
            AdRequestQueue.getInstance().failAndClear(this);
        }
    }

    /**
     * Builds a fresh worker for the same scene request and the same params object, after resetting
     * that object's event data. The copy has no listener of its own and starts with new load
     * state.
     */
    public static AdWorker newCacheAdWorker(AdWorker adWorker) {

        Context context = adWorker.mContext;
        if (context == null) {
            context = AdSdkBootstrap.getApplication();
        }

        if (adWorker.params != null) {
            adWorker.params.resetEventDataJsonObject();
        }

        AdWorker adWorkerCache = new AdWorker(context,
                adWorker.mSceneAdRequest,
                adWorker.params);

        return adWorkerCache;
    }

    /**
     * Failure tracking runs on the UI thread with whatever winner exists at that moment.
     */
    private void onAdFailAndCallMShow(ErrorInfo error) {
        ThreadUtils.runInUIThread(() -> {
            mShowHelper.onLoadFailed(this, getSucceedLoader(), error);
        });
    }

    /**
     * Tear-down that destroy runs on the UI thread. It marks the worker destroyed before notifying
     * the listener, so callbacks arriving later see it. The winner is destroyed only if it has
     * already been shown and is not exempt, and context and params are dropped.
     */
    private void release() {
        String tag = this + StringDecoder.decode("");
        mIsDestroy.set(true);
        if (listener != null) {
            listener.onAdDestroyed(null);
        }
        AdLoader succeedLoader = getSucceedLoader();
        if (succeedLoader != null) {

            AdRequestQueue queue = AdRequestQueue.getInstance();
            StringDecoder.decode("");
            String queueTag = queue + StringDecoder.decode("");

            boolean tryDestroy = true; // 是否销毁'被选中胜利'的广告位

            String vAdPosId = getVAdPosId();

            // With a non-null vAdPosId, an unshown winner that came from a cache or from a
            // virtual-position request is kept for reuse.
            if (vAdPosId != null) {

                AdLoader adLoader = getSucceedLoader();

                // 尚未展示的缓存广告或虚拟广告位请求的广告不销毁
                if (adLoader != null && !adLoader.isHasTransferShow()) {
                    if (adLoader.isCache()) {
                        StringDecoder.decode("");
                        String msg = adLoader + StringDecoder.decode("");
                        tryDestroy = false;
                    } else if (adLoader.isVADPosIdRequest()) {
                        StringDecoder.decode("");
                        String msg = adLoader + StringDecoder.decode("");
                        tryDestroy = false;
                    }
                }

            }

            // Unshown winners are never destroyed here. If a load finishes after destruction, the
            // wrapper's onAdLoaded may put that winner into a pool instead.
            if (!tryDestroy) {
                String msg = this
                        + StringDecoder.decode("");
            } else if (succeedLoader.isHasTransferShow()) {
                String msg = this + StringDecoder.decode("") + succeedLoader;
                destroyAdLoader(succeedLoader);
            }
        }
        mContext = null;
        params = null;
    }

    /**
     * Clears only the given bits; for example, 258 with mode 2 leaves 256.
     */
    private void removeLoadMode(int mode) {
        loadMode = ~mode & loadMode;
    }

    private void resetLoadMode() {
        loadMode = 0;
    }

    /**
     * Common end of every loaded or failed callback: cancels the pending max wait, frees isLoading
     * and records that a callback was delivered.
     */
    private void setIsHasLoad() {
        maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        isLoading.compareAndSet(true, false);
        hasDealCallBack = true;
    }

    /**
     * Replays the preloaded high-ecpm pool config through a fresh AdLoadCallback on the UI thread,
     * using the supplied start time as the session timestamp. A failed item goes to onConfigFailed
     * with code -1, and a missing item fails the listener.
     */
    private void startFillHighEcpmPoolMode() {
        ThreadUtils.runInUIThread(() -> {
            if (highEcpmPositionConfigItem != null) {

                String sessionId = AdStatisticsReporter.createSessionId();

                getCurrentAdWorkerStatisticsAdBean(sessionId)
                        .setTimestamp(fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                if (highEcpmPositionConfigItem.isSuccess()) {
                    new AdLoadCallback(this, sessionId)
                            .onConfigLoaded(highEcpmPositionConfigItem);
                } else {
                    new AdLoadCallback(this, sessionId)
                            .onConfigFailed(-1, highEcpmPositionConfigItem.errorMsg);
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * Package-private; listeners added here receive events through the wrapper that holds this
     * list.
     */
    void addAdListener(IAdListener listener) {
        listeners.add(listener);
    }

    /**
     * The bean's count field is the fill count that uploadAdUnitRequestEvent reports.
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        StatisticsStateBean adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adWorkerStatisticsAdBean.setCount(adWorkerStatisticsAdBean.getCount() + 1);
    }

    /**
     * The bean's status field doubles as the unit request counter, reported as unitRequestNum.
     */
    public void addUnitRequestNum(String sessionId) {
        StatisticsStateBean adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        adWorkerStatisticsAdBean.setStatus(adWorkerStatisticsAdBean.getStatus() + 1);
    }

    /**
     * 所有已请求的广告加载实例，是否都失败了~
     * <p>
     * 只要有一个成功了就不算~
     */
    public boolean allAdLoaderLoadError() {
        // No group yet counts as all failed. Otherwise, any group along the parent chain that has
        // not fully failed makes the answer false.
        if (adLoaderStratifyGroup == null) {
            return true;
        }
        AdLoaderStratifyGroup group = this.adLoaderStratifyGroup;
        while (group != null) {
            if (!group.isAllLoadFailed()) {
                return false;
            }
            group = group.getParentGroup();
        }
        return true;
    }

    /**
     * 调试模式下追加一条调试信息（日志内容+换行符）
     *
     * @param msg 调试信息
     * @return String 追加后的完整调试信息
     */
    public String appendDebugMessage(String msg) {

        // Outside debug mode nothing is stored, and StringDecoder's value is returned instead of
        // the accumulated log.
        if (!AdSdkBootstrap.isDebugMode()) {
            return StringDecoder.decode("");
        }

        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }

        debugMessage.append(msg);
        debugMessage.append("\n");

        return debugMessage.toString();
    }

    /**
     * 获取当前输入的对应key最佳缓存loader
     *
     * @return AdLoader
     */
    public AdLoader autoGetCache(boolean fromHighEcpmPool) {
        // Looks in the high-ecpm pool only when fromHighEcpmPool is true, skips the
        // hasCachedLoader check, and compares with strict greater-than. Ties therefore keep the
        // earlier candidate: high-ecpm over share, then that over the normal cache. For example,
        // all three at 5.0 returns the high-ecpm loader.
        String noramlCacheKey = getNormalCacheKey();
        String highEcpmPoolCacheKey = getHighEcpmPoolCacheKey();

        String adCodeSharePoolCacheKey = getAdCodeSharePoolCacheKey();

        // 获取高价池里的广告数据
        AdLoader adLoaderWithHighEcpmPool = null;
        if (fromHighEcpmPool) {
            adLoaderWithHighEcpmPool = ((LoaderCacheManager)
                    AdCachePool.getEventListener()).getLoader(highEcpmPoolCacheKey);
        }

        // 获取分享缓存池里的广告数据
        AdLoader adLoaderWithShareAdCodePool = AdCachePool.getAdConfig()
                .loadAdLoader(adCodeSharePoolCacheKey, getPosition(), getVAdPosId());

        // 获取缓存池里的广告数据
        AdLoader adLoaderWithCachePool = AdCachePool.getCacheManager()
                .getLoader(noramlCacheKey);

        AdLoader adLoader;

        if (adLoaderWithHighEcpmPool == null) {
            adLoader = adLoaderWithShareAdCodePool;
        } else if (adLoaderWithShareAdCodePool != null &&
                adLoaderWithShareAdCodePool.getEcpm() > adLoaderWithHighEcpmPool.getEcpm()) {
            adLoader = adLoaderWithShareAdCodePool;
        } else {
            adLoader = adLoaderWithHighEcpmPool;
        }

        if (adLoaderWithCachePool == null) {
            // do nothing
        } else if (adLoader == null) {
            adLoader = adLoaderWithCachePool;
        } else if (adLoaderWithCachePool.getEcpm() > adLoader.getEcpm()) {
            adLoader = adLoaderWithCachePool;
        }

        return adLoader;
    }

    /**
     * 缓存loader
     */
    public void autoPutCache(String key, AdLoader adLoader) {
        // Goes through the lazily created pool, whose type was fixed by the mode at first use.
        getAdCachePool().cacheLoader(key, adLoader);
    }

    /**
     * Notifies close first, which sets hasDealOnAdClosed, then destroys the winner whether or not
     * it was shown.
     */
    public void close() {
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            destroyAdLoader(adLoader);
        }
    }

    /**
     * Posts release to the UI thread; isDestroy turns true only once release has run there.
     */
    public void destroy() {
        ThreadUtils.runInUIThread(() -> release(), false);
    }

    public IAdListener2 getADListener() {
        return listener;
    }

    /**
     * The mode at first call chooses the pool type: a LoaderCacheManager in high-ecpm pool mode,
     * otherwise an AdLoaderPoolOperator. Both are bound to cacheKey as it is at that moment.
     */
    public ICacheOperate getAdCachePool() {
        if (null != adCachePool) {
            return adCachePool;
        }

        if (isFillHighEcpmPoolMode()) {
            adCachePool = new LoaderCacheManager(AdErrorFormatter.format("", new StringBuilder(), cacheKey));
        } else {
            adCachePool = new AdLoaderPoolOperator(cacheKey);
        }
        return adCachePool;
    }

    /**
     * Decimal string of adPositionType, so "0" before any position config. getHighEcpmPoolCacheKey
     * returns the same string; the pools are told apart by which manager is queried.
     */
    public String getAdCodeSharePoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    public AdInfo getAdInfo() {
        AdLoader adLoader = getSucceedLoader();
        if (adLoader != null) {
            return adLoader.getAdInfo();
        }
        return null;
    }

    /**
     * 获取当前的广告分层组
     */
    public AdLoaderStratifyGroup getAdLoaderStratifyGroup() {
        return adLoaderStratifyGroup;
    }

    /**
     * Counts the groups along the parent chain, starting from the child group when the head is a
     * bidding group. The max wait is this count times the head's getCreateTime(). A null head
     * gives 0, and a non-bidding head with two parents gives 3.
     */
    public int getAdLoaderStratifyGroupCount() {
        int count = 0;

        AdLoaderStratifyGroup group = adLoaderStratifyGroup;
        if (group instanceof AbstractBiddingStratifyGroup) {
            group = ((AbstractBiddingStratifyGroup) group).getChildGroup();
        }

        while (group != null) {
            group = group.getParentGroup();
            count += 1;
        }

        return count;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public AdRequestStatisticsBean getAdPrepareGetStatisticsBean() {
        return mShowHelper.getStatisticsBean();
    }

    public AdSource getAdSource() {
        AdLoader loader = getSucceedLoader();
        return loader != null ? loader.getSource() : null;
    }

    public String getAdWorkerLog() {
        return adWorkerLog;
    }

    /**
     * Null until loadFillHighEcpmPool has supplied a config item.
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        if (highEcpmPositionConfigItem == null) {
            return null;
        }
        return highEcpmPositionConfigItem.bidLimitEcpm;
    }

    /**
     * Delegates to obtainLoader on this worker's lazily created pool.
     */
    public AdLoader getCache(String key, String sourceKey, int ecpm) {
        return getAdCachePool().obtainLoader(key, sourceKey, ecpm);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCallShowTime(String sessionId) {
        return mShowHelper.getElapsedTime(sessionId);
    }

    /**
     * Get-or-create: a new bean captures the position's visibility from AdConfigManager and is
     * stored under the session id.
     */
    StatisticsStateBean getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        StatisticsStateBean statisticsStateBean;
        if (sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            statisticsStateBean = sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            statisticsStateBean = new StatisticsStateBean();
            statisticsStateBean.setVisible(AdConfigManager.getInstance().isPositionVisible(adPositionID));
            sessionIdAdUnitRequestBean.put(sessionId, statisticsStateBean);
        }
        return statisticsStateBean;
    }


    /**
     * @return String 已追加的完整调试信息
     */
    public String getDebugMessage() {
        // Never returns null; it returns "" when nothing was appended.
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        return debugMessage.toString();
    }

    public String getHighEcpmPoolCacheKey() {
        return String.valueOf(adPositionType);
    }

    /**
     * For example, NORMAL alone gives "1", and push cache with start preload gives "100000010".
     */
    public String getLoadMode() {
        return Integer.toBinaryString(loadMode);
    }

    /**
     * Price of the show info passed to loadFillHighEcpm; null until that method has set it.
     */
    public Double getLowestEcmp() {
        if (fillHighEcpmCacheAdLoader == null) {
            return null;
        }
        return fillHighEcpmCacheAdLoader.getPrice();
    }

    public String getNormalCacheKey() {
        // For example, a vAdPosId of "v9" gives "v9", while a null or empty vAdPosId gives
        // adPositionID.
        return TextUtils.isEmpty(vAdPosId) ? adPositionID : vAdPosId;
    }

    public AdWorkerParams getParams() {
        return params;
    }


    public String getPosition() {
        return adPositionID;
    }


    public AdLoader getSucceedLoader() {
        // Every winner check in this class goes through the head group's pollLoader(false); it is
        // null before any group exists.
        return adLoaderStratifyGroup != null ? adLoaderStratifyGroup.pollLoader(false) : null;
    }

    public int getUnitRequestNum(String sessionId) {
        StatisticsStateBean currentAdWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return currentAdWorkerStatisticsAdBean.getStatus();
    }

    public String getUnitRequestType(String sessionId){
        StatisticsStateBean currentAdWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        return currentAdWorkerStatisticsAdBean.getTitle();
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public boolean hasUploadUnit(String sessionId) {
        StatisticsStateBean adWorkerStatisticsAdBean =
                getCurrentAdWorkerStatisticsAdBean(sessionId);
        // True once uploadAdUnitRequestEvent has reported this session.
        return adWorkerStatisticsAdBean.getLoaded();
    }

    /**
     * 判断是否为主动数据拉取缓存（高价位池）
     *
     * @return boolean
     */
    public boolean isCacheHighEcpmMode() {
        // Tests the same bit as isFillHighEcpmMode.
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isCacheMode() {
        return isCacheMode;
    }

    public boolean isDestroy() {
        return mIsDestroy.get();
    }

    public boolean isFillHighEcpmMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM);
    }

    public boolean isFillHighEcpmPoolMode() {
        return hasLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
    }

    public boolean isFillVAdPosIdCacheMode() {
        return hasLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return hasLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public boolean isNormalMode() {
        return hasLoadMode(LOAD_MODE_NORMAL);
    }

    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        StatisticsStateBean currentAdWorkerStatisticsAdBean =
                getCurrentAdWorkerStatisticsAdBean(sessionId);
        // Returns the visibility captured when the session bean was created.
        return currentAdWorkerStatisticsAdBean.getVisible();
    }

    public boolean isPreloadAfterImpressionMode() {
        return hasLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
    }

    public boolean isPushCacheMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
    }

    public boolean isPushCacheSafeMode() {
        return hasLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
    }

    @Keep
    public boolean isReady() {
        if (adLoaderStratifyGroup != null) {
            // Delegates to the head group; false before any load has created one.
            return adLoaderStratifyGroup.canShow();
        }
        return false;
    }

    public boolean isStartPreLoadMode() {
        return hasLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
    }

    public boolean isSuccessLoader(AdLoader adLoader) {
        if (adLoaderStratifyGroup != null) {
            AdLoader successLoader = adLoaderStratifyGroup.pollLoader(false);
            // Identity comparison against the current winner.
            return successLoader != null && successLoader == adLoader;
        }
        return false;
    }

    public boolean isSupportNativeRender() {
        return getSucceedLoader() != null && getSucceedLoader().isSupportNativeRender();
    }

    public boolean isVAdPosIdRequestMode() {
        return hasLoadMode(LOAD_VAD_POS_ID_REQUEST);
    }

    /**
     * Normal mode: the reset clears bits left by any earlier load, so only NORMAL is set.
     */
    public void load() {

        String tag = this + StringDecoder.decode("");

        resetLoadMode();
        addLoadMode(LOAD_MODE_NORMAL);

        loadAd();
    }

    public void loadFillHighEcpm(AdShowInfo adShowInfo) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM);

        // Stored before loadAd; uploadAdUnitRequestEvent and getLowestEcmp read it later.
        this.fillHighEcpmCacheAdLoader = adShowInfo;

        loadAd();
    }

    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem
                                             highEcpmPositionConfigItem,
                                     long startRequestTimeMillis,
                                     long finishRequestTimeMillis) {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_HIGH_ECPM_POOL);
        // Stored before loadAd, because its executor path reads these fields.
        this.highEcpmPositionConfigItem = highEcpmPositionConfigItem;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = startRequestTimeMillis;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = finishRequestTimeMillis;
        loadAd();
    }

    public void loadFillVADPosIdCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    /**
     * Virtual-position cache fill after an impression; addParameterToUnit reports it as preload
     * type 2.
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }


    /**
     * Virtual-position cache fill at strategy start; reported as preload type 1.
     */
    public void loadFillVADPosIdCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_FILL_VAD_POS_ID_CACHE);
        loadAd();
    }

    public void loadPushCache() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    /**
     * Push-cache fill after an impression; reported as preload type 2.
     */
    public void loadPushCacheCheckCacheEmptyAutoPush() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }


    /**
     * Push-cache fill at strategy start; reported as preload type 1.
     */
    public void loadPushCacheForStartPreLoad() {
        resetLoadMode();
        addLoadMode(LOAD_MODE_START_PRE_LOAD_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        loadAd();
    }

    @Keep
    public void loadPushCacheSafe() {
        // The two bits make preLoad true in build and turn on the push-safe cache shortcut.
        resetLoadMode();
        addLoadMode(LOAD_MODE_PUSH_CACHE_MODE);
        addLoadMode(LOAD_MODE_PUSH_CACHE_SAFE_MODE);
        loadAd();
    }

    public void loadVAdPosIdRequest(AdLoader bestHostAdLoader) {
        resetLoadMode();
        addLoadMode(LOAD_VAD_POS_ID_REQUEST);
        // Must be set before loadAd, which reads it either directly or from AdLoadCallback.
        vAdPosIdHostSucceedLoader = bestHostAdLoader;
        loadAd();
    }

    /**
     * Pushes this worker's own pool contents under key into the shared high-ecpm pool manager or
     * the share pool, depending on the mode.
     */
    public void refreshCacheToAdCachePool(String key) {
        ICacheOperate cacheOperate = getAdCachePool();
        if (isFillHighEcpmPoolMode()) {
            ((LoaderCacheManager) AdCachePool.getEventListener()).importFrom(key, cacheOperate);
        } else {
            AdCachePool.getCacheManager().fillSharePool(key, cacheOperate);
        }
    }

    public void setAdListener(IAdListener listener) {
        // Every listener event passes through this wrapper, which updates worker state before or
        // after forwarding to the caller's listener and the extra listeners.
        this.listener = new AdListenerWrapper(listener,listeners) {

            @Override
            public void onAdClosed() {
                hasDealOnAdClosed = true;
                super.onAdClosed();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                String tag = AdWorker.this + StringDecoder.decode("");
                // Loading state ends before forwarding, so a listener that calls load again is not
                // blocked by isLoading.
                setIsHasLoad();
                if (StringDecoder.decode("").equals(errorMsg)) {
                    isAllAdFailed = true;
                }
                super.onAdFailed(errorMsg);
            }

            @Override
            public void onAdLoaded() {
                String tag = AdWorker.this + StringDecoder.decode("");
                setIsHasLoad();
                super.onAdLoaded();
                // A load finishing after destroy still yields a winner. If that winner is unshown,
                // is not itself from a cache and has a priorityS other than 0, it is stored in the
                // pool under cacheKey instead of being dropped with the worker.
                if (isDestroy()) {
                    AdLoader succeedLoader = getSucceedLoader();
                    if (succeedLoader != null && !succeedLoader.isHasTransferShow() && !succeedLoader.isCache() && succeedLoader.getPriorityS() != 0) {
                        if (isFillHighEcpmPoolMode()) {
                            ((LoaderCacheManager) AdCachePool.getEventListener()).addHighEcpmLoader(cacheKey, succeedLoader);
                        } else {
                            AdCachePool.getCacheManager().cacheLoader(cacheKey, succeedLoader);
                        }
                    }
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // Failure tracking is posted to the UI thread before the event is forwarded.
                onAdFailAndCallMShow(errorInfo);
                super.onAdShowFailed(errorInfo);
            }

            @Override
            public void onAdShowed() {
                // Posts a runnable built around this worker to the UI thread before forwarding the
                // showed event.
                ThreadUtils.runInUIThread(new AdWorkerSucceedRunnable(() -> AdWorker.this));
                super.onAdShowed();
            }
        };
    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
    }

    public void setLoadVAdPosIdHostRequest() {
        // Adds a bit without resetting, so any later load entry's resetLoadMode clears it.
        addLoadMode(LOAD_MODE_VAD_POS_ID_HOST_REQUEST);
    }

    public void show(Activity activity) {
        // A delay of -1 is passed through to the group's show.
        show(activity, -1, null);
    }

    public void show(Activity activity, AdWorkerParams adWorkerParams) {
        show(activity, -1, adWorkerParams);
    }

    @Keep
    public void trackMGet() {
        // Closes tracking with the current winner. If a load is still in flight, it is recorded as
        // a failure with code 500.
        mShowHelper.onLoadEnd(getSucceedLoader());
        boolean loading = isLoading.get();
        if (loading) {
            //未回调的请求，走超时回调~
            ErrorInfo error = new ErrorInfo(500, StringDecoder.decode(""));
            onAdFailAndCallMShow(error);
        }
    }

    @Keep
    public void trackMPrepare() {
        // Starts tracking with the params' scene, or null when params is unset or released.
        mShowHelper.startRequest(params != null ? params.getAdScene() : null);
    }

    public void updateAdPath(SceneAdPath path) {
        // Null paths are ignored. Otherwise the scene request's path is replaced, and later builds
        // pass that request to the loader selector.
        if (path == null) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        path.getActivityEntrance();
        StringDecoder.decode("");
        path.getActivitySource();
        mSceneAdRequest.setAdPath(path);
    }

    /**
     * Overwrites the session bean's ids, ecpm and share flag with those from a share-pool loader,
     * and adEcpmReveal takes the loader's true ecpm. Nothing happens if the session has no ad bean
     * yet.
     */
    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader adLoader) {
        StatisticsStateBean adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);
        // 来自分享池的数据
        StatisticsAdBean otherStatisticsAdBean = adLoader.getStatisticsAdBean();
        // 非分享池当前数据
        StatisticsAdBean selfStatisticsAdBean = adWorkerStatisticsAdBean.getAdBean();
        if (selfStatisticsAdBean != null) {
            selfStatisticsAdBean.setCsjRequestId(otherStatisticsAdBean.getCsjRequestId());
            selfStatisticsAdBean.setPlacementRequestId(otherStatisticsAdBean.getPlacementRequestId());
            selfStatisticsAdBean.setSourceId(otherStatisticsAdBean.getSourceId());
            selfStatisticsAdBean.setPlacementId(otherStatisticsAdBean.getPlacementId());
            selfStatisticsAdBean.setAdEcpm(otherStatisticsAdBean.getAdEcpm());
            selfStatisticsAdBean.setAdEcpmReveal(otherStatisticsAdBean.getTrueEcpm());
            selfStatisticsAdBean.setOpenShare(otherStatisticsAdBean.isOpenShare());
        }
    }

    /**
     * Reports a session's load result once, with the loaded flag stopping repeats. With a winner
     * it reports that loader's statistics, or this session's bean for a share-pool loader from
     * another session; without one it reports a failure with fill count 0. The worker's pool is
     * pushed into the shared pools on every call.
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {

        StatisticsStateBean adWorkerStatisticsAdBean = getCurrentAdWorkerStatisticsAdBean(sessionId);

        boolean isReport = adWorkerStatisticsAdBean.getLoaded();
        int fillCount = adWorkerStatisticsAdBean.getCount();
        int status = adWorkerStatisticsAdBean.getStatus();
        String unitRequestType = adWorkerStatisticsAdBean.getTitle();
        StatisticsAdBean statisticsAdBean = adWorkerStatisticsAdBean.getAdBean();
        // The session bean takes the tracker's request id as its session id before either report
        // path uses it.
        statisticsAdBean.setMSessionId(mShowHelper.getRequestId());

        if (!isReport) {

            AdLoader adLoader = getSucceedLoader();

            long startRequestTime = statisticsAdBean.getStartRequestTime();
            long astRequestTime = SystemClock.uptimeMillis();

            if (adLoader != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getEcpmByProperty();

                // 来自分享缓存池且不属于本次请求的广告，沿用本次请求的统计数据
                StatisticsAdBean retBean = statisticsAdBean;
                // A share-pool loader loaded under another session keeps its own statistics, and
                // this session's bean is reported with the pool parameters instead.
                if (adLoader.isAdCodeSharePoolCache() && !adLoader.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    retBean = adLoader.getStatisticsAdBean();
                }

                addParameterToUnit(retBean, getAdPrepareGetStatisticsBean());

                // Records the cached ad this fill had to beat next to the new loader. cacheTake is
                // the loader's cache time minus the show info timestamp; for example, 12_000 -
                // 9_500 = 2_500.
                if (isFillHighEcpmMode()) {
                    retBean.setStgType(StringDecoder.decode(""));
                    retBean.setCachePlacementId(fillHighEcpmCacheAdLoader.getUrl());
                    retBean.setCacheSourceId(fillHighEcpmCacheAdLoader.getName());
                    retBean.setCachePlacementEcpm(fillHighEcpmCacheAdLoader.getPrice());
                    retBean.setCachePlacementPriority(fillHighEcpmCacheAdLoader.getSource());

                    retBean.setCurrentPlacementId(adLoader.getPositionId());
                    retBean.setCurrentSourceId(adLoader.getSource().getSourceType());
                    retBean.setCurrentPlacementEcpm(adLoader.getEcpm());
                    retBean.setCurrentPlacementPriority(adLoader.getStatisticsAdBean().getPriority());
                    retBean.setCacheTake(adLoader.getCacheTime() - fillHighEcpmCacheAdLoader.getTimestamp());
                } else if (isFillHighEcpmPoolMode()) {
                    retBean.setStgType(StringDecoder.decode(""));
                }

                if (adLoader.getTargetWorker() != null) {
                    retBean.setTargetAdWorkerHashCode(adLoader.getTargetWorker().hashCode());
                }

                retBean.setFillCount(fillCount);
                retBean.setUnitRequestNum(status);
                retBean.setUnitRequestType(unitRequestType);

                retBean.setOpenShare(adLoader.getStatisticsAdBean().isOpenShare());

                // The duration field holds the uptime stored when the config was applied.
                // requestTake is measured from it and recomputed with a fresh clock reading if the
                // first difference is not positive.
                long reportStartTime = adWorkerStatisticsAdBean.getDuration();

                long requestTake = astRequestTime - reportStartTime;
                if (requestTake <= 0L) {
                    requestTake = SystemClock.uptimeMillis() - reportStartTime;
                }

                mShowHelper.setRequestTime(requestTake);

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                retBean.getPlacementId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                AdStatisticsReporter.reportAdLoadDetails(retBean, reportStartTime, astRequestTime, requestTake);

                // Marks the session as reported, so later calls skip straight to the pool refresh.
                adWorkerStatisticsAdBean.setLoaded(true);

                // A set clicked flag is consumed here, so the group-loaded report happens once per
                // session.
                if (adWorkerStatisticsAdBean.getClicked()) {
                    adWorkerStatisticsAdBean.setClicked(false);
                    mShowHelper.reportGroupLoaded(adLoaderStratifyGroup);
                }
            } else {   // 没广告，上报加载失败日志

                // Failure path: reports against this worker's own hash code with fill count 0, and
                // uses the bean's own start time and request duration.
                addParameterToUnit(statisticsAdBean, getAdPrepareGetStatisticsBean());

                if (isFillHighEcpmMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                }

                statisticsAdBean.setTargetAdWorkerHashCode(hashCode());

                statisticsAdBean.setFillCount(0);
                statisticsAdBean.setUnitRequestNum(status);
                statisticsAdBean.setUnitRequestType(unitRequestType);

                statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());

                AdStatisticsReporter.reportAdLoadDetails(statisticsAdBean, startRequestTime, astRequestTime, statisticsAdBean.getAdRequestTake());

                StringDecoder.decode("");

                StringDecoder.decode("");

                StringDecoder.decode("");

                StringDecoder.decode("");

                StringDecoder.decode("");

                statisticsAdBean.getAdRequestTake();

                StringDecoder.decode("");

                StringDecoder.decode("");

                mShowHelper.setRequestTime(statisticsAdBean.getAdRequestTake());

                adWorkerStatisticsAdBean.setLoaded(true);

                if (adWorkerStatisticsAdBean.getClicked()) {
                    adWorkerStatisticsAdBean.setClicked(false);
                    mShowHelper.reportGroupLoaded(adLoaderStratifyGroup);
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Runs even when the session was already reported.
        refreshCacheToAdCachePool(cacheKey);
    }

    /**
     * Callback for one position config request, holding the worker and the session id from the
     * loadAd call that created it.
     */
    private static class AdLoadCallback implements AdLoadListener {

        private final AdWorker worker;

        private final String sessionId;

        public AdLoadCallback(AdWorker worker,String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }


        /**
         * Ignored once the worker is destroyed. It applies the config to the worker, then repeats
         * loadAd's mode checks (queue, pool, virtual-position host, push-safe) with this config.
         * Otherwise it either fails an empty strategy or builds and starts a group chain with a
         * max-wait timer.
         */
        @Override
        public void onConfigLoaded(PositionConfigBean positionConfigBean) {
            if (worker != null && !worker.isDestroy()) {
                worker.vAdPosId = positionConfigBean.getVAdPosId();
                worker.adPositionType = positionConfigBean.getAdPositionType();
                worker.adPositionTypeName = positionConfigBean.getAdPositionTypeName();

                worker.mShowHelper.fillPositionConfig(positionConfigBean,sessionId);

                // High-ecpm pool mode keys the cache by position type; the other modes use the
                // normal key.
                if (worker.isFillHighEcpmPoolMode()) {
                    worker.cacheKey = String.valueOf(positionConfigBean.getAdPositionType());
                } else {
                    worker.cacheKey = worker.getNormalCacheKey();
                }

                // Normal loads run the queue and pool checks again with the fresh config; loadAd
                // skips them when no config was cached.
                if (worker.isNormalMode()) { // 普通模式

                    if (!TextUtils.isEmpty(worker.vAdPosId)) {
                        boolean isInRequestQueue = AdRequestQueue.getInstance().
                                registerRequest(worker.vAdPosId, worker);

                        if (isInRequestQueue) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // 等待回调即可
                            return;
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    }

                    AdLoader adLoader = worker.judgmentCacheAdLoaderFromAdPool(positionConfigBean);
                    if (adLoader != null) {
                        worker.loadCacheAdLoader(positionConfigBean, adLoader,sessionId);
                        return;
                    }
                }

                // Virtual-position request mode uses the host loader and stops here; with no host
                // loader it continues like a fresh load.
                if (worker.isVAdPosIdRequestMode() && worker.vAdPosIdHostSucceedLoader != null) {
                    worker.loadVAdPosIdHostSucceedLoader(positionConfigBean, worker.vAdPosIdHostSucceedLoader);
                    StringDecoder.decode("");
                    return;
                }

                // Push-safe mode checks the cache pool under the cacheKey just set and reports
                // loaded on a hit.
                if (worker.isPushCacheSafeMode()) {
                    AdLoader adLoaderWithCachePool =
                            AdCachePool.getCacheManager().getLoader(worker.cacheKey);
                    if (adLoaderWithCachePool != null) {
                        StringDecoder.decode("");
                        if (worker.listener != null) {
                            worker.listener.onAdLoaded();
                        }
                        return;
                    }
                }

                // bestWaitingTime from this position type's cache config is attached to each
                // strategy report below.
                int adPositionType = positionConfigBean.getAdPositionType();
                int bestWaitingTime = AdConfigManager.getInstance()
                        .getPositionCacheConfig(adPositionType).bestWaitingTime;

                StatisticsStateBean statisticsStateBean =
                        worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
                long startRequestTime = statisticsStateBean.getTimestamp();

                // A config with no ad items but a strategy id is treated as an empty strategy. It
                // is reported with result code 0, and the listener fails on the UI thread with the
                // position name.
                if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(
                        positionConfigBean.getStgId())) {

                    StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                    statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
                    AdStatisticsReporter.applyPositionLimits(statisticsAdBean, positionConfigBean);
                    statisticsAdBean.setSessionId(sessionId);
                    statisticsAdBean.setAdPosId(worker.adPositionID);
                    statisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
                    if (worker.isFillHighEcpmMode()) {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    } else if (worker.isFillHighEcpmPoolMode()) {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    } else {
                        statisticsAdBean.setStgType(
                                positionConfigBean.isCache() ? StringDecoder.decode("") :
                                        StringDecoder.decode(""));
                    }
                    statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());
                    if (worker.isFillHighEcpmPoolMode()) {
                        statisticsAdBean.setFinishRequestTime(
                                worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis
                        );
                    } else {
                        statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    }

                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    statisticsAdBean.setConfigResultCode(0);
                    statisticsAdBean.setStratifyBestWaiting(bestWaitingTime);
                    statisticsAdBean.setLoadMode(worker.getLoadMode());

                    if (worker.params != null) {
                        statisticsAdBean.setEventDataJsonObject(worker.params.
                                getEventDataJsonObject());
                    }

                    AdStatisticsReporter.reportStrategy(statisticsAdBean);

                    StringDecoder.decode("");

                    ThreadUtils.runInUIThread(() -> {
                        worker.appendDebugMessage(positionConfigBean.getAdPosName());
                        if (worker.listener != null) {
                            worker.listener.onAdFailed(
                                    positionConfigBean.getAdPosName() + StringDecoder.decode(""));
                        }
                    });

                } else {

                    long currentTimeMillis = SystemClock.uptimeMillis();
                    // This uptime is stored as the session's duration and later serves as the
                    // report start time in uploadAdUnitRequestEvent.
                    statisticsStateBean.setDuration(currentTimeMillis);

                    // 上报广告位策略相关的入参
                    StatisticsAdBean statisticsAdBean = StatisticsAdBean.
                            makeCommonStatisticsAdBean(positionConfigBean);
                    statisticsAdBean.setSessionId(sessionId);
                    statisticsAdBean.setAdPosId(worker.adPositionID);
                    statisticsAdBean.setStartRequestTime(currentTimeMillis);
                    if (worker.isFillHighEcpmMode()) {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    } else if (worker.isFillHighEcpmPoolMode()) {
                        statisticsAdBean.setStgType(StringDecoder.decode(""));
                    } else {
                        statisticsAdBean.setStgType(
                                positionConfigBean.isCache() ? StringDecoder.decode("")
                                        : StringDecoder.decode(""));
                    }
                    statisticsAdBean.setStratifyBestWaiting(bestWaitingTime);

                    statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());

                    // 取最后一个配置项的优先级
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = positionConfigBean.getAdConfig();
                    if (adConfigs != null && adConfigs.size() > 0) {
                        // Only the last config item's priorityS is recorded.
                        statisticsAdBean.setPriority(String.valueOf(adConfigs.get(adConfigs.size() - 1).getPriorityS()));
                    }

                    statisticsAdBean.setLoadMode(worker.getLoadMode());
                    if (worker.params != null) {
                        statisticsAdBean.setEventDataJsonObject(worker.params.
                                getEventDataJsonObject());
                    }
                    // Position limits are applied before the bean is stored as the session's ad
                    // bean, which uploadAdUnitRequestEvent later reports.
                    AdStatisticsReporter.applyPositionLimits(statisticsAdBean, positionConfigBean);
                    //设置到当前worker对应map里
                    statisticsStateBean.setAdBean(statisticsAdBean);

                    // A second bean reports the strategy start, using loadAd's timestamp as its
                    // start time, while the first bean, stored on the session, starts now.
                    StatisticsAdBean startPlacementLimitsReport =
                            StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                    AdStatisticsReporter.applyPositionLimits(startPlacementLimitsReport,
                            positionConfigBean);

                    startPlacementLimitsReport.setSessionId(sessionId);
                    startPlacementLimitsReport.setTargetAdWorkerHashCode(worker.hashCode());
                    startPlacementLimitsReport.setAdPosId(worker.adPositionID);

                    startPlacementLimitsReport.setStartRequestTime(startRequestTime);

                    if (worker.isFillHighEcpmMode()) {
                        startPlacementLimitsReport.setStgType(StringDecoder.decode(""));
                    } else if (worker.isFillHighEcpmPoolMode()) {
                        startPlacementLimitsReport.setStgType(StringDecoder.decode(""));
                    } else {
                        startPlacementLimitsReport.setStgType(
                                positionConfigBean.isCache() ? StringDecoder.decode(""):
                                        StringDecoder.decode(""));
                    }

                    startPlacementLimitsReport.setUseLocalStg(positionConfigBean.isCache());

                    if (worker.isFillHighEcpmPoolMode()) {
                        startPlacementLimitsReport.setFinishRequestTime(
                                worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis
                        );
                    } else {
                        startPlacementLimitsReport.setFinishRequestTime(SystemClock.uptimeMillis());
                    }

                    startPlacementLimitsReport.setConfigResultCode(0);
                    startPlacementLimitsReport.setStratifyBestWaiting(bestWaitingTime);
                    startPlacementLimitsReport.setLoadMode(worker.getLoadMode());
                    if (worker.params != null) {
                        startPlacementLimitsReport.setEventDataJsonObject(worker.params.
                                getEventDataJsonObject());
                    }


                    AdStatisticsReporter.reportStrategy(startPlacementLimitsReport);

                    worker.appendDebugMessage(StringDecoder.decode("") + worker.adProductID);
                    worker.appendDebugMessage(StringDecoder.decode("") + worker.adPositionID);
                    worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getCpAdPosId());
                    worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getVAdPosId());
                    worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getAdPosName());
                    worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getStgId());
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    positionConfigBean.getVAdPosId();

                    // build replaces the group only when the config has ad items.
                    worker.build(sessionId,positionConfigBean);

                    if (worker.adLoaderStratifyGroup != null) {
                        // Labels the session and clears hasDealCallBack before startLoad, so
                        // callbacks fired while loading are counted.
                        worker.initUnitRequestType(sessionId);
                        StringDecoder.decode("");
                        worker.hasDealCallBack = false;
                        worker.adLoaderStratifyGroup.startLoad();

                        int count = worker.getAdLoaderStratifyGroupCount();

                        // 最大等待时间
                        worker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
                        worker.maxWaitingTimeTriggerHandler.postDelayed(worker::maxWaitingTimeTrigger,
                                worker.adLoaderStratifyGroup.getCreateTime() * count);
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // No loader chain could be built. On the UI thread, FILL_HIGH_ECPM mode
                        // first uploads its failure statistics, then the listener fails with a
                        // message carrying the position id, with the product id added through
                        // AdErrorFormatter.
                        ThreadUtils.runInUIThread(() -> {
                            if (worker.isFillHighEcpmMode()) {
                                StringDecoder.decode("");
                                worker.uploadAdUnitRequestEvent(sessionId);
                            }
                            if (worker.listener != null) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(StringDecoder.decode(""));
                                AdErrorFormatter.appendField(builder, worker.adProductID, "");
                                worker.listener.onAdFailed(builder.append(worker.adPositionID)
                                        .append(StringDecoder.decode(""))
                                        .toString());
                            }
                        });

                    }
                }
            }
        }

        /**
         * Reports the failed strategy with the given code and message, records an ad action of
         * type 3 carrying the message, and fails the listener on the UI thread. Code -2 only
         * changes what is logged, and -1 is the code startFillHighEcpmPoolMode passes.
         */
        @Override
        public void onConfigFailed(int errorCode, String errorMsg) {
            if (worker != null && !worker.isDestroy()) {
                StatisticsStateBean statisticsStateBean =
                        worker.getCurrentAdWorkerStatisticsAdBean(sessionId);
                long startRequestTime = statisticsStateBean.getTimestamp();
                if (errorCode == -2) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
                SystemClock.uptimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");

                StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setAdPosId(worker.adPositionID);
                statisticsAdBean.setStartRequestTime(startRequestTime);
                // Pool mode reports the preloaded config's finish time; the other modes use the
                // current uptime.
                if (worker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setFinishRequestTime(
                            worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis
                    );
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }

                if (worker.isFillHighEcpmMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isFillHighEcpmPoolMode()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                }
                statisticsAdBean.setConfigResultCode(errorCode);
                statisticsAdBean.setConfigResultMessage(errorMsg);
                statisticsAdBean.setLoadMode(worker.getLoadMode());

                if (worker.params != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.params.
                            getEventDataJsonObject());
                }
                AdStatisticsReporter.reportStrategy(statisticsAdBean);

                StatisticsManager.getInstance(worker.mContext)
                        .reportAdAction(3, worker.adPositionID, "", "", errorMsg);

                ThreadUtils.runInUIThread(() -> {
                    worker.appendDebugMessage(errorMsg);
                    if (worker.listener != null) {
                        worker.listener.onAdFailed(errorMsg);
                    }
                });
            }
        }
    }

    public void show(Activity activity, int delayMilliseconds) {
        show(activity, delayMilliseconds, null);
    }

    /**
     * Replaces params before posting, and only when one is given. On the UI thread nothing happens
     * if the worker is destroyed or has no group. Otherwise the tracker is marked completed, the
     * show event is reported with the group's source id, and the group shows after the given
     * delay.
     */
    public void show(Activity activity, int delayMilliseconds, AdWorkerParams adWorkerParams) {
        if (adWorkerParams != null) {
            this.params = adWorkerParams;
        }

        ThreadUtils.runInUIThread(() -> {
            if (!isDestroy()) {
                if (adLoaderStratifyGroup != null) {
                    mShowHelper.markRequestCompleted();
                    AdStatisticsReporter.reportEvent(adPositionID,adLoaderStratifyGroup.getAdSourceId());
                    adLoaderStratifyGroup.show(activity, delayMilliseconds);
                }
            }
        });
    }

}

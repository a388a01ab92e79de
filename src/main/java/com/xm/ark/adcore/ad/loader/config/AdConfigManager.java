/*
 * Singleton holding the global ad config and a product-ID-to-position map. start() applies the
 * cached config, while loadConfig() and refresh() fetch from the server through
 * GlobalConfigManager and queue an AdRequestTask on the global work thread. apply() publishes each
 * config: it swaps the volatile reference, persists server copies, loads impression limits and
 * posts a GlobalConfigHolder event. ProdIdListCallback feeds onProdIdListLoaded, which rebuilds
 * the product map. Getters read one snapshot of config and fall back to defaults while it is null.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.content.Context;

import com.xm.ark.adcore.ad.controller.GlobalConfigManager;
import com.xm.ark.adcore.ad.loader.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.GlobalConfigHolder;

/**
 * 全局广告配置：启动时读缓存、向服务端请求，之后供加载/竞价/缓存各处查询
 */
public class AdConfigManager {

    /**
     * Created eagerly, so getInstance and the static getters always see the same instance.
     */
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    /**
     * Volatile so getters on any thread see the latest applied config; each getter copies it to a
     * local once, so it cannot turn null between the check and the use.
     */
    private volatile GlobalConfigBean config;

    /**
     * Set to true once any config, cached or from the server, has been applied; nothing here sets
     * it back to false.
     */
    private volatile boolean configReady;

    /**
     * Blocks overlapping fetches; it is cleared in both the success and the failure callback.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Plain HashMap keyed by prodId, so every access synchronizes on the map itself.
     */
    private final Map<String, AdProdID2PosAdIDBean> prodIdMap = new HashMap<>();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** SDK 初始化时：先用缓存的配置 */
    public void start() {
        GlobalConfigBean cached = AdConfigCache.loadGlobalConfig();
        // With no cache, config stays null and getters return defaults until a fetch succeeds.
        if (cached != null) {
            apply(cached, false);
        }
    }

    /** SDK 启动时：缓存没有或过期就请求，再请求产品ID列表 */
    public void loadConfig() {
        // Fetches only when nothing is applied yet or the cached copy has expired, while the
        // product list request is queued on every call.
        if (!configReady || AdConfigCache.isGlobalConfigExpired()) {
            requestConfig();
        }
        ThreadUtils.runInGlobalWorkThread(new AdRequestTask(this));
    }

    /** 重新请求全部配置 */
    public void refresh() {
        // Unlike loadConfig, this fetches even when a fresh config exists, though requestConfig
        // still drops the call if a fetch is in flight.
        requestConfig();
        ThreadUtils.runInGlobalWorkThread(new AdRequestTask(this));
    }

    public void requestConfig() {
        // compareAndSet lets one caller start a fetch; if two threads call at once, the second
        // sees true and returns without requesting.
        if (!requesting.compareAndSet(false, true)) {
            return;
        }
        Context context = AdSdkBootstrap.getApplication();
        GlobalConfigManager.getInstance(context).fetchGlobalConfig(new ICommonRequestListener<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean bean) {
                // The flag is released before apply, so a failure inside apply cannot leave later
                // fetches blocked.
                requesting.set(false);
                // A null body counts as no change, and the previous config stays.
                if (bean != null) {
                    apply(bean, true);
                }
            }

            @Override
            public void onFail(String msg) {
                requesting.set(false);
                // Falls back to the cache only when nothing has been applied yet; an existing
                // config is kept as is.
                if (config == null) {
                    GlobalConfigBean cached = AdConfigCache.loadGlobalConfig();
                    if (cached != null) {
                        apply(cached, false);
                    }
                }
            }
        });
    }

    /**
     * fromServer decides persistence, so a config read from the cache is never written back to it.
     */
    private void apply(GlobalConfigBean bean, boolean fromServer) {
        config = bean;
        configReady = true;
        if (fromServer) {
            AdConfigCache.saveGlobalConfig(bean);
            // A server config without a sourceList leaves the stored source list and the reset
            // call untouched.
            if (bean.sourceList != null) {
                AdConfigCache.saveAdSourceList(com.alibaba.fastjson.JSON.toJSONString(bean.sourceList));
                unnamed.AdConfigManager.reset();
            }
        }
        // Impression limits and the event are refreshed for cached and server configs alike, and
        // subscribers receive the whole bean.
        AdLoaderCache.loadImpressionLimits(bean);
        EventBus.getDefault().post(new GlobalConfigHolder(bean));
    }

    /**
     * A null list, as sent on request failure, keeps the previous map. Otherwise the map is
     * rebuilt, entries with a null bean or null prodId are dropped, and a later duplicate prodId
     * overwrites the earlier one.
     */
    void onProdIdListLoaded(List<AdProdID2PosAdIDBean> list) {
        if (list == null) {
            return;
        }
        synchronized (prodIdMap) {
            prodIdMap.clear();
            for (AdProdID2PosAdIDBean bean : list) {
                if (bean != null && bean.prodId != null) {
                    prodIdMap.put(bean.prodId, bean);
                }
            }
        }
    }

    /** 已有配置（服务端或缓存的） */
    public boolean isConfigReady() {
        return configReady;
    }

    /** 配置已在请求中或已取到，不必再发请求 */
    public boolean isConfigCached() {
        // True while a fetch is in flight or when an unexpired config is applied; a cached but
        // expired config with no fetch running gives false.
        return requesting.get() || (configReady && !AdConfigCache.isGlobalConfigExpired());
    }

    public String getConfigVersion() {
        GlobalConfigBean bean = config;
        return bean != null ? bean.configVersion : null;
    }

    public boolean isAdProductValid(String prodId) {
        // Null is never valid; any other ID is valid only if the last loaded product list
        // contained it.
        if (prodId == null) {
            return false;
        }
        synchronized (prodIdMap) {
            return prodIdMap.containsKey(prodId);
        }
    }

    public String getPositionIdByProduct(String prodId) {
        // Null when the product is unknown or its entry has a null position ID.
        synchronized (prodIdMap) {
            AdProdID2PosAdIDBean bean = prodIdMap.get(prodId);
            return bean != null ? bean.posAdId : null;
        }
    }

    /**
     * Positions absent from the product list count as visible, and only an entry with visible 0
     * hides one; when several products share a position, the first entry found decides.
     */
    public boolean isPositionVisible(String positionId) {
        synchronized (prodIdMap) {
            for (AdProdID2PosAdIDBean bean : prodIdMap.values()) {
                if (positionId != null && positionId.equals(bean.posAdId)) {
                    return bean.visible != 0;
                }
            }
        }
        return true;
    }

    /** 广告位类型的缓存时长与分层等待，没有配置时用默认值 */
    public GlobalConfigBean.PositionCacheConfig getPositionCacheConfig(int positionType) {
        GlobalConfigBean bean = config;
        // Returns the first entry of the matching type, so later duplicates are ignored.
        if (bean != null && bean.configs != null) {
            for (GlobalConfigBean.PositionCacheConfig item : bean.configs) {
                if (item != null && item.adPositionType == positionType) {
                    return item;
                }
            }
        }
        // A fresh default on each call, carrying the bean's field defaults (30-minute cache, 10000
        // ms wait), so callers may change it without affecting config.
        GlobalConfigBean.PositionCacheConfig def = new GlobalConfigBean.PositionCacheConfig();
        def.adPositionType = positionType;
        return def;
    }

    public int getBiddingMode() {
        GlobalConfigBean bean = config;
        // 0 when no config is applied; the boolean flags below likewise default to false.
        return bean != null ? bean.biddingMode : 0;
    }

    public boolean isCsjPrimeEnabled() {
        GlobalConfigBean bean = config;
        return bean != null && bean.csjPrime;
    }

    public boolean isBidPriceFillDisabled() {
        GlobalConfigBean bean = config;
        return bean != null && bean.bidPriceFillDisabled;
    }

    public boolean isUseOptimized() {
        GlobalConfigBean bean = config;
        return bean != null && bean.useOptimized;
    }

    public boolean isCacheOptimizeEnabled() {
        GlobalConfigBean bean = config;
        return bean != null && bean.cacheOptimize;
    }

    public boolean isPriorityFilterEnabled() {
        GlobalConfigBean bean = config;
        return bean != null && bean.priorityFilter;
    }

    public boolean isLossFailStatDisabled() {
        GlobalConfigBean bean = config;
        return bean != null && bean.lossFailStatDisabled;
    }

    public BigDecimal getWinEcpmDelta() {
        GlobalConfigBean bean = config;
        // BigDecimal.valueOf goes through the double's string form, so a delta of 0.1 becomes
        // exactly 0.1 rather than its binary expansion.
        return BigDecimal.valueOf(bean != null ? bean.winEcpmDelta : 0);
    }

    public BigDecimal getLossEcpmDelta() {
        GlobalConfigBean bean = config;
        return BigDecimal.valueOf(bean != null ? bean.lossEcpmDelta : 0);
    }

    /**
     * The static helpers read the singleton's volatile field directly, for callers that hold no
     * instance.
     */
    private static GlobalConfigBean current() {
        return INSTANCE.config;
    }

    public static boolean isAdCodeShareEnabled() {
        GlobalConfigBean bean = current();
        return bean != null && bean.adCodeShare;
    }

    public static boolean isSharePoolEnabled() {
        GlobalConfigBean bean = current();
        return bean != null && bean.sharePool;
    }

    public static Double getSharePoolMinEcpm() {
        GlobalConfigBean bean = current();
        // Auto-boxed, so it returns 0.0 without a config and never null.
        return bean != null ? bean.sharePoolMinEcpm : 0d;
    }

    public static boolean isOpenShareEnabled() {
        GlobalConfigBean bean = current();
        return bean != null && bean.openShare;
    }

    public static boolean isSupportShare() {
        GlobalConfigBean bean = current();
        // Share support needs a strictly positive share value; 0 or a negative value disables it.
        return bean != null && bean.share > 0;
    }

    public static Double getShare() {
        GlobalConfigBean bean = current();
        return bean != null ? bean.share : 0d;
    }
}

/*
 * Persists ad configuration and show-count statistics as JSON strings in key-value stores obtained
 * from AdUtils.getMmkv, with fastjson serializing in both directions. Most data lives in the store
 * named by storeName. Per-position configs use a separate store keyed by position id, and the
 * source-type map uses a store of its own. Save methods swallow any exception, while most load
 * methods report a parse failure through AdStatisticsReporter with the raw stored text and return
 * null. The three show-stats loaders never return null: they rebuild a fresh record, which callers
 * can update and pass back to the matching save method.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdposErrorBean;
import com.xm.ark.encode.AESUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.AdUtils;
import unnamed.StringCrypto;

/**
 * 广告配置的缓存类
 */

public class AdConfigCache {

    /**
     * Show counts keyed by ad position id. The JSONField names fix the stored JSON keys, so
     * renaming a Java field is harmless, but changing a name attribute would stop it matching data
     * already stored.
     */
    public static class PositionShowStats {
        @JSONField(name = "creationTime")
        public long createdTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;
    }

    /**
     * Three count maps keyed by integer ad type, stored together with one creation time. Their
     * stored JSON key names come from the JSONField attributes, not the Java field names.
     */
    public static class TypeShowStats {
        @JSONField(name = "creationTime")
        public long createdTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> excludeBingoTypeShowCounts;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;
    }

    /**
     * Show counts keyed by string, stored with a creation time like the other stats records.
     */
    public static class SourceShowStats {
        @JSONField(name = "creationTime")
        public long createdTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCounts;
    }

    /**
     * Every store name and key comes from StringDecoder once, when the class is initialized, so
     * all methods read and write under the same names.
     */
    public static final String TAG = StringDecoder.decode("");
    public static final String storeName = StringDecoder.decode("");
    private static final transient String positionStoreName = StringDecoder.decode("");
    private static final String globalConfigKey = StringDecoder.decode("");
    private static final String globalConfigCacheKey = StringDecoder.decode("");
    private static final String sourceMapKey = StringDecoder.decode("");
    private static final String adSourceListKey = StringDecoder.decode("");
    private static final String highEcpmKey = StringDecoder.decode("");

    /**
     * Keys for the three show-stats records, all kept in the storeName store.
     */
    public static final String positionShowStatsKey = StringDecoder.decode("");
    public static final String typeShowStatsKey = StringDecoder.decode("");
    public static final String sourceShowStatsKey = StringDecoder.decode("");

    public static final String adConfigKey = StringDecoder.decode("");

    /**
     * Overwrites the stored high-eCPM config as JSON; any serialization or write exception is
     * ignored.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean positionConfigBean) {
        try {
            AdUtils.getMmkv(AdConfigCache.storeName).encode(highEcpmKey, JSON.toJSONString(positionConfigBean));
        } catch (Exception ex) {
        }
    }

    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        String jsonStr = null;
        try {
            jsonStr = AdUtils.getMmkv(AdConfigCache.storeName)
                    .decodeString(highEcpmKey, null);
            highEcpmPositionConfigBean = JSON.parseObject(jsonStr,
                    HighEcpmPositionConfigBean.class);
        } catch (Exception ex) {
            // A parse failure is reported with the raw stored text so bad data can be inspected;
            // the method still returns null.
            AdposErrorBean bean = new AdposErrorBean();
            bean.resultInfo = jsonStr;
            bean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(bean);
        }
        return highEcpmPositionConfigBean;
    }

    public static void savePositionConfig(String posId, PositionConfigBean config) {
        try {
            // Each position's config is stored under its own id in the position store, so saving
            // one position never touches another.
            AdUtils.getMmkv(AdConfigCache.positionStoreName).encode(posId, JSON.toJSONString(config));
        } catch (Exception ex) {
        }
    }

    /**
     * 获取缓存广告位的策略ID，有限制策略时返回null
     */
    public static String getStgId(String adposId) {
        // Returns the strategy id only when the cached config has no limit strategy, null or
        // empty. With a limit set, or with no cached config, the result is null, and a parse
        // failure is reported by loadPositionConfig.
        PositionConfigBean config = loadPositionConfig(adposId);
        if (config != null && TextUtils.isEmpty(config.getLimitStg())) {
            return config.getStgId();
        }
        return null;
    }

    public static PositionConfigBean loadPositionConfig(String posId) {
        PositionConfigBean config = null;
        String jsonStr = null;
        try {
            jsonStr = AdUtils.getMmkv(AdConfigCache.positionStoreName).decodeString(posId, null);
            // Parsing is skipped when the position was never saved, so an unknown id returns null
            // without an error report.
            if (jsonStr != null) {
                config = JSON.parseObject(jsonStr, PositionConfigBean.class);
            }
        } catch (Exception ex) {
            AdposErrorBean bean = new AdposErrorBean();
            bean.adposId = posId;
            bean.resultInfo = jsonStr;
            bean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(bean);
        }
        // Runs only after a successful parse and marks the returned config as cached, so callers
        // can tell it apart.
        if (config != null) {
            //标记为缓存
            config.setCache(true);
        }
        return config;
    }

    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean globalConfig = null;
        String jsonStr = null;
        try {
            jsonStr = AdUtils.getMmkv(AdConfigCache.storeName).decodeString(globalConfigKey, null);
            globalConfig = JSON.parseObject(jsonStr, GlobalConfigBean.class);
        } catch (Exception ex) {
            AdposErrorBean bean = new AdposErrorBean();
            bean.resultInfo = jsonStr;
            bean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(bean);
        }
        return globalConfig;
    }

    public static void saveGlobalConfig(GlobalConfigBean config) {
        // A null config, or one with no configs entries, is dropped without writing, so it never
        // replaces the stored global config or refreshes its expiry record.
        if (config == null || config.configs == null || config.configs.isEmpty()) {
            return;
        }
        try {
            AdUtils.getMmkv(AdConfigCache.storeName).encode(globalConfigKey, JSON.toJSONString(config));
        } catch (Exception ex) {
        }
        // Runs even if the write above threw, so the expiry record can be refreshed while the
        // stored config stays old.
        saveGlobalConfigCache(config);
    }

    private static void saveGlobalConfigCache(GlobalConfigBean config) {
        // Repeats the guard from saveGlobalConfig so this helper also skips empty input if called
        // from elsewhere.
        if (config.configs == null || config.configs.isEmpty()) {
            return;
        }
        // The wrapper is stored under its own key; isGlobalConfigExpired reads that record rather
        // than the config itself.
        GlobalConfigCache globalConfigCache = new GlobalConfigCache(config);
        try {
            AdUtils.getMmkv(AdConfigCache.storeName).encode(globalConfigCacheKey, JSON.toJSONString(globalConfigCache));
        } catch (Exception ex) {
        }
    }

    /**
     * 返回以平台名（大写）为键的广告源ID配置Map
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdMap() {
        // Always returns a map, which is empty when nothing is stored or decryption or parsing
        // fails.
        Map<String, AdSourceIDConfig> map = new HashMap<>();

        try {
            List<AdSourceIDConfig> adSourceIDConfigRxList = JSON.parseArray(AESUtils.decrypt(AdUtils.getMmkv(AdConfigCache.storeName).decodeString(
                    adSourceListKey)), AdSourceIDConfig.class);
            if (adSourceIDConfigRxList != null) {
                for (AdSourceIDConfig adSourceIDConfigRxBean : adSourceIDConfigRxList) {
                    // Entries without a platform are skipped. Keys are upper-cased, so platforms
                    // differing only in case collapse into one entry and the later one wins: "abc"
                    // followed by "ABC" leaves a single key "ABC" holding the second entry.
                    if (adSourceIDConfigRxBean.platform != null) {
                        map.put(adSourceIDConfigRxBean.platform.toUpperCase(), adSourceIDConfigRxBean);
                    }
                }
            }
        } catch (Exception e) {
        }
        return map;
    }

    public static void saveAdSourceList(String sourceListJsonStr) {
        // Null or empty input is ignored, so a blank value never replaces the stored list. The
        // text is stored encrypted, and loadAdSourceIdMap decrypts it before parsing.
        if (!TextUtils.isEmpty(sourceListJsonStr)) {
            try {
                AdUtils.getMmkv(AdConfigCache.storeName).encode(adSourceListKey, StringCrypto.encrypt(
                        sourceListJsonStr));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 获取缓存的广告源类型配置信息
     */
    public static Map<String, String> loadSourceMap() {
        Map<String, String> sourceMap = null;
        String sourceJsonStr = null;
        try {
            // Unlike the other entries, the source map uses sourceMapKey both as the store name
            // and as the key inside that store.
            sourceJsonStr = AdUtils.getMmkv(AdConfigCache.sourceMapKey).decodeString(
                    AdConfigCache.sourceMapKey, null);
            sourceMap = JSON.parseObject(sourceJsonStr,
                    new TypeReference<HashMap<String, String>>() {
                    });
        } catch (Exception ex) {
            AdposErrorBean bean = new AdposErrorBean();
            bean.resultInfo = sourceJsonStr;
            bean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(bean);
        }
        return sourceMap;
    }

    public static void saveSourceMap(Map<String, String> sourceMap) {
        try {
            AdUtils.getMmkv(AdConfigCache.sourceMapKey).encode(AdConfigCache.sourceMapKey, JSON.toJSONString(sourceMap));
        } catch (Exception ex) {
        }
    }

    /**
     * 判断缓存的全局配置是否已过期
     */
    public static boolean isGlobalConfigExpired() {
        GlobalConfigCache globalConfigCache = null;
        try {
            // Any read or parse failure leaves the record null, which counts as expired, so a
            // missing or corrupt record makes callers treat the global config as stale.
            String jsonStr = AdUtils.getMmkv(AdConfigCache.storeName).decodeString(globalConfigCacheKey);
            globalConfigCache = JSON.parseObject(jsonStr,
                    GlobalConfigCache.class);
        } catch (Exception ex) {
        }
        return globalConfigCache == null || globalConfigCache.isExpired();
    }

    /**
     * 获取所有广告位当前展示次数
     */
    @NonNull
    public static PositionShowStats loadPositionShowStats() {
        PositionShowStats positionShowStats = null;
        String jsonStr = null;
        try {
            jsonStr = AdUtils.getMmkv(AdConfigCache.storeName).decodeString(AdConfigCache.positionShowStatsKey);
            // A missing or empty value skips parsing without an error report and falls through to
            // a fresh record.
            if (!TextUtils.isEmpty(jsonStr)) {
                positionShowStats = JSON.parseObject(jsonStr,
                        PositionShowStats.class);
            }
        } catch (Exception ex) {
            AdposErrorBean bean = new AdposErrorBean();
            bean.resultInfo = jsonStr;
            bean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(bean);
        }

        // A fresh record takes the current time as its creation time. It is not written back until
        // savePositionShowStats is called, so each load before then gets a new creation time.
        if (positionShowStats == null) {
            positionShowStats = new PositionShowStats();
            positionShowStats.createdTime = System.currentTimeMillis();
            positionShowStats.positionShowCounts = new ConcurrentHashMap<>();
        }
        // A stored record without a count map gets an empty one, so callers can use the map
        // without null checks.
        if (positionShowStats.positionShowCounts == null) {
            positionShowStats.positionShowCounts = new ConcurrentHashMap<>();
        }
        return positionShowStats;
    }

    public static void savePositionShowStats(PositionShowStats positionShowStats) {
        try {
            AdUtils.getMmkv(AdConfigCache.storeName).encode(AdConfigCache.positionShowStatsKey, JSON.toJSONString(positionShowStats));
        } catch (Exception ex) {
        }
    }

    /**
     * 广告类型展示次数
     */
    public static TypeShowStats loadTypeShowStats() {
        TypeShowStats typeShowStats = null;
        String jsonStr = null;
        try {
            jsonStr = AdUtils.getMmkv(AdConfigCache.storeName).decodeString(AdConfigCache.typeShowStatsKey);
            typeShowStats = JSON.parseObject(jsonStr, TypeShowStats.class);
        } catch (Exception ex) {
            AdposErrorBean bean = new AdposErrorBean();
            bean.resultInfo = jsonStr;
            bean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(bean);
        }

        // Each map is checked separately, so a stored record missing any one of them gets an empty
        // map for that field only and keeps its other counts and creation time.
        if (typeShowStats == null) {
            typeShowStats = new TypeShowStats();
            typeShowStats.createdTime = System.currentTimeMillis();
            typeShowStats.todayTypeShowCounts = new ConcurrentHashMap<>();
            typeShowStats.excludeBingoTypeShowCounts = new ConcurrentHashMap<>();
            typeShowStats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.todayTypeShowCounts == null) {
            typeShowStats.todayTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.totalTypeShowCounts == null) {
            typeShowStats.totalTypeShowCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.excludeBingoTypeShowCounts == null) {
            typeShowStats.excludeBingoTypeShowCounts = new ConcurrentHashMap<>();
        }

        return typeShowStats;
    }

    /**
     * Writes the whole record, all three maps and the creation time, under one key; exceptions are
     * ignored.
     */
    public static void saveTypeShowStats(TypeShowStats typeShowStats) {
        try {
            AdUtils.getMmkv(AdConfigCache.storeName).encode(AdConfigCache.typeShowStatsKey, JSON.toJSONString(typeShowStats));
        } catch (Exception ex) {
        }
    }

    /**
     * Same recovery as loadPositionShowStats, except that an empty stored string goes to the
     * parser rather than being skipped.
     */
    public static SourceShowStats loadSourceShowStats() {
        SourceShowStats sourceShowStats = null;
        String jsonStr = null;
        try {
            jsonStr = AdUtils.getMmkv(AdConfigCache.storeName).decodeString(AdConfigCache.sourceShowStatsKey);
            sourceShowStats = JSON.parseObject(jsonStr, SourceShowStats.class);
        } catch (Exception ex) {
            AdposErrorBean bean = new AdposErrorBean();
            bean.resultInfo = jsonStr;
            bean.errorType = StringDecoder.decode("");
            AdStatisticsReporter.reportBean(bean);
        }
        // A new record gets the current time as its creation time and an empty count map.
        if (sourceShowStats == null) {
            sourceShowStats = new SourceShowStats();
            sourceShowStats.createdTime = System.currentTimeMillis();
            sourceShowStats.sourceShowCounts = new ConcurrentHashMap<>();
        }
        if (sourceShowStats.sourceShowCounts == null) {
            sourceShowStats.sourceShowCounts = new ConcurrentHashMap<>();
        }
        return sourceShowStats;
    }

    /**
     * Exceptions are ignored, so after a failed write the counts exist in memory only.
     */
    public static void saveSourceShowStats(SourceShowStats sourceShowStats) {
        try {
            AdUtils.getMmkv(AdConfigCache.storeName).encode(AdConfigCache.sourceShowStatsKey, JSON.toJSONString(sourceShowStats));
        } catch (Exception ex) {
        }
    }
}

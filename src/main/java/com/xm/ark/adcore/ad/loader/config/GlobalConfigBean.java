/*
 * Data object for the server-sent global ad config, read through AdConfigManager. The nested
 * classes describe per-position-type cache settings, frequency caching and per-source impression
 * limits.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 全局广告配置（服务端下发）
 */
@Keep
public class GlobalConfigBean {

    /** 配置版本，随统计上报 */
    public String configVersion;

    /** 各广告位类型的缓存时长与分层等待时间 */
    public List<PositionCacheConfig> configs;

    /** 广告源的应用ID配置 */
    public List<AdSourceIDConfig> sourceList;

    public AdFrequencyConfig adFrequencyConfig;

    public List<ImpressionLimit> impressionLimits;

    /** 竞价广告的缓存时长（分钟） */
    public int bidCacheTimeMinute = 30;

    /** 关闭的广告位 */
    public List<String> closePositionList;

    public List<String> filterUploadEventList;

    public int onlySpecialGroupUploadStatistics;

    public int biddingMode;

    public boolean csjPrime;

    public boolean bidPriceFillDisabled;

    public boolean useOptimized;

    public boolean cacheOptimize;

    public boolean priorityFilter;

    public boolean lossFailStatDisabled;

    /** 竞胜/竞败上报价格相对于胜者价格的差（元） */
    public double winEcpmDelta;

    public double lossEcpmDelta;

    public boolean adCodeShare;

    public boolean sharePool;

    public double sharePoolMinEcpm;

    public boolean openShare;

    public double share;

    /**
     * Joins items with commas and no spaces: [a, b] gives "a,b", an empty list gives an empty
     * string, and a null list gives the text "null".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            // The cast selects the Object overload; without it, null would resolve to the char[]
            // overload and throw.
            return String.valueOf((Object) null);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    @Keep
    public static class PositionCacheConfig {
        public int adPositionType;
        /** 缓存时长（分钟） */
        public int cacheExpireTime = 30;
        /** 分层的最长等待（毫秒） */
        public int bestWaitingTime = 10000;
    }

    @Keep
    public static class AdFrequencyConfig {
        public int frequencySwitch;
        public int frequencyMode;
        public int ignoreAppState;
        public int cacheTimeoutMinute = 10;
        public List<PositionConfig> cacheConfigs;
    }

    @Keep
    public static class PositionConfig {
        public int positionType;
        public double minEcpm;
    }

    @Keep
    public static class ImpressionLimit {
        public String positionKey;
        public List<SourceLimit> sourceLimits;
    }

    @Keep
    public static class SourceLimit {
        public String sourceType;
        public boolean allowBiddingOrMultilevel;
        /**
         * Boxed, so a missing limit can be told apart from 0.
         */
        public Integer limitSeconds;
    }
}

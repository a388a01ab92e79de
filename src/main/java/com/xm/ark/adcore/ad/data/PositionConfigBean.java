/*
 * Holds one ad position's configuration read from JSON, where fastjson @JSONField names map the
 * payload's keys onto fields whose names often differ from them. The outer bean carries
 * position-wide identifiers, cache and bidding switches, limit lists and two lists of
 * PositionConfigItem: one read from the configs key and one from bidConfigs. Each item describes a
 * single ad source with its sort values, ecpm values, wait times, mute setting and show limits.
 * isEmpty looks only at those two lists. equals and hashCode compare every field through its
 * getter, nested items included. An item builds its show-count key on first use and caches it, but
 * only once both maxShowCount and ecpmLimit have been set away from their defaults.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdErrorFormatter;

/**
 * 广告位配置
 *
 */
public class PositionConfigBean implements Serializable {
    /**
     * Filled from the JSON key cacheAfterShow rather than a key matching the field name, so a
     * renamed field keeps parsing while a renamed annotation value stops it; the same holds for
     * every annotated field below.
     */
    @JSONField(name = "cacheAfterShow")
    private boolean cacheEmptyAutoPush;                 //聚合缓存池为空时，是否自动拉取聚合池数据

    /**
     * Read from the priorityRatioStatus-style key named in the annotation, priceRatioStatus, and
     * left false when that key is absent.
     */
    @JSONField(name = "priceRatioStatus")
    private boolean cacheNotEmptyAutoBidding;           //聚合缓存池不为空时是否重新竞价server

    /**
     * Master cache switch read from supportCacheStatus; like the other flags it takes part in
     * equals and hashCode, so two beans that differ only here are unequal.
     */
    @JSONField(name = "supportCacheStatus")
    private boolean enableCache;                        //是否开启缓存

    /**
     * Read from highStatus; stays false unless the payload sets it, which matches the default
     * stated in its comment.
     */
    @JSONField(name = "highStatus")
    private boolean enableCacheHighEcpmAdPool;          //是否缓存高价池，默认false

    /**
     * Plain int with no range check in its setter, so a negative or zero interval is stored as
     * given; stays 0 when the key is missing.
     */
    @JSONField(name = "intervalTime")
    private int intervalTime;                           //广告位频次控制—当前广告位，间隔时间

    /**
     * Pool id string compared with String.equals in equals, so ids that differ only in case count
     * as different.
     */
    @JSONField(name = "adPoolId")
    private String adPoolId;                            //广告池id
    @JSONField(name = "adPoolName")
    private String adPoolName;                          //广告池名称
    /**
     * Position-level strategy id; PositionConfigItem has its own stgId field, filled
     * independently, and neither one copies into the other.
     */
    @JSONField(name = "stgId")
    private String stgId;                               //策略ID(服务端配置的)
    @JSONField(name = "stgName")
    private String stgName;                             //策略名称
    /**
     * Position-level crowd id; the item's separate crowdId, not this one, is the first part of the
     * item's show-count key.
     */
    @JSONField(name = "crowdId")
    private String crowdId;                             //分层ID(服务端配置的)
    @JSONField(name = "moduleId")
    private String moduleId;                            //模块ID(产品配置的)
    @JSONField(name = "moduleName")
    private String moduleName;                          //模块名称
    /**
     * Read from key vadPosId although the field is vAdPosId; the getter and setter use the
     * VAdPosId spelling.
     */
    @JSONField(name = "vadPosId")
    private String vAdPosId;                            //代码位ID(产品配置的)
    @JSONField(name = "vadPosName")
    private String vadPosName;                          //代码位名称(产品配置的)
    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;                           //产品自己配置的
    @JSONField(name = "audienceId")
    private String audienceId;                          //人群包


    /**
     * Int code with no check against a known set; equals compares it with != and hashCode adds the
     * raw value.
     */
    @JSONField(name = "adPositionType")
    private int adPositionType;                         //广告位类型（产品配置的）

    @JSONField(name = "adPositionTypeName")
    private String adPositionTypeName;                   //广告位类型名称（产品配置的）

    @JSONField(name = "adPosName")
    private String adPosName;                            //广告位名称（产品配置的）

    /**
     * Starts as an empty list so a bean parsed without a configs key still returns a non-null
     * list, but setAdConfig(null) can make it null, which isEmpty, equals and hashCode all handle.
     */
    @JSONField(name = "configs")
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();

    /**
     * Second item list, read from bidConfigs; it starts empty like adConfig and isEmpty counts
     * both lists together.
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    //cacheEmptyAutoPush 开关打开，缓存为空时是否自动拉取缓存池数据（在缓存池数据用完后为true）
    private boolean isCache = false;

    /**
     * 展示次数限制
     *
     * @deprecated 由于config中的recordShowCountKey字段方案变动此字段废弃
     */
    @Deprecated
    @JSONField(name = "showLimit")
    private int showLimit = 0;

    /**
     * 广告位ecpm展示上限，超过此ecpm的广告下次不再展示
     * 此字段不是广告位的ecpm展示上限，而是广告平台的广告的ecpm展示上限
     *
     * @deprecated 请使用{@link PositionConfigItem#ecpmLimit}
     */
    @Deprecated
    @JSONField(name = "ecpmLimit")
    private int ecpmLimit = Integer.MAX_VALUE;

    //视频广告在后台设置的 是否使用前置策略的标示位
    private boolean usePreStg;

    //本地缓存的
    private boolean isLocalCacheConfig;

    private String limitStg;
    /**
     * Has no initializer, so it is null until set; callers of getLimitPlatform must check for null
     * before iterating.
     */
    private List<String> limitPlatform;
    /**
     * Null until set, like limitPlatform; equals treats two null lists as equal and hashCode folds
     * a null in as 43.
     */
    private List<String> limitAdId;

    /**
     * 广告位是否支持静音
     *
     */
    public static final int MUTED_NO_CONFIG = 0;//无配置
    /**
     * The three muted codes are shared with PositionConfigItem.muted; both fields start at
     * MUTED_NO_CONFIG (0) and the setters accept any int.
     */
    public static final int MUTED_CONFIG_ON = 1;//静音打开
    /**
     * Distinct from MUTED_NO_CONFIG so a caller can tell an explicit "not muted" (2) apart from
     * "no setting" (0).
     */
    public static final int MUTED_CONFIG_OFF = 2;//静音关闭
    /**
     * 是否支持静音播放
     * {@link PositionConfigBean#MUTED_NO_CONFIG}
     * {@link PositionConfigBean#MUTED_CONFIG_ON}
     * {@link PositionConfigBean#MUTED_CONFIG_OFF}
     */
    private int muted = MUTED_NO_CONFIG;


    /**
     * Hands back the field itself, not a copy, so adding or removing items through the result
     * changes this bean's isEmpty, equals and hashCode; may return null after setAdConfig(null).
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adConfig;
    }

    /**
     * Returns the stored bidding list itself; as with getAdConfig, the result is null only if a
     * caller stored null.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        for (int i = 0; i < 10; i++) {
        }
        return bidConfigs;
    }

    /**
     * Plain accessor; equals and hashCode reach this field through it rather than through the
     * field.
     */
    public String getAdPoolId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adPoolId;
    }

    public String getAdPoolName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adPoolName;
    }

    /**
     * Returns the position-level strategy id, not the one held by any item in the two lists.
     */
    public String getStgId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stgId;
    }

    public String getStgName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stgName;
    }

    /**
     * Position-level crowd id; it is not consulted when an item builds its show-count key.
     */
    public String getCrowdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return crowdId;
    }

    public String getModuleId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return moduleId;
    }

    public String getModuleName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return moduleName;
    }

    /**
     * Position-level code-position id; the item's getRecordShowCountKey checks its own vAdPosId
     * field instead of this one.
     */
    public String getVAdPosId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return vAdPosId;
    }

    public String getVadPosName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return vadPosName;
    }

    /**
     * Returns cpAdPosId, which the bean and each item store separately.
     */
    public String getCpAdPosId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cpAdPosId;
    }

    public String getAudienceId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return audienceId;
    }

    /**
     * Returns the position type code as stored; no mapping to named values happens here.
     */
    public int getAdPositionType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adPositionTypeName;
    }

    public String getAdPosName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adPosName;
    }

    /**
     * Returns the stored interval unchanged, 0 when never set.
     */
    public int getIntervalTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return intervalTime;
    }

    /**
     * Reports the cacheAfterShow flag; isCache is the separate runtime flag that the comment on
     * that field ties to it.
     */
    public boolean isCacheEmptyAutoPush() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheNotEmptyAutoBidding;
    }

    /**
     * Reports the supportCacheStatus switch read from JSON.
     */
    public boolean isEnableCache() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enableCacheHighEcpmAdPool;
    }

    public boolean isCache() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isCache;
    }

    /**
     * Returns 0 unless a value was stored; PositionConfigItem.maxShowCount is the per-item count
     * that getRecordShowCountKey checks.
     */
    @Deprecated
    public int getShowLimit() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showLimit;
    }

    /**
     * Defaults to Integer.MAX_VALUE, so an unset limit reads as the largest int; the item-level
     * ecpmLimit is a separate field with the same default.
     */
    @Deprecated
    public int getEcpmLimit() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ecpmLimit;
    }

    public boolean isUsePreStg() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return usePreStg;
    }

    /**
     * Returns limitStg as stored, null until set.
     */
    public String getLimitStg() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return limitStg;
    }

    /**
     * Returns the stored list itself, null until set.
     */
    public List<String> getLimitPlatform() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return limitPlatform;
    }

    public List<String> getLimitAdId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return limitAdId;
    }

    public boolean isLocalCacheConfig() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isLocalCacheConfig;
    }

    /**
     * Returns the stored int, which is one of the three MUTED_ constants only when whoever set it
     * used one.
     */
    public int getMuted() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return muted;
    }

    /**
     * Stores the caller's list by reference without copying, so later changes the caller makes to
     * that list show up in this bean.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the list by reference; passing null makes getBidConfigs return null while isEmpty
     * still counts it as size 0.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores the id as given; null is accepted and treated as equal to another null in equals.
     */
    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sets only the position-level crowd id; items in adConfig and bidConfigs keep their own
     * crowdId values.
     */
    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Sets the position-level vAdPosId only; it does not flow into any item.
     */
    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * No validation: any int becomes the position type.
     */
    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts any int, including negatives, without clamping.
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Changes a field that equals and hashCode read, so a bean used as a hash key must not be
     * toggled while stored in a hash-based collection.
     */
    public void setCache(boolean cache) {
        isCache = cache;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Deprecated
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Setting Integer.MAX_VALUE restores the unset state this field starts with.
     */
    @Deprecated
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Keeps the caller's list reference; no copy is made.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Marks the bean as locally cached; the value also feeds equals and hashCode.
     */
    public void setLocalCacheConfig(boolean localCacheConfig) {
        isLocalCacheConfig = localCacheConfig;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores any int; nothing limits it to MUTED_NO_CONFIG, MUTED_CONFIG_ON or MUTED_CONFIG_OFF.
     */
    public void setMuted(int muted) {
        this.muted = muted;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * True only when neither list holds any item; a null list counts as size 0. Example: adConfig
     * null and bidConfigs with 2 items gives iSize 0 and bSize 2, so the result is false.
     */
    public boolean isEmpty() {

        // Null check needed because setAdConfig can store null even though the field starts as an
        // empty list.
        int iSize = adConfig != null ? adConfig.size() : 0;
        int bSize = bidConfigs != null ? bidConfigs.size() : 0;
        // Both sizes must be 0; one item in either list is enough to make the bean non-empty.
        boolean isEmpty = iSize == 0 && bSize == 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isEmpty;
    }


    @Override
    public String toString() {
        // Concatenates the getter values in a fixed order with pieces from StringDecoder.decode
        // between them; null strings print as "null", and each list prints through
        // ArrayList.toString, which uses PositionConfigItem.toString for every element.
        return StringDecoder.decode("") + getAdConfig()
                + StringDecoder.decode("") + getBidConfigs()
                + StringDecoder.decode("") + getAdPoolId()
                + StringDecoder.decode("") + getAdPoolName()
                + StringDecoder.decode("") + getIntervalTime()
                + StringDecoder.decode("") + getStgId()
                + StringDecoder.decode("") + getStgName()
                + StringDecoder.decode("") + getCrowdId()
                + StringDecoder.decode("") + getModuleId()
                + StringDecoder.decode("") + getModuleName()
                + StringDecoder.decode("") + getVAdPosId()
                + StringDecoder.decode("") + getVadPosName()
                + StringDecoder.decode("") + getCpAdPosId()
                + StringDecoder.decode("") + getAudienceId()
                + StringDecoder.decode("") + getAdPositionType()
                + StringDecoder.decode("") + getAdPositionTypeName()
                + StringDecoder.decode("") + getAdPosName()
                + StringDecoder.decode("") + isCacheEmptyAutoPush()
                + StringDecoder.decode("") + isCacheNotEmptyAutoBidding()
                + StringDecoder.decode("") + isEnableCache()
                + StringDecoder.decode("") + isEnableCacheHighEcpmAdPool()
                + StringDecoder.decode("") + isCache()
                + StringDecoder.decode("") + getShowLimit()
                + StringDecoder.decode("") + getEcpmLimit()
                + StringDecoder.decode("") + isUsePreStg()
                + StringDecoder.decode("") + getLimitStg()
                + StringDecoder.decode("") + getLimitPlatform()
                + StringDecoder.decode("") + getLimitAdId()
                + StringDecoder.decode("") + isLocalCacheConfig()
                + StringDecoder.decode("") + getMuted()
                + StringDecoder.decode("");
    }

    @Override
    public int hashCode() {
        // Multiplies the running result by 59 before adding each field, so field order matters and
        // int overflow wraps silently. Example: intervalTime 5 and adPositionType 2 give 1*59+5 =
        // 64, then 64*59+2 = 3778.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getIntervalTime();
        result = result * PRIME + this.getAdPositionType();
        // Booleans add 79 for true and 97 for false, so 3778 with cacheEmptyAutoPush true becomes
        // 3778*59+79 = 222981.
        result = result * PRIME + (this.isCacheEmptyAutoPush() ? 79 : 97);
        result = result * PRIME + (this.isCacheNotEmptyAutoBidding() ? 79 : 97);
        result = result * PRIME + (this.isEnableCache() ? 79 : 97);
        result = result * PRIME + (this.isEnableCacheHighEcpmAdPool() ? 79 : 97);
        result = result * PRIME + (this.isCache() ? 79 : 97);
        result = result * PRIME + this.getShowLimit();
        // An unset ecpmLimit adds Integer.MAX_VALUE, which makes the sum wrap past the int range;
        // the result stays deterministic.
        result = result * PRIME + this.getEcpmLimit();
        result = result * PRIME + (this.isUsePreStg() ? 79 : 97);
        result = result * PRIME + (this.isLocalCacheConfig() ? 79 : 97);
        result = result * PRIME + this.getMuted();
        // The list hash comes from ArrayList.hashCode, which combines each
        // PositionConfigItem.hashCode in order, so reordering items changes this bean's hash.
        Object $adConfig = this.getAdConfig();
        // A null field adds the fixed value 43, which keeps the hash defined when
        // setAdConfig(null) was used.
        result = result * PRIME + ($adConfig == null ? 43 : $adConfig.hashCode());
        Object $bidConfigs = this.getBidConfigs();
        result = result * PRIME + ($bidConfigs == null ? 43 : $bidConfigs.hashCode());
        Object $adPoolId = this.getAdPoolId();
        result = result * PRIME + ($adPoolId == null ? 43 : $adPoolId.hashCode());
        Object $adPoolName = this.getAdPoolName();
        result = result * PRIME + ($adPoolName == null ? 43 : $adPoolName.hashCode());
        Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        Object $moduleId = this.getModuleId();
        result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
        Object $moduleName = this.getModuleName();
        result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode());
        Object $vAdPosId = this.getVAdPosId();
        result = result * PRIME + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
        Object $vadPosName = this.getVadPosName();
        result = result * PRIME + ($vadPosName == null ? 43 : $vadPosName.hashCode());
        Object $cpAdPosId = this.getCpAdPosId();
        result = result * PRIME + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
        Object $audienceId = this.getAudienceId();
        result = result * PRIME + ($audienceId == null ? 43 : $audienceId.hashCode());
        Object $adPositionTypeName = this.getAdPositionTypeName();
        result = result * PRIME + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
        Object $adPosName = this.getAdPosName();
        result = result * PRIME + ($adPosName == null ? 43 : $adPosName.hashCode());
        Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        // This is the last of the fields that equals also compares, which keeps equal beans
        // hashing to the same value.
        Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        return result;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with plain beans in both directions.
     */
    protected boolean canEqual(Object other) {
        boolean isInstance = other instanceof PositionConfigBean;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isInstance;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, skipping all field comparisons.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a null check.
        if (!(o instanceof PositionConfigBean)) return false;
        final PositionConfigBean other = (PositionConfigBean) o;
        // Checking other.canEqual(this) as well as the instanceof above keeps equality symmetric
        // when a subclass narrows it.
        if (!other.canEqual(this)) return false;
        // Primitive fields are compared first because they are cheap; the first mismatch returns
        // false.
        if (this.getIntervalTime() != other.getIntervalTime()) return false;
        if (this.getAdPositionType() != other.getAdPositionType()) return false;
        if (this.isCacheEmptyAutoPush() != other.isCacheEmptyAutoPush()) return false;
        if (this.isCacheNotEmptyAutoBidding() != other.isCacheNotEmptyAutoBidding()) return false;
        if (this.isEnableCache() != other.isEnableCache()) return false;
        if (this.isEnableCacheHighEcpmAdPool() != other.isEnableCacheHighEcpmAdPool()) return false;
        if (this.isCache() != other.isCache()) return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isUsePreStg() != other.isUsePreStg()) return false;
        if (this.isLocalCacheConfig() != other.isLocalCacheConfig()) return false;
        if (this.getMuted() != other.getMuted()) return false;
        // Lists compare through ArrayList.equals: same size and pairwise-equal items in the same
        // order, with each pair using PositionConfigItem.equals.
        final Object this$adConfig = this.getAdConfig();
        final Object other$adConfig = other.getAdConfig();
        // Null-safe pattern used for every object field: two nulls are equal, one null and one
        // value are not.
        if (this$adConfig == null ? other$adConfig != null : !this$adConfig.equals(other$adConfig))
            return false;
        final Object this$bidConfigs = this.getBidConfigs();
        final Object other$bidConfigs = other.getBidConfigs();
        if (this$bidConfigs == null ? other$bidConfigs != null : !this$bidConfigs.equals(other$bidConfigs))
            return false;
        final Object this$adPoolId = this.getAdPoolId();
        final Object other$adPoolId = other.getAdPoolId();
        if (this$adPoolId == null ? other$adPoolId != null : !this$adPoolId.equals(other$adPoolId))
            return false;
        final Object this$adPoolName = this.getAdPoolName();
        final Object other$adPoolName = other.getAdPoolName();
        if (this$adPoolName == null ? other$adPoolName != null : !this$adPoolName.equals(other$adPoolName))
            return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
            return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
            return false;
        final Object this$moduleId = this.getModuleId();
        final Object other$moduleId = other.getModuleId();
        if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId))
            return false;
        final Object this$moduleName = this.getModuleName();
        final Object other$moduleName = other.getModuleName();
        if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName))
            return false;
        final Object this$vAdPosId = this.getVAdPosId();
        final Object other$vAdPosId = other.getVAdPosId();
        if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId))
            return false;
        final Object this$vadPosName = this.getVadPosName();
        final Object other$vadPosName = other.getVadPosName();
        if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName))
            return false;
        final Object this$cpAdPosId = this.getCpAdPosId();
        final Object other$cpAdPosId = other.getCpAdPosId();
        if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId))
            return false;
        final Object this$audienceId = this.getAudienceId();
        final Object other$audienceId = other.getAudienceId();
        if (this$audienceId == null ? other$audienceId != null : !this$audienceId.equals(other$audienceId))
            return false;
        final Object this$adPositionTypeName = this.getAdPositionTypeName();
        final Object other$adPositionTypeName = other.getAdPositionTypeName();
        if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName))
            return false;
        final Object this$adPosName = this.getAdPosName();
        final Object other$adPosName = other.getAdPosName();
        if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName))
            return false;
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg))
            return false;
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform))
            return false;
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId))
            return false;
        return true;
    }

    /**
     * 广告位配置
     *
     */
    public static class PositionConfigItem implements Serializable {

        private String cpAdPosId;//cpAdPositionID
        private String adProductID;
        /**
         * Part of the show-count key when vAdPosId is empty, passed to
         * AdErrorFormatter.appendKeyPart after crowdId.
         */
        private String adPositionID;//第三方适配层广告位 id
        /**
         * Item-level type code, separate from the bean's adPositionType, and compared in equals.
         */
        private int adPositionType;


        /**
         * Read from inSort; stays 0 when the key is missing.
         */
        @JSONField(name = "inSort")
        private int weightL;//值越大优先级越高

        /**
         * Read from outSort; stays 0 when the key is missing.
         */
        @JSONField(name = "outSort")
        private int priorityS;  //值越大优先级越高

        @JSONField(name = "adType")
        private int adType;//广告类型
        @JSONField(name = "adTypeName")
        private String adTypeName;//广告类型名称
        /**
         * Int read from the property key; equals compares it with != and nothing else here
         * interprets it.
         */
        @JSONField(name = "property")
        private int property;
        @JSONField(name = "adName")
        private String adName;
        private int errorClickRate;//误点击率

        /**
         * Boxed Double, so a missing value is null rather than 0.0; equals uses Double.equals and
         * hashCode adds 43 for null.
         */
        @JSONField(name = "ecpm")
        private Double thirdEcpm;//发送给3方的ecpm
        /**
         * Primitive double that starts at 0.0; equals compares it with Double.compare and hashCode
         * uses doubleToLongBits, so NaN equals NaN and 0.0 differs from -0.0.
         */
        @JSONField(name = "revealEcpm")
        private double revealEcpm;//该广告上次竞价成功的价格，仅用于竞价
        /**
         * Last part of the show-count key in both key formats.
         */
        @JSONField(name = "adId")
        private String adId;//3方的广告id
        /**
         * 广告样式：
         * SMALL = 1;      小图（视频，激励视频）
         * BIG = 2;        大图
         * MULTI = 3;      多图
         */
        @JSONField(name = "adStyle")
        private int adStyle = 2;
        /**
         * Platform name string; printed by toString and compared with String.equals.
         */
        @JSONField(name = "adPlatform")
        private String adPlatform;//广告平台

        /**
         * Read from shakeStatus; false when the key is absent.
         */
        @JSONField(name = "shakeStatus")
        private boolean shakeStatus;//是否支持重力感应

        private boolean openShare;
        private long parentBestWaiting;
        /**
         * Keeps the initial 10000 when the bestWaiting key is absent; hashCode folds this long
         * into an int.
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting = 10000;//单次竞价超时时间


        //开屏拉取广告倒计时
        private int screenAdCountDown = 3;

        /**
         * 3方的adposition代码位的启用状态
         */
        @Deprecated
        private boolean useModule;
        /**
         * Item-level module id, independent of the bean's moduleId even though both read from the
         * key moduleId.
         */
        @JSONField(name = "moduleId")
        private String moduleId;                            //模块ID(产品配置的)
        @JSONField(name = "moduleName")
        private String moduleName;                          //模块名称
        private String vAdPosId;                            //代码位ID(产品配置的)
        private String vadPosName;                          //代码位名称(产品配置的)

        /**
         * Starts false; changed only through setUseIcon.
         */
        private boolean useIcon = false;

        /**
         * 多层接口
         */
        private boolean multiLvPrice;

        /**
         * 展示次数限制
         *
         */
        private int maxShowCount = 0;


        /**
         * 广告平台ecpm展示上限，超过此ecpm的广告下次不再展示
         *
         */
        private int ecpmLimit = Integer.MAX_VALUE;

        /**
         * 是否支持静音播放
         * {@link PositionConfigBean#MUTED_NO_CONFIG}
         * {@link PositionConfigBean#MUTED_CONFIG_ON}
         * {@link PositionConfigBean#MUTED_CONFIG_OFF}
         */
        private int muted = MUTED_NO_CONFIG;


        /**
         * First part of the show-count key in both formats; changing it after the key is built
         * does not rebuild the key.
         */
        private String crowdId;                             //分层ID(服务端配置的)
        private String stgId;                               //策略ID(服务端配置的)
        private String stgName;                             //策略名称
        private String adPositionTypeName;                   //广告位类型名称（产品配置的）
        private String adPosName;                            //广告位名称（产品配置的）

        /**
         * Cache for getRecordShowCountKey: it stays null until that getter first builds a key, and
         * is then reused unchanged.
         */
        private String recordShowCountKey;                //记录展示次数所用key


        /**
         * Returns the item's own cpAdPosId.
         */
        public String getCpAdPosId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Plain accessor for adProductID; toString prints this value first.
         */
        public String getAdProductID() {
            for (int i = 0; i < 10; i++) {
            }
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Returns adPositionID, which the key builder reads directly from the field.
         */
        public String getAdPositionID() {
            for (int i = 0; i < 10; i++) {
            }
            return adPositionID;
        }

        /**
         * Changing this after the show-count key was built leaves the cached key unchanged;
         * setRecordShowCountKey(null) forces a rebuild.
         */
        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Returns the item's own type code.
         */
        public int getAdPositionType() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Returns the value read from inSort.
         */
        public int getWeightL() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Returns the value read from outSort.
         */
        public int getPriorityS() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Returns the adType code as stored.
         */
        public int getAdType() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public String getAdTypeName() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Returns property unchanged.
         */
        public int getProperty() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getAdName() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Returns the stored rate, 0 when never set.
         */
        public int getErrorClickRate() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return errorClickRate;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * May return null, so unboxing the result into a double without a check throws
         * NullPointerException when no ecpm was set.
         */
        public Double getThirdEcpm() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return thirdEcpm;
        }

        /**
         * Accepts null, which puts the item back in the no-ecpm state.
         */
        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Returns 0.0 when never set, since the field is primitive.
         */
        public double getRevealEcpm() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return revealEcpm;
        }

        public void setRevealEcpm(double revealEcpm) {
            this.revealEcpm = revealEcpm;
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Returns adId, the last key part.
         */
        public String getAdId() {
            for (int i = 0; i < 10; i++) {
            }
            return adId;
        }

        /**
         * Changing adId after the key was built does not change getRecordShowCountKey's result.
         */
        public void setAdId(String adId) {
            this.adId = adId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Returns 2 when neither the JSON nor a setter supplied another style.
         */
        public int getAdStyle() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Returns the platform name string as stored.
         */
        public String getAdPlatform() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public boolean isOpenShare() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return openShare;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Returns 0 unless setParentBestWaiting was called.
         */
        public long getParentBestWaiting() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return parentBestWaiting;
        }

        public void setParentBestWaiting(long parentBestWaiting) {
            this.parentBestWaiting = parentBestWaiting;
            for (int i = 0; i < 10; i++) {
            }
        }

        public boolean isShakeStatus() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return shakeStatus;
        }

        public void setShakeStatus(boolean shakeStatus) {
            this.shakeStatus = shakeStatus;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Returns 3 unless changed, the initial value of screenAdCountDown.
         */
        public int getScreenAdCountDown() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return screenAdCountDown;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Returns 10000 when never changed.
         */
        public long getBestWaiting() {
            for (int i = 0; i < 10; i++) {
            }
            return bestWaiting;
        }

        /**
         * Accepts any long, including 0 or negatives, without checking.
         */
        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Deprecated flag that still takes part in equals and hashCode.
         */
        @Deprecated
        public boolean isUseModule() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return useModule;
        }

        @Deprecated
        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public String getModuleId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getModuleName() {
            for (int i = 0; i < 10; i++) {
            }
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Reads the item's vAdPosId; getRecordShowCountKey calls this instead of reading the
         * field.
         */
        public String getVAdPosId() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return vAdPosId;
        }

        /**
         * After the key is cached, a new vAdPosId changes neither the key nor which format it
         * used.
         */
        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getVadPosName() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Returns false unless setUseIcon(true) was called.
         */
        public boolean isUseIcon() {
            for (int i = 0; i < 10; i++) {
            }
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }


        /**
         * 获取多层标签
         *
         * @return true多层，false单层
         */
        public boolean isMultiLvPrice() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return multiLvPrice;
        }

        public void setMultiLvPrice(boolean multiLvPrice) {
            this.multiLvPrice = multiLvPrice;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }


        public String getAdPositionTypeName() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public String getAdPosName() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Returns null unless both maxShowCount and ecpmLimit are set away from their defaults;
         * otherwise builds the key once from crowdId, vAdPosId or adPositionID, and adId, stores
         * it in recordShowCountKey and returns the stored value on later calls.
         */
        public String getRecordShowCountKey() {
            // maxShowCount 0 means no show limit, so there is no key, even if one was stored
            // earlier or through setRecordShowCountKey.
            if (maxShowCount == 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            // An ecpmLimit still at Integer.MAX_VALUE also yields null. Example: maxShowCount 3
            // with ecpmLimit unset returns null at this point.
            if (ecpmLimit == Integer.MAX_VALUE) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return null;
            }
            // Builds the key only while the cache is empty; a value from setRecordShowCountKey
            // skips building.
            if (recordShowCountKey == null) {
                String vadPosId = getVAdPosId();
                // TextUtils.isEmpty treats null and "" alike, so either one selects the format
                // without vAdPosId.
                if (TextUtils.isEmpty(vadPosId)) {
                    StringBuilder keyBuilder = new StringBuilder();
                    // crowdId and then adPositionID go through AdErrorFormatter.appendKeyPart,
                    // each with the same extra argument.
                    AdErrorFormatter.appendKeyPart(keyBuilder, crowdId, "bg==");
                    AdErrorFormatter.appendKeyPart(keyBuilder, adPositionID, "bg==");
                    // adId is appended last; StringBuilder.append writes "null" for a null adId
                    // instead of throwing.
                    recordShowCountKey = keyBuilder.append(adId)
                            .toString();
                } else {
                    // Joins crowdId, vAdPosId and adId with two StringDecoder.decode pieces
                    // between them. Example: "c1", "v9", "a3" gives "c1", a piece, "v9", a piece,
                    // "a3"; a null crowdId becomes the text "null".
                    recordShowCountKey = crowdId + StringDecoder.decode("")
                            + vadPosId + StringDecoder.decode("")
                            + adId;
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return recordShowCountKey;
        }

        /**
         * Storing null clears the cache so the next getRecordShowCountKey call rebuilds the key
         * from the current fields.
         */
        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * 获取最大展示次数
         *
         */
        public int getMaxShowCount() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return maxShowCount;
        }

        /**
         * Setting 0 turns the show-count key off; getRecordShowCountKey returns null while it
         * stays 0.
         */
        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * 获取广告平台展示ecpm上限
         *
         */
        public int getEcpmLimit() {
            for (int i = 0; i < 10; i++) {
            }
            return ecpmLimit;
        }

        /**
         * Setting Integer.MAX_VALUE turns the show-count key off, the same as leaving it unset.
         */
        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * @return {@link PositionConfigBean#MUTED_NO_CONFIG}
         * {@link PositionConfigBean#MUTED_CONFIG_ON}
         * {@link PositionConfigBean#MUTED_CONFIG_OFF}
         */
        public int getMuted() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Returns the item's crowdId, the value used as the first key part.
         */
        public String getCrowdId() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return crowdId;
        }

        /**
         * Does not rebuild an already cached show-count key.
         */
        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public String getStgId() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return stgId;
        }

        /**
         * Sets the item-level strategy id only.
         */
        public void setStgId(String stgId) {
            this.stgId = stgId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public String getStgName() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public String toString() {
            // Prints only eleven fields, so two items that print alike can still be unequal; null
            // values print as "null".
            return StringDecoder.decode("")
                    + getAdProductID() + StringDecoder.decode("")
                    + getAdPositionID() + StringDecoder.decode("")
                    + getVAdPosId() + StringDecoder.decode("")
                    + getAdPlatform() + StringDecoder.decode("")
                    + getAdId() + StringDecoder.decode("")
                    + getThirdEcpm() + StringDecoder.decode("")
                    + getPriorityS() + StringDecoder.decode("")
                    + getWeightL() + StringDecoder.decode("")
                    + getMuted() + StringDecoder.decode("")
                    + isOpenShare() + StringDecoder.decode("")
                    + isShakeStatus() + StringDecoder.decode("");
        }

        @Override
        public int hashCode() {
            // Same scheme as the bean's hashCode: start at 1, multiply by 59 before each field, 79
            // or 97 for booleans and 43 for nulls.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + (this.isUseModule() ? 79 : 97);
            result = result * PRIME + this.getAdPositionType();
            result = result * PRIME + this.getAdType();
            result = result * PRIME + this.getAdStyle();
            result = result * PRIME + this.getErrorClickRate();
            result = result * PRIME + this.getScreenAdCountDown();
            final long $bestWaiting = this.getBestWaiting();
            // Folds a long into an int by XOR-ing its high 32 bits into its low 32 bits; >>> binds
            // tighter than ^. Example: 10000 has a zero high half, so it contributes 10000.
            result = result * PRIME + (int) ($bestWaiting >>> 32 ^ $bestWaiting);
            final long $parentBestWaiting = this.getParentBestWaiting();
            result = result * PRIME + (int) ($parentBestWaiting >>> 32 ^ $parentBestWaiting);
            result = result * PRIME + this.getPriorityS();
            result = result * PRIME + this.getWeightL();
            result = result * PRIME + (this.isMultiLvPrice() ? 79 : 97);
            result = result * PRIME + (this.isUseIcon() ? 79 : 97);
            result = result * PRIME + this.getMaxShowCount();
            result = result * PRIME + this.getEcpmLimit();
            result = result * PRIME + this.getProperty();
            result = result * PRIME + this.getMuted();
            result = result * PRIME + (this.isOpenShare() ? 79 : 97);
            // doubleToLongBits turns revealEcpm into bits so it can be folded like a long,
            // matching the Double.compare used in equals.
            final long $revealEcpm = Double.doubleToLongBits(this.getRevealEcpm());
            result = result * PRIME + (int) ($revealEcpm >>> 32 ^ $revealEcpm);
            result = result * PRIME + (this.isShakeStatus() ? 79 : 97);
            // Boxed value hashed through Double.hashCode, or 43 when null.
            Object $thirdEcpm = this.getThirdEcpm();
            result = result * PRIME + ($thirdEcpm == null ? 43 : $thirdEcpm.hashCode());
            Object $adProductID = this.getAdProductID();
            result = result * PRIME + ($adProductID == null ? 43 : $adProductID.hashCode());
            Object $adPositionID = this.getAdPositionID();
            result = result * PRIME + ($adPositionID == null ? 43 : $adPositionID.hashCode());
            Object $vAdPosId = this.getVAdPosId();
            result = result * PRIME + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
            Object $vadPosName = this.getVadPosName();
            result = result * PRIME + ($vadPosName == null ? 43 : $vadPosName.hashCode());
            Object $stgId = this.getStgId();
            result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
            Object $stgName = this.getStgName();
            result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
            Object $crowdId = this.getCrowdId();
            result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
            Object $moduleId = this.getModuleId();
            result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
            Object $moduleName = this.getModuleName();
            result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode());
            Object $cpAdPosId = this.getCpAdPosId();
            result = result * PRIME + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
            Object $adPosName = this.getAdPosName();
            result = result * PRIME + ($adPosName == null ? 43 : $adPosName.hashCode());
            Object $adPositionTypeName = this.getAdPositionTypeName();
            result = result * PRIME + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
            Object $adPlatform = this.getAdPlatform();
            result = result * PRIME + ($adPlatform == null ? 43 : $adPlatform.hashCode());
            Object $adId = this.getAdId();
            result = result * PRIME + ($adId == null ? 43 : $adId.hashCode());
            Object $adName = this.getAdName();
            result = result * PRIME + ($adName == null ? 43 : $adName.hashCode());
            Object $adTypeName = this.getAdTypeName();
            result = result * PRIME + ($adTypeName == null ? 43 : $adTypeName.hashCode());
            // Calling the getter can build and store the show-count key, so hashing an item may
            // fill recordShowCountKey as a side effect; once filled, it no longer follows later
            // changes to crowdId, vAdPosId, adPositionID or adId.
            Object $recordShowCountKey = this.getRecordShowCountKey();
            result = result * PRIME + ($recordShowCountKey == null ? 43 : $recordShowCountKey.hashCode());
            return result;
        }

        /**
         * Called on the other object by equals, so a subclass overriding it can refuse equality in
         * both directions.
         */
        protected boolean canEqual(Object other) {
            boolean isInstance = other instanceof PositionConfigItem;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isInstance;
        }

        @Override
        public boolean equals(Object o) {
            // Same reference returns true before any getter runs, so getRecordShowCountKey is not
            // called in that case.
            if (o == this) return true;
            if (!(o instanceof PositionConfigItem)) return false;
            final PositionConfigItem other = (PositionConfigItem) o;
            // Requires both sides to accept each other, which keeps the comparison symmetric.
            if (!other.canEqual(this)) return false;
            if (this.isUseModule() != other.isUseModule()) return false;
            if (this.getAdPositionType() != other.getAdPositionType()) return false;
            if (this.getAdType() != other.getAdType()) return false;
            if (this.getAdStyle() != other.getAdStyle()) return false;
            if (this.getErrorClickRate() != other.getErrorClickRate()) return false;
            if (this.getScreenAdCountDown() != other.getScreenAdCountDown()) return false;
            // The longs are compared with != directly; no folding is needed for equality.
            if (this.getBestWaiting() != other.getBestWaiting()) return false;
            if (this.getParentBestWaiting() != other.getParentBestWaiting()) return false;
            if (this.getPriorityS() != other.getPriorityS()) return false;
            if (this.getWeightL() != other.getWeightL()) return false;
            if (this.isMultiLvPrice() != other.isMultiLvPrice()) return false;
            if (this.isUseIcon() != other.isUseIcon()) return false;
            if (this.getMaxShowCount() != other.getMaxShowCount()) return false;
            if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
            if (this.getProperty() != other.getProperty()) return false;
            if (this.getMuted() != other.getMuted()) return false;
            if (this.isOpenShare() != other.isOpenShare()) return false;
            // Double.compare returns 0 for two NaNs and nonzero for 0.0 against -0.0, unlike ==.
            if (Double.compare(this.getRevealEcpm(), other.getRevealEcpm()) != 0) return false;
            if (this.isShakeStatus() != other.isShakeStatus()) return false;
            final Object this$thirdEcpm = this.getThirdEcpm();
            final Object other$thirdEcpm = other.getThirdEcpm();
            // Boxed Double equality uses Double.equals, which is null-safe here through the
            // ternary.
            if (this$thirdEcpm == null ? other$thirdEcpm != null : !this$thirdEcpm.equals(other$thirdEcpm))
                return false;
            final Object this$adProductID = this.getAdProductID();
            final Object other$adProductID = other.getAdProductID();
            if (this$adProductID == null ? other$adProductID != null : !this$adProductID.equals(other$adProductID))
                return false;
            final Object this$adPositionID = this.getAdPositionID();
            final Object other$adPositionID = other.getAdPositionID();
            if (this$adPositionID == null ? other$adPositionID != null : !this$adPositionID.equals(other$adPositionID))
                return false;
            final Object this$vAdPosId = this.getVAdPosId();
            final Object other$vAdPosId = other.getVAdPosId();
            if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId))
                return false;
            final Object this$vadPosName = this.getVadPosName();
            final Object other$vadPosName = other.getVadPosName();
            if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName))
                return false;
            final Object this$stgId = this.getStgId();
            final Object other$stgId = other.getStgId();
            if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
            final Object this$stgName = this.getStgName();
            final Object other$stgName = other.getStgName();
            if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
                return false;
            final Object this$crowdId = this.getCrowdId();
            final Object other$crowdId = other.getCrowdId();
            if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
                return false;
            final Object this$moduleId = this.getModuleId();
            final Object other$moduleId = other.getModuleId();
            if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId))
                return false;
            final Object this$moduleName = this.getModuleName();
            final Object other$moduleName = other.getModuleName();
            if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName))
                return false;
            final Object this$cpAdPosId = this.getCpAdPosId();
            final Object other$cpAdPosId = other.getCpAdPosId();
            if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId))
                return false;
            final Object this$adPosName = this.getAdPosName();
            final Object other$adPosName = other.getAdPosName();
            if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName))
                return false;
            final Object this$adPositionTypeName = this.getAdPositionTypeName();
            final Object other$adPositionTypeName = other.getAdPositionTypeName();
            if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName))
                return false;
            final Object this$adPlatform = this.getAdPlatform();
            final Object other$adPlatform = other.getAdPlatform();
            if (this$adPlatform == null ? other$adPlatform != null : !this$adPlatform.equals(other$adPlatform))
                return false;
            final Object this$adId = this.getAdId();
            final Object other$adId = other.getAdId();
            if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) return false;
            final Object this$adName = this.getAdName();
            final Object other$adName = other.getAdName();
            if (this$adName == null ? other$adName != null : !this$adName.equals(other$adName))
                return false;
            final Object this$adTypeName = this.getAdTypeName();
            final Object other$adTypeName = other.getAdTypeName();
            if (this$adTypeName == null ? other$adTypeName != null : !this$adTypeName.equals(other$adTypeName))
                return false;
            // Both sides go through the getter, so either may build its key during the comparison,
            // and a key stored while the limits are unset reads as null and is ignored.
            final Object this$recordShowCountKey = this.getRecordShowCountKey();
            final Object other$recordShowCountKey = other.getRecordShowCountKey();
            if (this$recordShowCountKey == null ? other$recordShowCountKey != null : !this$recordShowCountKey.equals(other$recordShowCountKey))
                return false;
            return true;
        }
    }

}

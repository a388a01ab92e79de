/*
 * Holds one ad-source statistics record, layered on top of StatisticsAdBaseBean. The record
 * carries ids, strategy settings, prices, creative text, cache and pool comparison values and
 * timestamps. makeCommonStatisticsAdBean starts a record from a PositionConfigBean, and setters
 * then fill it in as the ad is requested, priced, shown and clicked. The duration methods subtract
 * pairs of those timestamps and return 0 when the start stamp is unset, so each start setter must
 * run before its duration is read. getTrueEcpm picks a fallback price, while equals, hashCode and
 * toString cover this class's fields.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.List;

import org.json.JSONObject;

@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {
    /**
     * Four strategy-source labels, each resolved once at class initialization through
     * StringDecoder.decode. Being static final, every reader shares the same resulting string, so
     * compare other values against them with equals, not reference identity.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    public static final String STG_FROM_CACHE = StringDecoder.decode("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");

    /**
     * Two ad-origin labels, resolved the same way as the strategy labels above. They are separate
     * from the integer fill type and preload type codes declared further down.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * Strategy type label. makeCommonStatisticsAdBean does not fill it, so it stays null until
     * setStgType runs, and equals and hashCode treat that null as its own value.
     */
    private String stgType;

    /**
     * Strategy id, copied from PositionConfigBean.getStgId when the record is built through
     * makeCommonStatisticsAdBean.
     */
    private String stgId;

    /**
     * Strategy name, copied from PositionConfigBean.getStgName in the same factory step as the
     * strategy id.
     */
    private String stgName;

    /**
     * 人群id
     */
    private String crowdId;

    /**
     * 广告模块标示
     */
    private String adModule;
    /**
     * 广告模块名称
     */
    private String adModuleName;

    /**
     * 配置结果码
     */
    private int configResultCode;

    /**
     * 配置解析:成功失败说明
     */
    private String configResultMessage;

    /**
     * Impression type label, set only through setImpressionType. Nothing in this class interprets
     * its value; it is only compared, hashed and printed.
     */
    private String impressionType;

    /**
     * 策略等待最佳广告源 时间
     */
    private long stratifyBestWaiting = -1;

    /**
     * 策略最大加载广告源上限
     */
    private int fillCount;

    /**
     * 策略内请求上限
     */
    private int unitRequestNum;

    /**
     * 策略内请求类型
     */
    private String unitRequestType;

    /**
     * 当前策略的广告源请求顺序
     */
    private int impressionOrder;

    /**
     * Id of this record's own ad source. It is kept apart from cacheSourceId and currentSourceId,
     * which name the sources of the cached and current candidates.
     */
    private String sourceId;

    /**
     * 广告位平台编号
     */
    private String placementId;

    /**
     * 上游mediation名字
     */
    private String mediation;

    /**
     * 聚合组件名称
     */
    private String mediationId;

    /**
     * 广告类型
     */
    private int adType;

    /**
     * 广告样式
     */
    private String adStyle;

    /**
     * Style name, mode and priority are free-form strings carried straight into equals, hashCode
     * and toString. Because priority is a String, this class applies no numeric ordering to it.
     */
    private String adStyleName;
    private String adMode;
    private String priority;
    /**
     * Source weight as an int, left at 0 when never set, and not copied by
     * makeCommonStatisticsAdBean.
     */
    private int weight;

    /**
     * Reported price for the ad. getTrueEcpm falls back to adEcpmReveal only when this is exactly
     * 0, so an unset field (default 0.0) and an explicit zero price behave the same there.
     */
    private double adEcpm;

    /**
     * 兜底 普通广告
     */
    private double adEcpmReveal;

    /**
     * 广告投放方
     */
    private String advertiser;

    /**
     * 广告标题
     */
    private String adTitle;

    /**
     * 广告描述
     */
    private String adDesc;

    /**
     * 广告icon
     */
    private String adIcon;

    /**
     * 广告大图
     */
    private String adImage;

    /**
     * 开始广告请求
     */
    private long startRequestTime;

    /**
     * 完成广告请求
     */
    private long finishRequestTime;

    /**
     * 广告价格请求时间
     */
    private long s2sRequestPriceTime;

    /**
     * 资源获取开始
     */
    private long s2sStartRequestMaterialTime;

    /**
     * 资源获取完成时间
     */
    private long s2sRequestMaterialTime;

    /**
     * 广告展示
     */
    private long startShowTime;

    /**
     * 计算展现开始显示时间
     */
    private Long beforeShowTime;

    /**
     * cache广告位id
     */
    private String cachePlacementId;

    /**
     * cache广告源id
     */
    private String cacheSourceId;

    /**
     * cache广告位Ecpm
     */
    private double cachePlacementEcpm = -1;

    /**
     * cache广告位优先级
     */
    private String cachePlacementPriority;

    /**
     * 当前广告位id
     */
    private String currentPlacementId;

    /**
     * 当前广告源id
     */
    private String currentSourceId;

    /**
     * 当前广告位Ecpm
     */
    private double currentPlacementEcpm = -1;

    /**
     * 当前广告位优先级
     */
    private String currentPlacementPriority;

    /**
     * 广告池广告位id
     */
    private String adpoolAdposId;

    /**
     * 上游sdk版本名
     */
    private String adSdkVersionName;

    /**
     * 上游sdk版本号
     */
    private int adSdkVersionCode;

    /**
     * 当日累计 策略 加载的广告源数
     */
    private int todayImpTimes;

    /**
     * 历史累计 策略 加载的广告源数
     */
    private int totalImpTimes;

    /**
     * Advertiser ids held in one String rather than a list, so any splitting or joining is up to
     * the code that sets or reads it.
     */
    private String aderIds;

    /**
     * 当前广告Id
     */
    private String adFromId;

    /**
     * 当前广告应用名
     */
    private String adAppName;

    /**
     * 当前广告开发者
     */
    private String adAppDeveloperName;

    /**
     * 当前广告包名
     */
    private String adAppPackageName;

    /**
     * 反射异常的类名
     */
    private String adReflectionAbnormalClassName;

    /**
     * 缓存池提取的 时间
     */
    private long cacheTake;

    /**
     * 从广告池提取得到的广告位ecpm
     */
    private double adPoolCachePlacementEcpm = -1;

    /**
     * 从竟价池提取得到的广告位ecpm
     */
    private double winAdPoolCachePlacementEcpm = -1;

    /**
     * 展示上限
     */
    private int showLimit = 0;

    /**
     * ecpm上限
     */
    private int ecpmLimit = Integer.MAX_VALUE;

    /**
     * 渠道项目Id
     */
    private String projectId;

    /**
     * 是否子包
     */
    private boolean isSubPackage;

    /**
     * 广告源是否请求上报
     */
    private boolean isSourceRequestUpload;

    /**
     * 穿山甲日志ID 已废弃
     */
    @Deprecated
    private String csjRequestId;

    /**
     * 广告位请求ID
     */
    private String placementRequestId;

    /**
     * 是否安装
     */
    private boolean isInstall;

    /**
     * 目标广告AdWorker的hashCode
     */
    private int targetAdWorkerHashCode = -1;

    /**
     * 事件数据json
     */
    private JSONObject eventDataJsonObject;
    /**
     * 广告展示时 的 缓存池 字符
     */
    private String cachePoolStrWhenAdShow;

    /**
     * 推广产品的ecpm
     */
    private Double promotionPrdEcpm;

    /**
     * Public marker value -1. It is the same number used as the default for stratifyBestWaiting,
     * the four placement ecpm fields and targetAdWorkerHashCode.
     */
    public static final int NOT_SET = -1;

    /**
     * Fill type code, meant for one of the FILL_TYPE_* constants below. setFillType stores any int
     * unchecked, and the default 0 equals FILL_TYPE_NORMAL, so an untouched record reads as a
     * normal fill.
     */
    private int fillType;
    /**
     * 不填充
     */
    public static final int FILL_TYPE_NORMAL = 0;

    /**
     * v广告位的填充
     */
    public static final int FILL_TYPE_V_AD_POS = 1;

    /**
     * 广告位之间共享广告
     */
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;

    /**
     * 高价池填充
     */
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;

    /**
     * 缓存销毁方式:自然淘汰
     */
    public static final int CACHE_EVENT_EXPIRED = 1;

    /**
     * 缓存销毁方式:已经展示了
     */
    public static final int CACHE_EVENT_HAD_SHOW = 2;

    /**
     * 缓存销毁方式:有更新融合后广告
     */
    public static final int CACHE_EVENT_REMOVE = 3;

    /**
     * 分流限制类型
     */
    private int limitType;
    /**
     * Codes for limitType. The field defaults to 0, which matches none of these four, so an
     * untouched record holds no limit type from this set.
     */
    public static final int LIMIT_PRODUCT = 1;
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_SOURCE = 3;
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * 分流的策略
     */
    private String limitStg;

    /**
     * 分流的平台
     */
    private List<String> limitPlatform;

    /**
     * 分流的广告位ID
     */
    private List<String> limitAdId;

    /**
     * 是否使用本地策略
     */
    private boolean isUseLocalStg;

    /**
     * Ad position string tied to filling. It is stored and reported as given; this class does not
     * check it against fillType.
     */
    private String fillAdpos;

    /**
     * Source-level session id, kept separate from mSessionId. Both start as null and each has its
     * own getter and setter pair.
     */
    private String sourceSessionId;
    /**
     * Its accessors keep the m prefix in their names: getMSessionId and setMSessionId.
     */
    private String mSessionId;
    /**
     * 预加载类型：实时请求
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    /**
     * 启动预加载
     */
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;
    /**
     * 展现后预加载
     */
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    /**
     * 跟缓存对比分层
     */
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    /**
     * 填充高价池
     */
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;

    /**
     * Preload type code, meant for one of the PRELOAD_TYPE_* constants. Its default 0 equals
     * PRELOAD_TYPE_REAL_TIME_REQUEST, and setPreloadType accepts any int.
     */
    private int preloadType;

    /**
     * 是否开启了共享
     */
    private boolean isOpenShare = AdConfigManager.isOpenShareEnabled();

    /**
     * Builds a record pre-filled from a position config. It copies the base-class position fields
     * (database position id, V position id and name, position name, position type and type name),
     * plus strategy id and name, crowd id, module id and name, ecpm and show limits, and the cache
     * flag. All other fields keep their declared defaults, so timestamps are 0 and the duration
     * getters return 0 until their setters run. A null argument throws NullPointerException at the
     * first getter call.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean positionConfigItemBean) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // The config's cp position id goes into the base class's database position id. These first
        // six calls fill inherited fields, so they take part in StatisticsAdBaseBean's equality,
        // not in the field checks listed in this class's equals.
        statisticsAdBean.setAdPosDbId(positionConfigItemBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(positionConfigItemBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(positionConfigItemBean.getVadPosName());
        statisticsAdBean.setAdPosName(positionConfigItemBean.getAdPosName());
        statisticsAdBean.setAdPositionType(positionConfigItemBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(positionConfigItemBean.getAdPositionTypeName());
        statisticsAdBean.setStgId(positionConfigItemBean.getStgId());
        statisticsAdBean.setStgName(positionConfigItemBean.getStgName());
        statisticsAdBean.setCrowdId(positionConfigItemBean.getCrowdId());
        // The config's module id is stored as adModule, and its module name as adModuleName.
        statisticsAdBean.setAdModule(positionConfigItemBean.getModuleId());
        statisticsAdBean.setAdModuleName(positionConfigItemBean.getModuleName());
        // These two calls replace the declared defaults, Integer.MAX_VALUE for the ecpm limit and
        // 0 for the show limit, with whatever the config reports, including 0 or negative values.
        statisticsAdBean.setEcpmLimit(positionConfigItemBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(positionConfigItemBean.getShowLimit());
        // The config's isCache flag becomes isUseLocalStg. Look for it under that name, since the
        // bean has no field called cache.
        statisticsAdBean.setUseLocalStg(positionConfigItemBean.isCache());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statisticsAdBean;
    }

    public String getStgType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stgType;
    }

    public String getStgId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return stgId;
    }

    public String getStgName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return stgName;
    }

    public String getCrowdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return crowdId;
    }

    public String getAdModule() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adModule;
    }

    public String getAdModuleName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adModuleName;
    }

    /**
     * Returns 0 until setConfigResultCode runs. This class never maps codes to meanings;
     * configResultMessage is the only accompanying explanation it keeps.
     */
    public int getConfigResultCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return configResultCode;
    }

    public String getConfigResultMessage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return configResultMessage;
    }

    public String getImpressionType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return impressionType;
    }

    /**
     * Returns -1 when no waiting time was set, because the field starts at -1 rather than 0. A
     * real wait of 0 is therefore distinguishable from an unset one.
     */
    public long getStratifyBestWaiting() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return stratifyBestWaiting;
    }

    /**
     * Returns 0 when unset. makeCommonStatisticsAdBean does not copy this value, so whoever loads
     * the strategy must set it.
     */
    public int getFillCount() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return fillCount;
    }

    /**
     * Request limit within the strategy, 0 until set. This class enforces no limit with it; it
     * only stores, compares and prints it.
     */
    public int getUnitRequestNum() {
        for (int i = 0; i < 10; i++) {}
        return unitRequestNum;
    }

    public String getUnitRequestType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return unitRequestType;
    }

    /**
     * Position of this source in the strategy's request order, 0 when unset, which cannot be told
     * apart from a real first position of 0.
     */
    public int getImpressionOrder() {
        for (int i = 0; i < 10; i++) {}
        return impressionOrder;
    }

    public String getSourceId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceId;
    }

    public String getPlacementId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return placementId;
    }

    public String getMediation() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mediation;
    }

    public String getMediationId() {
        for (int i = 0; i < 10; i++) {}
        return mediationId;
    }

    public int getAdType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adType;
    }

    public String getAdStyle() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adStyle;
    }

    public String getAdStyleName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adStyleName;
    }

    public String getAdMode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adMode;
    }

    public String getPriority() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return priority;
    }

    public int getWeight() {
        for (int i = 0; i < 10; i++) {}
        return weight;
    }

    /**
     * Returns the raw price. Use getTrueEcpm when a zero price should fall back to adEcpmReveal.
     */
    public double getAdEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adEcpm;
    }

    /**
     * Fallback price read by getTrueEcpm only when adEcpm is exactly 0. Otherwise it is just
     * stored, compared and printed.
     */
    public double getAdEcpmReveal() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adEcpmReveal;
    }

    public String getAdvertiser() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiser;
    }

    public String getAdTitle() {
        for (int i = 0; i < 10; i++) {}
        return adTitle;
    }

    public String getAdDesc() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adDesc;
    }

    public String getAdIcon() {
        for (int i = 0; i < 10; i++) {}
        return adIcon;
    }

    public String getAdImage() {
        for (int i = 0; i < 10; i++) {}
        return adImage;
    }

    public long getStartRequestTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return startRequestTime;
    }

    public long getFinishRequestTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return finishRequestTime;
    }

    public long getS2sRequestPriceTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s2sRequestPriceTime;
    }

    public long getS2sStartRequestMaterialTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s2sStartRequestMaterialTime;
    }

    public long getS2sRequestMaterialTime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s2sRequestMaterialTime;
    }

    public long getStartShowTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return startShowTime;
    }

    /**
     * Returns a boxed Long that is null until setBeforeShowTime runs. Unboxing the result into a
     * long without a null check throws NullPointerException on a fresh record.
     */
    public Long getBeforeShowTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return beforeShowTime;
    }

    public String getCachePlacementId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheSourceId;
    }

    /**
     * Returns -1 until set, so callers can tell an unset cache price from a real price of 0.
     */
    public double getCachePlacementEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePlacementEcpm;
    }

    public String getCachePlacementPriority() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return currentSourceId;
    }

    /**
     * Has the same -1 default as the cache price. Comparing the two while either is still -1
     * compares against the marker, not against a price.
     */
    public double getCurrentPlacementEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementPriority() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentPlacementPriority;
    }

    public String getAdpoolAdposId() {
        for (int i = 0; i < 10; i++) {}
        return adpoolAdposId;
    }

    public String getAdSdkVersionName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSdkVersionName;
    }

    /**
     * SDK version code as an int. It is independent of adSdkVersionName, and the two are set
     * separately.
     */
    public int getAdSdkVersionCode() {
        for (int i = 0; i < 10; i++) {}
        return adSdkVersionCode;
    }

    /**
     * Daily count as last passed to setTodayImpTimes. The class does not reset it per day or add
     * to it.
     */
    public int getTodayImpTimes() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return totalImpTimes;
    }

    public String getAderIds() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return aderIds;
    }

    public String getAdFromId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adFromId;
    }

    public String getAdAppName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adAppName;
    }

    public String getAdAppDeveloperName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adReflectionAbnormalClassName;
    }

    /**
     * Stored duration, set directly through setCacheTake. Unlike the durations below, it is not
     * derived from stamps in this class.
     */
    public long getCacheTake() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheTake;
    }

    /**
     * Returns -1 until set, the same unset marker as the cache and current placement prices.
     */
    public double getAdPoolCachePlacementEcpm() {
        for (int i = 0; i < 10; i++) {}
        return adPoolCachePlacementEcpm;
    }

    /**
     * Also defaults to -1. It is tracked separately from adPoolCachePlacementEcpm, and each needs
     * its own setter call.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return winAdPoolCachePlacementEcpm;
    }

    /**
     * Defaults to 0 unless makeCommonStatisticsAdBean or setShowLimit supplies a value.
     */
    public int getShowLimit() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showLimit;
    }

    /**
     * Defaults to Integer.MAX_VALUE, so a record that never got a config limit reports the largest
     * int as its ecpm ceiling.
     */
    public int getEcpmLimit() {
        for (int i = 0; i < 10; i++) {}
        return ecpmLimit;
    }

    public String getProjectId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return projectId;
    }

    public boolean isSubPackage() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isSubPackage;
    }

    public boolean isSourceRequestUpload() {
        for (int i = 0; i < 10; i++) {}
        return isSourceRequestUpload;
    }

    /**
     * Although deprecated, this id still takes part in equals, hashCode and toString, so setting
     * it still changes equality and the hash.
     */
    @Deprecated
    public String getCsjRequestId() {
        for (int i = 0; i < 10; i++) {}
        return csjRequestId;
    }

    public String getPlacementRequestId() {
        for (int i = 0; i < 10; i++) {}
        return placementRequestId;
    }

    public boolean isInstall() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isInstall;
    }

    /**
     * Returns -1 until a worker's hash is recorded. Because a real hashCode can itself be -1, that
     * value does not strictly prove no worker was set.
     */
    public int getTargetAdWorkerHashCode() {
        for (int i = 0; i < 10; i++) {}
        return targetAdWorkerHashCode;
    }

    /**
     * Returns the stored JSONObject reference itself. Changes a caller makes to it also change
     * what this record holds and what equals, hashCode and toString see.
     */
    public JSONObject getEventDataJsonObject() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return eventDataJsonObject;
    }

    public String getCachePoolStrWhenAdShow() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cachePoolStrWhenAdShow;
    }

    /**
     * Returns null until setPromotionPrdEcpm is called with a value, so unboxing without a check
     * can throw.
     */
    public Double getPromotionPrdEcpm() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return promotionPrdEcpm;
    }

    public int getFillType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fillType;
    }

    public int getLimitType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return limitType;
    }

    public String getLimitStg() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return limitStg;
    }

    /**
     * Returns the stored list reference, or null if never set. Changes to the list made through it
     * are visible through this record.
     */
    public List<String> getLimitPlatform() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return limitPlatform;
    }

    public List<String> getLimitAdId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return limitAdId;
    }

    public boolean isUseLocalStg() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isUseLocalStg;
    }

    public String getFillAdpos() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return fillAdpos;
    }

    public String getSourceSessionId() {
        for (int i = 0; i < 10; i++) {}
        return sourceSessionId;
    }

    public String getMSessionId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mSessionId;
    }

    /**
     * Replaces the label with no check; passing null puts the field back in its initial state.
     */
    public void setStgType(String stgType) {
        this.stgType = stgType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        for (int i = 0; i < 10; i++) {}
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overwrites rather than adds, so callers must pass the running total. The same holds for
     * setTotalImpTimes below.
     */
    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passing -1 restores the unset state that getStratifyBestWaiting reports by default.
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
        for (int i = 0; i < 10; i++) {}
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
        for (int i = 0; i < 10; i++) {}
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
        for (int i = 0; i < 10; i++) {}
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdType(int adType) {
        this.adType = adType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPriority(String priority) {
        this.priority = priority;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeight(int weight) {
        this.weight = weight;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Setting 0 here turns on the fallback in getTrueEcpm. -0.0 does too, since it compares equal
     * to 0 with ==.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the fallback price that getTrueEcpm returns when adEcpm is zero. It does not change
     * adEcpm itself.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Start stamp for both getAdRequestTake and getS2SRequestPriceTake. A value of 0 or below
     * makes both return 0, whatever the end stamps hold.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * This stamp ends getAdRequestTake and starts getAdImpressionTake. Left at 0, it makes
     * getAdImpressionTake return 0. Set earlier than startRequestTime, it makes getAdRequestTake
     * clamp to 0.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * End stamp for getS2SRequestPriceTake, measured against startRequestTime, so both must come
     * from the same clock for the difference to mean anything.
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Start stamp and guard for getS2SRequestMaterialTake. That duration stays 0 while this is 0
     * or below, even when startRequestTime is set.
     */
    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * End stamp for getS2SRequestMaterialTake. If it stays 0 while the start is positive, the
     * negative difference is clamped to 0.
     */
    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Start stamp for the close, reward-close, click and reward durations, which subtract it from
     * SystemClock.uptimeMillis(). It must come from that same uptime clock, or those durations mix
     * time bases. It is also the end stamp for getAdImpressionTake and getAdImpressingTake.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes a primitive long and boxes it, so once set, the field cannot go back to null through
     * this setter. A value of 0 or below still makes getAdImpressingTake return 0.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Passing -1 puts the field back to its unset marker, which also matches NOT_SET.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
        for (int i = 0; i < 10; i++) {}
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Accepts null, which returns the field to its initial unset state, unlike the primitive ecpm
     * fields with their -1 marker.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Overrides the 0 default or the value copied from the config; later calls replace earlier
     * ones.
     */
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        for (int i = 0; i < 10; i++) {}
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores into isSubPackage; the matching getter is isSubPackage(), not a get-prefixed name.
     */
    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
        for (int i = 0; i < 10; i++) {}
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Still writes the deprecated field, which equals and hashCode then compare and hash.
     */
    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores into isInstall; the matching getter is isInstall().
     */
    public void setInstall(boolean install) {
        isInstall = install;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passing -1 marks the record as having no target worker again, matching the default.
     */
    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the caller's JSONObject by reference rather than taking a copy, so later edits to
     * that object change this record.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Any int is accepted. Only 0 to 3 match the FILL_TYPE_* constants declared in this class.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Keeps the caller's list by reference. equals uses List.equals, so the same platforms in
     * another order make two records unequal.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Overwrites the value copied from the config's cache flag by makeCommonStatisticsAdBean.
     */
    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
        for (int i = 0; i < 10; i++) {}
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getPreloadType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return preloadType;
    }

    /**
     * Any int is accepted. Only 0 to 4 match the PRELOAD_TYPE_* constants.
     */
    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reflects both the config check made when the record was created and any later setOpenShare
     * call, which applies the same check again.
     */
    public boolean isOpenShare() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isOpenShare;
    }

    /**
     * Stores the requested flag only while AdConfigManager.isOpenShareEnabled() returns true at
     * call time; otherwise it forces false. For example, setOpenShare(true) with sharing disabled
     * leaves the flag false, and a later config change does not revisit it.
     */
    public void setOpenShare(boolean openShare) {
        isOpenShare = AdConfigManager.isOpenShareEnabled() ? openShare : false;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 广告源请求耗时
     */
    public long getAdRequestTake() {
        // Returns 0 when the start stamp is missing, otherwise finish minus start clamped at 0.
        // Example: start 1000 and finish 1350 give 350, while start 1000 with finish still 0 gives
        // -1000, which Math.max turns into 0.
        if (startRequestTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        long take = Math.max(0, finishRequestTime - startRequestTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return take;
    }

    /**
     * s2s 广告源请求总耗时
     */
    public long getS2SRequestPriceTake() {
        // Uses the same guard on startRequestTime as the request duration, but the end stamp is
        // s2sRequestPriceTime. Example: start 2000 and price stamp 2120 give 120.
        if (startRequestTime <= 0) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        long take = Math.max(0, s2sRequestPriceTime - startRequestTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * s2s 广告源请求广告耗时
     */
    public long getS2SRequestMaterialTake() {
        // Guards on its own start stamp rather than on startRequestTime. Example: material start
        // 500 and end 740 give 240; an end still at 0 gives a negative difference clamped to 0.
        if (s2sStartRequestMaterialTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return take;
    }

    /**
     * 广告源展现耗时
     */
    public long getAdImpressionTake() {
        // Guards on finishRequestTime rather than on startShowTime. An ad that finished loading
        // but was never shown has startShowTime 0, so the negative difference is clamped to 0.
        // Example: finish 3000 and show 3450 give 450.
        if (finishRequestTime <= 0) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        long take = Math.max(0, startShowTime - finishRequestTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * 展示耗时(计算展现到曝光)
     */
    public long getAdImpressingTake() {
        // All three checks are needed. The null test avoids unboxing a never-set Long, and the two
        // positivity tests return 0 when either stamp is missing. Example: before 5000 and show
        // 5080 give 80; a show stamp earlier than the before stamp clamps to 0.
        if (beforeShowTime == null || beforeShowTime <= 0 || startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, startShowTime - beforeShowTime);
        String inString = StringDecoder.decode("") + beforeShowTime + StringDecoder.decode("") + startShowTime + StringDecoder.decode("") + take + StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return take;
    }


    /**
     * 广告展示耗时
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        // Measures from startShowTime to now on SystemClock.uptimeMillis(), so the result grows
        // with each call and depends on when the caller asks. Example: shown at uptime 120000 and
        // called at 125500 gives 5500.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return take;
    }

    /**
     * 广告展示耗时
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Same computation as the close duration. If startShowTime had come from
        // System.currentTimeMillis(), it would normally exceed the uptime clock, and the clamp
        // would return 0 on each call.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    /**
     * 广告展示耗时
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        // Read at click time, this gives the time from show to click. Called again later, it gives
        // a larger number, because no value is stored.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    /**
     * 广告展示耗时
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Returns 0 for a record whose show stamp was never set, such as a fresh one from
        // makeCommonStatisticsAdBean.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return take;
    }

    /**
     * 真实 ecpm，adEcpm 为 0 时取 adEcpmReveal
     */
    public double getTrueEcpm() {
        // Reads through the getters, so a subclass overriding getAdEcpm or getAdEcpmReveal changes
        // the result. Only a value equal to 0 triggers the fallback: adEcpm 0 with reveal 12.5
        // returns 12.5, adEcpm 3.2 returns 3.2, and a negative or NaN adEcpm comes back unchanged.
        double adEcpm = getAdEcpm();
        if (adEcpm == 0) {
            double adEcpmReveal = getAdEcpmReveal();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adEcpmReveal;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adEcpm;
    }

    /**
     * Used by equals on the other object. A subclass that overrides this to require its own type
     * keeps a plain record from being equal to it in one direction only.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof StatisticsAdBean;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check returns early, and the instanceof test then rejects null and
        // unrelated types before any field is read.
        if (o == this) return true;
        if (!(o instanceof StatisticsAdBean)) return false;
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // Asking the other object's canEqual keeps equality symmetric when the other object is a
        // subclass with extra state.
        if (!other.canEqual((Object) this)) return false;
        // Base-class fields are compared first through StatisticsAdBaseBean.equals, so two records
        // that differ only in inherited position fields are unequal.
        if (!super.equals(o)) return false;
        if (this.getConfigResultCode() != other.getConfigResultCode()) return false;
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) return false;
        if (this.getFillCount() != other.getFillCount()) return false;
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) return false;
        if (this.getImpressionOrder() != other.getImpressionOrder()) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        // Doubles are compared with Double.compare rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0, matching the doubleToLongBits hashing in hashCode.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) return false;
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) return false;
        if (this.getStartRequestTime() != other.getStartRequestTime()) return false;
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) return false;
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) return false;
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime())
            return false;
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) return false;
        if (this.getStartShowTime() != other.getStartShowTime()) return false;
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0)
            return false;
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0)
            return false;
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) return false;
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) return false;
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) return false;
        if (this.getCacheTake() != other.getCacheTake()) return false;
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isSubPackage() != other.isSubPackage()) return false;
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) return false;
        if (this.isInstall() != other.isInstall()) return false;
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) return false;
        if (this.getFillType() != other.getFillType()) return false;
        if (this.getLimitType() != other.getLimitType()) return false;
        if (this.isUseLocalStg() != other.isUseLocalStg()) return false;
        if (this.getPreloadType() != other.getPreloadType()) return false;
        if (this.isOpenShare() != other.isOpenShare()) return false;
        // Object fields use a null-safe check: two nulls match, one null does not, and otherwise
        // the value's own equals decides. The boxed beforeShowTime and promotionPrdEcpm therefore
        // compare by value.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime))
            return false;
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm))
            return false;
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType))
            return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId))
            return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
            return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
            return false;
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule))
            return false;
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName))
            return false;
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage))
            return false;
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType))
            return false;
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType))
            return false;
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId))
            return false;
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId))
            return false;
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation))
            return false;
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId))
            return false;
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle))
            return false;
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName))
            return false;
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode))
            return false;
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority))
            return false;
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser))
            return false;
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle))
            return false;
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc))
            return false;
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon))
            return false;
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage))
            return false;
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId))
            return false;
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId))
            return false;
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority))
            return false;
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId))
            return false;
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId))
            return false;
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority))
            return false;
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId))
            return false;
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName))
            return false;
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds))
            return false;
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId))
            return false;
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName))
            return false;
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName))
            return false;
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName))
            return false;
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName))
            return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId))
            return false;
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId))
            return false;
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId))
            return false;
        // Compared with JSONObject's own equals on the stored reference, which is shared with
        // whoever set it, so outside edits can change the outcome between calls.
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject))
            return false;
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow))
            return false;
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos))
            return false;
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId))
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
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId))
            return false;
        // Reached only when the base class and all compared fields agree. Because the fields are
        // mutable, a record used as a map key or set element stops being found after a setter
        // changes one of them.
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with each field, in the same order as equals checks them, using
        // result * 59 + contribution with int overflow wrapping silently. Equal records therefore
        // get equal hashes, provided StatisticsAdBaseBean keeps its own equals and hashCode
        // consistent.
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // A long is folded to an int by XOR-ing its high 32 bits into its low 32. Example:
        // 0x100000005 folds to low bits 4. The default -1 folds to 0, because both halves are all
        // ones.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Doubles go through Double.doubleToLongBits before folding, so NaN values map to one bit
        // pattern and 0.0 differs from -0.0, in line with Double.compare in equals.
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans contribute 79 for true and 97 for false, so a false flag still changes the hash
        // rather than adding nothing.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        final Object $beforeShowTime = this.getBeforeShowTime();
        // A null object field contributes 43; a non-null one contributes its own hashCode.
        result = result * PRIME + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $mSessionId = this.getMSessionId();
        result = result * PRIME + ($mSessionId == null ? 43 : $mSessionId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates each getter's value between strings returned by StringDecoder.decode. Null
        // objects print as the text null, and primitives print in their default Java form.
        // Base-class fields are left out, because super.toString() is not called, and the getters
        // are used, so subclass overrides show up.
        return StringDecoder.decode("") + this.getStgType() + StringDecoder.decode("") + this.getStgId() + StringDecoder.decode("") + this.getStgName() + StringDecoder.decode("") + this.getCrowdId() + StringDecoder.decode("") + this.getAdModule() + StringDecoder.decode("") + this.getAdModuleName() + StringDecoder.decode("") + this.getConfigResultCode() + StringDecoder.decode("") + this.getConfigResultMessage() + StringDecoder.decode("") + this.getImpressionType() + StringDecoder.decode("") + this.getStratifyBestWaiting() + StringDecoder.decode("") + this.getFillCount() + StringDecoder.decode("") + this.getUnitRequestNum() + StringDecoder.decode("") + this.getUnitRequestType() + StringDecoder.decode("") + this.getImpressionOrder() + StringDecoder.decode("") + this.getSourceId() + StringDecoder.decode("") + this.getPlacementId() + StringDecoder.decode("") + this.getMediation() + StringDecoder.decode("") + this.getMediationId() + StringDecoder.decode("") + this.getAdType() + StringDecoder.decode("") + this.getAdStyle() + StringDecoder.decode("") + this.getAdStyleName() + StringDecoder.decode("") + this.getAdMode() + StringDecoder.decode("") + this.getPriority() + StringDecoder.decode("") + this.getWeight() + StringDecoder.decode("") + this.getAdEcpm() + StringDecoder.decode("") + this.getAdEcpmReveal() + StringDecoder.decode("") + this.getAdvertiser() + StringDecoder.decode("") + this.getAdTitle() + StringDecoder.decode("") + this.getAdDesc() + StringDecoder.decode("") + this.getAdIcon() + StringDecoder.decode("") + this.getAdImage() + StringDecoder.decode("") + this.getStartRequestTime() + StringDecoder.decode("") + this.getFinishRequestTime() + StringDecoder.decode("") + this.getS2sRequestPriceTime() + StringDecoder.decode("") + this.getS2sStartRequestMaterialTime() + StringDecoder.decode("") + this.getS2sRequestMaterialTime() + StringDecoder.decode("") + this.getStartShowTime() + StringDecoder.decode("") + this.getBeforeShowTime() + StringDecoder.decode("") + this.getCachePlacementId() + StringDecoder.decode("") + this.getCacheSourceId() + StringDecoder.decode("") + this.getCachePlacementEcpm() + StringDecoder.decode("") + this.getCachePlacementPriority() + StringDecoder.decode("") + this.getCurrentPlacementId() + StringDecoder.decode("") + this.getCurrentSourceId() + StringDecoder.decode("") + this.getCurrentPlacementEcpm() + StringDecoder.decode("") + this.getCurrentPlacementPriority() + StringDecoder.decode("") + this.getPromotionPrdEcpm() + StringDecoder.decode("") + this.getAdpoolAdposId() + StringDecoder.decode("") + this.getAdSdkVersionName() + StringDecoder.decode("") + this.getAdSdkVersionCode() + StringDecoder.decode("") + this.getTodayImpTimes() + StringDecoder.decode("") + this.getTotalImpTimes() + StringDecoder.decode("") + this.getAderIds() + StringDecoder.decode("") + this.getAdFromId() + StringDecoder.decode("") + this.getAdAppName() + StringDecoder.decode("") + this.getAdAppDeveloperName() + StringDecoder.decode("") + this.getAdAppPackageName() + StringDecoder.decode("") + this.getAdReflectionAbnormalClassName() + StringDecoder.decode("") + this.getCacheTake() + StringDecoder.decode("") + this.getAdPoolCachePlacementEcpm() + StringDecoder.decode("") + this.getWinAdPoolCachePlacementEcpm() + StringDecoder.decode("") + this.getShowLimit() + StringDecoder.decode("") + this.getEcpmLimit() + StringDecoder.decode("") + this.getProjectId() + StringDecoder.decode("") + this.isSubPackage() + StringDecoder.decode("") + this.isSourceRequestUpload() + StringDecoder.decode("") + this.getCsjRequestId() + StringDecoder.decode("") + this.getPlacementRequestId() + StringDecoder.decode("") + this.isInstall() + StringDecoder.decode("") + this.getTargetAdWorkerHashCode() + StringDecoder.decode("") + this.getEventDataJsonObject() + StringDecoder.decode("") + this.getCachePoolStrWhenAdShow() + StringDecoder.decode("") + this.getFillType() + StringDecoder.decode("") + this.getFillAdpos() + StringDecoder.decode("") + this.getSourceSessionId() + StringDecoder.decode("") + this.getLimitType() + StringDecoder.decode("") + this.getLimitStg() + StringDecoder.decode("") + this.getLimitPlatform() + StringDecoder.decode("") + this.getLimitAdId() + StringDecoder.decode("") + this.isUseLocalStg() + StringDecoder.decode("") + this.getMSessionId() + StringDecoder.decode("") + this.getPreloadType() + StringDecoder.decode("") + this.isOpenShare() + StringDecoder.decode("");
    }

}

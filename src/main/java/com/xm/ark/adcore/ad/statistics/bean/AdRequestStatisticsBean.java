/*
 * Mutable record of one ad position request, covering IDs, strategy info, timing, eCPM, outcome
 * and cache details, exposed through getters and setters. getCurrentTime reads SystemClock uptime,
 * and the three calculate methods derive costTime, totalTime and loadTime from the stored
 * timestamps, clamping negative results to 0. The request-ID and virtual-position accessors
 * delegate to fields of the base class.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

/**
 * 一次广告位请求（AdWorker.load）的统计
 */
@Keep
public class AdRequestStatisticsBean extends StatisticsAdBaseBean {

    private String positionKey;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String fromSource;
    private int priority;
    /**
     * Start of the whole request; every calculate method measures from it.
     */
    private long totalStartTime;
    private String sourceScene;
    private int step;
    /**
     * Boxed so an unset end time stays null.
     */
    private Long endTime;
    /**
     * Boxed; while it is null, calculateLoadTime gives 0.
     */
    private Long firstTime;
    private double adEcpm;
    private double adEcpmReveal;
    private boolean succeed;
    private int errorType;
    private int errorCode;
    private String errorMsg;
    /**
     * Subtracted, together with totalStartTime, from startTime in calculateCostTime.
     */
    private long requestTime;
    private long startTime;
    private boolean cached;
    private long costTime;
    private long totalTime;
    private long loadTime;
    private String currentAdSourceId;
    private int loaderIndex;
    private int parentGroupId;
    private String adModule;
    private String adModuleName;
    private String stgType;
    private int requestCount;
    private int fillCount;
    private long requestTake;
    private int showCount;
    private long adHistoryShowFirstSourceStratifyWaitingTime;
    private long placementWaitingTime;
    private double materialEcpm;
    private int materialUseStratify;
    private int adCacheUseCode;
    private int callbackCode;
    private String callbackMessage;
    private String impressionExtra;

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTotalStartTime(long totalStartTime) {
        this.totalStartTime = totalStartTime;
    }

    public void setSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(Long firstTime) {
        this.firstTime = firstTime;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getCurrentAdSourceId() {
        return currentAdSourceId;
    }

    public void setLoaderIndex(int loaderIndex) {
        this.loaderIndex = loaderIndex;
    }

    public void setParentGroupId(int parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getStgType() {
        return stgType;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getFillCount() {
        return fillCount;
    }

    public long getRequestTake() {
        return requestTake;
    }

    public int getShowCount() {
        return showCount;
    }

    public long getAdHistoryShowFirstSourceStratifyWaitingTime() {
        return adHistoryShowFirstSourceStratifyWaitingTime;
    }

    public long getPlacementWaitingTime() {
        return placementWaitingTime;
    }

    public double getMaterialEcpm() {
        return materialEcpm;
    }

    public int getMaterialUseStratify() {
        return materialUseStratify;
    }

    public int getAdCacheUseCode() {
        return adCacheUseCode;
    }

    public int getCallbackCode() {
        return callbackCode;
    }

    public String getCallbackMessage() {
        return callbackMessage;
    }

    public String getImpressionExtra() {
        return impressionExtra;
    }

    /** 本次请求的标识：开始请求时生成的会话ID */
    public String getRequestId() {
        // Reuses the base session ID, so the request ID and the session ID are always the same
        // value.
        return getSessionId();
    }

    /**
     * Bridges the capitalized name to the base class's lowercase-v accessor.
     */
    public String getVAdPosId() {
        return getvAdPosId();
    }

    public void setVAdPosId(String vAdPosId) {
        setvAdPosId(vAdPosId);
    }

    public String getVAdPosName() {
        return getvAdPosName();
    }

    public void setVadPosName(String vAdPosName) {
        setvAdPosName(vAdPosName);
    }

    public long getCurrentTime() {
        // Uptime milliseconds exclude deep sleep, so any timestamp compared with this must come
        // from the same clock.
        return SystemClock.uptimeMillis();
    }

    /** 从本次加载开始到结束的耗时 */
    public void calculateCostTime() {
        // Subtracts both the request start and the request time from startTime: startTime 1500,
        // totalStartTime 1000 and requestTime 200 give 300, and a negative result becomes 0.
        costTime = Math.max(0, startTime - totalStartTime - requestTime);
    }

    /** 从开始请求到现在的总耗时 */
    public void calculateTotalTime() {
        // Reads the clock when called, so call it once when the request finishes; a request
        // started at 1000 and measured at 4200 gives 3200.
        totalTime = Math.max(0, getCurrentTime() - totalStartTime);
    }

    /** 首个结果返回的耗时 */
    public void calculateLoadTime() {
        // firstTime 1800 with totalStartTime 1000 gives 800, and a firstTime earlier than the
        // start gives 0.
        loadTime = firstTime != null ? Math.max(0, firstTime - totalStartTime) : 0;
    }
}

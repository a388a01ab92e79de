/*
 * Tracks the statistics of one ad request for one position key by filling a single
 * AdRequestStatisticsBean and handing it to AdStatisticsReporter at each stage. fillPositionConfig
 * copies position and strategy data into the bean, and startRequest stamps the start time and
 * sends the first report. onLoadEnd then records timing and cache state, while onLoadSuccess or
 * onLoadFailed set the outcome and go through resolveAndReport, which walks the worker's stratify
 * chain to find a loader index before sending the record. A separate nullable start timestamp is
 * kept outside the bean and is used by logTimestamp, getElapsedTime and resetStartTime.
 */
package com.xm.ark.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AbstractBiddingStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsStateBean;
import com.xm.ark.adcore.ad.statistics.bean.AdRequestStatisticsBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import unnamed.AdErrorFormatter;
import unnamed.AdStatisticsReporter;

/**
 * 单次广告请求统计追踪器
 * <p>
 * 管理该请求的统计数据：请求开始 → 加载结果回调 → 统计上报。
 * <p>
 * 统计内容包括：请求耗时、加载结果、错误码、分层信息、竞价信息等。
 */
class AdRequestTracker {
    /**
     * One bean is reused across every stage and every report of this tracker, so values set at one
     * stage stay visible to later reports unless they are overwritten.
     */
    private final AdRequestStatisticsBean statisticsBean;
    private final String positionKey;
    /**
     * Null means no timestamp has been taken yet. It is set only by the first logTimestamp call
     * and cleared by resetStartTime.
     */
    private Long startTimeMillis;

    AdRequestTracker(String positionKey) {
        this.positionKey = positionKey;
        this.statisticsBean = new AdRequestStatisticsBean();
        this.statisticsBean.setPositionKey(positionKey);
    }

    /**
     * 填充策略配置信息到统计数据中
     *
     * @param config 策略实体
     * @param originPosKey 来源标识
     */
    void fillPositionConfig(PositionConfigBean config, String originPosKey) {
        // The position key is set again here even though the constructor already set it, so the
        // bean carries this tracker's key after the config is copied in.
        statisticsBean.setPositionKey(positionKey);
        statisticsBean.setAdPosName(config.getAdPosName());
        statisticsBean.setAdPositionType(config.getAdPositionType());
        statisticsBean.setAdPositionTypeName(config.getAdPositionTypeName());
        statisticsBean.setVAdPosId(config.getVAdPosId());
        statisticsBean.setVadPosName(config.getVadPosName());
        statisticsBean.setStgId(config.getStgId());
        statisticsBean.setStgName(config.getStgName());
        statisticsBean.setCrowdId(config.getCrowdId());
        statisticsBean.setFromSource(originPosKey);
        PositionConfigBean.PositionConfigItem item = null;
        // Priority is taken from the last item in the ad config list. For items with priorityS 3
        // and 5 the value is 5, and an empty or null list gives 0.
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            item = config.getAdConfig().get(config.getAdConfig().size() - 1);
        }
        int priorityS = 0;
        if (item != null) {
            priorityS = item.getPriorityS();
        }
        statisticsBean.setPriority(priorityS);
    }

    /**
     * 开始请求，初始化统计起始时间
     *
     * @param sourceScene 来源场景名称
     */
    void startRequest(String sourceScene) {
        // Uptime milliseconds do not count deep sleep and are not affected by wall-clock changes,
        // so time differences measured from this value stay consistent.
        long currentTime = SystemClock.uptimeMillis();
        statisticsBean.setTotalStartTime(currentTime);
        if (!TextUtils.isEmpty(sourceScene)) {
            statisticsBean.setSourceScene(sourceScene);
        }
        // Step -1 marks a request in progress, and markRequestCompleted later sets it to 1. The
        // session id, end time and first time are reset so that the first-only checks in onLoadEnd
        // apply again for this new request.
        statisticsBean.setStep(-1);
        statisticsBean.setSessionId(SceneUtil.newSessionId());
        statisticsBean.setEndTime(null);
        statisticsBean.setFirstTime(null);

        AdStatisticsReporter.reportAdSimple(statisticsBean);
    }

    /**
     * 标记请求完成状态
     */
    void markRequestCompleted() {
        statisticsBean.setStep(1);
    }

    /**
     * 加载成功回调，记录成功状态和广告信息
     *
     * @param worker 当前 AdWorker
     * @param loader 广告加载器
     */
    void onLoadSuccess(AdWorker worker, AdLoader loader) {
        // The result is dropped while the bean has no request ID. Nothing in this class sets that
        // ID.
        if (statisticsBean.getRequestId() == null) {
            return;
        }
        if (loader != null) {
            statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        }
        statisticsBean.setSucceed(true);
        // Success is reported as error type 0 with code 200. Because the code is not 500,
        // resolveAndReport will never suppress this report.
        statisticsBean.setErrorType(0);
        statisticsBean.setErrorCode(200);
        statisticsBean.setErrorMsg("");

        resolveAndReport(worker);
    }

    /**
     * 设置请求耗时
     *
     * @param costMillis 耗时（毫秒）
     */
    void setRequestTime(long costMillis) {
        statisticsBean.setRequestTime(costMillis);
    }

    /**
     * 加载结束回调，更新耗时统计和缓存信息
     *
     * @param loader 广告加载器
     */
    void onLoadEnd(AdLoader loader) {
        long endTime = SystemClock.uptimeMillis();
        // The load-end timestamp is stored through setStartTime. The calculate* methods below read
        // the bean's stored times.
        statisticsBean.setStartTime(endTime);
        // 只记录第一次的时间
        if (statisticsBean.getFirstTime() == null) {
            statisticsBean.setFirstTime(endTime);
        }
        statisticsBean.calculateCostTime();
        statisticsBean.calculateTotalTime();
        statisticsBean.calculateLoadTime();

        if (loader != null) {
            // A non-null loader is recorded as a cached result together with its eCPM values, and
            // a null loader clears the flag.
            statisticsBean.setCached(true);
            statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statisticsBean.setCached(false);
        }
        // endTime is filled only once per request, with the bean's current time.
        if (statisticsBean.getEndTime() == null) {
            statisticsBean.setEndTime(statisticsBean.getCurrentTime());
        }
        AdStatisticsReporter.reportAdCallback(statisticsBean);
    }

    /**
     * 加载失败回调，记录错误信息和错误类型
     *
     * @param worker 当前 AdWorker
     * @param loader 广告加载器
     * @param errorInfo 错误信息
     */
    void onLoadFailed(AdWorker worker, AdLoader loader, ErrorInfo errorInfo) {
        // Same guard as onLoadSuccess: failures are dropped until a request ID exists.
        if (statisticsBean.getRequestId() == null) {
            return;
        }
        if (loader != null) {
            statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        }
        statisticsBean.setSucceed(false);

        int errCode = errorInfo.getCode();
        statisticsBean.setErrorCode(errCode);
        // Error codes are sorted into four buckets. For example, 503 gives type 1, 505 gives type
        // 2, 1200 gives type 3 and 404 gives type 4.
        if (errCode == 503 || errCode == 501
                || errCode == 502 || errCode == 504
                || errCode == 507 || errCode == 506) {
            statisticsBean.setErrorType(1);
        } else if (errCode == 500 || errCode == 509
                || errCode == 505) {
            statisticsBean.setErrorType(2);
        } else if (errCode >= 1000) {
            statisticsBean.setErrorType(3);
        } else {
            statisticsBean.setErrorType(4);
        }
        statisticsBean.setErrorMsg(errorInfo.getMessage());

        resolveAndReport(worker);
    }

    /**
     * 根据错误码和 Worker 状态解析当前分层并发送统计上报
     *
     * @param worker 当前 AdWorker
     */
    private void resolveAndReport(AdWorker worker) {
        // Only a failure with code 500 can suppress the report. It does so when the current ad
        // source's state is not marked loaded, in which case that state is flagged clicked and no
        // record is sent.
        boolean loadLast = statisticsBean.getErrorCode() == 500;
        String currentAdWorkerLoadId = statisticsBean.getCurrentAdSourceId();
        boolean statistics = true;
        if (loadLast && !TextUtils.isEmpty(currentAdWorkerLoadId)) {
            StatisticsStateBean currentAdWorkerStatisticsAdBean = worker.getCurrentAdWorkerStatisticsAdBean(currentAdWorkerLoadId);
            if (!currentAdWorkerStatisticsAdBean.getLoaded()) {
                currentAdWorkerStatisticsAdBean.setClicked(true);
                statistics = false;
            }
        }
        // 沿分层链查找第一个未释放且未全部失败的分层
        int loaderIndex = -1;
        AdLoaderStratifyGroup adGroup = worker.getAdLoaderStratifyGroup();
        if (adGroup != null) {
            AdLoaderStratifyGroup walk = unwrapStratifyGroup(adGroup);
            if (walk != null) {
                do {
                    // A share-cache hit stops the walk without taking a priority, leaving the
                    // index at -1. Released groups and groups whose loads all failed are skipped
                    // by moving to the parent.
                    if (walk.isShareCacheHit()) {
                        break;
                    }
                    if (walk.isReleased()) {
                        walk = walk.getParentGroup();
                    } else {
                        if (!walk.isAllLoadFailed()) {
                            loaderIndex = walk.getPriority();
                            break;
                        }
                        walk = walk.getParentGroup();
                    }
                } while (walk != null);
            } else {
                loaderIndex = -2;
            }
        }
        statisticsBean.setLoaderIndex(loaderIndex);
        // The loader index is stored even when the report is suppressed, so a later report can
        // still use it.
        if (statistics) {
            sendStatistics(worker.getAdLoaderStratifyGroup());
        }
    }

    /**
     * 上报流程完成统计
     *
     * @param adGroup 广告加载分层组
     */
    void reportGroupLoaded(AdLoaderStratifyGroup adGroup) {
        sendStatistics(adGroup);
    }

    /**
     * 发送统计记录
     *
     * @param adGroup 广告加载分层组
     */
    private void sendStatistics(AdLoaderStratifyGroup adGroup) {
        // The parent group id is filled from findLoaderIndex on the given group, which is separate
        // from the loader index stored by resolveAndReport.
        statisticsBean.setParentGroupId(findLoaderIndex(adGroup));
        AdStatisticsReporter.reportAdRecord(statisticsBean);
    }

    /**
     * 获取起始时间，未记录时返回当前时间
     */
    long getElapsedTime(String positionKey) {
        // When no timestamp has been logged, the current uptime is returned instead, so the
        // elapsed time from that value is about zero.
        long startTime = SystemClock.uptimeMillis();
        if (startTimeMillis != null) {
            startTime = startTimeMillis;
        }
        AdErrorFormatter.format("", "",
                "");
        return startTime;
    }

    /**
     * 重置请求耗时和起始时间
     */
    void resetStartTime() {
        statisticsBean.setRequestTime(0);
        startTimeMillis = null;
    }

    /**
     * 首次调用时记录起始时间
     */
    void logTimestamp(String tag, String message) {
        // Only the first call after construction or resetStartTime records a time. Later calls
        // leave the stored value unchanged.
        if (startTimeMillis == null) {
            startTimeMillis = SystemClock.uptimeMillis();
        } else {
            long endTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * 获取统计数据 Bean
     *
     * @return 统计数据
     */
    AdRequestStatisticsBean getStatisticsBean() {
        return statisticsBean;
    }

    /**
     * 获取请求 ID
     */
    String getRequestId() {
        return statisticsBean.getRequestId();
    }

    /**
     * 优先级为 0 的竞价分层组取其子分层组。
     */
    private AdLoaderStratifyGroup unwrapStratifyGroup(AdLoaderStratifyGroup group) {
        // A bidding group at priority 0 is replaced by its child group. The child may be null,
        // which callers treat as index -2.
        if (group.getPriority() == 0 && group instanceof AbstractBiddingStratifyGroup) {
            return ((AbstractBiddingStratifyGroup) group).getChildGroup();
        }
        return group;
    }

    /**
     * 计算本次广告加载所在分层的优先级。
     *
     * @return {@code -1} 无分层或未命中，{@code -2} 解包后分层为空，
     *         其余为命中分层的优先级
     */
    int findLoaderIndex(AdLoaderStratifyGroup group) {
        // Results of this method: null input gives -1, a null unwrapped group gives -2 and an
        // AdStratifyGroup gives -1. Otherwise the walk goes toward the parent and returns the
        // priority of the first group with cache enabled or a share-cache hit. It returns -1 if
        // the last group in the chain is finished or if the chain runs out.
        if (group == null) {
            return -1;
        }
        group = unwrapStratifyGroup(group);
        if (group == null) {
            return -2;
        }
        if (group instanceof AdStratifyGroup) {
            return -1;
        }
        int loaderIndex = -1;
        AdLoaderStratifyGroup walk = group;
        do {
            if (walk.isCacheEnabled()) {
                loaderIndex = walk.getPriority();
                break;
            }
            // The finished check applies only to the group that has no parent. A finished group
            // higher up the walk just moves on to its parent.
            boolean isLast = walk.getParentGroup() == null;
            boolean finished = walk.isFinished();
            if (isLast && finished) {
                return -1;
            }
            if (walk.isShareCacheHit()) {
                loaderIndex = walk.getPriority();
                break;
            }
            walk = walk.getParentGroup();
        } while (walk != null);
        return loaderIndex;
    }
}

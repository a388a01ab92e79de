/*
 * Stamps the statistics bean's finish time for either outcome, then hands AdConfigManager the
 * list, or null on failure, where null keeps the previous product map.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

/**
 * 产品ID列表请求的回调：交给 {@link AdConfigManager}
 */
public final class ProdIdListCallback implements ICommonRequestListener<List<AdProdID2PosAdIDBean>> {

    private final AdConfigManager manager;

    private final StatisticsAdBean statisticsAdBean;

    public ProdIdListCallback(AdConfigManager manager, StatisticsAdBean statisticsAdBean) {
        this.manager = manager;
        this.statisticsAdBean = statisticsAdBean;
    }

    @Override
    public void onSuccess(List<AdProdID2PosAdIDBean> list) {
        // Uptime clock, so the stamp is unaffected by wall-clock changes.
        statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        manager.onProdIdListLoaded(list);
    }

    @Override
    public void onFail(String msg) {
        statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        // The failure message is not passed on.
        manager.onProdIdListLoaded(null);
    }
}

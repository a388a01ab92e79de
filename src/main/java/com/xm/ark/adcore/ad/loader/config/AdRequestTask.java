/*
 * Runs as a Runnable that starts a product-id list request for the ad configuration. It stamps a
 * new statistics bean with the request start time, then passes the bean and the stored
 * AdConfigManager to a ProdIdListCallback, which goes to the position-config controller, so the
 * callback gets both the manager and the start time.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkBootstrap;

import java.util.Objects;

/**
 * 请求任务
 */
public final class AdRequestTask implements Runnable {
    /**
     * Set once in the constructor; run rejects a null value before doing any work.
     */
    public final AdConfigManager listener;

    public AdRequestTask(AdConfigManager config) {
        this.listener = config;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final AdConfigManager adConfigManager = this.listener;
        // Throws NullPointerException before any request or statistics work starts if the task was
        // built with a null manager.
        Objects.requireNonNull(adConfigManager);
        final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // Uses uptimeMillis, not wall-clock time, so later durations measured against it ignore
        // clock changes but also exclude deep sleep.
        statisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        AdPositionConfigController.getInstance(AdSdkBootstrap.getApplication()).requestProdIdList(new ProdIdListCallback(adConfigManager, statisticsAdBean));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

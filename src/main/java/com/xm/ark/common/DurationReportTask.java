/*
 * Runnable that sends one statistics event through the SDK application's StatisticsManager. The
 * event carries an elapsed time and a daily count, both fixed at construction.
 */
package com.xm.ark.common;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报页面停留时长和当天的上报次数
 */
public class DurationReportTask implements Runnable {

    private final long elapsedMillis;

    private final int dailyCount;

    public DurationReportTask(long elapsedMillis, int dailyCount) {
        this.elapsedMillis = elapsedMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        // A fresh map is built per run, so running the task again reports the same two values
        // again.
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), elapsedMillis);
        map.put(StringDecoder.decode(""), dailyCount);
        StatisticsManager.getInstance(AdSdkBootstrap.getApplication()).reportMap(StringDecoder.decode(""), map);
    }
}

/*
 * Holds statistics beans keyed by string in one process-wide instance, created lazily on the first
 * getInstance call.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsAdCache {

    private static volatile StatisticsAdCache instance;

    private LinkedTreeMap<String, StatisticsAdBean> beanCache = new LinkedTreeMap<>();

    public static StatisticsAdCache getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                if (instance == null) {
                    instance = new StatisticsAdCache();
                }
            }
        }
        return instance;
    }

    public StatisticsAdBean getBean(String key) {
        // Null or empty keys return null without a map lookup; putBean has no such check, so a
        // bean stored under an empty key is never returned here.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return beanCache.get(key);
    }

    public void putBean(String key, StatisticsAdBean bean) {
        beanCache.put(key, bean);
    }
}

/*
 * Holds one loaded interactive ad bean together with the failure listener supplied with it, and
 * drops both references when released.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import com.xm.ark.common.HdAdBean;

import unnamed.FailListener;

/**
 * 一条加载到的互动广告
 */
public class HdAdData implements HudongAdHolder {

    private HdAdBean adBean;

    private FailListener listener;

    public HdAdData(HdAdBean adBean, FailListener listener) {
        this.adBean = adBean;
        this.listener = listener;
    }

    public HdAdBean getAdBean() {
        return adBean;
    }

    public FailListener getListener() {
        return listener;
    }

    /**
     * Nulls both fields, so getAdBean and getListener return null from then on; calling it twice
     * changes nothing further.
     */
    @Override
    public void release() {
        adBean = null;
        listener = null;
    }
}

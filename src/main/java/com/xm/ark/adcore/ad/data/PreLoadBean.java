/*
 * Data holder kept by name through shrinking: a load queue size plus a list of ad position id
 * pairs.
 */
package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 启动时预加载的广告位列表
 */
@Keep
public class PreLoadBean {

    /** 同时加载的广告位个数 */
    public int adLoadQueueSize;

    public List<AdConfigBean> positionList;

    @Keep
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}

/*
 * Serializable data for the pre-video transition dialog, holding the ad id, an optional ad path
 * and the tip text.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

/**
 * 激励视频前的过渡弹窗：要播放的广告位和弹窗上的提示
 */
public class VideoAdTransitionBean implements Serializable {

    private String adId;
    private SceneAdPath adPath;
    private String tips;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public SceneAdRequest getAdRequest() {
        // A new request is built on each call; without an ad path the single-argument form is
        // used, so only the id is given.
        return adPath == null ? new SceneAdRequest(adId) : new SceneAdRequest(adId, adPath);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}

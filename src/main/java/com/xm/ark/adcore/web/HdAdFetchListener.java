/*
 * Receives a prefetched ad for CommonWebViewActivity and hands it to the activity through
 * setAdSourceData.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

import unnamed.FailListener;

/**
 * 页面打开时预取的互动广告：取到后交给页面持有，页面关闭时释放
 */
final class HdAdFetchListener implements FailListener {

    final CommonWebViewActivity activity;

    HdAdFetchListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(HdAdData data) {
        // If the page is already finishing, the data is released here because no page will hold
        // it.
        if (activity.isFinishing()) {
            data.release();
            return;
        }
        CommonWebViewActivity.setAdSourceData(activity, data);
    }

    @Override
    public void onFail(String msg) {
    }
}

/*
 * Forwards every scroll change of an ObservableWebView, with new and old offsets, unchanged to
 * CommonWebViewActivity.onWebScrollChanged.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

/**
 * 网页滚动交给页面（任务进度）
 */
final class ScrollChangeListener implements ObservableWebView.OnScrollChangedCallback {

    final CommonWebViewActivity activity;

    ScrollChangeListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        activity.onWebScrollChanged(l, t, oldl, oldt);
    }
}

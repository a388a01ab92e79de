/*
 * Reloads the page of the SceneSdkWebView it holds whenever the pull-to-refresh layout reports a
 * refresh gesture.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新：重新加载网页
 */
final class PullRefreshListener implements OnRefreshListener {

    final SceneSdkWebView webView;

    PullRefreshListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh spinner is not stopped here; SceneSdkWebChromeClient ends it once progress
        // reaches 100.
        webView.loadPage();
    }
}

/*
 * A click handler that asks the given SceneSdkWebView to load its page again when the retry view
 * is tapped.
 */
package com.xm.ark.adcore.web;

import android.view.View;

/**
 * 加载失败页上的重试：重新加载网页
 */
final class ErrorRetryClickListener implements View.OnClickListener {

    final SceneSdkWebView webView;

    ErrorRetryClickListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.loadPage();
    }
}

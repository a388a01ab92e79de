/*
 * Marks the SceneSdkWebView's page load as failed, then hides its loading page and content and
 * shows its error view.
 */
package com.xm.ark.adcore.web;

/**
 * 网页 30 秒内没加载完：当作加载失败，显示重试页
 */
final class LoadTimeoutRunnable implements Runnable {

    final SceneSdkWebView webView;

    LoadTimeoutRunnable(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.pageLoadFailed = true;
        webView.hideLoadingPage();
        webView.hideWebView();
        webView.showErrorView();
    }
}

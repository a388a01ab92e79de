/*
 * Navigation client for SceneSdkWebView that lets WebViewHelper decide which URLs to take over,
 * and flags the page as failed when a main-frame request errors.
 */
package com.xm.ark.adcore.web;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * SceneSdkWebView 的页面导航：自定义协议交给系统，主页面出错记为加载失败
 */
final class SceneSdkWebViewClient extends WebViewClient {

    final SceneSdkWebView sceneWebView;

    SceneSdkWebViewClient(SceneSdkWebView sceneWebView) {
        this.sceneWebView = sceneWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebViewHelper.handleCustomScheme(sceneWebView.getContext(), url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors on sub-resources such as images are ignored; a null request is treated as a
        // main-frame failure.
        if (request == null || request.isForMainFrame()) {
            sceneWebView.pageLoadFailed = true;
        }
    }
}

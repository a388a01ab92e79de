/*
 * A web client for a BaseWebViewFragment that routes custom schemes to WebViewHelper, flags
 * main-frame errors on the fragment and cancels loads on SSL errors.
 */
package com.xm.ark.adcore.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 标签页网页：自定义协议交给 SDK，主页面出错时记下，加载完时由进度回调显示重试页
 */
final class FragmentWebViewClient extends WebViewClient {

    final BaseWebViewFragment fragment;

    FragmentWebViewClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WebViewHelper.handleCustomScheme(fragment.getContext(), url)) {
            // Returning true stops the web view from loading a URL that the helper has handled.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors on images, scripts and other subresources are ignored; only a failure of the main
        // document sets reloadPending.
        if (request.isForMainFrame()) {
            fragment.reloadPending = true;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load.
        handler.cancel();
    }
}

/*
 * Chrome client for SceneSdkWebView that ignores progress below 100. At 100 it cancels the pending
 * timeout task and ends the loading and refresh indicators. It then shows either the page or the
 * error view according to pageLoadFailed, and notifies the two optional listeners. File picker
 * requests from the page go to the given callback when one exists.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * SceneSdkWebView 的进度与文件选择
 */
final class SceneSdkWebChromeClient extends WebChromeClient {

    final SceneSdkWebView sceneWebView;

    final FileChooserHost.FileChooserCallback fileChooserCallback;

    SceneSdkWebChromeClient(SceneSdkWebView sceneWebView, FileChooserHost.FileChooserCallback callback) {
        this.sceneWebView = sceneWebView;
        this.fileChooserCallback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Only the final progress value ends a load; intermediate values leave the loading UI as
        // it is.
        if (progress < 100) {
            return;
        }
        SceneSdkWebView web = sceneWebView;
        // Cancels the scheduled timeout so it cannot fire after this load has already ended.
        if (web.handler != null && web.timeoutTask != null) {
            web.handler.removeCallbacks(web.timeoutTask);
        }
        web.hideLoadingPage();
        web.onRefreshComplete();
        // pageLoadFailed is set by SceneSdkWebViewClient on a main-frame error, and it decides
        // which view stays visible.
        if (web.pageLoadFailed) {
            web.hideWebView();
            web.showErrorView();
        } else {
            web.hideErrorView();
            ViewUtils.show(web.webView);
            web.loadedOnce = true;
        }
        if (web.loadListener != null) {
            web.loadListener.onLoaded();
        }
        if (web.webLoadListener != null) {
            web.webLoadListener.onLoadFinished(!web.pageLoadFailed);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning false tells WebView the chooser was not handled; returning true means the
        // callback now owns filePathCallback and must invoke it.
        if (fileChooserCallback == null) {
            return false;
        }
        fileChooserCallback.showFileChooser(filePathCallback);
        return true;
    }
}

/*
 * Switches a BaseWebViewFragment between its web content and its error view as progress reports
 * arrive, using the fragment's reloadPending flag as the error marker. Progress below 100 only
 * sets that flag, and only when the host activity reports no network. Reaching 100 shows either
 * the content or the error view and cancels the fragment's timeout runnable.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;

class FragmentWebChromeClient extends WebChromeClient {
    final BaseWebViewFragment fragment;

    FragmentWebChromeClient(BaseWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        StringDecoder.decode("");
        if (progress >= 100) {
            // A completion that ends a pull-to-refresh only clears refreshing and returns, leaving
            // the views and the timeout runnable as they are.
            if (fragment.refreshing) {
                fragment.refreshing = false;
                return;
            }
            if (!fragment.reloadPending) {
                fragment.hideLoadingPage();

                if (fragment.errorView != null && fragment.errorView.getVisibility() != View.GONE) {
                    fragment.errorView.setVisibility(View.GONE);
                }
                if (fragment.webView != null && fragment.webView.getVisibility() != View.VISIBLE) {
                    fragment.webView.setVisibility(View.VISIBLE);
                }
                if (fragment.pullToRefreshWebView != null && fragment.pullToRefreshWebView.getVisibility() != View.VISIBLE) {
                    fragment.pullToRefreshWebView.setVisibility(View.VISIBLE);
                }
            } else {
                // 显示错误页，关闭加载页和webView
                if (fragment.errorView != null && fragment.errorView.getVisibility() != View.VISIBLE) {
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
                fragment.hideLoadingPage();
                fragment.hideWebView();

                if (fragment.pullToRefreshWebView != null && fragment.pullToRefreshWebView.getVisibility() != View.INVISIBLE) {
                    fragment.pullToRefreshWebView.setVisibility(View.INVISIBLE);
                }
                // Clearing the flag after showing the error lets the next completed load show
                // content, unless an offline progress report sets it again.
                fragment.reloadPending = false;
            }
            // Both the handler and the runnable may be unset, so each is checked before the
            // timeout is cancelled.
            if (fragment.handler != null && fragment.timeoutRunnable != null) {
                fragment.handler.removeCallbacks(fragment.timeoutRunnable);
            }
        } else {
            if (!Machine.isNetworkOK(fragment.getHostActivity())) {
                fragment.reloadPending = true;
            }
        }
    }
}

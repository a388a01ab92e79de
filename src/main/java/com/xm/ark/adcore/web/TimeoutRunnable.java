/*
 * Runnable that, when run, flags the fragment for reload, hides the loading page and web view, and
 * shows the error view if the fragment has one.
 */
package com.xm.ark.adcore.web;

import android.view.View;

/**
 * 标签页网页 30 秒内没加载完：当作加载失败，显示重试页
 */
final class TimeoutRunnable implements Runnable {

    final BaseWebViewFragment fragment;

    TimeoutRunnable(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadPending = true;
        fragment.hideLoadingPage();
        fragment.hideWebView();
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * When run, marks the activity's load as finished by timeout, clears its loading and refresh
 * indicators, and replaces the web view with the error view while hiding the progress bar.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 网页加载超时：停止加载并显示出错页，之后到来的进度会重新加载页面
 */
final class ReloadTimeoutTask implements Runnable {

    final CommonWebViewActivity activity;

    ReloadTimeoutTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadTimeout = true;
        activity.loadFinished = true;
        activity.hideLoadingPage();
        activity.onRefreshComplete();
        CommonWebViewActivity.hideWebView(activity);
        CommonWebViewActivity.showErrorView(activity);
        ViewUtils.hide(activity.progressBar);
    }
}

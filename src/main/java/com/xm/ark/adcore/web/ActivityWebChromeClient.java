/*
 * Drives a CommonWebViewActivity's loading page, bars, no-data view and web view from WebView
 * progress, and shows the page title unless the activity already has one. Activity state is read
 * and written through the activity's static accessors and a few of its fields. File chooser
 * requests go to the callback given to the FileChooserHost base.
 */
package com.xm.ark.adcore.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.device.Machine;

class ActivityWebChromeClient extends FileChooserHost {
    final CommonWebViewActivity activity;

    ActivityWebChromeClient(CommonWebViewActivity activity, FileChooserCallback fileChooser) {
        super(fileChooser);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A pending reload is started first, and the rest of this callback still runs with the
        // reported progress.
        if (CommonWebViewActivity.isReloadPending(activity)) {
            CommonWebViewActivity.reloadWebPage(activity);
            StringDecoder.decode("");
        }
        CommonWebViewActivity.setLoadProgress(activity, newProgress);
        // Views change only on a completed load (100 or more) with no page error. Otherwise the
        // only effect is marking a network error when the device is offline.
        if (!CommonWebViewActivity.isPageError(activity) && newProgress >= 100) {
            // A completion that ends a pull-to-refresh only clears the refreshing flag, leaving
            // the views and the reload timeout untouched.
            if (CommonWebViewActivity.isRefreshing(activity)) {
                CommonWebViewActivity.setRefreshing(activity, false);
                return;
            }

            CommonWebViewActivity.setPageLoaded(activity, true);
            if (!CommonWebViewActivity.isNoDataState(activity)) {
                CommonWebViewActivity.setLoadingState(activity, true);
                activity.hideLoadingPage();
                CommonWebViewActivity.hideNoDataView(activity);
                // Full screen hides both bars and the fade status view. Otherwise the title bar
                // shows only if titleShown is set and showLoadingFlag is not.
                if (activity.fullScreen) {
                    CommonWebViewActivity.hideTitleBar(activity);
                    activity.hideGuideBar();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                } else {
                    if (activity.titleShown && !activity.showLoadingFlag) {
                        CommonWebViewActivity.showTitleBar(activity);
                    } else {
                        CommonWebViewActivity.hideTitleBar(activity);
                    }
                    if (activity.showLoadingFlag) {
                        CommonWebViewActivity.showTitleOnly(activity);
                    } else {
                        activity.hideGuideBar();
                    }
                }
                CommonWebViewActivity.showWebView(activity);
                CommonWebViewActivity.refreshActionBar(activity);
            } else {
                CommonWebViewActivity.showNoDataView(activity);
                activity.hideLoadingPage();
                activity.hideLoadingDialog();
                CommonWebViewActivity.hideWebView(activity);
                CommonWebViewActivity.setNetworkError(activity, false);
            }

            // Either the handler or the timeout task may be unset, so both are checked before the
            // task is cancelled.
            if (CommonWebViewActivity.getReloadHandler(activity) != null && CommonWebViewActivity.getReloadTimeoutTask(activity) != null) {
                CommonWebViewActivity.getReloadHandler(activity).removeCallbacks(CommonWebViewActivity.getReloadTimeoutTask((activity)));
            }
        } else if (!Machine.isNetworkOK(activity.getApplicationContext())) {
            CommonWebViewActivity.setNetworkError(activity, true);
        }
    }

    // 设置 当前 WebView 加载 页面 的 标题
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A preset activity title wins. A null page title is shown as empty text.
        if (!TextUtils.isEmpty(activity.title)) {
            return;
        }
        CommonWebViewActivity.getTitleView(activity).setText(title != null ? title : "");
        activity.actionBar.setTitle(title == null ? "" : title);
    }

}

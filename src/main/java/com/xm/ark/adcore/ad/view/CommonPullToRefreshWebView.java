/*
 * SmartRefreshLayout wrapping an ObservableWebView, created in the constructor to fill it, with
 * load-more disabled so only pull-down refresh remains.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新里放一个网页
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private final ObservableWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setEnableLoadMore(false);
    }

    /**
     * Returns the inner web view typed as WebView; it is the same instance for the lifetime of the
     * layout.
     */
    public WebView getRefreshableView() {
        return webView;
    }
}

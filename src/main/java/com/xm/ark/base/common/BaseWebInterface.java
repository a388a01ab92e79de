/*
 * Base for page script interfaces that stores the Context, WebView and container given at
 * construction and exposes them through getters.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 网页 JS 接口的基类：子类需保留 (Context, WebView, IBaseWebViewContainer) 构造方法，页面按此反射创建
 */
public class BaseWebInterface {

    private final Context mContext;
    private final WebView mWebView;
    /**
     * The fields are final, so one interface stays bound to a single WebView and container for its
     * lifetime.
     */
    private final IBaseWebViewContainer mContainer;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.mWebView = webView;
        this.mContainer = container;
    }

    public Context getContext() {
        return mContext;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public IBaseWebViewContainer getContainer() {
        return mContainer;
    }
}

/*
 * Hosts a WebView inside a pull-to-refresh layout with loading, error and ad container views, and
 * acts as the page's container for its JavaScript interface and file chooser. onFinishInflate
 * wires the child views, WebView clients and a main-thread timeout task. The caller must then call
 * initJsInterface before loading, because loadPage returns early while the interface is null.
 * loadPage builds a JSON body and a header map from the ad path and common request headers, then
 * either posts the body through WebViewHelper or loads the URL with headers. EventBus events
 * reload the page on a user change and pass messages into the page as script, filtered by the
 * sameUser flag; destroy releases views, handler and subscription.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.WebMessageData;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;
import unnamed.UserIdChangeEvent;

/**
 * Passed to the chrome client as its file-chooser host, so chooser requests arrive here and are
 * forwarded to the callback set through setFileChooserCallBack.
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserHost.FileChooserCallback {

    protected final String tag = getClass().getSimpleName();
    /**
     * Read once when the view is constructed, and passed to WebViewHelper.configureWebView in
     * onFinishInflate.
     */
    protected boolean webViewDebuggable = AdSdkBootstrap.isDebugMode();
    protected CommonErrorView errorView;
    protected CommonPageLoading pageLoading;
    protected ObservableWebView webView;
    protected Handler handler;
    protected Runnable timeoutTask;
    protected SceneSdkBaseWebInterface jsInterface;
    protected CommonPullToRefreshWebView pullToRefreshView;
    protected String firstUrl;
    protected boolean pageLoadFailed = false;
    protected boolean loadedOnce = false;
    /**
     * When true, loadPage adds the phead JSON and the SDK request header to both the body and the
     * header map; loadUrl sets it.
     */
    protected boolean includeHeaders = true;
    /**
     * Gates the reload in handleUserIdChangeEvent; set through enableReloadWhenLogin.
     */
    protected boolean reloadWhenLogin = false;
    /**
     * Gates the scripts run by onLoginChanged and reloadIfResumed; set through
     * enableOnResumeOnPause.
     */
    protected boolean resumeReloadEnabled = true;
    protected SceneAdPath adPath = null;
    LoadListener loadListener;
    WebLoadListener webLoadListener;
    ViewGroup nativeAdGroup;
    /**
     * True by default, so loadPage posts the JSON body through WebViewHelper; loadUrl sets it to
     * false and nothing sets it back, so later reloads also use WebView.loadUrl.
     */
    boolean useBridgeLoad = true;
    boolean reloading = false;
    private FileChooserHost.FileChooserCallback fileChooserCallback;
    private boolean backPressEnabled = false;
    private RefreshListener refreshListener;
    private ViewGroup adContainer;

    /**
     * Kept so that a callback set before inflation is applied once the WebView exists in
     * onFinishInflate.
     */
    private ObservableWebView.OnScrollChangedCallback scrollCallback;
    /**
     * Written by onWebNotifyEvent; while false, onWebMessageEvent drops every message.
     */
    private boolean sameUser = true;

    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // destroy is the matching unregister for the @Subscribe handlers below.
        EventBusUtil.register(this);

        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new ErrorRetryClickListener(this));

        pageLoading = (CommonPageLoading) findViewById(R.id.page_loading);
        pullToRefreshView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        pullToRefreshView.setEnableLoadMore(false);
        // pullToRefreshView is assigned just above, so the refresh gesture starts disabled until
        // enablePullToRefresh(true) is called.
        enablePullToRefresh(false);
        adContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        webView = (ObservableWebView) pullToRefreshView.getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.configureWebView(getContext(), webView, webViewDebuggable);
        webView.setWebChromeClient(new SceneSdkWebChromeClient(this, this));
        webView.setWebViewClient(new SceneSdkWebViewClient(this));
        // Applies a scroll callback stored by setOnScrollChangedCallback before inflation; this is
        // null when none was set.
        webView.setOnScrollChangedCallback(scrollCallback);
        pullToRefreshView.setOnRefreshListener(new PullRefreshListener(this));
        // Bound to the main looper, so the timeout task runs on the UI thread whichever thread
        // posts it.
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new LoadTimeoutRunnable(this);
    }

    /**
     * Posts event code 0 with this interface's unique flag through WebViewHelper, then runs a
     * script in the page if resume handling is enabled.
     */
    public void onLoginChanged() {
        if (jsInterface != null) {
            WebViewHelper.postEvent(0, jsInterface.getUniqueFlag());
        }
        if (resumeReloadEnabled) {
            WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
        }
    }

    public void reloadIfResumed() {
        if (resumeReloadEnabled) {
            WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Returns whether the page takes the back press. When it does, a script is run in the page
     * first, and the caller can treat true as handled.
     */
    public boolean consumeBackPress() {
        if (backPressEnabled) {
            WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
        }
        return backPressEnabled;
    }

    /**
     * 是否消费返回按钮事件
     */
    @Override
    public void enableOnBackPressed(boolean enabled) {
        backPressEnabled = enabled;
    }

    /**
     * 是否消费页面resume
     */
    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        resumeReloadEnabled = enabled;
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        reloadWhenLogin = enabled;
    }

    public void setLoadListener(final LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Must run before loadPage, which returns early while jsInterface is null; the interface gets
     * this view as its container.
     */
    public void initJsInterface() {
        if (webView != null) {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
            webView.setJavascriptInterface(jsInterface);
        }
    }

    public void addJsBridgeObject(Object obj) {
        webView.addJavascriptInterface(obj);
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(pageLoading);
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * Hook for subclasses; this class returns null.
     */
    protected JSONObject getPostData() {
        return null;
    }

    /**
     * Both loading paths end here, and reload and user-change events call it directly; it returns
     * early when the WebView is destroyed or initJsInterface was not called.
     */
    protected void loadPage() {
        reloading = false;
        if (webView == null || jsInterface == null) {
            return;
        }

        // Shows only the loading view, ends any running refresh, and hides the error view and the
        // WebView while the page loads.
        pageLoadFailed = false;
        showLoadingPage();
        onRefreshComplete();
        hideErrorView();
        hideWebView();
        // Removing the task before posting keeps a single pending timeout, due 30000 ms (30 s)
        // after the latest load.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 30000);
        }
        try {
            JSONObject tmpRequestJson = new JSONObject();
            HashMap<String, String> header = new HashMap<>();
            // The ad entrance and source go into one nested object, which is placed both in the
            // body and, as a string, in the header map.
            if (adPath != null) {
                JSONObject adPathJson = new JSONObject();
                adPathJson.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                adPathJson.put(StringDecoder.decode(""), adPath.getActivitySource());
                tmpRequestJson.put(StringDecoder.decode(""), adPathJson);
                header.put(StringDecoder.decode(""), adPathJson.toString());
            }
            // buildRequestHeader is called twice here, once for the body and once for the header
            // string.
            if (includeHeaders) {
                JSONObject phead = NetSeverUtils.getPheadJson(getContext());
                tmpRequestJson.put(StringDecoder.decode(""), phead);
                header.put(StringDecoder.decode(""), phead.toString());
                tmpRequestJson.put(StringDecoder.decode(""), AdSdkBootstrap.buildRequestHeader());
                header.put(StringDecoder.decode(""), AdSdkBootstrap.buildRequestHeader().toString());
            }
            // On this branch the whole JSON body is handed to WebViewHelper.postJsonToUrl and the
            // header map is not passed.
            if (useBridgeLoad) {
                WebViewHelper.postJsonToUrl(webView, firstUrl, tmpRequestJson);
            } else {
                String tmpPost = tmpRequestJson.toString();
                // When the serialized body is empty or matches a fixed decoded string, the URL
                // loads without headers; otherwise the header map goes with the request.
                if (TextUtils.isEmpty(tmpPost) || tmpPost.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(firstUrl);
                    // Each load is also reported to the Sensors Data helper with the same
                    // arguments.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                } else {
                    webView.loadUrl(firstUrl, header);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, header);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Switches this view to direct loading for good. Example: loadUrl(u, false) with no ad path
     * leaves the header map empty, so no extra request headers are built.
     */
    public void loadUrl(final String url, boolean isNeedHead) {
        useBridgeLoad = false;
        this.firstUrl = url;
        this.includeHeaders = isNeedHead;
        loadPage();
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
    }

    /**
     * Finishes the host only when the context is an Activity; otherwise it does nothing.
     */
    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void setActionButtons(String action) {

    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {

    }

    /**
     * The context is not unwrapped, so a wrapper such as a ContextThemeWrapper around an Activity
     * yields null.
     */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }

    /**
     * loadPage calls this on every load, so the proxy listener's onComplete fires when a load
     * starts as well as when a pull refresh ends.
     */
    @Override
    public void onRefreshComplete() {
        if (pullToRefreshView != null) {
            pullToRefreshView.finishRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onComplete();
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(pageLoading);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return adContainer;
    }

    /**
     * Looked up on first use and cached in nativeAdGroup.
     */
    @Override
    public ViewGroup getNativeAdGroup() {
        if (nativeAdGroup == null) {
            nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    /**
     * Releases the children and nulls them, so the event handlers and null checks elsewhere skip
     * work afterwards. loadPage then returns early because webView is null, so a destroyed view
     * cannot be loaded again.
     */
    public void destroy() {
        if (pullToRefreshView != null) {
            pullToRefreshView.finishRefresh();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }

        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }

        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }

        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (webLoadListener != null) {
            webLoadListener = null;
        }

        setLoadListener(null);

        setFileChooserCallBack(null);

        // A null token removes every pending callback and message, including the load timeout.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutTask = null;

        EventBusUtil.unregister(this);
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    /**
     * Forwarded only when a callback was set through setFileChooserCallBack.
     */
    @Override
    public void openFileChooser2(ValueCallback<Uri> valueCallback, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooser2(valueCallback, acceptType);
        }
    }

    @Override
    public void showFileChooser(ValueCallback<Uri[]> valueCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooser(valueCallback);
        }
    }

    public void setFileChooserCallBack(FileChooserHost.FileChooserCallback callback) {
        this.fileChooserCallback = callback;
    }

    public void setOnRefreshProxyListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setAdPath(SceneAdPath path) {
        this.adPath = path;
    }

    /**
     * Applied at once if the WebView exists; otherwise onFinishInflate applies the stored value.
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(scrollCallback);
        }
    }

    public void setCusWebLoadListener(WebLoadListener loadListener) {
        this.webLoadListener = loadListener;
    }

    /**
     * Reloads on a user id change only after enableReloadWhenLogin(true) and before destroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event != null && webView != null && reloadWhenLogin) {
            loadPage();
        }
    }

    /**
     * For code 0, sameUser becomes true when there is no interface or no data, and otherwise
     * whether the data equals this view's unique flag. Example: data from another view's flag sets
     * sameUser false, and later WebMessageEvents are ignored until a matching notify arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event == null || webView == null) {
            return;
        }
        switch (event.getWhat()) {
            case 0:
                if (jsInterface != null && event.getData() != null) {
                    sameUser = jsInterface.getUniqueFlag().equals(event.getData());
                } else {
                    sameUser = true;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                break;
            default:
                break;
        }
    }

    /**
     * For code 0, runs in the page a script formatted from a decoded template with the message key
     * and value, provided sameUser is true and the view is not destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (!sameUser || event == null || webView == null) {
            return;
        }
        switch (event.getWhat()) {
            case 0:// 通知控件执行相关方法
                WebMessageData data = event.getData();
                StringDecoder.decode("");
                data.getValue();
                WebViewHelper.runJavascript(webView,
                        WebViewHelper.formatString(StringDecoder.decode(""), data.getKey(), data.getValue()));
                break;
            default:
                break;
        }
    }

    /**
     * Stored by setLoadListener and cleared in destroy.
     */
    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Set through setOnRefreshProxyListener; onRefreshComplete calls onComplete.
     */
    public interface RefreshListener {
        void onComplete();
    }
}

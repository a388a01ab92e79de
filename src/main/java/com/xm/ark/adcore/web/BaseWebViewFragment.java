/*
 * Hosts a single page in a pull-to-refresh web view, with a loading overlay, an error view and a
 * 30-second timeout. initView finds the views, disables pull-to-refresh and attaches the JS
 * interface and clients. initData then reads the subclass URL, creates the main-thread handler and
 * timeout task, and starts the first load through reloadPage. reloadPage does nothing unless both
 * the web view and its JS interface exist, so the view setup must already have run.
 */
package com.xm.ark.adcore.web;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.IBaseWebViewContainer;

import wendu.dsbridge.DWebView;

public abstract class BaseWebViewFragment extends BaseFragment implements IBaseWebViewContainer
{
    protected String url;
    protected DWebView webView;
    /**
     * Follows the SDK debug flag and is passed to WebViewHelper.configureWebView when the view is
     * set up.
     */
    protected boolean cacheEnabled = AdSdkBootstrap.isDebugMode();
    protected final String logTag = getClass().getSimpleName();
    protected boolean reloadPending = false;
    /**
     * When true, onPause and onResume each run a script in the page; enableOnResumeOnPause turns
     * this off.
     */
    protected boolean resumeOnPauseEnabled = true;
    protected SceneSdkBaseWebInterface webInterface;
    protected boolean refreshing = false;
    protected CommonPageLoading loadingPage;
    protected CommonErrorView errorView;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    /**
     * Created in initData and re-posted by every reloadPage, so only one timeout is pending at a
     * time.
     */
    protected Runnable timeoutRunnable;
    protected Handler handler;

    abstract public String getUrl();

    @Override
    public void enableOnResumeOnPause(boolean isEnable)
    {
        resumeOnPauseEnabled = isEnable;
    }

    @Override
    public void enablePullToRefresh(boolean enable)
    {
        // Pull-to-refresh cannot be toggled before initView has found the view; a call made
        // earlier is dropped.
        if (pullToRefreshWebView != null)
        {
            (pullToRefreshWebView).setEnableRefresh(enable);
        }
    }

    @Override
    public void close()
    {

    }

    @Override
    public void enableReloadWhenLogin(boolean isEnable)
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.sceneadsdk_fragment_base_webview;
    }

    @Override
    public void hideLoadingPage()
    {
        if (loadingPage != null)
        {
            // Checking the visibility first skips a redundant setVisibility when the overlay is
            // already gone; showLoadingPage and hideWebView use the same guard.
            if (loadingPage.getVisibility() != View.GONE)
            {
                loadingPage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    protected void initData()
    {
        this.url = getUrl();
        // Bound to the main looper so the timeout task is delivered on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new TimeoutRunnable(this);
        reloadPage();
    }

    @Override
    protected void initView()
    {
        errorView = mRootView.findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                reloadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadingPage = mRootView.findViewById(R.id.page_loading);

        pullToRefreshWebView = mRootView.findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts off; pullToRefresh or enablePullToRefresh(true) turns it on
        // later.
        enablePullToRefresh(false);
        webView = (DWebView) (pullToRefreshWebView).getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The JS interface is created only for a non-null web view, and reloadPage checks for it,
        // so no load happens without it.
        if (webView != null)
        {
            webInterface = new SceneSdkBaseWebInterface(getContext().getApplicationContext(), webView, this);
            webView.setJavascriptInterface(webInterface);
        }

        com.xm.ark.adcore.web.WebViewHelper.configureWebView(getContext().getApplicationContext(), webView, cacheEnabled);
        webView.setWebChromeClient(new FragmentWebChromeClient(this));
        webView.setWebViewClient(new FragmentWebViewClient(this));
        (pullToRefreshWebView).setOnRefreshListener(new FragmentRefreshListener(this));
    }

    protected void hideWebView()
    {
        if (webView != null)
        {
            if (webView.getVisibility() != View.INVISIBLE)
            {
                webView.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void reloadPage()
    {
        // After onDestroy both fields are null, so a late retry click or timeout cannot reload a
        // destroyed view.
        if (webView != null && webInterface != null)
        {
            // Each load resets the UI to one state: loading overlay shown, refresh spinner
            // stopped, error view hidden and the page hidden until the load result comes back.
            reloadPending = false;
            showLoadingPage();
            onRefreshComplete();
            if (errorView != null)
            {
                if (errorView.getVisibility() != View.GONE)
                {
                    errorView.setVisibility(View.GONE);
                }
            }
            hideWebView();
            if (handler != null && timeoutRunnable != null)
            {
                // Removing the old callback first restarts the 30000 ms window; repeated retries
                // never stack several timeouts.
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 30000L);

            }
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    @Override
    public void onDestroy()
    {
        // Resources are released child first: the refresh view is stopped, the web view is
        // destroyed through the helper, and only then is the JS interface destroyed. Clearing
        // every field makes later lifecycle calls and reloadPage no-ops.
        super.onDestroy();

        if(pullToRefreshWebView != null){
            (pullToRefreshWebView).finishRefresh();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (webView != null)
        {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null)
        {
            webInterface.destroy();
            webInterface = null;
        }

        if(loadingPage != null){
            loadingPage.clearAnimation();
            loadingPage = null;
        }

        if(errorView != null){
            // Dropping the retry listener releases its reference to this fragment.
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        handler = null;
        timeoutRunnable = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (resumeOnPauseEnabled)
        {
            // Pause and resume each run their own decoded script, so the page receives both
            // lifecycle events while this is enabled.
            com.xm.ark.adcore.web.WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onRefreshComplete()
    {
        if (pullToRefreshWebView != null)
        {
            pullToRefreshWebView.finishRefresh();
        }
    }

    @Override
    public void onResume()
    {

        super.onResume();
        if (resumeOnPauseEnabled)
        {
            com.xm.ark.adcore.web.WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void pullToRefresh()
    {
        if (pullToRefreshWebView != null)
        {
            pullToRefreshWebView.setEnableRefresh(true);
        }
    }

    @Override
    public void showLoadingPage()
    {
        if (loadingPage != null)
        {
            if (loadingPage.getVisibility() != View.VISIBLE)
            {
                loadingPage.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Hosts a web page inside a pull-to-refresh WebView and acts as the container that the page's
 * JavaScript interface controls. onCreate reads the page settings from Intent extras, builds the
 * action bar and guide bar, registers the JS interfaces and clients, and then calls loadPage.
 * loadPage shows the loading view, arms a 30-second timeout task, assembles header and extra
 * params, and loads the URL either through a JSON post helper or through loadUrl with headers. The
 * package-level static helpers let the web clients and runnables read and write the load-state
 * flags and views held here. Bus events push key/value data into the page, swap which screen
 * accepts page messages, or reload after a user change. File-chooser callbacks are stored until
 * onActivityResult answers them, and an optional task view gains progress from scrolls and taps.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdHolder;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.utils.common.SoftInputAdjuster;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.common.WebLoadTimer;
import com.xm.ark.adcore.utils.graphics.ImageUriUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DailyTimestampStore;
import unnamed.HdAdLoader;
import unnamed.PendingAdStore;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessageData;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * Implements IBaseWebViewContainer so the page's bridge can drive this screen (reload, action
 * buttons, pull-to-refresh, tips, reward dialogs). Implements FileChooserCallback so the chrome
 * client can hand over upload callbacks.
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserHost.FileChooserCallback {

    public static final int defaultIndex = 0;
    protected String url;
    protected String title;
    protected String extraParams;         //页面请求后端时，自定义的参数
    protected String entranceParam;//应该算业务参数的一种
    protected String bridgeClassName;

    /**
     * From extras, default 0. Value 1 hides the fade status view and makes the refresh layout and
     * WebView background fully transparent.
     */
    protected int displayMode;

    protected String backHint;
    /**
     * Destroyed and nulled by onDestroy or onDetachedFromWindow, whichever runs first, so most
     * users null-check it before touching it.
     */
    ObservableWebView webView;          //webview
    /**
     * Installed in onCreate. loadPage returns early while it is null, and its unique flag is what
     * onWebNotifyEvent compares against.
     */
    private SceneSdkBaseWebInterface jsInterface;

    /**
     * Defaults to true. loadPage then puts the common header JSON and the request header both into
     * the body params and into the HTTP header map.
     */
    protected boolean sendHeadParams = true;
    /**
     * When true, loadPage posts params through WebViewHelper.postJsonToUrl instead of calling
     * loadUrl.
     */
    protected boolean useJsLoad;
    /**
     * When set and not full screen, the action bar is hidden and the guide bar is shown in its
     * place.
     */
    protected boolean showLoadingFlag;
    protected boolean backPressEnabled;         //是否开启onback时发送消息给到H5的功能
    protected boolean resumeOnPauseEnabled;     //resume时是否要通知给H5
    protected boolean fullScreen;               //全屏(没有actionbar等)
    /**
     * Set by the page through enableReloadWhenLogin. A UserIdChangeEvent reloads the page only
     * while this is true.
     */
    protected boolean reloadOnLogin;
    /**
     * Forced to true in onCreate whenever the title is non-empty.
     */
    protected boolean titleShown;
    /**
     * Lets the system back key walk WebView history before leaving the screen.
     */
    protected boolean canGoBackInWeb;

    protected CommonActionBar actionBar;    //actionbar

    /**
     * Without this extra, initTaskView returns immediately and the task view is never inflated.
     */
    private boolean taskViewEnabled;
    private boolean taskViewShown;
    WebTaskView taskView;
    private View energyTipView;
    private View closeTipView;

    /**
     * Passed to WebViewHelper.configureWebView when the WebView is set up.
     */
    final boolean debugMode = AdSdkBootstrap.isDebugMode();
    /**
     * Simple class name, handed out by getTag.
     */
    final String className = getClass().getSimpleName();

    /**
     * Load-state flags shared with the helper classes through the static accessors below. loadPage
     * resets webLoading, jsBackEnabled and loadFinished before each load.
     */
    boolean webLoading = false;
    boolean loadFinished = false;
    /**
     * Written through setPageLoaded. While it is true and loadFinished is false, back presses run
     * a page script instead of leaving, provided backPressEnabled is set.
     */
    boolean jsBackEnabled = false;
    boolean hasLoadError = false;
    /**
     * Read by isReloadPending and cleared by reloadWebPage just before it reloads.
     */
    boolean loadTimeout = false;
    boolean refreshing = false;
    boolean networkError = false;
    /**
     * Taken from PendingAdStore at the end of onCreate, replaceable through setAdSourceData, and
     * released in finish.
     */
    private HudongAdHolder adSourceData; //预加载的广告

    private SoftInputAdjuster loadingHelper;
    /**
     * Main-looper handler for the timeout and delayed-show tasks. onDestroy clears its queue and
     * nulls it, and the posting sites check for null.
     */
    Handler mainHandler;
    /**
     * Posted 300 ms after progress reaches 100, and cancelled when progress drops back below 100.
     */
    private Runnable delayedShowTask;
    /**
     * Removed and re-posted with a 30 s delay on each loadPage.
     */
    Runnable reloadTimeoutTask;
    private CommonPullToRefreshWebView pullRefreshWebView;
    ProgressBar progressBar;
    /**
     * Single-URI and multi-URI upload callbacks. Each is answered with null on cancel or failure,
     * and the one that receives a URI is cleared afterwards.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Carries the entrance and source values read from the Intent extras.
     */
    private SceneAdPath adPath;

    private CommonErrorView errorView;
    private CommonPageLoading loadingView;
    private ActionBarButtonController actionButtonController;

    private ViewGroup bannerContainer;

    private View guideBar;
    TextView titleView;
    private ImageView backButton;

    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    private ImageView closeButton;
    private ViewGroup nativeAdGroup;
    /**
     * Gate for WebMessageEvent. onWebNotifyEvent keeps it true only while the event's data matches
     * this screen's jsInterface flag, or when either side is null.
     */
    private boolean webEventEnabled = true;
    /**
     * Overwritten from extras in onCreate. A null or unparsable value falls back to the resource
     * color.
     */
    private String actionBarColor = StringDecoder.decode("");
    private String titleColor = StringDecoder.decode("");
    /**
     * 是否设置状态栏黑色
     */
    private boolean statusBarLight = true;
    /**
     * 返回icon是否用deep black
     */
    private boolean blackBackIcon = true;
    private IconImageView menuButton;

    /**
     * elapsedRealtime of the previous scroll callback, used to measure the gap between scrolls.
     */
    private long lastScrollTime = 0;

    public CommonWebViewActivity() {
        new HashMap<>();
	    webLoading=false;
    }

    /**
     * Package-level static helpers give the web clients and runnables access to this activity's
     * private views and flags.
     */
    static void showWebView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.show(activity.webView);
    }

    static void hideWebView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.hide(activity.webView);
    }

    static void showErrorView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.show(activity.errorView);
    }

    static void hideErrorView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.hide(activity.errorView);
    }

    /**
     * Runs for each finished page. It does nothing unless the task view is enabled and inflated,
     * and it marks the task view shown after the first page.
     */
    static void onPageFinished(CommonWebViewActivity activity, WebView view, String url) {
        WebTaskView taskView;
        if (activity.taskViewEnabled && (taskView = activity.taskView) != null) {
            // only pages loaded after the first one notify the task view
            if (activity.taskViewShown) {
                taskView.onPageReloaded();
            }
            activity.taskViewShown = true;
        }
    }

    /**
     * At 100 or more, the delayed-show task is posted to run 300 ms later. Below 100, any pending
     * delayed-show is cancelled and the bar is made visible. Example: 40 shows the bar, then 100
     * schedules the task for 300 ms later.
     */
    static void onProgressChanged(CommonWebViewActivity activity, int progress) {
        activity.progressBar.setProgress(progress);
        if (progress >= 100) {
            Handler handler = activity.mainHandler;
            if (handler != null) {
                Runnable delayedShowTask = activity.delayedShowTask;
                if (delayedShowTask != null) {
                    handler.postDelayed(delayedShowTask, 300L);
                }
            }
        } else {
            Handler handler = activity.mainHandler;
            if (handler != null && activity.reloadTimeoutTask != null) {
                handler.removeCallbacks(activity.delayedShowTask);
            }
            ViewUtils.show(activity.progressBar);
        }
    }

    /**
     * If loadFinished is set, the whole page is reloaded through loadPage. Otherwise only a script
     * is run in the current page.
     */
    static void refreshWebState(CommonWebViewActivity activity) {
        ObservableWebView webView = activity.webView;
        if (webView != null) {
            if (activity.loadFinished) {
                activity.loadPage();
            } else {
                WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
            }
        }
    }

    static boolean isReloadPending(CommonWebViewActivity activity) {
        return activity.loadTimeout;
    }

    /**
     * The flag is cleared first so the new load starts with a fresh timeout state.
     */
    static void reloadWebPage(CommonWebViewActivity activity) {
        activity.loadTimeout = false;
        activity.loadPage();
    }

    static void setLoadProgress(CommonWebViewActivity activity, int progress) {
        onProgressChanged(activity, progress);
    }

    static boolean isPageError(CommonWebViewActivity activity) {
        return activity.hasLoadError;
    }

    static void setLoadError(CommonWebViewActivity activity, boolean error) {
        activity.hasLoadError = error;
    }

    static boolean isRefreshing(CommonWebViewActivity activity) {
        return activity.refreshing;
    }

    static void setRefreshing(CommonWebViewActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
    }

    /**
     * Writes jsBackEnabled, which decides whether back presses go to the page script.
     */
    static void setPageLoaded(CommonWebViewActivity activity, boolean loaded) {
        activity.jsBackEnabled = loaded;
    }

    static boolean isNoDataState(CommonWebViewActivity activity) {
        return activity.networkError;
    }

    static void setNetworkError(CommonWebViewActivity activity, boolean error) {
        activity.networkError = error;
    }

    /**
     * setLoadingState and setLoadSuccess both write the same webLoading field.
     */
    static void setLoadingState(CommonWebViewActivity activity, boolean loaded) {
        activity.webLoading = loaded;
    }

    static void setLoadSuccess(CommonWebViewActivity activity, boolean success) {
        activity.webLoading = success;
    }

    static void setLoadTimeout(CommonWebViewActivity activity, boolean timeout) {
        activity.loadTimeout = timeout;
    }

    /**
     * The no-data view and the error view are the same view.
     */
    static void showNoDataView(CommonWebViewActivity activity) {
        showErrorView(activity);
    }

    static void hideNoDataView(CommonWebViewActivity activity) {
        hideErrorView(activity);
    }

    static void showTitleBar(CommonWebViewActivity activity) {
        activity.showActionBar();
    }

    static void hideTitleBar(CommonWebViewActivity activity) {
        activity.hideActionBar();
    }

    /**
     * Shows the guide bar only; the action bar is left as it is.
     */
    static void showTitleOnly(CommonWebViewActivity activity) {
        activity.showGuideBar();
    }

    /**
     * Re-evaluates close-button visibility from the WebView history.
     */
    static void refreshActionBar(CommonWebViewActivity activity) {
        activity.updateBackButton();
    }

    static Handler getReloadHandler(CommonWebViewActivity activity) {
        return activity.mainHandler;
    }

    static Runnable getReloadTimeoutTask(CommonWebViewActivity activity) {
        return activity.reloadTimeoutTask;
    }

    static TextView getTitleView(CommonWebViewActivity activity) {
        return activity.titleView;
    }

    static String getTag(CommonWebViewActivity activity) {
        return activity.className;
    }

    /**
     * Delegates to onPageFinished so the task view sees the load.
     */
    static void onTaskPageLoaded(CommonWebViewActivity activity, WebView view, String url) {
        onPageFinished(activity, view, url);
    }

    static void setAdSourceData(CommonWebViewActivity activity, HudongAdHolder adSourceData) {
        activity.adSourceData = adSourceData;
    }

    /**
     * Order matters: extras are read and window features requested before setContentView, then
     * views and listeners are wired, the WebView gets its interfaces and clients, the task view
     * and first loadPage run, and the ad fetch comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        //init params
        displayMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        title = intent.getStringExtra(StringDecoder.decode(""));
        url = intent.getStringExtra(StringDecoder.decode(""));
        // Header params default to on. JS loading and the loading flag default to off.
        sendHeadParams = intent.getBooleanExtra(StringDecoder.decode(""), true);
        useJsLoad = intent.getBooleanExtra(StringDecoder.decode(""), false);
        showLoadingFlag = intent.getBooleanExtra(StringDecoder.decode(""), false);

        backHint = intent.getStringExtra(StringDecoder.decode(""));
        backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);

        //页面回复时触发Js函数
        resumeOnPauseEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        // Defaults to true, so the action bar shows unless the extra says otherwise.
        titleShown = intent.getBooleanExtra(StringDecoder.decode(""), true);
        extraParams = intent.getStringExtra(StringDecoder.decode(""));
        canGoBackInWeb = intent.getBooleanExtra(StringDecoder.decode(""), false);
        intent.getStringExtra(StringDecoder.decode(""));
        entranceParam = intent.getStringExtra(StringDecoder.decode(""));
        //jsBridge
        bridgeClassName = intent.getStringExtra(StringDecoder.decode(""));

        //taskview
        taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        actionBarColor = intent.getStringExtra(StringDecoder.decode(""));
        titleColor = intent.getStringExtra(StringDecoder.decode(""));

        // Both default to true: a black back icon and a light status bar.
        blackBackIcon = intent.getBooleanExtra(StringDecoder.decode(""), true);
        statusBarLight = intent.getBooleanExtra(StringDecoder.decode(""), true);

        adPath = new SceneAdPath();

        // Entrance and source fall back to a fixed default string when the key is absent.
        Bundle sceneBack2Home = intent.getExtras();
        if (sceneBack2Home != null) {
            String activityEntrance = sceneBack2Home.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String insertLocation = sceneBack2Home.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            adPath.setActivityEntrance(activityEntrance);
            adPath.setActivitySource(insertLocation);
        }

        // Registered early and unregistered in onDestroy. Handlers use ThreadMode.MAIN, so they
        // run on the UI thread.
        EventBusUtil.register(this);

        // Window features have to be requested before setContentView, which is why this block runs
        // ahead of it.
        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        {
			// Receives the negation of statusBarLight, so the default true passes false.
			StatusBarUtil.setTranslate(this, !statusBarLight);
        }
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        // Mode 1 drops the fade status view entirely.
        if (displayMode == 1) {
            View fadeStatusView = findViewById(R.id.common_webview_fade_status);
            fadeStatusView.setVisibility(View.GONE);
        }

        loadingHelper = new SoftInputAdjuster(this);

        //internal handler to call delay task
        mainHandler = new Handler(Looper.getMainLooper());
        // Both tasks hold this activity. onDestroy removes them from the handler before nulling
        // it.
        reloadTimeoutTask = new ReloadTimeoutTask(this);
        delayedShowTask = new DelayedShowTask(this);

        actionBar = findViewById(R.id.actionbar);
        //获取状态栏View
        View fadeStatusView = findViewById(R.id.common_webview_fade_status);
        //获取sp颜色值
        int spColor ;
        // Color.parseColor throws on null or malformed text such as "#GG0000", so the resource
        // color is used instead. The same color goes to the fade status view so it matches the
        // bar.
        try {
            spColor = Color.parseColor(actionBarColor);
        } catch (Exception e) {
            spColor = androidx.core.content.ContextCompat.getColor(this, R.color.scenesdk_webview_actionbar_bg);
        }
        actionBar.setBackgroundColor(spColor);
        //给状态栏View也设置颜色
        fadeStatusView.setBackgroundColor(spColor);
        // Sizes the fade view to the status bar height.
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(),fadeStatusView);
        actionBar.setTitle(title);
        //获取文字颜色值

        int textColor;
        // Same fallback as the bar color. The result tints both the title text and the menu text.
        try {
            textColor = Color.parseColor(titleColor);
        } catch (Exception e) {
            textColor = androidx.core.content.ContextCompat.getColor(this, R.color.scenesdk_webview_title_text);
        }

        actionBar.getTitle().setTextColor(textColor);
        actionBar.getMenu().setTextColor(textColor);
        // Picks the black or white back icon from blackBackIcon.
        actionBar.getBackButton().setImageResource(blackBackIcon ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        // With backPressEnabled and jsBackEnabled set and loadFinished false, a page script runs
        // and the activity stays open. In every other case it finishes. The click is tracked on
        // both paths.
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backPressEnabled) {
                    if (webView != null && jsBackEnabled && !loadFinished) {
                        WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Guide-bar back walks WebView history first, then refreshes the close button because the
        // history depth changed. With no history it finishes.
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateBackButton();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        guideBar = findViewById(R.id.webview_guide_bar);

        titleView = findViewById(R.id.outter_webview_title);
        titleView.setText(title);

        backButton = findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);

        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuButton = findViewById(R.id.menu_img);

        // A non-empty title overrides an extra that asked for no title.
        if (!TextUtils.isEmpty(title)) {
            this.titleShown = true;
        }
		// The menu button only runs a script in the page. It does no native work.
		menuButton.setOnClickListener(new  View.OnClickListener()
		{
			@Override
			@SensorsDataInstrumented
			public void onClick(View v)
			{
				WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
        // Full screen hides both bars and the status view. Otherwise, titleShown true with
        // showLoadingFlag false shows the action bar and hides the guide bar. showLoadingFlag true
        // shows the guide bar and hides the action bar regardless of the title.
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (titleShown && !showLoadingFlag) {
                showActionBar();
            } else {
                hideActionBar();
            }
            if (showLoadingFlag) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }

        errorView = findViewById(R.id.no_data_view);
        // Retry on the error view starts a complete new load.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadingView = findViewById(R.id.page_loading);

        //初始化下拉刷新的webView
        pullRefreshWebView = findViewById(R.id.webView);
        // Pull-to-refresh starts off. The page can turn it on through enablePullToRefresh.
        enablePullToRefresh(false);
        pullRefreshWebView.setOnRefreshListener(new ActivityRefreshListener(this));

        //initWebView
        webView = (ObservableWebView) pullRefreshWebView.getRefreshableView();

        // Background color 0 plus alpha 0 lets the content behind the web page show through.
        if (displayMode == 1) {
            pullRefreshWebView.setBackgroundColor(0);
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (webView != null) {
            // The base interface is installed first. A class named by the bridge extra is then
            // built with its no-arg constructor and added, and any failure to load or build it is
            // swallowed.
            jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
            webView.setJavascriptInterface(jsInterface);
            if (!TextUtils.isEmpty(bridgeClassName)) {
                try {
                    Object webInterface = Class.forName(bridgeClassName).newInstance();
                    webView.addJavascriptInterface(webInterface);
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
            }
            // A pending (name, class) pair is consumed here. The class needs a (Context, WebView,
            // IBaseWebViewContainer) constructor, and its instance is registered under the pair's
            // name. Reflection failures are only printed.
            Pair<String, Class<? extends BaseWebInterface>> ieInfo = PendingAdStore.getInstance().takePendingPair();
            if (ieInfo != null && ieInfo.second != null && ieInfo.first != null) {
                try {
                    Constructor<? extends BaseWebInterface> constructor = ieInfo.second.getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class);
                    BaseWebInterface webInterface = constructor.newInstance(this, webView, this);
                    webView.addJavascriptInterface(webInterface, ieInfo.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //initWebView
        WebViewHelper.configureWebView(getApplicationContext(), webView, debugMode);
        // The chrome client gets this activity twice: once as its host and once as the
        // file-chooser callback.
        ActivityWebChromeClient chromeClient = new ActivityWebChromeClient(this, this);
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new CommonWebViewClient(this));
        progressBar = findViewById(R.id.common_webview_progressBar);


        // Ad containers exposed to the bridge through getBannerContainer and getNativeAdGroup.
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);

        //initTaskView
        initTaskView();
        //load defaultPage
        loadPage();

        // Runs after the first loadPage. The listener is bound to this activity.
        HdAdLoader.getInstance(this.getApplicationContext()).loadHdAd(StringDecoder.decode(""), new HdAdFetchListener(this));

        // Any pending ad is held until finish releases it.
        adSourceData = PendingAdStore.getInstance().takePendingAd();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Posts event 0 with this screen's unique flag; onWebNotifyEvent compares incoming data
        // against that same flag.
        if (jsInterface != null) {
            WebViewHelper.postEvent(0, jsInterface.getUniqueFlag());
        }
        // The resume and pause scripts run only while the page has enabled them.
        if (resumeOnPauseEnabled) {
            WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is torn down before the bridge that references it, and the field is nulled
        // so onDetachedFromWindow skips it.
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }

        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }

        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        // Removing the tasks and then nulling the handler keeps the timeout and delayed-show tasks
        // from running on a destroyed screen. removeCallbacksAndMessages(null) clears anything
        // else that was posted.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(reloadTimeoutTask);
            mainHandler.removeCallbacks(delayedShowTask);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        reloadTimeoutTask = null;

        if (loadingHelper != null) {
            loadingHelper.detach();
            loadingHelper = null;
        }

        if (actionButtonController != null) {
            actionButtonController.destroy();
            actionButtonController = null;
        }

        if (adSourceData != null) {
            adSourceData = null;
        }

        // Matches the register call in onCreate. Without it, events would keep reaching a dead
        // activity.
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumeOnPauseEnabled) {
            WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Order: page-script back when enabled and ready, then WebView history when canGoBackInWeb,
     * otherwise the default back, which finishes.
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled && webView != null && jsBackEnabled && !loadFinished) {
            WebViewHelper.runJavascript(webView, StringDecoder.decode(""));
        } else {
            if (canGoBackInWeb && webView.canGoBack()) {
                webView.goBack();
                updateBackButton();
            } else if (backHint != null && !TextUtils.isEmpty(backHint.trim())) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Handles only what == 0. The data's key and value are formatted into a script and run in the
     * page, and events are dropped while webEventEnabled is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (!webEventEnabled) {
            return;
        }
        if (event != null && webView != null) {
            if (event.getWhat() == 0) {
                WebMessageData data = event.getData();
                StringDecoder.decode("");
                data.getValue();
                WebViewHelper.runJavascript(webView,
                        WebViewHelper.formatString(StringDecoder.decode(""), data.getKey(), data.getValue()));
            }
        }
    }

    /**
     * Handles only what == 0. Matching data keeps this screen accepting WebMessageEvent, and
     * mismatched data turns it off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && webView != null) {
            if (event.getWhat() == 0) {
                if (jsInterface != null && event.getData() != null) {
                    String targetFlag = jsInterface.getUniqueFlag();
                    webEventEnabled = targetFlag.equals(event.getData());
                } else {
                    webEventEnabled = true;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

            }
        }
    }


    /**
     * Skipped when disabled or when a timestamp was already saved today. The stub is inflated
     * once, later calls only show the view, and each call restarts the load timer.
     */
    public void initTaskView() {
        if (!taskViewEnabled) {
            return;
        }
        if (DailyTimestampStore.wasSavedToday()) {
            return;
        }
        if (taskView == null) {
            ViewStub stub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);
            taskView = (WebTaskView) stub.inflate();

            // Scrolls and taps both feed progress into the task view through the methods further
            // down.
            webView.setOnScrollChangedCallback(new ScrollChangeListener(this));
            webView.setCustomOncliclListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Each tap adds 1000 to the task progress.
                    long maxIntervalMillis = 1000;
                    taskView.addProgress(maxIntervalMillis);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        taskView.setVisibility(View.VISIBLE);
        // Starts the load timer with a holder wrapping this activity.
        WebLoadTimer.start(new ActivityHolder(this));
    }

    protected void loadPage() {
        System.currentTimeMillis();
        // webLoading is reset even when the early return below fires.
        webLoading = false;
        if (webView == null || jsInterface == null) {
            return;
        }
        // Back presses stop going to the page script until the new page marks itself ready again.
        jsBackEnabled = false;
        loadFinished = false;

        // The loading view appears and any running pull refresh ends before the new request goes
        // out.
        showLoadingPage();
        onRefreshComplete();

        StringDecoder.decode("");
        ViewUtils.hide(errorView);
        if (!fullScreen&&titleShown) {
            showActionBar();
        }
        // Removing before posting keeps only one timeout pending. Example: two loadPage calls 10 s
        // apart fire the task once, 30 s after the second call.
        if (mainHandler != null && reloadTimeoutTask != null) {
            mainHandler.removeCallbacks(reloadTimeoutTask);
            mainHandler.postDelayed(reloadTimeoutTask, 30000L);
        }

        JSONObject header;
        JSONObject params;
        HashMap<String, String> httpHeadParams;

        // The header JSON (plus the logout UI style) and the request header are each put into
        // params and, as strings, into the HTTP header map.
        try {
            params = new JSONObject();
            httpHeadParams = new HashMap<>();
			                if (sendHeadParams) {
                header = NetSeverUtils.getPheadJson(getApplicationContext());

				header.put(StringDecoder.decode(""), AdSdkBootstrap.getLogoutUiStyle().toString());
                params.put(StringDecoder.decode(""), header);
                httpHeadParams.put(StringDecoder.decode(""), header.toString());

                params.put(StringDecoder.decode(""), AdSdkBootstrap.buildRequestHeader());
                httpHeadParams.put(StringDecoder.decode(""), AdSdkBootstrap.buildRequestHeader().toString());
                StringDecoder.decode("");
				httpHeadParams.get(StringDecoder.decode(""));
            }

            // Keys of the extra JSON are merged into params and overwrite same-named keys. Invalid
            // JSON throws, and the catch below means no load starts.
            if ((extraParams != null) && !TextUtils.isEmpty(extraParams)) {
                JSONObject jsonObject = new JSONObject(extraParams);
				Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, jsonObject.get(key));
                }
            }
            if (useJsLoad) {
                WebViewHelper.postJsonToUrl(webView, url, params);
            } else {
                // params is compared with a constant. When it differs, loadUrl carries the header
                // map; otherwise a plain load is made. Each load is also reported to
                // SensorsDataAutoTrackHelper.
                String urlParams = params.toString();
                if (!TextUtils.isEmpty(urlParams) && !urlParams.equals(StringDecoder.decode(""))) {
					webView.loadUrl(url, httpHeadParams);
					SensorsDataAutoTrackHelper.loadUrl2(webView, url, httpHeadParams);
                } else {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (Exception e) {
            // Any failure, bad extra JSON included, is printed, leaves the loading view shown and
            // starts no load.
            e.printStackTrace();
        }
    }



    /**
     * Code 1 adds the energy tip to the top activity's content view and 2 hides it. Code 3 adds a
     * full-size close tip that hides itself on tap, and 4 hides it. Any other value hides both.
     * Repeated 1 or 3 add another view and keep only the newest reference.
     */
    @Override
    public void updateTipStatus(int status) {
        switch (status) {
            case 1:
                try {
                    // A null top activity or a missing content view throws inside the try, and the
                    // error is only printed.
                    Activity activity = AdSdkBootstrap.getTopActivity();
                    View decorView = activity.findViewById(android.R.id.content);
                    if (decorView instanceof ViewGroup) {
                        energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((ViewGroup) decorView).addView(energyTipView, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    Activity activity = ActivityUtils.getTopActivity();
                    View decorView = activity.findViewById(android.R.id.content);
                    if (decorView instanceof ViewGroup) {
                        closeTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);

                        closeTipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (closeTipView != null) {
                                    closeTipView.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        ((ViewGroup) decorView).addView(closeTipView, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;
            default:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                if (closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    /**
     * The preloaded ad is released whenever this activity finishes, including through close(), the
     * back buttons and default back handling.
     */
    @Override
    public void finish() {
        super.finish();
        if (adSourceData != null) {
            adSourceData.release();
        }
    }

    /**
     * show Activity's actionbar
     */
    final void showActionBar() {
        StringDecoder.decode("");
        ViewUtils.show(actionBar);
    }

    /**
     * hide activity's actionbar
     */
    final void hideActionBar() {
        StringDecoder.decode("");
        ViewUtils.hide(actionBar);
    }

    final void showGuideBar() {
        StringDecoder.decode("");
        ViewUtils.show(guideBar);
    }

    public void hideGuideBar() {
        StringDecoder.decode("");
        ViewUtils.hide(guideBar);
    }

    /**
     * The close button is visible only when the WebView has history, because back then steps
     * within the page instead of closing.
     */
    final void updateBackButton() {
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
			closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.show(loadingView);
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.hide(loadingView);
    }

    /**
     * Each offset callback adds 500 to the task progress.
     */
    public void onScrollOffset(int offset) {
        long maxIntervalMillis = 500;
        taskView.addProgress(maxIntervalMillis);
    }

    /**
     * Scroll callbacks 100 ms or less apart add five times the gap. For example, a 40 ms gap adds
     * 200 and a 150 ms gap adds nothing. The first callback measures from 0, so its gap is large
     * and adds nothing.
     */
    public void onWebScrollChanged(int l, int t, int oldl, int oldt) {
        long currentTime = SystemClock.elapsedRealtime();
        long intervalMillis = currentTime - lastScrollTime;
        long maxIntervalMillis = 100;
        if (intervalMillis <= maxIntervalMillis) {
            long patchIntervalMillis = 5 * intervalMillis;
            taskView.addProgress(patchIntervalMillis);
        }
        lastScrollTime = currentTime;
    }

    //=====================file upload====================================================================//
    @Override
    public void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Only a url containing a constant marker is acted on. With storage permission, a picker
        // intent starts under request 10000. Without it, both callbacks get null and a toast is
        // shown.
        this.filePathCallbacks = filePathCallback;
        if (url.contains(StringDecoder.decode(""))) {
            boolean haveStoragePermission = ContextCompat.checkSelfPermission(this, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;
            if (haveStoragePermission) {
                Intent intent = new Intent();
                intent.setAction(StringDecoder.decode(""));
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));
                startActivityForResult(intent, 10000);
            } else {
                try {
                    if (this.filePathCallback != null) {
                        this.filePathCallback.onReceiveValue(null);
                    }
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(null);
                    }
                } catch (Exception e) {
                    //ignore
                }
                ToastUtils.showShort(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Only stores the callback; it is answered later in onActivityResult.
     */
    @Override
    public void openFileChooser2(ValueCallback<Uri> filePathCallback, String acceptType) {
        this.filePathCallback = filePathCallback;
    }

    //处理打开相册，拍照后的回调，然后传递给上传文件的按钮
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 10000 and 10001 are handled only with RESULT_OK. Decoding and inserting the
        // image happen on a worker thread, away from the UI thread.
        if ((requestCode == 10000 || requestCode == 10001) && resultCode == Activity.RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String picturePath = null;
                        if (requestCode == 10000) {
                            if (data.getData() != null) {
                                picturePath = ImageUriUtils.getFilePath(getApplicationContext(), data.getData());
                            }
                        } else {
                            // no camera image path is kept, so this looks for "null" under the storage root
                            String cameraImagePath = null;
                            File mTmpFile = new File(Environment.getExternalStorageDirectory() + cameraImagePath);
                            if (mTmpFile.exists() && mTmpFile.isFile()) {
                                picturePath = mTmpFile.getPath();
                            }
                        }
                        Uri uri = null;
                        if (picturePath != null) {
                            // The image is decoded sampled toward 1280×1280 and inserted into
                            // MediaStore under a name built from a prefix and the current time.
                            // The resulting content URI is what the page receives.
                            Bitmap bitmap = ImageUriUtils.decodeSampledBitmap(picturePath, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null));
                            }
                        }
                        // A null uri answers both callbacks with null. Otherwise the single-URI
                        // callback is served first, else the array callback, and whichever was
                        // used is cleared.
                        if (CommonWebViewActivity.this.filePathCallback != null || filePathCallbacks != null) {
                            if (uri == null) {
                                if (CommonWebViewActivity.this.filePathCallback != null) {
                                    CommonWebViewActivity.this.filePathCallback.onReceiveValue(null);
                                }
                                if (filePathCallbacks != null) {
                                    filePathCallbacks.onReceiveValue(null);
                                }
                                return;
                            }
                            if (CommonWebViewActivity.this.filePathCallback != null) {
                                CommonWebViewActivity.this.filePathCallback.onReceiveValue(uri);
                                CommonWebViewActivity.this.filePathCallback = null;
                            } else {
                                filePathCallbacks.onReceiveValue(new Uri[]{uri});
                                filePathCallbacks = null;
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            });
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel, both callbacks are answered with null so the page's file input gets a
            // reply. Other result codes are ignored.
            try {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Dialogs are skipped for a null model or while the activity is finishing, because no window
     * may be available then.
     */
    @Override
    public void showRewardView(AdModuleExcitationBean moduleExcitationModel) {
        if (moduleExcitationModel != null && !isFinishing()) {
            new DayRewardDialog(this).showDialog(moduleExcitationModel, false);
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean moduleExcitationModel) {
        if (moduleExcitationModel != null && !isFinishing()) {
            new DayRewardExitTipDialog(this).showExitTip(moduleExcitationModel);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Lets the page turn script-handled back presses on or off at run time.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressEnabled = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeOnPauseEnabled = enable;
    }

    /**
     * Parses the JSON into a button list and binds it into the action bar's menu container. The
     * controller is created once and destroyed in onDestroy, and nothing happens after the
     * activity is destroyed.
     */
    @Override
    public void setActionButtons(String content) {
        if (isDestroyed()) {
            return;
        }
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList model = JSON.parseObject(content, ActionBarButtonList.class);
        actionButtonController.bind(model, actionBar.getMenuContainer(), webView);
    }

    /**
     * The refresh layout exists only after onCreate, so the null check covers earlier calls.
     */
    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullRefreshWebView != null) {
            pullRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullRefreshWebView != null) {
            pullRefreshWebView.finishRefresh();
        }
    }

    /**
     * Triggers the refresh animation, and the refresh listener then runs as if the user had
     * pulled.
     */
    @Override
    public void pullToRefresh() {
        if (pullRefreshWebView != null) {
            pullRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadOnLogin = enable;
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Reloads after a user change only when the page asked for it and the WebView is still alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event) {
        if (event != null && webView != null && reloadOnLogin) {
            loadPage();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Shares the WebView teardown with onDestroy; whichever runs first destroys and nulls it, so
     * the other skips that step. The task view is also released here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (taskView != null) {
            taskView.release();
        }


    }
}

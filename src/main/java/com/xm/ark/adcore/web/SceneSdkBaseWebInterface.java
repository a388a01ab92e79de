/*
 * Connects JavaScript in a WebView to native features. Each @JavascriptInterface method takes a
 * JSON argument from the page and answers in one of three ways: a direct return value, a dsbridge
 * CompletionHandler, or a status script loaded back into the WebView. The ad methods keep caches
 * keyed by ad id or loader key: workers, loaded flags, handlers, native ad data and click views.
 * Later calls such as showAd, showAdView, registerNativeAd and nativeAdClick read those caches, so
 * a load call has to come before its matching show or click call. The WebView and container are
 * held weakly, and view work is posted to the main thread through ThreadUtils.runInUIThread.
 * destroy sets isDestory, drops the context and WebView, and destroys or clears the caches;
 * deferred callbacks check that flag or a null context before touching views.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderSelector;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.sdk.SceneStatusUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadHost;
import unnamed.NotificationHelper;
import unnamed.RunGuard;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * APP与H5通讯主类，提供统一的API方法
 */
public class SceneSdkBaseWebInterface {

    private static final String TAG = StringDecoder.decode("");

    /**
     * A weak reference lets the WebView be collected on its own schedule. getWebView returns null
     * once it is gone or after destroy nulls this field, so every script push checks for null
     * first.
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * Only read through getContainer and getActivity, which return null once the container has
     * been collected. destroy leaves this reference in place, so container calls made after
     * destroy can still reach a live container.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;


    /**
     * Nullable because destroy sets it to null; most methods that use it check it first. loadAdSdk
     * and loadAdView cast it to Activity, and showAd and loadAdView fall back to that cast when no
     * container activity exists, so those paths need an Activity context.
     */
    protected @Nullable
    Context mContext;

    /**
     * Set only by destroy. Posted runnables and late ad callbacks read it at run time and return
     * early, because destroy can run between the moment work is posted and the moment it executes.
     */
    protected boolean isDestory = false;


    /**
     * Holds one worker per ad id for the interstitial/reward flow in loadAdSdk and showAd. destroy
     * destroys every worker and then sets this map to null; the null checks in loadAdSdk and
     * showAd are what make both calls return early after teardown.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Cleared to false at the start of each loadAdSdk call and set to true in that worker's
     * onAdLoaded. showAd shows only while the flag is true, so a show requested during a reload
     * waits for the new load to finish.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    // the newest page call's handler for each ad id: a cached worker reports to it
    HashMap<String, CompletionHandler> mAdHandlers = new HashMap<>();


    /**
     * Holds banner workers keyed by ad id, separate from mAdWorkers so that one id can be used in
     * both flows. Each worker owns a FrameLayout banner container in its AdWorkerParams;
     * showAdView and hideAdView move and hide that container.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Reset to false by each loadAdView call and set to true in onAdLoaded, unless the bridge has
     * been destroyed. showAdView does nothing until the flag for the id is true.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();


    /**
     * 实例唯一标识
     */
    private String mUniqueFlag;


    /**
     * 缓存对象
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    /**
     * Filled by the onAdLoaded callback of loadNativeAdData under the generated loader key.
     * registerNativeAd reads it back, so the page must send the exact key it received in the load
     * result.
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    /**
     * Holds one click-target View per loader key, created the first time the key is registered.
     * Because the map already has an entry, later registrations of the same key skip the
     * registerView calls.
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    /**
     * Stores the context directly and wraps the WebView and container weakly. The random UUID
     * gives each bridge instance a distinct flag, which getUniqueFlag exposes to callers.
     */
    public SceneSdkBaseWebInterface(Context mContext, WebView webView, IBaseWebViewContainer container) {
        this.mContext = mContext;
        this.mUniqueFlag = UUID.randomUUID().toString();
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    /**
     * Joins platform, ad id and the current time in milliseconds, with StringDecoder.decode
     * separators between them. For platform P, id 42 and time 5000, the key is P, separator, 42,
     * separator, 5000. Because of the time part, repeated loads of the same config get separate
     * entries in mAdLoaderMap.
     */
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem configItem) {
        return configItem.getAdPlatform() + StringDecoder.decode("") + configItem.getAdId() + StringDecoder.decode("") + System.currentTimeMillis();
    }

    @JavascriptInterface
    public void appAction(JSONObject jsonObject) {
    }

    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject jsonObject) {
        // Forwarded only when the container still exists and exposes an Activity; otherwise the
        // call is silently dropped.
        if (getActivity() != null) {
            AdSdkBootstrap.onPrivacyAgreementBack(getActivity());
        }
    }

    /**
     * 获取存储广告请求头
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject jsonObject) throws JSONException {
        // Returned synchronously, so the page receives the header JSON as the direct result of the
        // bridge call, with no CompletionHandler involved.
        return NetSeverUtils.getPheadJson(mContext).toString();
    }

    /**
     * 获取联盟投放请求头
     */
    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) throws JSONException {
        // Same synchronous pattern as getAdheadString, but the header comes from AdSdkBootstrap
        // instead of being built from the context.
        return AdSdkBootstrap.buildRequestHeader().toString();
    }

    /**
     * 获取联盟sdk公共参数
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        // Returns the status JSON string built from mContext; the JSON argument is not read.
        return SceneStatusUtils.getCommonStatusJson(mContext);
    }


    @JavascriptInterface
    public void openOfferWall(JSONObject jsonObject) throws JSONException {
    }

    /**
     * 统计广告活动展现
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject jsonObject) {
        // After destroy mContext is null, so reporting stops here rather than passing a null
        // context to StatisticsManager.
        if (mContext == null) {
            return;
        }
        // optString returns an empty string for a missing key, so the report receives empty
        // strings rather than nulls when the page leaves out these fields.
        final String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        final String activitySource = jsonObject.optString(StringDecoder.decode(""));
        StatisticsManager.getInstance(mContext).reportActivityEvent(activityEntrance, activitySource);
    }

    @JavascriptInterface
    public void showExitRewardView(JSONObject jsonObject) throws Exception {
        // The org.json object is turned into text and re-parsed by fastjson into the bean. A null
        // argument gives a null bean, which the runnable receives as is.
        final AdModuleExcitationBean adModuleExcitationBean = jsonObject == null ? null : JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
        // ExitRewardRunnable gets this bridge and the bean and runs through the single-argument
        // runInUIThread overload.
        ThreadUtils.runInUIThread(new ExitRewardRunnable(this, adModuleExcitationBean));
    }

    /**
     * Resolves the Activity through the weak container. Callers treat null as "no activity" and
     * either skip the work or fall back to casting mContext.
     */
    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        return container != null ? container.getActivity() : null;
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject jsonObject) throws Exception {
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnBackpressed(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // optBoolean falls back to false when the key is missing or cannot be read as a boolean,
        // so a call without the field disables the feature rather than leaving it unchanged.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        // Posted to the UI thread because the container changes view behaviour; the container is
        // looked up again inside run in case it was collected meanwhile.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.enableOnBackPressed(enable);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Same defaulting as enableOnBackpressed: a missing or unreadable field turns the feature
        // off.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }


    /**
     * 退出整个活动界面
     */
    @JavascriptInterface
    public void close(JSONObject jsonObject) throws JSONException {
        // Called on the bridge's calling thread. Unlike most container calls in this class, it is
        // not posted through runInUIThread.
        IBaseWebViewContainer controller = getContainer();
        if (controller != null) {
            controller.close();
        }
    }


    /**
     * 复制指定文字到系统粘贴板
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // An empty or missing text returns before anything is posted, so the clipboard is left
        // unchanged.
        final String text = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // mContext is read inside run, not when posting, so a destroy that happens between posting
        // and running is seen as a null context.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = mContext;
                if (ctx == null) {
                    return;
                }
                // The system service name comes from StringDecoder.decode, and the result is cast
                // to android.content.ClipboardManager before its text is set.
                ClipboardManager cm = (ClipboardManager) ctx.getSystemService(StringDecoder.decode(""));
                cm.setText(text);
            }
        }, false);
    }

    /**
     * 刷新完成
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        // onRefreshComplete is posted to the UI thread and reaches the container only if the
        // container is still alive when the runnable executes.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.onRefreshComplete();
                }
            }
        }, false);

    }

    /**
     * 启动SceneSDK 场景页面接口
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject jsonObject) throws JSONException {
        // When the field read through StringDecoder.decode equals the second decoded value,
        // RunGuard.check gets a chance to take over the request through a SendJsonRunnable.
        if(TextUtils.equals(jsonObject.optString(StringDecoder.decode("")), StringDecoder.decode(""))){
            // A true result from RunGuard.check consumes the call; a false result falls through to
            // the normal page launch below.
            if(RunGuard.check(new SendJsonRunnable(this, jsonObject)))
                return;
        }
        // The whole JSON text is handed to AdSdkBootstrap.launchPage, which takes care of parsing
        // it.
        AdSdkBootstrap.launchPage(mContext, jsonObject.toString());
    }

    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
    }

    /**
     * 是否开启自动刷新
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // A missing flag turns reload-on-login off, for the same reason as the other optBoolean
        // toggles.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);


        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    @Nullable
    protected WebView getWebView() {
        // Null-safe on two levels: destroy nulls the reference itself, and the referent can be
        // collected independently.
        return webViewReference != null ? webViewReference.get() : null;
    }

    @Nullable
    protected IBaseWebViewContainer getContainer() {
        // containerReference is never nulled in this class, but its referent can still be
        // collected, so callers check for null.
        return containerReference != null ? containerReference.get() : null;
    }

    /**
     * 全局， 预请求广告接口函数
     */

    @JavascriptInterface
    public void loadAdSdk(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // mAdWorkers becomes null only in destroy, so this check turns every loadAdSdk call after
        // teardown into a no-op.
        if (jsonObject == null || mAdWorkers == null) {
            return;
        }
        // Missing fields come back as empty strings from optString; an empty ad id is still used
        // as a map key and request id.
        final String adId = jsonObject.optString(StringDecoder.decode(""));
        final String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        final String activitySource = jsonObject.optString(StringDecoder.decode(""));
        // Created for each call, but only the listener of a newly created worker captures it. A
        // cached worker keeps writing into the statusJson captured on the first call for its id.
        final JSONObject statusJson = new JSONObject();
        statusJson.put(StringDecoder.decode(""), adId);
        // Looked up before the flag reset, so a cached worker is reused and reloaded instead of
        // being replaced.
        AdWorker adWorker = mAdWorkers.get(adId);
        // Resetting the flag before load means showAd refuses to show until this load reports
        // onAdLoaded.
        mAdLoaded.put(adId, false);
        mAdHandlers.put(adId, handler);
        // A new worker, request and listener are built only the first time an id is seen. Entrance
        // and source from later calls do not reach an existing worker's request.
        if (adWorker == null) {
            SceneAdRequest request = new SceneAdRequest(adId);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);
            // The listener looks up the handler in mAdHandlers on every event instead of capturing
            // it, so events from a reused worker go to the handler of the newest loadAdSdk call.
            adWorker = new AdWorker((Activity) mContext, request, null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Set before notifying the page, so a showAd call triggered by the page's
                    // reaction already finds the flag true.
                    mAdLoaded.put(adId, true);
                    // Every callback in this listener builds its script URL from a
                    // StringDecoder.decode prefix and suffix placed around the status JSON.
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");
                    try {
                        // Each callback writes a number into the same status key: 1 loaded, 2
                        // failed, 3 clicked, 4 showed, 5 show failed, 6 closed, 7 video finished,
                        // 8 stimulate success, 9 reward finished. The key is overwritten on every
                        // event.
                        statusJson.put(StringDecoder.decode(""), 1);
                        // setProgressData keeps the dsbridge call open for more updates. Only the
                        // closed, failed and show-failed callbacks use complete, which ends the
                        // call.
                        mAdHandlers.get(adId).setProgressData(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    // The same status is sent a second way as well: by loading a script URL into
                    // the WebView, but only if the WebView is still reachable.
                    WebView webView = getWebView();
                    if (webView != null) {
                        // For ad id a1 after loading, the URL is the prefix, then the JSON holding
                        // a1 and status 1, then the suffix.
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        // After loadUrl, the same WebView and URL are passed to
                        // SensorsDataAutoTrackHelper.loadUrl2.
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClicked() {
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");
                    try {
                        statusJson.put(StringDecoder.decode(""), 3);
                        mAdHandlers.get(adId).setProgressData(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");
                    try {
                        statusJson.put(StringDecoder.decode(""), 6);
                        // Closing is a final state, so the page's call is completed here; progress
                        // updates after this point go to a handler that has already finished.
                        mAdHandlers.get(adId).complete(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");
                    try {
                        statusJson.put(StringDecoder.decode(""), 2);
                        // A failed load also completes the call. mAdLoaded stays false, so showAd
                        // will not show this worker.
                        mAdHandlers.get(adId).complete(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");

                    try {
                        statusJson.put(StringDecoder.decode(""), 5);
                        // A failed show completes the call with status 5 but leaves the loaded
                        // flag true.
                        mAdHandlers.get(adId).complete(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");
                    try {
                        statusJson.put(StringDecoder.decode(""), 4);
                        mAdHandlers.get(adId).setProgressData(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                // Skipping a video sends neither a handler update nor a script to the page.
                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onStimulateSuccess() {
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");

                    try {
                        statusJson.put(StringDecoder.decode(""), 8);
                        mAdHandlers.get(adId).setProgressData(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");

                    try {
                        statusJson.put(StringDecoder.decode(""), 7);
                        mAdHandlers.get(adId).setProgressData(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    String jAdStatusFlag = StringDecoder.decode("");
                    String jArg = StringDecoder.decode("");

                    try {
                        statusJson.put(StringDecoder.decode(""), 9);
                        mAdHandlers.get(adId).setProgressData(statusJson.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String url = jAdStatusFlag + statusJson.toString() + jArg;
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            });
            // Cached only on first creation; later calls for the same id reach the block below
            // with the cached worker.
            mAdWorkers.put(adId, adWorker);
        }
        // Runs for new and cached workers alike, so every loadAdSdk call starts a fresh load.
        adWorker.load();
    }

    /**
     * 显示广告UI内容
     */
    @JavascriptInterface
    public void showAd(JSONObject jsonObject) throws JSONException {
        // After destroy the map is null, so showAd does nothing.
        if (mAdWorkers == null) {
            return;
        }
        final String adId = jsonObject.optString(StringDecoder.decode(""));
        final AdWorker finalGdtAdManager = mAdWorkers.get(adId);
        // Shows only when a worker exists for the id and its loaded flag is true; ids never loaded
        // through loadAdSdk are ignored.
        if (finalGdtAdManager != null && mAdLoaded.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread because destroy may run between posting and
                    // execution.
                    if (isDestory) {
                        return;
                    }
                    Activity activity = getActivity();
                    // Falls back to casting mContext when the container has no activity.
                    activity = activity == null ? (Activity) mContext : activity;
                    finalGdtAdManager.show(activity);
                }
            }, false);
        }
    }

    /** native广告 预请求广告接口函数 begin **/

    /**
     * 预加载Native广告
     */
    @JavascriptInterface
    public void loadNativeAdData(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        if (jsonObject == null) {
            return;
        }
        // fastjson maps the JSON text onto a PositionConfigItem; the fields present decide the ad
        // platform and ad id.
        PositionConfigBean.PositionConfigItem configItem = JSON.parseObject(jsonObject.toString(), PositionConfigBean.PositionConfigItem.class);
        // A null parse result completes the handler at once with a StringDecoder.decode string, so
        // the page still gets an answer.
        if (configItem == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }
        // An ad platform that AdSourceManager does not know ends the call the same way as a failed
        // parse.
        AdSource adSource = AdSourceManager.getInstance().getSource(configItem.getAdPlatform());
        if (adSource == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        // Computed before the loader exists so the listener can close over it and later find the
        // loader in mAdLoaderMap.
        final String keyOfAdLoaderMap = createAdConfigKey(configItem);

        // getActivity may be null here; the loader receives whatever it returns. The listener only
        // reacts to loaded and failed events.
        AdLoader adLoader = AdLoaderSelector.createLoader(getActivity(), adSource, configItem, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The loader is fetched from the map instead of being captured. If destroy has
                // cleared the map, or the loader has no data, the callback leaves the handler
                // without an answer.
                AdLoader loader = mAdLoaderMap.get(keyOfAdLoaderMap);
                if (loader == null || loader.getNativeADData() == null) {
                    return;
                }
                NativeAd<?> nativeAdData = loader.getNativeADData();

                // The loader key is written into the ad JSON so the page can send it back to
                // registerNativeAd and nativeAdClick.
                JSONObject nativeADDataJson = nativeAdData.toJSONData();
                try {
                    nativeADDataJson.put(StringDecoder.decode(""), keyOfAdLoaderMap);
                } catch (JSONException ignore) {
                }

                // Stored under the same key, which is what registerNativeAd looks up.
                mNativeADDataMap.put(keyOfAdLoaderMap, nativeAdData);

                if (handler != null) {
                    // The result is the ad JSON wrapped between a StringDecoder.decode prefix and
                    // suffix.
                    handler.complete(StringDecoder.decode("") + nativeADDataJson.toString() + StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                if (handler != null) {
                    // The failure reason is wrapped the same way, so the page receives one string
                    // in either outcome.
                    handler.complete(StringDecoder.decode("") + reason + StringDecoder.decode(""));
                }
            }
        }, null, configItem.getAdId());
        // The request is built from the config's ad id, the same id passed into createLoader.
        adLoader.setSceneAdRequest(new SceneAdRequest(configItem.getAdId()));
        // Stored before load, so a callback that fires synchronously inside load already finds the
        // loader.
        mAdLoaderMap.put(keyOfAdLoaderMap, adLoader);
        // Each call creates and loads a new loader; earlier loaders stay in the map until destroy.
        adLoader.load();
    }

    /**
     * 预加载BannerAd广告
     */
    @JavascriptInterface
    public void loadAdView(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || mContext == null) {
            return;
        }
        // Missing fields become empty strings; the width key is converted from dp to px just
        // below.
        final String adId = jsonObject.optString(StringDecoder.decode(""));
        final String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        final String activitySource = jsonObject.optString(StringDecoder.decode(""));
        //广告容器宽度
        final int adWidth = PxUtils.dip2px((float) jsonObject.optDouble(StringDecoder.decode("")));
        // A fresh status object for each call. Unlike loadAdSdk, the listener set below is
        // replaced on every call, so callbacks use this call's status object and width.
        final JSONObject statusJson = new JSONObject();
        statusJson.put(StringDecoder.decode(""), adId);
        // Banner workers are cached per id in mAdWorkersForNative, separate from mAdWorkers.
        AdWorker adManager = mAdWorkersForNative.get(adId);
        // Reset before loading so showAdView waits for this load's onAdLoaded.
        mAdLoadedForNative.put(adId, false);
        if (adManager == null) {
            // The banner container is created once per id and kept in the worker's params; it is
            // attached to the host layout only when the ad loads.
            FrameLayout bannerContainer = new FrameLayout(mContext);
            // A positive width pre-sets the frame's left and right to 0 and adWidth; a zero or
            // negative width leaves the bounds alone.
            if (adWidth > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(adWidth);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);
            SceneAdRequest request = new SceneAdRequest(adId);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);
            // Built without a listener; the listener is attached below on every call, including
            // calls that reuse a cached worker.
            adManager = new AdWorker((Activity) mContext, request, adWorkerParams);
            mAdWorkersForNative.put(adId, adManager);
        }
        // Replacing the listener on each call ties callbacks to the latest statusJson and adWidth.
        adManager.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // Late loads after destroy are dropped before any flag or view changes.
                if (isDestory) {
                    return;
                }
                // Marked loaded before the status script goes out, so the page can call showAdView
                // in response.
                mAdLoadedForNative.put(adId, true);
                try {
                    statusJson.put(StringDecoder.decode(""), 1);
                } catch (JSONException ignore) {
                }
                // The load status uses the same pattern as the other callbacks: a
                // StringDecoder.decode prefix, the status JSON, then a decoded suffix.
                String funcName = StringDecoder.decode("");
                final String arg = StringDecoder.decode("");
                final WebView webView = getWebView();
                if (webView != null) {
                    String js = funcName + statusJson.toString() + arg;
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
                // Re-read from the map; a missing worker stops the display steps, but the page has
                // already been told the ad loaded.
                AdWorker gdtAdWorker = mAdWorkersForNative.get(adId);
                if (gdtAdWorker == null) {
                    return;
                }
                AdWorkerParams params = gdtAdWorker.getParams();
                IBaseWebViewContainer container = getContainer();
                if (container == null) {
                    return;
                }
                // The host container provides the parent view; without it the banner cannot be
                // attached and nothing is shown.
                ViewGroup controllerBannerContainer = container.getBannerContainer();
                if (controllerBannerContainer == null) { //主容器未绑定
                    return;
                }
                // The params come from the worker; without them, or without a banner container,
                // the load status is reported but nothing is displayed.
                if (params != null) {
                    final ViewGroup adContainer = params.getBannerContainer();
                    if (adContainer != null) {
                        // Attached only once. With adWidth 900 px it is added 900 wide; with
                        // adWidth 0 it is added 0 wide and then changed to MATCH_PARENT just
                        // below.
                        if (adContainer.getParent() == null) {
                            controllerBannerContainer.addView(adContainer, adWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // Views from an earlier show are removed before the worker fills the
                        // container again.
                        adContainer.removeAllViews();
                        // Non-positive widths become MATCH_PARENT; positive widths keep the pixel
                        // value from the page's dp input.
                        adContainer.getLayoutParams().width = adWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : adWidth;
                        // Setting the same params object again makes the container pick up the
                        // changed width on the next layout.
                        adContainer.setLayoutParams(adContainer.getLayoutParams());
                        Activity activity = getActivity();
                        activity = activity == null ? (Activity) mContext : activity;
                        // show fills the container, falling back to the mContext cast when no
                        // container activity exists.
                        gdtAdWorker.show(activity);


                        // The banner is hidden and moved off-screen before it is measured, so the
                        // user does not see it until showAdView places it.
                        adContainer.setVisibility(View.INVISIBLE);
                        // Moved right by the screen width plus 100 px with zero duration. For a
                        // 1080 px screen that is 1180 px, fully off-screen, yet still laid out.
                        adContainer.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0).start();

                        // Posted so the height is read after the container has gone through a
                        // layout pass.
                        adContainer.post(() -> applyHeight(statusJson, adWidth, adContainer, adId, webView));
                    }
                }
            }
            @Override
            public void onAdClicked() {
                try {
                    statusJson.put(StringDecoder.decode(""), 3);
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
                final WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + statusJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    statusJson.put(StringDecoder.decode(""), 6);
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
                final WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + statusJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onAdFailed(String reason) {
                // Failures after destroy are dropped. The clicked, closed, show-failed and showed
                // callbacks have no such check and still push scripts to a live WebView.
                if (isDestory) {
                    return;
                }
                try {
                    statusJson.put(StringDecoder.decode(""), 2);
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
                final WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + statusJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    statusJson.put(StringDecoder.decode(""), 5);
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
                final WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + statusJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    statusJson.put(StringDecoder.decode(""), 4);
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
                final WebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode("") + statusJson.toString() + StringDecoder.decode("");
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }

        });
        adManager.load();
    }

    /**
     * Reports the banner's size to the page in dp. Status 9 is used here as the size event for
     * banners. If the height is not known yet, a layout listener is attached instead; it reports
     * once the height is usable and then removes itself.
     */
    private void applyHeight(JSONObject statusJson, int adWidth, ViewGroup adContainer, String adId, WebView webView) {
        try {//没有高度时，延后处理
            // Status 9 plus a width and a height, added under separate StringDecoder.decode keys,
            // make up the size report.
            statusJson.put(StringDecoder.decode(""), 9);
            // The width goes back to dp so the page gets the unit it sent. At density 3, 900 px is
            // reported as 300 dp.
            statusJson.put(StringDecoder.decode(""), PxUtils.px2dip(adWidth));
            int height = adContainer.getHeight();
            // A height of 0 is normal before the first measure, so reporting is deferred to the
            // layout listener.
            if (height <= 0) {
                // The listener captures the same status object, width and WebView, so a late
                // report carries the values of the load that registered it.
                View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int l, int t, int r, int b, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Layout passes after destroy are ignored, and the listener stays attached
                        // to the container.
                        if (isDestory) {
                            return;
                        }

                        int height = view.getHeight();
                        // Needs a positive width and a height above 50 px. Smaller layouts are
                        // skipped and the listener waits for the next pass; at density 3, a 450 px
                        // height is reported as 150 dp.
                        if (adWidth > 0 && height > 50) {
                            try {
                                // The height replaces any earlier value under the same key before
                                // the script is sent.
                                statusJson.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                                String funcName = StringDecoder.decode("");
                                String arg = StringDecoder.decode("");
                                final WebView finalWebView = webView;
                                if (finalWebView != null) {
                                    String js = funcName + statusJson.toString() + arg;
                                    finalWebView.loadUrl(js);
                                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                                }
                            } catch (JSONException ignore) {
                                ignore.printStackTrace();
                            }
                            // The listener finds itself through the container's tag and removes
                            // itself, so the size is reported once per registration.
                            final Object tag = adContainer.getTag();
                            if (tag instanceof View.OnLayoutChangeListener) {
                                adContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                                adContainer.setTag(null);
                            }
                        }
                    }
                };


                // A listener left from an earlier load is removed first, so at most one pending
                // size listener exists per container.
                final Object tag = adContainer.getTag();
                if (tag instanceof View.OnLayoutChangeListener) {
                    adContainer.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                // The tag holds the listener so both this method and the listener itself can find
                // and remove it later.
                adContainer.setTag(onLayoutChangeListener);
                adContainer.addOnLayoutChangeListener(onLayoutChangeListener);
            } else {
                // The height is already measured, so the size is reported at once without a
                // listener.
                statusJson.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                String funcName = StringDecoder.decode("");
                String arg = StringDecoder.decode("");
                final WebView finalWebView = webView;
                if (finalWebView != null) {
                    String js = funcName + statusJson.toString() + arg;
                    finalWebView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, js);
                }
            }
        } catch (JSONException ignore) {
            //do nothing
        }
    }


    /**
     * 注册native广告
     */
    @JavascriptInterface
    public void registerNativeAd(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The key is the one loadNativeAdData wrote into the ad JSON; an unknown or empty key
        // finds no ad and nothing happens.
        final String keyOfAdLoaderMap = jsonObject.optString(StringDecoder.decode(""));
        // Read before posting; the lookup result decides whether any UI work is scheduled.
        final NativeAd nativeAd = mNativeADDataMap.get(keyOfAdLoaderMap);
        if (nativeAd != null) {
            // Registration touches views, so it runs through runInUIThread.
            ThreadUtils.runInUIThread(() -> {
                // A missing container or a context cleared by destroy stops registration.
                if (getContainer() == null || mContext == null) {
                    return;
                }

                View clickView = mNativeAdRegViewMap.get(keyOfAdLoaderMap);
                // Registration happens only once per key; after that, nativeAdClick reuses the
                // stored view.
                if (clickView == null) {
                    // A plain View created from the context serves as the click target; it is not
                    // added to any layout here.
                    clickView = new View(mContext);
                    mNativeAdRegViewMap.put(keyOfAdLoaderMap, clickView);
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(clickView);
                    // The same view is registered twice against the container's native ad group:
                    // once as a single view and once inside a list.
                    nativeAd.registerView(getContainer().getNativeAdGroup(), clickView);
                    // The list variant receives a new one-element list holding the same click
                    // view.
                    nativeAd.registerView(getContainer().getNativeAdGroup(), clickViews);
                }
            }, false);
        }

    }

    /**
     * 点击区城开启注册native广告
     */
    @JavascriptInterface
    public void nativeAdClick(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The whole sequence runs on the UI thread: ensure registration, then click the stored
        // view.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Calls registerNativeAd, which posts its own runnable and so returns without
                // having done the registration itself.
                registerNativeAd(jsonObject);
                String keyOfAdLoaderMap = jsonObject.optString(StringDecoder.decode(""));
                // A key with no stored view, for example one with no native ad data, leads to no
                // click.
                View clickView = mNativeAdRegViewMap.get(keyOfAdLoaderMap);
                if (clickView != null) {
                    clickView.performClick();
                }
            }
        }, false);
    }

    /** native广告 预请求广告接口函数 end **/
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject jsonObject) {
    }


    /**
     * 设置SceneSdk打开的位置，用来特殊处理打开位置
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // The value of the field read through StringDecoder.decode is stored as the pending
        // channel; a missing field stores an empty string.
        AdSdkBootstrap.setPendingChannel(jsonObject.optString(StringDecoder.decode("")));
    }

    /**
     * 隐藏broadcastContainer中的adView
     */
    @JavascriptInterface
    public void hideAdView(JSONObject jsonObject) throws JSONException {
        // Runs on the UI thread and rechecks destroy state, since the container belongs to the
        // view hierarchy.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                if (mAdWorkersForNative == null) {
                    return;
                }
                String adId = jsonObject.optString(StringDecoder.decode(""));
                // Ids never loaded through loadAdView have no worker and are ignored.
                AdWorker adWorker = mAdWorkersForNative.get(adId);
                if (adWorker != null) {
                    // GONE also removes the container from layout; showAdView sets it back to
                    // VISIBLE.
                    ViewGroup adContainer = adWorker.getParams().getBannerContainer();
                    if (adContainer != null) {
                        adContainer.setVisibility(View.GONE);
                    }
                }
            }
        }, false);
    }

    /**
     * 显示broadcastContainer
     */
    @JavascriptInterface
    public void showAdView(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // Coordinates arrive in dp and become px. optInt gives 0 for missing values, so without
        // them the banner is placed at 0,0; at density 3, 20 dp becomes 60 px.
        final int left = PxUtils.dip2px(jsonObject.optInt(StringDecoder.decode("")));
        final int top = PxUtils.dip2px(jsonObject.optInt(StringDecoder.decode("")));
        final String adId = jsonObject.optString(StringDecoder.decode(""));
        // Looked up on the calling thread, together with the loaded flag, before anything is
        // posted.
        final AdWorker finalGdtAdManager = mAdWorkersForNative.get(adId);
        // Requires a worker for the id and a true loaded flag from loadAdView's onAdLoaded.
        if (finalGdtAdManager != null && mAdLoadedForNative.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the UI thread in case destroy ran after posting.
                    if (isDestory) {
                        return;
                    }
                    AdWorkerParams adWorkerParams = finalGdtAdManager.getParams();
                    if (adWorkerParams != null) {
                        ViewGroup adContainer = adWorkerParams.getBannerContainer();
                        if (adContainer != null) {
                                // x and y set absolute positions with zero duration. This replaces
                                // the off-screen translation applied in loadAdView, so the banner
                                // lands at left, top.
                                adContainer.animate().setDuration(0).x(left).y(top).start();
                                // Made visible after the move, undoing the INVISIBLE set during
                                // loading or the GONE set by hideAdView.
                                adContainer.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }, false);
        }
    }

    /**
     * 发送应用内消息
     */
    @JavascriptInterface
    public void sendMessage(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }
        final String isAction = jsonObject.optString(StringDecoder.decode(""));
        final String action = jsonObject.optString(StringDecoder.decode(""));
        // Both values come from optString, so missing fields are posted as empty strings.
        AdSdkBootstrap.postLogEvent(isAction, action);
    }


    /**
     * 显示奖励界面
     */
    @JavascriptInterface
    public void showRewardView(JSONObject jsonObject) throws Exception {
        // Same parsing as showExitRewardView: a null argument gives a null bean.
        AdModuleExcitationBean adModuleExcitationBean = jsonObject == null ? null : JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
        // Uses the single-argument runInUIThread overload, like showExitRewardView.
        ThreadUtils.runInUIThread(new RewardViewRunnable(this, adModuleExcitationBean));
    }

    /**
     * 启动浏览器页
     */
    @JavascriptInterface
    public void launchH5(JSONObject jsonObject) {
        final String host = jsonObject.optString(StringDecoder.decode(""));
        final String params = jsonObject.optString(StringDecoder.decode(""));
        if (getActivity() != null) {
            // The payload is built by placing host and params between three StringDecoder.decode
            // pieces. It is launched only while the container has an Activity.
            LaunchUtils.launchFromPayload(getActivity(), StringDecoder.decode("") + host + StringDecoder.decode("") + params + StringDecoder.decode(""));
        }
    }

    /**
     * 启动 app 系统详情设置页面
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject jsonObject) {
        if (getActivity() != null) {
            // The settings call does not use the activity; the activity check only gates whether
            // the call is made.
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject jsonObject) throws JSONException {
        // The path stays empty unless the argument holds a nested entry object with entrance and
        // source.
        SceneAdPath path = new SceneAdPath();
        if (jsonObject != null) {
            // optJSONObject returns null for a missing or non-object value, and the path is then
            // left unset.
            JSONObject entry = jsonObject.optJSONObject(StringDecoder.decode(""));
            if (entry != null) {
                String activityEntrance = entry.optString(StringDecoder.decode(""));
                String activitySource = entry.optString(StringDecoder.decode(""));
                path.setActivityEntrance(activityEntrance);
                path.setActivitySource(activitySource);
            }
        }
        // A null argument is sent as an empty string rather than null.
        String sceneInfo = jsonObject != null ? jsonObject.toString() : "";
        // The dialog is provided by whatever ISupportService implementation ModuleService returns.
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(sceneInfo, path);

    }

    /**
     * 启动指定应用
     */
    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, CompletionHandler handler) {
        // The handler is completed exactly once on every path: 0 for null input or an empty
        // package name, and otherwise 1 or 0 depending on whether the launch succeeded.
        JSONObject response = new JSONObject();
        if (jsonObject == null) {
            try {
                response.put(StringDecoder.decode(""), 0);
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            // Null input completes early with status 0.
            handler.complete(response.toString());
            return;
        }
        final String packageName = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                response.put(StringDecoder.decode(""), 0);
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        } else {
            // The launch result decides the status; success gives 1.
            boolean launchedSuccess = AppUtils.launchApp(mContext, packageName);
            try {
                response.put(StringDecoder.decode(""), launchedSuccess ? 1 : 0);
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }
        // Shared completion for the empty-package and launch branches.
        handler.complete(response.toString());
    }

    /**
     * 显示登录界面
     */
    @JavascriptInterface
    public void login(JSONObject jsonObject, CompletionHandler handler) {
        if (jsonObject == null) {
            return;
        }
        // Any non-null argument opens login; the handler is not completed here.
        AdSdkBootstrap.goToLogin();
    }


    /**
     * 隐藏loading信息
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 显示loading信息
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.showLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 检查API支持
     */
    @JavascriptInterface
    public void checkMethod(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        String method = jsonObject.optString(StringDecoder.decode(""));

        WebView webView = getWebView();
        // The result is 1 only when the WebView is still alive, is a DWebView, and reports the
        // method as registered; otherwise 0, including when the WebView has been collected.
        final int rv = (webView != null && webView instanceof DWebView) ? ((DWebView) webView).checkMethod(method) ? 1 : 0 : 0;
        JSONObject response = new JSONObject();
        try {
            response.put(StringDecoder.decode(""), rv);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
        // Completes with a JSON object that holds the 1 or 0 under a StringDecoder.decode key.
        handler.complete(response.toString());
    }

    /**
     * 检查权限，已授权返回1，否则返回0
     */
    @JavascriptInterface
    public void checkPermission(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A null argument or an empty permission name returns without completing the handler, so
        // the page gets no answer.
        if (jsonObject == null) {
            return;
        }
        // The permission name is taken as the page sends it and echoed back in the response.
        final String permission = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        JSONObject response = new JSONObject();
        // A granted permission gives 1 and any other state 0; no request is made here, unlike
        // requestPermission.
        int rv = PermissionUtils.isGranted(permission) ? 1 : 0;
        response.put(StringDecoder.decode(""), permission);
        response.put(StringDecoder.decode(""), rv);
        // Completes with the permission name and its status in one JSON object.
        handler.complete(response.toString());
    }

    @JavascriptInterface
    public void openLogoutPage(JSONObject jsonObject) {
        if (getActivity() != null) {
            AdSdkBootstrap.openActivityPage(getActivity());
        }
    }

    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // Opens notification settings through NotificationHelper; the JSON argument is ignored.
        NotificationHelper.openSettings(mContext);
    }

    /**
     * 请求权限
     */
    @JavascriptInterface
    public void requestPermission(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        final String permission = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        final JSONObject response = new JSONObject();
        // The permission name is echoed in every answer, so the page can match results to
        // requests.
        response.put(StringDecoder.decode(""), permission);
        // If the permission is already granted, the result comes back at once; otherwise the
        // result arrives through the permission callback.
        if (!PermissionUtils.isGranted(permission)) {
            // PermissionUtils runs the system request and calls back once with a grant or a
            // denial.
            PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    try {
                        // Granted after the request gives status 1.
                        response.put(StringDecoder.decode(""), 1);
                        handler.complete(response.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        // A denial gives status -1 plus a StringDecoder.decode message under a
                        // second key.
                        response.put(StringDecoder.decode(""), -1);
                        response.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        handler.complete(response.toString());
                    } catch (JSONException ignore) {
                        ignore.printStackTrace();
                    }
                }
            }).request();
        } else {
            // Already granted also gives 1, synchronously, matching the granted-after-request
            // answer.
            response.put(StringDecoder.decode(""), 1);
            handler.complete(response.toString());
        }
    }


    @JavascriptInterface
    public void refreshWebViewSize(JSONObject jsonObject) {
    }


    /**
     * 显示吐司
     */
    @JavascriptInterface
    public void toast(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // An empty message returns before posting, so no empty toast is shown.
        final String message = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The context is read inside run, so a destroy before execution skips the toast.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = mContext;
                if (ctx == null) {
                    return;
                }

                ToastUtils.makeText(ctx, message, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * 获取网络状态，3G/4G/wifi
     */
    @JavascriptInterface
    public void getNetType(JSONObject jsonObject, CompletionHandler handler) {
        JSONObject response = new JSONObject();
        try {
            // Any exception, including one caused by a null context, is swallowed, and the page
            // receives an empty JSON object.
            String state = Machine.buildNetworkState(mContext);
            response.put(StringDecoder.decode(""), state);
        } catch (Exception ignore) {
        }
        // Completed on every path, with or without the network state.
        handler.complete(response.toString());
    }

    /**
     * 显示进度界面
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 隐藏进度界面
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 是否启用下拉刷新
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // A missing flag disables pull-to-refresh, like the other boolean toggles.
        final boolean enabled = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.enablePullToRefresh(enabled);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void downloadFile(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

    }

    @JavascriptInterface
    public void isDownloadFinish(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }
    }

    @JavascriptInterface
    public void getCurrentStep(JSONObject jsonObject, final CompletionHandler completionHandler) throws Exception {
        // Completes only when both the params and the step handle exist; otherwise the page
        // receives no answer.
        if (AdSdkBootstrap.getSceneAdParams() != null && AdSdkBootstrap.getSceneAdParams().getCurrentStepHandle() != null) {
            String currentStepId = AdSdkBootstrap.getSceneAdParams().getCurrentStepHandle().get();
            JSONObject response = new JSONObject();
            response.put(StringDecoder.decode(""), currentStepId);
            // The current step id from the handle is wrapped in a JSON object under a
            // StringDecoder.decode key.
            completionHandler.complete(response.toString());
        }
    }

    /**
     * 检查是否安装该应用
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // An empty package name returns without completing the handler.
        String packageName = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        // The install check uses mContext; the answer is 1 when the app is installed and 0
        // otherwise.
        boolean isInstall = AppUtils.isAppInstall(mContext, packageName);
        JSONObject response = new JSONObject();
        response.put(StringDecoder.decode(""), isInstall ? 1 : 0);
        handler.complete(response.toString());
    }

    /**
     * 加密 / 解密接口
     */
    @JavascriptInterface
    public void encryptAes(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        if (completionHandler == null || jsonObject == null) {
            return;
        }
        // Completion happens only when the data key exists; a missing key leaves the call
        // unanswered.
        if (jsonObject.has(StringDecoder.decode(""))) {
            String data = jsonObject.optString(StringDecoder.decode(""));
            String encryptData = "";
            // Only non-empty data is encrypted; an empty value is returned unchanged as an empty
            // string.
            if (!TextUtils.isEmpty(data)) {
                encryptData = EncodeUtils.encryptData(data);
            } else {
                // The empty input is passed through, so the page gets back exactly what it sent.
                encryptData = data;
            }
            completionHandler.complete(encryptData);
        }
    }

    @JavascriptInterface
    public void decryptAes(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        if (completionHandler == null || jsonObject == null) {
            return;
        }
        // Mirrors encryptAes: decrypts when the key exists, passes an empty value through, and
        // leaves a missing key unanswered.
        if (jsonObject.has(StringDecoder.decode(""))) {
            String data = jsonObject.optString(StringDecoder.decode(""));
            String decryptData = "";
            if (!TextUtils.isEmpty(data)) {
                decryptData = EncodeUtils.decryptData(data);
            } else {
                decryptData = data;
            }
            completionHandler.complete(decryptData);
        }
    }

    @JavascriptInterface
    public void filterApp(JSONObject jsonObject) {
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        // Uses the single-argument runInUIThread overload, unlike the other container calls that
        // pass false.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer controller = getContainer();
                if (controller != null) {
                    controller.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject jsonObject) throws JSONException {
        // Forwards the whole JSON to launchPage directly, without the RunGuard branch that
        // launchSceneSdkPage applies.
        AdSdkBootstrap.launchPage(mContext, jsonObject.toString());
    }

    @JavascriptInterface
    public void getNetworkState(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        // Completes with the raw network state string. getNetType wraps the same value in a JSON
        // object.
        completionHandler.complete(Machine.buildNetworkState(mContext));
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
        // The clipboard is read on the UI thread, and the handler is completed from there.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = mContext;
                if (ctx == null) {
                    return;
                }
                // A null context, or any exception while reading, ends without completing the
                // handler.
                try {
                    ClipboardManager cm = (ClipboardManager) ctx.getSystemService(StringDecoder.decode(""));
                    JSONObject jsonObject = new JSONObject();
                    // getText may be null for an empty clipboard; the value is put into the JSON
                    // object as returned.
                    jsonObject.put(StringDecoder.decode(""), cm.getText());
                    completionHandler.complete(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void setActionButtons(JSONObject jsonObject) throws JSONException {
        // ActionButtonsRunnable receives the bridge and the raw JSON and runs on the UI thread.
        ThreadUtils.runInUIThread(new ActionButtonsRunnable(this, jsonObject), false);
    }

    @JavascriptInterface
    public void signRequestBody(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        JSONObject response = new JSONObject();
        String data = null;
        data = jsonObject.optString(StringDecoder.decode(""));
        // Stays empty when there is no data, so the page still gets a response with an empty
        // signature.
        String sign = ""; // 签名摘要数据
        // Only non-empty data is passed to AdSdkBootstrap.signRequestBody.
        if (!TextUtils.isEmpty(data)) {
            sign = AdSdkBootstrap.signRequestBody(data);
        }
        // The signature, or an empty string, is returned in a JSON object under one key.
        response.put(StringDecoder.decode(""), sign);
        completionHandler.complete(response.toString());
    }

    @JavascriptInterface
    public void updateTipStatus(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    // optInt gives 0 for a missing or non-numeric status, and 0 is then passed to
                    // the container.
                    container.updateTipStatus(jsonObject.optInt(StringDecoder.decode("")));
                }
            }
        }, false);
    }

    @JavascriptInterface
    public String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        String defValue = jsonObject.optString(StringDecoder.decode(""), "");
        // Each call opens the same named preferences file through a new SharePrefenceUtils
        // instance.
        SharePrefenceUtils utils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        // Keys are stored with a StringDecoder.decode prefix, so page key k maps to that prefix
        // followed by k; sSetItem and sRemoveItem use the same prefix.
        String value = utils.getString(StringDecoder.decode("") + key);
        // An empty stored value counts as absent and yields the default, which is itself empty
        // when the page sends none.
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    @JavascriptInterface
    public boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(""));
        String value = jsonObject.optString(StringDecoder.decode(""));
        SharePrefenceUtils utils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        // Stored under the same prefixed key that sGetItem reads; a missing value is stored as an
        // empty string.
        utils.putString(StringDecoder.decode("") + key, value);
        // Returns true on every path that reaches this line, whatever the write did.
        return true;
    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject jsonObject) {
        SharePrefenceUtils utils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = jsonObject.optString(StringDecoder.decode(""));
        // Removes the same prefixed key used by sGetItem and sSetItem.
        utils.remove(StringDecoder.decode("") + key);
    }

    @JavascriptInterface
    public void sureLogoutAccount(JSONObject jsonObject) throws Exception {
        // The logged-out mark is written first, so it is set even if a later step fails.
        LogoutHintActivity.markLoggedOut(mContext);
        // The container is closed before the optional hint runs.
        IBaseWebViewContainer controller = getContainer();
        if (controller != null) {
            controller.close();
        }
        // Any exception in this block, including a null params object, is caught, so the cancel
        // state below is still saved.
        try {
            if (AdSdkBootstrap.getSceneAdParams().getBeforeLogoutHint() != null) {
                // The configured hint is instantiated through newInstance, cast to
                // IBeforeLogoutHint and run immediately.
                IBeforeLogoutHint beforeLogoutHint = (IBeforeLogoutHint) AdSdkBootstrap.getSceneAdParams().getBeforeLogoutHint().newInstance();
                beforeLogoutHint.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

        // Records the cancel state with two true flags and the current time in milliseconds.
        ActivateOperationManager.getInstance()
                .saveCancelAccountState(true, true, System.currentTimeMillis());

    }

    /**
     * 判断是否显示通知
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
        boolean statusValue = false;
        JSONObject response = new JSONObject();
        // The check goes through NotificationHelper with mContext and is answered as 1 or 0.
        statusValue = NotificationHelper.isEnabled(mContext);
        response.put(StringDecoder.decode(""), statusValue ? 1 : 0);
        completionHandler.complete(response.toString());
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
        // Shows a toast only in debug mode; the handler is not completed.
        if (AdSdkBootstrap.isDebugMode()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void downloadFile(String url, final String fileName) {
        // A context cleared by destroy stops the download before any permission work.
        if (mContext == null) {
            return;
        }
        // Null, empty or whitespace-only names are rejected.
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        // Only bare file names pass, so the download cannot be given a path with directory parts.
        if (!isPlainFileName(fileName)) {
            return;
        }

        // The permission name comes from StringDecoder.decode; the same name is requested below
        // when it is not yet granted.
        int mReadExternalStoragePermission = ContextCompat.checkSelfPermission(mContext, StringDecoder.decode(""));
        if (mReadExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(url, fileName);
        } else {
            // The request shows a rationale that asks again, uses a full-screen helper activity,
            // and starts the download only when the permission is granted.
            PermissionUtils permissionUtils = PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            // again(true) continues with the request after the rationale step.
                            shouldRequest.again(true);
                        }
                    }).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            // The download starts after a grant; startDownloadFile then decides
                            // how to show its toast.
                            startDownloadFile(url, fileName);
                        }

                        // A denial ends quietly; the page is not told.
                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        }
                    }).theme(activity -> {
                        // The helper activity used for the request is switched to full screen.
                        com.blankj.utilcode.util.ScreenUtils.setFullScreen(activity);
                    });
            // Starts the permission flow set up above.
            permissionUtils.request();
        }
    }

    /**
     * Accepts a name only if it has no directory part and is not a dot entry.
     */
    private static boolean isPlainFileName(String fileName) {
        // File.getName keeps the last path segment: a/b.apk becomes b.apk.
        String name = new File(fileName).getName();
        // a/b.apk fails because b.apk differs from the input; b.apk passes; . and .. are rejected
        // explicitly.
        return name.equals(fileName) && !".".equals(name) && !"..".equals(name);
    }

    /**
     * Starts the download through DownloadHost, then shows a long toast on the main thread.
     */
    private void startDownloadFile(String url, String fileName) {
        // Passes the url and file name with null and false as the last two arguments.
        DownloadHost.getInstance(mContext).download(url, fileName, null, false);

        // On the main looper the toast is shown at once; from other threads it is posted.
        if(Looper.myLooper()==Looper.getMainLooper()){
            ToastUtils.makeText(
                    mContext,
                    StringDecoder.decode(""),
                    Toast.LENGTH_LONG).show();
        }else {
            // Uses the single-argument runInUIThread overload to show the same toast.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(
                            mContext,
                            StringDecoder.decode(""),
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Set first, so posted runnables and late ad callbacks see the destroyed state.
        isDestory = true;
        // Clears the referent and then drops the reference, so getWebView returns null from now
        // on.
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;

        // Nulling the context makes the context-guarded bridge methods return early.
        mContext = null;

        // Each interstitial/reward worker is destroyed. The map is then set to null, which is the
        // signal loadAdSdk and showAd check.
        if (mAdWorkers != null) {
            for (AdWorker worker : mAdWorkers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            mAdWorkers.clear();
            // Unlike the other maps, this one becomes null rather than empty.
            mAdWorkers = null;
        }

        // Banner workers are destroyed and the map is emptied but kept, so later lookups find
        // nothing.
        if (mAdWorkersForNative != null) {
            for (AdWorker worker : mAdWorkersForNative.values()) {
                worker.destroy();
            }
            // After clearing, showAdView and hideAdView find no worker and do nothing.
            mAdWorkersForNative.clear();
        }

        // Dropping the click views and native data makes registerNativeAd and nativeAdClick no-ops
        // for old keys.
        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }

        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        // Every native loader is destroyed, then the map is emptied; an onAdLoaded that arrives
        // later finds no loader.
        if (mAdLoaderMap != null) {
            for (AdLoader adLoader : mAdLoaderMap.values()) {
                if (adLoader != null) {
                    adLoader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }

    /**
     * Returns the UUID created in the constructor; it stays the same for the lifetime of this
     * instance.
     */
    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    @JavascriptInterface
    public void tryBindWxSilent(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        // Binding is initialised only when a context exists; the answer below does not depend on
        // it.
        if (mContext != null) {
            AdSdkBootstrap.initWxBinding();
        }
        // The page always receives a failure result: success false, code -1 and a
        // StringDecoder.decode message.
        WxBindResult wxBindResult = new WxBindResult();
        wxBindResult.setSuccess(false);
        wxBindResult.setCode(-1);
        wxBindResult.setMsg(StringDecoder.decode(""));
        // A null handler means no answer is sent.
        if (completionHandler != null) {
            completionHandler.complete(JSON.toJSONString(wxBindResult));
        }
    }

    @JavascriptInterface
    public void callWxAuthorize(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        // Same flow as tryBindWxSilent: optional initialisation followed by a fixed failure
        // result.
        if (mContext != null) {
            AdSdkBootstrap.initWxBinding();
        }
        WxBindResult wxBindResult = new WxBindResult();
        wxBindResult.setSuccess(false);
        wxBindResult.setCode(-1);
        wxBindResult.setMsg(StringDecoder.decode(""));
        if (completionHandler != null) {
            completionHandler.complete(JSON.toJSONString(wxBindResult));
        }
    }

    @JavascriptInterface
    public void pay(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A missing context or argument completes at once with status 0 and a StringDecoder.decode
        // message.
        if (mContext == null || jsonObject == null) {
            JSONObject response = new JSONObject();
            try {
                response.put(StringDecoder.decode(""), 0);
                response.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            // This early exit is the only answer this method itself gives; PayRunnable handles the
            // handler on the main path.
            handler.complete(response.toString());
            return;
        }

        // Missing methods read as an empty string and then match only if the decoded value is also
        // empty.
        final String method = jsonObject.optString(StringDecoder.decode(""));
        // Only a method matching the StringDecoder.decode value starts payment; other methods
        // leave the handler unanswered.
        if (method.equals(StringDecoder.decode(""))) {
            // PayRunnable gets the bridge, the arguments and the handler, and runs on the UI
            // thread.
            ThreadUtils.runInUIThread(new PayRunnable(this, jsonObject, handler), false);
        }
    }

    @JavascriptInterface
    public void bind(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        JSONObject response;
        // A missing context or argument answers with a serialized WxLoginResult carrying result
        // code -1.
        if (mContext == null || jsonObject == null) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            // fastjson serializes the result bean directly.
            completionHandler.complete(JSON.toJSONString(result));
            return;
        }

        // The method field selects the IWeChatService branch or the IAliLoginService branch; any
        // other value completes nothing.
        String method = jsonObject.optString(StringDecoder.decode(""));
        if (method.equals(StringDecoder.decode(""))) {
            // If the required app is not installed, the branch answers with a StringDecoder.decode
            // message and status 0 without calling the service.
            if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                response = new JSONObject();
                try {
                    response.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    response.put(StringDecoder.decode(""), 0);
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
                String result = response.toString();
                completionHandler.complete(result);
                return;
            }

            // Authorization is requested with mode 2; only onWxLoginAuthorizeResult completes the
            // handler.
            ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext, 2,
                    new IWxCallback() {
                        @Override
                        public void onWxLoginAuthorizeResult(WxLoginResult result) {
                            JSONObject response = new JSONObject();
                            String result_ = StringDecoder.decode("") + result;
                            // A failure maps to status 0 with the service's error message; success
                            // maps to 1.
                            if (!result.isSuccess()) {
                                try {
                                    response.put(StringDecoder.decode(""), 0);
                                    response.put(StringDecoder.decode(""), result.getErrMsg());
                                } catch (JSONException ignore) {
                                    ignore.printStackTrace();
                                }
                            } else {
                                try {
                                    response.put(StringDecoder.decode(""), 1);
                                } catch (JSONException ignore) {
                                    ignore.printStackTrace();
                                }
                            }

                            // Completed once per authorization result, with whichever status
                            // applies.
                            completionHandler.complete(response.toString());
                        }

                        @Override
                        public void onResp(BaseResp baseResp) {
                            // Delegates to the interface's default onResp and sends nothing to the
                            // page.
                            IWxCallback.super.onResp(baseResp);
                        }

                        @Override
                        public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                        }
                    });
        } else if (method.equals(StringDecoder.decode(""))) {
            // The install check uses AppUtils.isInstallAlipay; if it fails, the branch answers
            // with status 0 and a message, the same shape as the other branch.
            if (!AppUtils.isInstallAlipay(mContext)) {
                response = new JSONObject();
                try {
                    response.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    response.put(StringDecoder.decode(""), 0);
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
                String result = response.toString();
                completionHandler.complete(result);
                return;
            }

            // getActivity may be null here; the IAliLoginService implementation receives whatever
            // it returns.
            ModuleService.getService(IAliLoginService.class).
                    callAliLoginAuthorize(getActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult aliLoginResult) {

                            JSONObject response = new JSONObject();

                            try {
                                // Success gives status 1 with a fixed StringDecoder.decode
                                // message.
                                response.put(StringDecoder.decode(""), 1);
                                response.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            } catch (JSONException ignore) {
                                ignore.printStackTrace();
                            }

                            String result = response.toString();

                            completionHandler.complete(result);
                        }

                        @Override
                        public void onLoginFailure(String s) {
                            JSONObject response = new JSONObject();
                            try {
                                // Failure gives status 0 with the message passed to
                                // onLoginFailure.
                                response.put(StringDecoder.decode(""), 0);
                                response.put(StringDecoder.decode(""), s);
                            } catch (JSONException ignore) {
                                ignore.printStackTrace();
                            }
                            // Each failure callback completes the handler with its own response
                            // object.
                            completionHandler.complete(response.toString());
                        }
                    });
        }
    }
}

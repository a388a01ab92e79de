/*
 * Bootstraps an Android ad SDK and exposes static accessors for its shared state. Setup runs in
 * two phases. preInit stores the application and parameters and initializes base libraries, and in
 * the package process it loads OAID and starts a silent login. startSdk records install time, runs
 * the device-ID query, sets up risk control, images, ad sources and background work, and marks the
 * SDK initialized. All state lives in static fields, so most getters assume init has run in this
 * process. A two-count gate, released by the login response and the device-ID query result, holds
 * back a worker thread that syncs a changed cdid to the user service.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import cn.shuzilm.core.Main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.sdk.engine.AIDParams;
import com.sdk.engine.RiskControlEngine;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.EventReportController;
import com.xm.ark.adcore.ad.loader.PreLoadManager;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.adcore.core.managers.GlobalConfigSubscriber;
import com.xm.ark.adcore.core.managers.ProcessLifecycleManager;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.adcore.utils.common.CountDownGate;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.PropertiesStore;
import com.xm.ark.debug.check.DebugChecker;
import com.xm.ark.deviceActivate.ActivateStateManager;
import com.xm.ark.deviceActivate.DeviceActivateListener;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.PrivacyConfigTask;
import com.xm.ark.sensorsdata.AppLifecycleTracker;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.standard.ImeiRequester;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.tool.network.RequestParams;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreloader;
import unnamed.AdUtils;
import unnamed.AppContextHolder;
import unnamed.AppInitializer2;
import unnamed.BackgroundTaskRunner;
import unnamed.ChannelReader;
import unnamed.DeviceIdLoader;
import unnamed.DeviceIdManager;
import unnamed.InstallStatisticsCache;
import unnamed.Logger2;
import unnamed.ResultCallback;
import unnamed.StringLookup;
import unnamed.VideoMediaObserver;
import unnamed.WebMessageData;
import unnamed.WebMessageEvent;

/**
 * Holds no instance state; every member is static, so the whole process shares one configuration,
 * one device-ID holder and one set of lifecycle flags.
 */
public class AdSdkBootstrap {

    public static final int defaultValue = 0;

    @Deprecated
    static public void legacyTrackEvent() {
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns false while no parameters are stored, so it can be called before preInit or
     * startSdk; after that it reads the stored SceneAdParams.
     */
    public static boolean isDebugMode() {
        boolean isDebug = sceneAdParams == null ? false : sceneAdParams.isDebug();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isDebug;
    }

    /**
     * Forwards the activity to the activation state manager; nothing in this class changes.
     */
    public static void attachActivity(Activity activity) {
        ActivateStateManager.getInstance().sfAttachActivity(activity);
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Defaults to 1 while no parameters are stored, and isNetModeEnabled treats 1 as off, so
     * before init net mode reads as disabled.
     */
    public static int getNetMode() {
        int netMode = sceneAdParams == null ? 1 : sceneAdParams.getNetMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return netMode;
    }

    /**
     * 获取设备id，为空时用android id代替
     *
     * @param context 上下文
     * @return 设备id
     */
    public static String getDeviceId(Context context) {
        // The id comes from the shared MdidInfo, which setDeviceId and setDebugDeviceId fill; a
        // null or empty value falls back to the Android id of the given context.
        String deviceid = getDeviceIdInfo().getDeviceid();
        if (TextUtils.isEmpty(deviceid)) {
            deviceid = Machine.getAndroidId(context);
        }
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return deviceid;
    }

    public static void launchPage(Context context, String intentCode) {
        LaunchUtils.launchFromPayload(context, intentCode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Prefers the application stored by preInit, startSdk or setPrivacyAgreed; before any of those
     * runs it falls back to the instance held by the utility library.
     */
    public static Application getApplication() {
        if (application == null) {
            Application app = Utils.getApp();
            if ((0x0c / 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return app;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return application;
    }

    /**
     * 判断是否为主进程
     */
    private static boolean isMainProcess(Application context) {
        String currentProcessName;
        boolean isMainProcess = true;
        try {
            currentProcessName = getCurrentProcessName();
            if (currentProcessName != null) {
                // The name is rewritten with patterns decoded at run time before the set lookup,
                // so the lookup key can differ from the raw process name.
                currentProcessName = currentProcessName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
                isMainProcess = !IProcess.processNames.contains(currentProcessName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }
        return isMainProcess;
    }

    /**
     * 通知主app 申请手机权限拿到imei
     */
    public static void requestImei() {
        // Throws IllegalStateException when the parameters did not ask for IMEI, so callers must
        // check isNeedRequestIMEI first, as initBackgroundTasks does. sceneAdParams must already
        // be set, and the request uses the stored application.
        if (!sceneAdParams.isNeedRequestIMEI()) {
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(""));
            if ((0x0c / 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw illegalStateException;
        }
        ImeiRequester.getInstance().request(application);
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 是否开启三方统计上报
     * <p>
     * true:开启
     * false:关闭
     **/
    public static void setStatisticsEnabled(boolean isEnabled) {
        // Hands the flag to AdSwitch, which owns the on/off state for third-party statistics
        // reporting.
        AdSwitch.getInstance().handleResult(isEnabled);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void postLogEvent(String text, String desc) {
        // Posts a WebMessageEvent of type 0 on the default EventBus; subscribers registered for
        // that event type receive the text and description pair.
        EventBus.getDefault().post(new WebMessageEvent(0, new WebMessageData(text, desc)));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 跳转到登录页面
     */
    public static void goToLogin() {
        // checkInitialized throws until startSdk has finished its main-process path, so the login
        // handler from the parameters only runs after full init.
        checkInitialized();
        sceneAdParams.getGotoLoginHandler().onComplete();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isNetModeEnabled() {
        // Mode 1 means off; for example, with no parameters getNetMode returns 1 and this returns
        // false.
        boolean isNetMode = getNetMode() != 1;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isNetMode;
    }

    /**
     * 返回当前运行的是否是主进程
     * true:当前运行的主进程
     * false:非主运行的进程
     **/
    public static boolean isPackageProcess(Context application) {
        // True only when the current process name equals the package name exactly; a process whose
        // name carries a suffix after the package name returns false.
        String processName = getCurrentProcessName();
        boolean isPackage = TextUtils.equals(processName, application.getPackageName());
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isPackage;
    }

    public static String getPrdid() {
        // Returns an empty string instead of null while no parameters are stored.
        String prdid = sceneAdParams != null ? sceneAdParams.getPrdid() : "";
        for (int i = 0; i < 10; i++) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prdid;
    }

    /**
     * 返回内购服务
     *
     * @return 返回内购服务
     */
    public static FunctionInnerBuy getInnerBuyService() {
        // Before init, or when the module registry has no implementation, a new EmptyService is
        // returned, so both paths give callers a non-null service.
        IInnerBuyService iInnerBuyService = null;
        if (sdkInitialized) {
            iInnerBuyService = ModuleService.getService(IInnerBuyService.class);
            if (iInnerBuyService != null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return iInnerBuyService;
            }
        }
        iInnerBuyService = new IInnerBuyService.EmptyService();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return iInnerBuyService;
    }

    public static void setPendingChannel(String channel) {
        // Only stores the value; in this class it is read back solely by getPendingChannel.
        pendingChannel = channel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String getPendingChannel() {
        String localChannel = pendingChannel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return localChannel;
    }

    public static SceneAdParams getSceneAdParams() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sceneAdParams;
    }

    public interface InitCallback {
        void onComplete();
    }

    /**
     * Set by preInit (main process only) and by startSdk. Until then it is null, and getWxAppId,
     * getUserIdentify, hasUserIdentify, requestImei and initOaid dereference it without a check.
     */
    private static SceneAdParams sceneAdParams;

    /**
     * Created once in startSdk's main-process path; the login and OAID callbacks skip their helper
     * calls while it is still null.
     */
    private static AidBinder sceneHelper;

    /**
     * Turns true only near the end of startSdk's main-process path and is never reset here;
     * checkInitialized, getInnerBuyService, setActivityChannel and others branch on it.
     */
    private static boolean sdkInitialized;
    /**
     * Set by preInit when it runs initLibraries and cleared at the end of startSdk; startSdk reads
     * it to avoid running initLibraries a second time.
     */
    private static boolean initInProgress;
    private static Application application;

    /**
     * Cache for getProcessName; it is filled on the first non-empty lookup, and an empty result is
     * looked up again on the next call.
     */
    private static String processName;
    private static String pendingChannel;

    /**
     * The one shared holder for OAID, device id and cdid; setOaid, setDeviceId and
     * handleQueryResult change it in place, and the setters return this same instance.
     */
    private static MdidInfo deviceIdInfo = new MdidInfo();
    //activity channel 置入后，需要等sdk主进程初始化之后再上报
    //此处是缓存Channel
    private static String pendingActivityChannel = null;

    /**
     * Needs two arrivals: markArrived(1) from a successful login response and markArrived(2) from
     * handleQueryResult. The cdid sync thread in startSdk waits on it. The login error listener
     * and the already-logged-in early return never mark it.
     */
    private final static CountDownGate startupLatch = new CountDownGate(2);

    /**
     * Runs everything on the global work thread, so the caller returns at once. Each step checks
     * sceneAdParams separately. initOaid and requestImei are gated by the same flags they enforce,
     * so their exceptions are not thrown here. Unlike preInit, OAID is requested here without the
     * isOaidReady check, and the device-ID manager starts only with a non-empty app id.
     */
    private static void initBackgroundTasks(Application appContext) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            if (sceneAdParams != null && sceneAdParams.isNeedInitOaid()) {
                initOaid();
            }

            if (sceneAdParams != null && sceneAdParams.isNeedRequestIMEI()) {
                requestImei();
            }
            if (sceneAdParams != null) {
                requestUserLogin();
            }
            if (sceneAdParams != null && !TextUtils.isEmpty(sceneAdParams.getShumeiAppId())) {
                DeviceIdManager.getInstance().init(appContext, sceneAdParams.getShumeiAppId());
            }

            BackgroundTaskRunner.runTasks();
            if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 打开独立activity页面
     */
    public static void openActivityPage(Activity activity) {
        // Returns without doing anything before init, so callers get no error or feedback.
        if (!isSdkInitialized()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Builds a payload with one top-level entry and a nested parameter object. That object
        // holds a URL made of the second host, a decoded path and the app name, plus a boolean
        // true. The payload then goes through the same launcher as launchPage, and any JSON or
        // launch failure is printed and swallowed.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));

            JSONObject paramJson = new JSONObject();
            paramJson.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + AppUtils.getAppName());
            paramJson.put(StringDecoder.decode(""), true);
            json.put(StringDecoder.decode(""), paramJson);

            String jsonForLink = json.toString();
            LaunchUtils.launchFromPayload(activity, jsonForLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 返回退出登录UI风格
     *
     * @return 返回退出登录风格
     */
    public static LogoutUiStyle getLogoutUiStyle() {
        // InfoClear is chosen only when parameters exist and report no login module; null
        // parameters or an existing module give Default.
        if (sceneAdParams != null && !sceneAdParams.isExistsLoginModule()) {
            LogoutUiStyle logoutUiStyle = LogoutUiStyle.InfoClear;
            if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return logoutUiStyle;
        }
        LogoutUiStyle logoutUiStyle = LogoutUiStyle.Default;
        for (int i = 0; i < 10; i++) {

        }
        return logoutUiStyle;
    }

    /**
     * 设置活动渠道，未初始化时先缓存
     */
    public static void setActivityChannel(String activityChannel) {
        // Before init the value is only cached, so a later call overwrites an earlier one and the
        // last value wins; startSdk replays it once.
        if (!sdkInitialized) {
            pendingActivityChannel = activityChannel;

            for (int i = 0; i < 10; i++) {

            }
            return;
        }

        // Always passes here, because the branch above already returned when the SDK was not
        // initialized.
        checkInitialized();

        // After init an empty channel is dropped. Otherwise it is stored in the parameters and
        // reported through EventReportController.
        if (TextUtils.isEmpty(activityChannel)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (sceneAdParams != null) {
            sceneAdParams.setActivityChannel(activityChannel);
        }

        EventReportController.getInstance(application).reportEvent(activityChannel);
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public static void wxLogin(Context activity, IWxCallback callback) {
        // Delegates to the WeChat service's authorize call with a fixed mode argument of 1.
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(activity, 1, callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * SDK 状态：0 未初始化，1 预初始化完成，2 已启动
     */
    public static int sdkState;

    /**
     * 主进程初始化：预初始化后启动 SDK
     */
    public static void init(Application application, SceneAdParams scene) {
        // Runs both phases in order. In a non-main process preInit returns early, while startSdk
        // still does its common part (Utils, parameters, install time, device-ID query) before
        // stopping at its main-process check.
        preInit(application, scene);
        startSdk(application, scene);
    }

    /**
     * 调试时指定设备ID
     */
    public static void setDebugDeviceId(String deviceId) {
        // Same as setDeviceId with the result dropped; getDeviceId then returns this value instead
        // of the Android id.
        setDeviceId(deviceId);
    }

    public static String encryptData(String content) {
        return EncodeUtils.encryptData(content);
    }

    /**
     * 预初始化（各进程）：基础库、配置、OAID、静默登录；不启动广告
     */
    @MainThread
    public static void preInit(Application application, SceneAdParams scene) {
        // Stored before the main-process check because that check reads this field through
        // getCurrentProcessName. Non-main processes therefore keep the application but not the
        // parameters.
        AdSdkBootstrap.application = application;

        if (!isMainProcess(application)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Parameters must be stored before getChannel and getSceneAdParams are used a few lines
        // down.
        sceneAdParams = scene;
        LogUtils.setDebug(scene.isDebug());
        BaseApplicationProxy.init(application);

        DeviceActivateManager.getInstance().initialize();

        boolean xiaomiPlatform = false;
        String channel = getChannel();

        // The Xiaomi platform is detected when the resolved channel equals the configured Xiaomi
        // channel or a built-in channel name; on that platform the user-agent setup below is
        // skipped.
        if (channel.equals(getSceneAdParams().getXiaomiChannel()) || channel.equals(StringDecoder.decode(""))) {
            xiaomiPlatform = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (!xiaomiPlatform) {
            Machine.initUserAgent(AdSdkBootstrap.application);
        }

        // Library init runs here only if startSdk has not finished yet. Setting initInProgress
        // makes a later startSdk skip its own initLibraries call, and trackEvent starts accepting
        // events from this point.
        if (!sdkInitialized) {
            initInProgress = true;
            sdkState = 1;
            initLibraries();
        }

        // OAID loading and the silent login run only in the package process. OAID is skipped when
        // it is already ready, and the login returns early when a user is already logged in.
        if (isPackageProcess(AdSdkBootstrap.application)) {
            if (scene.isNeedInitOaid()) {
                if (!AdUtils.isOaidReady()) {
                    initOaid();
                }
            }
            requestUserLogin();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String getWxAppId() {
        // Needs stored parameters; there is no null check.
        String wxAppId = sceneAdParams.getWxAppId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxAppId;
    }

    /**
     * Stores the application and passes the consent flag to the activation manager, always with a
     * second argument of true.
     */
    public static void setPrivacyAgreed(Application context, boolean accept) {
        application = context;
        ActivateStateManager.getInstance().setEnabled(accept, true);

        for (int i = 0; i < 10; i++) {

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static String getUserIdentify() {
        String userIdentity = sceneAdParams.getUserIdentify();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userIdentity;
    }

    /**
     * Resolves with the stored application, which is null before preInit, startSdk or
     * setPrivacyAgreed. With a null context, resolveChannel skips the debug override and the
     * channel reader.
     */
    public static String getChannel() {
        String channel = resolveChannel(application);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return channel;
    }

    /**
     * Skipped when a user is already logged in, so in that case the startup gate gets no arrival
     * from this side.
     */
    private static void requestUserLogin() {
        if (ActivateStateManager.getInstance().isUserLoggedIn()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        ModuleService.getService(IUserService.class)
                .loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                    @Override
                    public void onResponse(WxUserLoginResult response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        response.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        response.toString();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        // After a successful login the helper binds its uuid if startSdk has
                        // created it, and then one gate count is released.
                        if (sceneHelper != null)
                            sceneHelper.bindUuid();

                        startupLatch.markArrived(1);

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if ((0x0c / 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }, new Response.ErrorListener() {
                    // Failure only reads the error message; it neither retries nor marks the gate.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        error.getMessage();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns whatever StringLookup.resolve maps the input to.
     */
    public static String hashValue(String str) {
        String requestParamValue = StringLookup.resolve(str);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestParamValue;
    }

    /**
     * Throws a RuntimeException until startSdk has set sdkInitialized; goToLogin and
     * setActivityChannel rely on it.
     */
    private static void checkInitialized() {
        if (!sdkInitialized) {
            RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw runtimeException;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Uses the stored application for the first lookup; later calls return the cached name.
     */
    public static String getCurrentProcessName() {
        String processName = getProcessName(application);
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return processName;
    }


    /**
     * Package-private twin of getSceneAdParams; both return the same field, null before init.
     */
    static SceneAdParams getSceneAdParamsInternal() {
        SceneAdParams localParams = sceneAdParams;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return localParams;
    }

    public static boolean isSdkInitialized() {
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sdkInitialized;
    }

    /**
     * False for a null or empty identity; sceneAdParams must be set, or this throws.
     */
    public static boolean hasUserIdentify() {
        boolean hasId = true;
        if (TextUtils.isEmpty(sceneAdParams.getUserIdentify())) {
            hasId = false;
        }
        for (int i = 0; i < 10; i++) {

        }
        return hasId;
    }

    /**
     * Uses the first non-empty source in this order: a property-store override (debug mode only,
     * and it wins even over a configured channel), the configured channel, the channel reader for
     * the context, then a built-in default. For example, with debug off, an empty configured
     * channel and a reader returning "abc", the result is "abc".
     */
    public static String resolveChannel(Context appContext) {
        String channel = sceneAdParams == null ? null : sceneAdParams.getChannel();

        if (appContext != null) {
            if (isDebugMode()) {
                String diagnosticCode = PropertiesStore.getInstance().getProperty(StringDecoder.decode(""), null);
                if (diagnosticCode != null) {
                    channel = diagnosticCode;
                }
            }

            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.getChannel(appContext);
            }
        }

        if (TextUtils.isEmpty(channel)) {
            channel = StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return channel;
    }

    /**
     * Changes the shared holder in place and returns that same instance, so callers see later
     * changes too.
     */
    public static MdidInfo setOaid(String oaId) {
        deviceIdInfo.setOaid(oaId);

        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return deviceIdInfo;
    }

    /**
     * Codes 5, 6, 7, 10, 10029 and 10030 are dropped silently; any other code goes to the
     * activation manager. For example, 3 is forwarded and 10029 is not.
     */
    public static void reportError(final int errorCode, final String errorMsg) {
        if (errorCode == 5 || errorCode == 6 || errorCode == 7 || errorCode == 10
                || errorCode == 10029 || errorCode == 10030) {
            for (int i = 0; i < 10; i++) {

            }
        } else {
            DeviceActivateManager.getInstance().reportError(errorCode, errorMsg);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    public static MdidInfo getDeviceIdInfo() {
        MdidInfo mdidInfo = deviceIdInfo;
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mdidInfo;
    }

    /**
     * The context is used only on the first successful lookup; after that the cached name is
     * returned whatever context is passed.
     */
    public static String getProcessName(Context context) {
        if (TextUtils.isEmpty(AdSdkBootstrap.processName)) {
            AdSdkBootstrap.processName = com.xm.ark.base.utils.device.AppUtils.getCurProcessName(context);
        }
        String processName = AdSdkBootstrap.processName;
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return processName;
    }

    /**
     * 获取OAID，获取完成后校验风控参数
     */
    public static void initOaid() {
        // Throws when the parameters do not ask for OAID, so callers must check isNeedInitOaid
        // first. When loading finishes, the risk-control check runs with the current parameters,
        // but only if startSdk has already created the helper.
        if (!sceneAdParams.isNeedInitOaid()) {
            IllegalStateException illegalStateException =
                    new IllegalStateException(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw illegalStateException;
        }
        OaidHelper.getInstance(application).loadOaid(application, new Runnable() {
            @Override
            public void run() {
                if (sceneHelper != null)
                    sceneHelper.checkRiskControl(sceneAdParams);
                if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static IWxLoginCallback getWxLoginCallback() {
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    public static MdidInfo setDeviceId(String did) {
        deviceIdInfo.setDeviceid(did);
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return deviceIdInfo;
    }

    /**
     * Counts the query as successful when the trimmed result holds any character other than '0'.
     * For example, "000" fails and clears the cdid, while " 0a0 " succeeds and stores the
     * untrimmed original. Null or empty input fails.
     */
    static void handleQueryResult(SceneAdParams params, String queryResult) {
        boolean success = false;
        if (!TextUtils.isEmpty(queryResult)) {
            char[] array = queryResult.trim().toCharArray();
            for (char c : array) {
                if (c != '0') {
                    success = true;
                    break;
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        if (!success) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            deviceIdInfo.setCdid(null);

            for (int i = 0; i < 10; i++) {

            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            deviceIdInfo.setCdid(queryResult);

            for (int i = 0; i < 10; i++) {

            }
        }

        // Releases one gate count on both success and failure, so a failed query does not hold
        // back the sync thread.
        startupLatch.markArrived(2);

        // The listener receives the success flag and the cdid now in the holder, which is null
        // after a failure.
        ResultCallback callback = params.getShumengInitListener();

        if (callback != null) {
            callback.onResult(success, getDeviceIdInfo().getCdid());
        }
    }

    /**
     * Delegates to the Alipay login service's authorize call.
     */
    public static void aliLogin(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Runs once per startup: preInit calls it when the SDK is not yet initialized, and startSdk
     * calls it only when preInit has not already done so. It needs sceneAdParams to be set, since
     * the log config and privacy category are read without a null check.
     */
    private static void initLibraries() {
        Utils.init(application);
        MMKV.initialize(application);
        unnamed.AdConfigManager.init();
        if (isDebugMode()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }

        ModuleService.init(application);

        // Uses the parameters' log config when given, otherwise the defaults from the debug log
        // page.
        LogConfigE[] logConfigS = sceneAdParams.getLogConfig();
        if (logConfigS == null) {
            LogConfigE[] sArr = ADLogPageDebug.getLogConfigs();
            LogManagement.getInstance().initEnableLog(sArr);
        } else {
            LogManagement.getInstance().initEnableLog(logConfigS);
        }
        // Activity tracking and in-app analytics are registered only in the package process;
        // getTopActivity relies on this tracker.
        final boolean packageProcess = isPackageProcess(application);
        if (packageProcess) {
            ActivityTracker activityTracker = new ActivityTracker(sceneAdParams);
            application.registerActivityLifecycleCallbacks(activityTracker);
        }

        StatisticsManager.getInstance(application).reportDeviceInfo();

        // In-app tracking registers super properties (product id, channel, app name) and a user
        // profile with the same ids plus app version code and API level. JSON errors are printed,
        // and the partly filled object is still used.
        if (packageProcess && sceneAdParams != null &&
                sceneAdParams.isEnableInnerTrack()) {
            application.registerActivityLifecycleCallbacks(new AppLifecycleTracker());
            int superProperties = StatisticsDataAUtils.ZERO_MODE;
            try {
                JSONObject superProp = new JSONObject();
                superProp.put(StringDecoder.decode(""), getPrdid());
                superProp.put(StringDecoder.decode(""), getChannel());
                superProp.put(StringDecoder.decode(""), AppUtils.getAppName());
                SensorsDataTracker.getInstance().registerSuperProperties(superProp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject userProfile = new JSONObject();
            try {
                userProfile.put(StringDecoder.decode(""), getPrdid());
                userProfile.put(StringDecoder.decode(""), getPrdid());
                userProfile.put(StringDecoder.decode(""), getChannel());
                userProfile.put(StringDecoder.decode(""), getChannel());
                userProfile.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                userProfile.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsDataTracker.getInstance().setUserProfile(userProfile);

            if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        // Debug logging and the state flags for AdSwitch come from the parameters.
        if (sceneAdParams != null) {
            Logger2.setDebugEnabled(sceneAdParams.isDebug());
            AdSwitch.getInstance().setStateFlags(AdSdkBootstrap.sceneAdParams.getFlags());
        }

        AppContextHolder.init(application.getApplicationContext());
        // A new subscriber is registered on each call, so running this method twice in a process
        // would register two.
        GlobalConfigSubscriber subscriber = new GlobalConfigSubscriber();
        EventBus.getDefault().register(subscriber);

        AdConfigManager.getInstance().start();

        String privacyCategory = sceneAdParams.getPrivacyCategory();

        // The privacy config is fetched on a worker thread only while privacy is not yet accepted
        // and a category is set.
        if (!ActivateStateManager.getInstance().isPrivacyAccepted() && !TextUtils.isEmpty(privacyCategory)) {
            CommonCachedExecutors.runInThread(new PrivacyConfigTask(privacyCategory));
        }
    }

    public static boolean isPrivacyAgreed() {
        // Reports the activation manager's logged-in state.
        boolean enabled = ActivateStateManager.getInstance().isUserLoggedIn();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabled;
    }

    /**
     * 网页的隐私协议页点返回：关掉网页，回到隐私授权
     */
    public static void onPrivacyAgreementBack(Activity activity) {
        // Finishes only a non-null activity that is not already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 网页发起微信绑定前：把网页的微信登录回调交给微信服务
     */
    public static void initWxBinding() {
        // Hands the WeChat service the callback from getWxCallbackInternal for web-initiated
        // login.
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(getWxCallbackInternal());
    }

    static IWxCallback getWxCallbackInternal() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    public static void trackEvent(String eventName, JSONObject info) {
        // Events are accepted once preInit has started library init or startSdk has finished;
        // earlier events are dropped without an error.
        boolean initializing = isInitInProgress() || isSdkInitialized();

        if (!initializing) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        SensorsDataTracker.getInstance().track(eventName, info);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns an empty string instead of null while no parameters are stored.
     */
    public static String getActivityChannel() {
        if (sceneAdParams != null) {
            String activityChannel = sceneAdParams.getActivityChannel();
            if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return activityChannel;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
    }

    /**
     * 启动SDK
     *
     * @param context 上下文
     * @param scene   sdk参数
     */
    @MainThread
    public static void startSdk(Application context, SceneAdParams scene) {
        // Returns at once once initialization has finished, so repeated calls have no effect.
        if (sdkInitialized) return;
        // In debug mode a non-empty channel must parse as an int; otherwise NumberFormatException
        // ends startSdk here, before any state is stored.
        if (scene.isDebug()) {
            String channel = scene.getChannel();

            if (!TextUtils.isEmpty(channel)) {
                int httpCode = Integer.parseInt(channel);
            }
        }

        Utils.init(context);

        AdSdkBootstrap.application = context;

        LogUtils.setDebug(scene.isDebug());

        sceneAdParams = scene;

        BaseApplicationProxy.init(context);

        // The first-run timestamp is written only when no positive value is stored, so later
        // starts keep the original install time.
        SharePrefenceUtils instance = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long oldInstallTime = 0;
        oldInstallTime = instance.getLong(StringDecoder.decode(""));
        if (oldInstallTime <= 0) {
            instance.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        long runningTime;
        for (int i = 0; i < 10; i++) {

        }
        runningTime = SystemClock.currentThreadTimeMillis();
        Application appContext = AdSdkBootstrap.application;

        String appKey = scene.getShuMengAppKey();

        // Without a device-ID app key, the listener is told about the failure with a null cdid
        // right away. The query never runs, so the gate gets no arrival from it and no sync thread
        // is started.
        if (TextUtils.isEmpty(appKey)) {
            ResultCallback callback = scene.getShumengInitListener();
            if (callback != null) {
                callback.onResult(false, null);
            }
            StringDecoder.decode("");
        } else {
            // The cdid saved earlier is read before the query starts, so the sync thread can
            // compare it with the new one.
            String configCdid = new SharePrefenceUtils(appContext, StringDecoder.decode("")).getString(StringDecoder.decode(""));

            Main.init(appContext, appKey);
            Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
            Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

            // The query result goes through handleQueryResult, which updates the cdid and releases
            // one gate count.
            Main.getQueryID(appContext, scene.getActivityChannel(), null, 1,
                    queryResult -> handleQueryResult(scene, queryResult));

            // Waits up to 20 seconds for both gate arrivals, and any exception during the wait is
            // ignored. It then updates the server only when the new cdid is non-empty and differs
            // from the saved one, passing a PreferenceSaver built with the new cdid and a shared
            // error logger.
            CommonCachedExecutors.runInThread(() -> {
                try {
                    startupLatch.await(20L, TimeUnit.SECONDS);
                } catch (Exception e) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (deviceIdInfo != null && !TextUtils.isEmpty(deviceIdInfo.getCdid())) {
                    String cdid = deviceIdInfo.getCdid();
                    if (!cdid.equals(configCdid)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        ModuleService.getService(IUserService.class)
                                .updateUserCdid(cdid, new PreferenceSaver(appContext, cdid), VolleyErrorLogger.INSTANCE);
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            });
        }
        // Everything below runs only in the main process; other processes stop after the device-ID
        // setup above.
        boolean isMainProcess = isMainProcess(AdSdkBootstrap.application);
        if (!isMainProcess) {
            return;
        }
        // On API 28 and above, two reflective steps run with failures printed and ignored. The
        // first makes a String constructor of a class named at run time accessible without calling
        // it. The second calls a static no-arg method and sets a boolean field to true on the
        // object it returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            for (int i = 0; i < 10; i++) {

            }
        } else {
            try {
                Class clz = Class.forName(StringDecoder.decode(""));
                Constructor<?> constructor = clz.getDeclaredConstructor(String.class);
                constructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Class clazz = Class.forName(StringDecoder.decode(""));
                Method method = clazz.getDeclaredMethod(StringDecoder.decode(""));
                method.setAccessible(true);
                Object activityThread = method.invoke(null);
                Field mHiddenApiWarningShown = clazz.getDeclaredField(StringDecoder.decode(""));
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < 10; i++) {

            }
        }
        // preInit makes this activation call too, so it can run twice during one init.
        DeviceActivateManager.getInstance().initialize();
        Machine.initUserAgent(AdSdkBootstrap.application);

        // Skipped when preInit already ran library init, which set initInProgress.
        if (!initInProgress) {
            initLibraries();
        }

        AdConfigManager.getInstance().loadConfig();

        // The helper is created once and reused by the login and OAID callbacks.
        if (sceneHelper == null) {
            sceneHelper = new AidBinder();
        }

        AidBinder binder = sceneHelper;
        Application riskContext = AdSdkBootstrap.application;
        if (riskContext != null) {
            // The risk-control engine starts only when enabled, with the binder wrapped as its ID
            // source. An init result of 0 runs the check at once; any other result skips it.
            if (!scene.isEnableAidRiskManagement()) {
                StringDecoder.decode("");
            } else {
                OaidParams provider = new OaidParams(binder);
                AIDParams aidParams = new AIDParams();
                aidParams.setIDParams(provider);
                int initResult = RiskControlEngine.init(riskContext, aidParams);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (initResult == 0) {
                    StringDecoder.decode("");
                    binder.checkRiskControl(scene);
                } else {
                    StringDecoder.decode("");
                }
            }
        }
        ImageOptionUtils.initImageLoaderConfig(AdSdkBootstrap.application);
        AdSourceManager.getOrCreate(scene);
        // The flags must be set before the pending channel replay below, because
        // setActivityChannel only stores and reports once sdkInitialized is true; replaying
        // earlier would just cache the value again.
        sdkInitialized = true;
        initInProgress = false;
        sdkState = 2;

        // Package-process-only work: an empty statistics event, the process lifecycle observer,
        // the background tasks and the device-ID loader.
        if (isPackageProcess(AdSdkBootstrap.application)) {

            StatisticsManager.getInstance(application)
                    .reportEmptyEvent();

            ProcessLifecycleManager.registerProcessObserver();

            initBackgroundTasks(context);
            DeviceIdLoader.init(AdSdkBootstrap.application);
        }

        // A negative value leaves the preloader's expiry unchanged; zero or more is applied as
        // minutes.
        if (scene.getMaxAdCacheMinute() >= 0) {
            AdPreloader.getInstance().setCacheExpiryMinutes(scene.getMaxAdCacheMinute());
        }

        // The game module starts only when its app id is set and the process is the package
        // process or one whose name starts with the package name plus a decoded suffix. Its
        // initializer is made by reflection from a class name decoded at run time; if that fails,
        // the step is skipped.
        if (!TextUtils.isEmpty(scene.getCsjGameAppId())) {
            StringDecoder.decode("");
            String packageName = AdSdkBootstrap.application.getPackageName();
            String mainProcessName = new StringBuilder(packageName).append(StringDecoder.decode("")).toString();
            final String currentProcessName = getCurrentProcessName();
            boolean isMainProcess1 = currentProcessName.equals(packageName) || currentProcessName.startsWith(mainProcessName);
            if (!isMainProcess1) {
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");

                AppInitializer2 init2 = null;
                try {
                    Class clz = Class.forName(StringDecoder.decode(""));
                    init2 = (AppInitializer2) clz.newInstance();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }

                if (init2 != null) {
                    init2.init(AdSdkBootstrap.application);
                }
            }
        } else {
            StringDecoder.decode("");
        }


        // Replays the channel cached before init, now reported because sdkInitialized is true, and
        // clears the cache so it is reported once.
        if (!TextUtils.isEmpty(pendingActivityChannel)) {
            setActivityChannel(pendingActivityChannel);
            pendingActivityChannel = null;
        }
        for (int i = 0; i < 10; i++) {

        }

        // Registers the video media observer once per process, since a second startSdk call
        // returns at the top.
        InstallStatisticsCache.getInstance().onAppResumed();
        if (isDebugMode()) {
            DebugChecker.getInstance().check(application);
        }
        VideoMediaObserver videoMediaObserver = new VideoMediaObserver();
        videoMediaObserver.registerObserver(application);
    }

    /**
     * Delegates to EncodeUtils for the request signature.
     */
    public static String signRequestBody(@NonNull String rawBody) {
        String signature = EncodeUtils.signRequestBody(rawBody);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return signature;
    }

    /**
     * 手动触发一次广告缓存更新。
     */
    public static void refreshAdCache() {
        // Does nothing before init; afterwards it asks the preload manager to fetch its config
        // again.
        if (!isSdkInitialized()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        PreLoadManager.getInstance().requestPreLoadConfig();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean isInitInProgress() {
        boolean initializing = initInProgress;
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return initializing;
    }

    /**
     * 获取栈顶Activity
     *
     * @return 栈顶Activity
     */
    public static Activity getTopActivity() {
        // Comes from the tracker that initLibraries registers only in the package process.
        Activity activity = ActivityTracker.getCurrentActivity();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return activity;
    }

    /**
     * 构建请求头参数
     */
    public static JSONObject buildRequestHeader() {
        JSONObject header = new JSONObject();
        // With a header handler set, the header starts from the shared request parameters. Two
        // Android-id fields are added only if missing, one encoded with EncodeUtils and one with
        // AES, and an empty Android id gives empty strings.
        if (sceneAdParams != null && sceneAdParams.getRequestHeaderHandler() != null) {
            header = RequestParams.buildParamsJson(application);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            String androidId = Machine.getAndroidId(application);
            try {
                if (!header.has(StringDecoder.decode(""))) {
                    String encode2 = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        encode2 = EncodeUtils.encryptPayload(androidId);
                    }
                    header.put(StringDecoder.decode(""), encode2);
                }
                if (!header.has(StringDecoder.decode(""))) {
                    String encode2 = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        encode2 = AESUtils.encrypt(androidId);
                    }
                    header.put(StringDecoder.decode(""), encode2);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // Without a handler, a small header is built from the product id, a fixed value and
            // both encoded Android-id forms; encoding errors are printed, and the fields already
            // set are kept.
            try {
                String androidId = Machine.getAndroidId(application);
                header.put(StringDecoder.decode(""), sceneAdParams.getPrdid());
                header.put(StringDecoder.decode(""), StringDecoder.decode(""));
                try {
                    String encode = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        encode = AESUtils.encrypt(androidId);
                    }
                    header.put(StringDecoder.decode(""), encode);
                    String encode2 = "";
                    if (!TextUtils.isEmpty(androidId)) {
                        encode2 = EncodeUtils.encryptPayload(androidId);
                    }
                    header.put(StringDecoder.decode(""), encode2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return header;
    }

    /**
     * 添加设备改变监听器
     *
     * @param listener 监听器
     */
    public static void addDeviceListener(DeviceActivateListener listener) {
        // Registers the listener through the activation manager's prejudge query, passing false as
        // the second argument.
        DeviceActivateManager.getInstance().queryPrejudge(listener, false);
        if ((0x0c / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

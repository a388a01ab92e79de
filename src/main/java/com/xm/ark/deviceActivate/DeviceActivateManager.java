/*
 * Tracks this device's activation and attribution state for the ad SDK through a lazily created
 * singleton. It asks a server whether the device is a "nature" user, which channel it came from
 * and whether attribution succeeded, then keeps those values in fields and shared preferences and
 * hands them to waiting callers. There are two request paths: activate(), which needs user init,
 * permission and UI readiness and runs at most once per calendar day once cached, and the prejudge
 * path (requestPrejudge or requestDeviceActivate), which answers the callbacks queued by
 * queryPrejudge. onStatusChanged and onUserLoginResult set the readiness flags and fire any
 * deferred request. Each network failure is retried once before an error bean is delivered.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdSwitch;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdUtils;
import unnamed.AttributionController;
import unnamed.LocalPrefs;

/**
 * @desc : 设备激活
 */
public class DeviceActivateManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DeviceActivateManager instance;
    /**
     * Only ever incremented here, so activate() retries just its first failure for the object's
     * lifetime; later failures go straight to pendingCallback.
     */
    private int retryCount = 0;
    private SharePrefenceUtils prefs;
    /**
     * Last known attribution result; saveActivateState compares against it to detect a change from
     * false to true.
     */
    public boolean attributionSuccess;
    /**
     * Makes loadState read preferences only once per instance.
     */
    private boolean cacheLoaded = false;
    /**
     * Set when a success change arrives while isPrivacyAgreed() is true, so a later successful
     * response enters the refresh branch again even though attributionSuccess is already true.
     */
    private boolean reattribute = false;
    private String activityChannel;  //激活回调字段：哪个渠道下的 活动/app 激活的
    private boolean natureChannel; //激活回调字段：是否自然量用户
    public int attributionType;
    /**
     * Nullable; when set it wins over natureChannel in isNature(). Every saveActivateState call
     * here passes null and so clears it, leaving loadState as the only way to restore a stored
     * value.
     */
    public Boolean natureOverride;
    /**
     * Single listener stored by requestActivate; a newer call replaces an unanswered one. It is
     * answered and cleared by handleActivateResult, by the final activate() failure, or by a
     * failed login.
     */
    private DeviceActivateListener pendingCallback;
    /**
     * Re-entry guard for requestDeviceActivate, cleared on its success or final failure.
     */
    private boolean requesting;
    /**
     * Set together with lastCheckTime once activate() succeeds; the pair blocks reruns within the
     * same calendar day.
     */
    private boolean cached;
    private long lastCheckTime;
    /**
     * Last response from activate(), served as-is by requestActivate and read by
     * prejudgeWithChannel for its code filter.
     */
    private DeviceActivateBean activateBean;
    /**
     * Cleared on both the result and the error path, so a later activate() call can send again.
     */
    private boolean activating;    //是否正在激活中

    /**
     * Callers queued by queryPrejudge; dispatchPrejudgeResult answers every one and then empties
     * the list. The copy-on-write list lets iteration proceed while another callback is added.
     */
    private List<PrejudgeCallback> callbacks;
    /**
     * Set when queryPrejudge had to defer its request; onStatusChanged and onUserLoginResult check
     * it to send that request later, and dispatchPrejudgeResult clears it.
     */
    private boolean waitingForPrejudge;
    /**
     * Set only by a failed login and never cleared in this class, so requestActivate and the
     * non-flow branch of queryPrejudge then answer -2 at once.
     */
    private boolean prejudgeFailed;
    private boolean prejudgeRequesting;
    /**
     * This counter and the next allow exactly one resend each for requestPrejudge and
     * requestDeviceActivate.
     */
    private int prejudgeRetryCount = 0;
    private int activateRetryCount = 0;
    /**
     * True while a delayed activate() posted by scheduleActivate is pending, so repeated calls in
     * the midnight window do not stack posts.
     */
    private boolean delayScheduled;
    /**
     * Per-device delay of 0 to 9 minutes, computed lazily; a computed 0 is recomputed on each call
     * and yields 0 again.
     */
    private int randomDelayMinutes;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());  //主线程

    private boolean inited = false;//用户信息是否初始化
    private boolean hasPermission = false;//保存设备信息权限
    private boolean uiReady = false;

    /**
     * Runs on the first getInstance call, so AdSdkBootstrap.getApplication() must already be
     * available; it records the permission state, opens preferences and restores saved state.
     */
    private DeviceActivateManager() {
        if (ContextCompat.checkSelfPermission(AdSdkBootstrap.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        prefs = new SharePrefenceUtils(AdSdkBootstrap.getApplication(), StringDecoder.decode(""));
        callbacks = new CopyOnWriteArrayList<>();
        loadState();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the inner check stops two racing threads from each building one.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Activation request for the prejudge path when the activity flow is not active; unlike
     * activate(), its result goes to the callbacks list via handleAttribution and does not set
     * cached.
     */
    private void requestDeviceActivate() {
        if (requesting) return;
        requesting = true;
        DeviceActivateNetController netController = new DeviceActivateNetController(AdSdkBootstrap.getApplication().getApplicationContext());

        netController.requestActivation(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                DeviceActivateBean deviceActivateBean = JSON.parseObject(jsonObject.toString(), DeviceActivateBean.class);
                // The success listener implies a good response, so code is forced to 200;
                // dispatchPrejudgeResult and callers test for that value.
                deviceActivateBean.code = 200;
                String attributionChannel = deviceActivateBean.activityChannel;
                boolean isNatureChannel = deviceActivateBean.isNatureChannel;
                reportActivate(StringDecoder.decode(""), attributionChannel, isNatureChannel,
                        deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess);

                // A non-empty channel from the installed-package check forces the device to nature
                // before attribution runs.
                BlackPkgManager.getInstance().requestInstalledPkg(AdSdkBootstrap.getApplication().getApplicationContext(), channel -> {
                    if (!TextUtils.isEmpty(channel)) {
                        deviceActivateBean.isNatureChannel = true;
                    }
                    // handleAttribution is reached only when no custom attribution controller is
                    // configured.
                    if (AdSdkBootstrap.getSceneAdParams().getCustomAttributionController() != null) {
                        AdSdkBootstrap.getSceneAdParams().getCustomAttributionController().attribute(deviceActivateBean, new AttributionController.Callback() {
                        });
                    } else {
                        handleAttribution(deviceActivateBean, null);
                    }

                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(StringDecoder.decode(""), error.getMessage());
                // One retry: the first failure bumps the counter, clears the guard and resends; a
                // second failure delivers code 500 to the callbacks. Example: fail then fail gives
                // callbacks a bean with code 500.
                if (activateRetryCount == 0) {
                    activateRetryCount++;
                    requesting = false;
                    requestDeviceActivate();
                } else {
                    PrejudgeNatureBean nature = new PrejudgeNatureBean();
                    nature.code = 500;
                    dispatchPrejudgeResult(nature);
                    requesting = false;
                }
            }
        });
    }

    /**
     * Applies a prejudge-path activation: notifies the operation manager, sets the activated flag,
     * updates state, stores any secondary attribution time, and answers the queued callbacks
     * before releasing the request guard.
     */
    private void handleAttribution(DeviceActivateBean deviceActivateBean, Boolean aBoolean) {
        ActivateOperationManager.getInstance().onActivateResult(deviceActivateBean);
        markActivated();
        String activityChannel = deviceActivateBean.activityChannel;
        boolean isNatureChannel = deviceActivateBean.isNatureChannel;
        int attributionType = deviceActivateBean.attributionType;
        boolean isAttributionSuccess = deviceActivateBean.isAttributionSuccess;
        // persist is the inverse of the nature flag, so a nature result updates memory but not
        // preferences.
        saveActivateState(activityChannel, isNatureChannel, attributionType, isAttributionSuccess, !isNatureChannel, null);

        IUserService userEntity = ModuleService.getService(IUserService.class);
        if (userEntity != null) {
            SecondaryAttributionBean secondaryAttribution = deviceActivateBean.secondaryAttribution;
            if (secondaryAttribution != null) {
                userEntity.saveUserSecondAttributionTime(secondaryAttribution.reCallTime);
            }
        }
        dispatchPrejudgeResult(deviceActivateBean);
        requesting = false;
    }


    /**
     * Central state update shared by both request paths. It refreshes the in-memory fields, pushes
     * the channel into the scene params, and writes to preferences only when persist is true.
     */
    private void saveActivateState(String activityChannel, boolean natureChannel, int attributionType, boolean isAttributionSuccess, boolean persist, Boolean nature) {
        this.activityChannel = activityChannel;  //保存
        this.natureChannel = natureChannel;
        this.attributionType = attributionType;
        // Enters only on a change to success or when reattribute is pending. Example: stored
        // false, response true: with isPrivacyAgreed() false the ad config refreshes and
        // reattribute clears; with it true, reattribute is set instead.
        if (isAttributionSuccess && (!attributionSuccess || reattribute)) {  //激活成功回调,请求广告源
            if (!AdSdkBootstrap.isPrivacyAgreed()) {
                AdConfigManager.getInstance().refresh();
                reattribute = false;
            } else {
                reattribute = true;
            }
        }
        this.attributionSuccess = isAttributionSuccess;
        this.natureOverride = nature;

        // Repeated on every non-empty update so the scene params always carry the latest channel.
        if (!TextUtils.isEmpty(activityChannel) && AdSdkBootstrap.getSceneAdParams() != null) {
            AdSdkBootstrap.getSceneAdParams().setActivityChannel(activityChannel);
        }
        // An empty channel is not written, so a previously stored channel survives; the override
        // key is written only when a value is given.
        if (persist) {
            if (!TextUtils.isEmpty(activityChannel)) {
                prefs.putString(StringDecoder.decode(""), activityChannel);
            }
            prefs.putBoolean(StringDecoder.decode(""), natureChannel);
            prefs.putInt(StringDecoder.decode(""), attributionType);
            prefs.putBoolean(StringDecoder.decode(""), isAttributionSuccess);
            if (nature != null) {
                prefs.putBoolean(StringDecoder.decode(""), nature);
            }
        }
    }

    /**
     * 自然量预判激活
     */
    private void requestPrejudge() {
        // Re-entry guard, cleared on success in handlePrejudge or on final failure.
        if (prejudgeRequesting) return;
        prejudgeRequesting = true;
        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(AdSdkBootstrap.getApplication().getApplicationContext());

        netController.requestPrejudge(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                PrejudgeNatureBean nature = JSON.parseObject(jsonObject.toString(), PrejudgeNatureBean.class);
                nature.code = 200;
                String activityChannel = nature.activityChannel;
                boolean natureChannel = nature.isNatureChannel;
                reportActivate(StringDecoder.decode(""), activityChannel, natureChannel,
                        nature.attributionType, nature.isAttributionSuccess);

                // Inner attribution skips the installed-package check and applies the result
                // directly.
                if (AdUtils.isInnerAttribution()) {
                    handlePrejudge(nature);
                } else {
                    BlackPkgManager.getInstance().requestInstalledPkg(AdSdkBootstrap.getApplication().getApplicationContext(), new InstalledPkgCallback(DeviceActivateManager.this, nature));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                reportError(StringDecoder.decode(""), error.getMessage());

                // Same single-retry rule as requestDeviceActivate: a second failure delivers code
                // 500 to the callbacks and releases the guard.
                if (prejudgeRetryCount == 0) {
                    prejudgeRetryCount++;
                    prejudgeRequesting = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean nature = new PrejudgeNatureBean();
                    nature.code = 500;
                    dispatchPrejudgeResult(nature);
                    prejudgeRequesting = false;
                }
            }
        });
    }

    /**
     * Package-private so the package-check callback can hand the result back. Without a custom
     * controller it saves state (persisted only for non-nature), stores tongDunTimeout through
     * LocalPrefs, answers the callbacks and releases the prejudge guard.
     */
    void handlePrejudge(PrejudgeNatureBean nature) {
        if (AdSdkBootstrap.getSceneAdParams().getCustomAttributionController() != null) {
            AdSdkBootstrap.getSceneAdParams().getCustomAttributionController().attribute(nature, new PrejudgeNatureCallback(this, nature));
        } else {
            String natureActivityChannel = nature.activityChannel;
            boolean natureIsNatureChannel = nature.isNatureChannel;
            int natureAttributionType = nature.attributionType;
            boolean natureIsAttributionSuccess = nature.isAttributionSuccess;
            saveActivateState(natureActivityChannel, natureIsNatureChannel, natureAttributionType, natureIsAttributionSuccess, !natureIsNatureChannel, null);
            long tongDunWaitTime = nature.tongDunTimeout;
            LocalPrefs.saveLongValue(tongDunWaitTime);
            dispatchPrejudgeResult(nature);
            prejudgeRequesting = false;
        }
    }

    /**
     * Null callbacks are ignored; duplicates are kept, so the same callback added twice is
     * answered twice.
     */
    private void addCallback(PrejudgeCallback callback) {
        if (callback == null) return;
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
    }

    /**
     * A stored override takes precedence; otherwise the last nature flag from the server or
     * preferences is used.
     */
    public boolean isNature() {
        return natureOverride != null ? natureOverride : natureChannel;
    }

    /**
     * Runs activate() now, except between 00:00 and 00:10, when it delays by the device's minute
     * offset to spread requests. Example: at 00:03 with offset 7 it posts after 4 minutes; at
     * 00:08 it posts with no delay; at 00:11 it calls directly.
     */
    public void scheduleActivate() {
        // Already activated today, so nothing to do.
        if (cached && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour == 0) {
            int minute = calendar.get(Calendar.MINUTE);
            if (minute <= 10) {
                if (delayScheduled) {
                    return;
                }

                if (randomDelayMinutes == 0) {
                    // hashCode % 10 can be negative, so abs keeps the offset in 0 to 9.
                    randomDelayMinutes = Math.abs(Machine.getAndroidId(AdSdkBootstrap.getApplication()).hashCode() % 10);
                }

                int delayMinutes = randomDelayMinutes;
                long remainingMillis;
                // An offset at or before the current minute means the slot has passed, so the
                // delay becomes zero.
                if (delayMinutes < minute) {
                    remainingMillis = 0L;
                } else {
                    remainingMillis = (delayMinutes - minute) * 60 * 1000L;
                }
                long delayMillis = Math.max(0, remainingMillis);

                // Posted to the main looper, so the delayed activate() runs on the UI thread and
                // clears the pending flag first.
                mainHandler.postDelayed(() -> {
                    delayScheduled = false;
                    activate();
                }, delayMillis);

                delayScheduled = true;
                return;
            }
        }
        activate();
    }

    /**
     * Answers at once from cache (the stored bean), with -1 when offline, or with -2 after a
     * failed login. Otherwise it stores the listener and feeds the status to onStatusChanged; if
     * that status sets no new flag, the listener waits for the next activate() result.
     */
    public void requestActivate(int status, DeviceActivateListener pendingRequest) {
        if (cached) {
            pendingRequest.onResult(activateBean);
        } else if (!Machine.isNetworkOK(AdSdkBootstrap.getApplication().getApplicationContext())) {
            DeviceActivateBean errorData = new DeviceActivateBean();
            errorData.code = -1;
            pendingRequest.onResult(errorData);
        } else if (prejudgeFailed) {
            DeviceActivateBean errorData = new DeviceActivateBean();
            errorData.code = -2;
            pendingRequest.onResult(errorData);
        } else {
            pendingCallback = pendingRequest;
            onStatusChanged(status);
        }
    }

    /**
     * Main daily activation. It needs inner attribution enabled, no request in flight, no success
     * earlier today, and all three readiness flags; otherwise it returns silently and is called
     * again when a flag changes.
     */
    public void activate() {
        if (AdSdkBootstrap.getSceneAdParams() != null && !AdSdkBootstrap.getSceneAdParams().isEnableInnerAttribution()) {
            return;
        }

        if (!activating) {
            if (cached) {
                // A cached result from an earlier day is dropped so the request is sent again.
                boolean isToday = isSameDay(System.currentTimeMillis(), lastCheckTime);
                if (isToday) {
                    return;
                }
                cached = false;
            }

            // A missing flag makes this a no-op; onStatusChanged and onUserLoginResult call
            // activate() again once their flag becomes true.
            if (inited && hasPermission && uiReady) {
                activating = true;
                DeviceActivateNetController netController = new DeviceActivateNetController(AdSdkBootstrap.getApplication().getApplicationContext());
                netController.requestActivation(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jsonObject = (JSONObject) response;

                        // Kept in the field so handleChannel and later requestActivate calls see
                        // the same bean.
                        activateBean = JSON.parseObject(jsonObject.toString(), DeviceActivateBean.class);
                        activateBean.code = 200;

                        reportActivate(StringDecoder.decode(""), activateBean.activityChannel,
                                activateBean.isNatureChannel, activateBean.attributionType,
                                activateBean.isAttributionSuccess);
                        // The method reference points to handleChannel, declared in this same
                        // anonymous listener.
                        BlackPkgManager.getInstance().requestInstalledPkg(AdSdkBootstrap.getApplication().getApplicationContext(), this::handleChannel);
                    }

                    private void handleChannel(String channel) {
                        if (!TextUtils.isEmpty(channel)) {
                            activateBean.isNatureChannel = true;
                        }
                        if (AdSdkBootstrap.getSceneAdParams().getCustomAttributionController() != null) {
                            AdSdkBootstrap.getSceneAdParams().getCustomAttributionController().attribute(activateBean, new AttributionController.Callback() {
                            });
                        } else {
                            handleActivateResult(activateBean, null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportError(StringDecoder.decode(""), error.getMessage());

                        // Cleared before the retry so the recursive activate() passes the
                        // in-flight guard.
                        activating = false;
                        if (retryCount == 0) {
                            retryCount++;
                            activate();
                        } else if (pendingCallback != null) {
                            DeviceActivateBean errorData = new DeviceActivateBean();
                            errorData.code = 500;
                            pendingCallback.onResult(errorData);
                            pendingCallback = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * Preferences are read only once; a missing nature key defaults to true. Pushing the channel
     * into the scene params runs on every call, so scene params set after construction still
     * receive it.
     */
    public void loadState() {
        if (!cacheLoaded) {
            String channel = prefs.getString(StringDecoder.decode(""));
            boolean nature = prefs.getBoolean(StringDecoder.decode(""), true);
            this.activityChannel = channel;
            this.natureChannel = nature;
            this.attributionType = prefs.getInt(StringDecoder.decode(""));
            this.attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            // Checked with contains so an absent key leaves the override null rather than reading
            // a default false.
            if (prefs.contains(StringDecoder.decode(""))) {
                this.natureOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            cacheLoaded = true;
        }

        if (!TextUtils.isEmpty(activityChannel) && AdSdkBootstrap.getSceneAdParams() != null) {
            AdSdkBootstrap.getSceneAdParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * Reads the flag written by markActivated; false if it was never written.
     */
    public boolean isActivatedCached() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }


    /**
     * Applies an activate() result. cached and lastCheckTime are set first, state is always
     * persisted, and pendingCallback is answered before activating clears. Status 1 turns on
     * AdSwitch, and non-nature devices also get the legacy event, the package-process call and ad
     * source setup.
     */
    private void handleActivateResult(DeviceActivateBean activateBean, Boolean aBoolean) {
        cached = true;
        lastCheckTime = System.currentTimeMillis();

        ActivateOperationManager.getInstance().onActivateResult(activateBean);

        String activityChannel = activateBean.activityChannel;
        boolean natureChannel = activateBean.isNatureChannel;
        int attributionType = activateBean.attributionType;
        boolean isAttributionSuccess = activateBean.isAttributionSuccess;
        saveActivateState(activityChannel, natureChannel, attributionType, isAttributionSuccess, true, null);

        markActivated();

        IUserService userEntity = ModuleService.getService(IUserService.class);
        if (userEntity != null) {
            SecondaryAttributionBean secondaryAttribution = activateBean.secondaryAttribution;
            if (secondaryAttribution != null) {
                userEntity.saveUserSecondAttributionTime(secondaryAttribution.reCallTime);
            }
        }

        if (pendingCallback != null) {
            pendingCallback.onResult(activateBean);
            pendingCallback = null;
        }

        activating = false;
        // This check reads the bean's flag, while the later ones use isNature(), which reflects
        // the same flag because saveActivateState has just cleared the override.
        if (!activateBean.isNatureChannel) {
            AdSdkBootstrap.legacyTrackEvent();
        }

        int status = activateBean.status;
        AdSwitch.getInstance().deliver(status == 1);

        if (!isNature()) {
            AdSdkBootstrap.isPackageProcess(AdSdkBootstrap.getApplication());
        }

        if (!isNature()) {
            if (AdSdkBootstrap.getSceneAdParams() != null) {
                AdSourceManager.getOrCreate(AdSdkBootstrap.getSceneAdParams()).initSources();
            }
        }
    }


    /**
     * Uploads a code and channel, filtered by the last activation bean's customizeCodeList.
     * Example: with list ["3","5"], code 4 sends nothing; with no bean, a null list or an empty
     * list, every code is sent.
     */
    public void prejudgeWithChannel(int code, String channel) {
        Application application = AdSdkBootstrap.getApplication();
        if (application == null) {
            return;
        }
        DeviceActivateBean activateBean = this.activateBean;
        if (activateBean != null) {
            List<String> customizeCodeList = activateBean.customizeCodeList;
            if (customizeCodeList != null && !customizeCodeList.isEmpty()) {
                if (!customizeCodeList.contains(String.valueOf(code))) {
                    return;
                }
            }
        }
        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(application);
        netController.uploadPrejudgeResult(code, channel);
    }

    /**
     * 获取预判
     *
     * @param reqAgain 重新预判
     */
    public void queryPrejudge(PrejudgeCallback callback, boolean reqAgain) {
        // Does nothing when the scene params disable inner attribution, matching activate().
        if (AdSdkBootstrap.getSceneAdParams() != null && !AdSdkBootstrap.getSceneAdParams().isEnableInnerAttribution()) {
            return;
        }

        // A known channel answers from memory with code 200 unless reqAgain forces a new request.
        if (!reqAgain && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean beanResp = new PrejudgeNatureBean();
            beanResp.code = 200;
            beanResp.activityChannel = activityChannel;
            beanResp.isNatureChannel = natureChannel;
            beanResp.attributionType = attributionType;
            beanResp.isAttributionSuccess = attributionSuccess;
            callback.onResult(beanResp);
            return;
        }

        // Offline callers get -1 at once and are not queued.
        if (!Machine.isNetworkOK(AdSdkBootstrap.getApplication().getApplicationContext())) {
            PrejudgeNatureBean beanResp = new PrejudgeNatureBean();
            beanResp.code = -1;
            callback.onResult(beanResp);
            return;
        }

        // With the activity flow active, the prejudge endpoint is used: sent now if the UI is
        // ready or the user is new, otherwise deferred until onStatusChanged.
        if (ActivityFlowManager.getInstance().isActive()) {
            addCallback(callback);
            if (uiReady || AdUtils.isNewUser()) {
                requestPrejudge();
            } else {
                waitingForPrejudge = true;
            }
        } else {
            // Otherwise the activation endpoint is used, which also needs a logged-in user; a
            // failed login ends with -2 at once.
            if (prejudgeFailed) {
                PrejudgeNatureBean errorData = new PrejudgeNatureBean();
                errorData.code = -2;
                callback.onResult(errorData);
                return;
            }
            addCallback(callback);

            if (inited && uiReady) {
                requestDeviceActivate();
            } else {
                waitingForPrejudge = true;
                if (!inited) {
                    // The listeners here ignore the login response; readiness is recorded only
                    // when onUserLoginResult is called.
                    ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            WxUserLoginResult result = (WxUserLoginResult) response;
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 状态变更
     */
    public void onStatusChanged(int type) {
        // Runs on the UI thread. Types 1 and 2 grant permission, types 3 and 4 mark the UI ready,
        // and each flag triggers work only the first time it flips.
        ThreadUtils.runInUIThread(() -> {
            switch (type) {
                case 1:
                case 2:
                    if (!hasPermission) {
                        hasPermission = true;
                        activate();
                    }
                    break;
                case 3:
                case 4:
                    if (!uiReady) {
                        uiReady = true;
                        // The deferred request is picked by the flow state at this moment, not
                        // when it was deferred.
                        if (waitingForPrejudge) {
                            if (ActivityFlowManager.getInstance().isActive()) {
                                requestPrejudge();
                            } else if (inited) {
                                requestDeviceActivate();
                            }
                        }
                        // The UI flag may be the last one activate() needed, so it is tried even
                        // when nothing was deferred.
                        activate();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Builds and sends the activation statistics event; a JSONException is only logged, and the
     * possibly partial parameters are still sent.
     */
    private void reportActivate(String result, String channel, boolean isNatureChannel, int attributionType, boolean isAttributionSuccess) {
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put(StringDecoder.decode(""), result);
            eventParams.put(StringDecoder.decode(""), StringDecoder.decode(""));
            eventParams.put(StringDecoder.decode(""), channel);
            eventParams.put(StringDecoder.decode(""), isNatureChannel);
            eventParams.put(StringDecoder.decode(""), attributionType);
            eventParams.put(StringDecoder.decode(""), isAttributionSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance(AdSdkBootstrap.getApplication()).dispatchEvent(StringDecoder.decode(""), eventParams);
    }

    /**
     * The constructor has already loaded preferences, so in practice this only re-pushes the
     * channel into the scene params.
     */
    public void initialize() {
        loadState();
    }

    /**
     * Public entry that turns a numeric code into the string form used by the event.
     */
    public void reportError(int errorCode, String message) {
        reportError(String.valueOf(errorCode), message);
    }

    private void reportError(String result, String stackTrace) {
        JSONObject errorParams = new JSONObject();
        try {
            errorParams.put(StringDecoder.decode(""), result);
            // A null message is replaced with a fixed default so the event always carries that
            // key.
            if (stackTrace == null) {
                stackTrace = StringDecoder.decode("");
            }
            errorParams.put(StringDecoder.decode(""), stackTrace);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance(AdSdkBootstrap.getApplication()).dispatchEvent(StringDecoder.decode(""), errorParams);
    }


    /**
     * 获取激活渠道
     */
    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * Formats both instants with the same pattern in the default time zone and compares the
     * strings, so what counts as the same day depends entirely on that pattern's fields.
     */
    private boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(new Date(time1)).equals(sdf.format(new Date(time2)));
    }

    /**
     * Common exit for the prejudge path. It clears the deferral, marks the flow state for
     * successful non-nature results when the flow is enabled, and answers every queued callback,
     * error beans included, before emptying the queue.
     */
    private void dispatchPrejudgeResult(PrejudgeNatureBean nature) {
        waitingForPrejudge = false;
        if (ActivityFlowManager.getInstance().isEnabled()) {
            if (nature.code == 200 && !nature.isNature()) {
                ActivityFlowManager.getInstance().setFlowState(false, true);
            }
        }

        if (callbacks != null) {
            for (PrejudgeCallback callback : callbacks) {
                callback.onResult(nature);
            }
            callbacks.clear();
        }
    }

    /**
     * Persistent flag read by isActivatedCached; it is never reset in this class.
     */
    private void markActivated() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Success marks the user inited, sends a deferred device-activation request if the UI is
     * ready, and tries activate(). Failure permanently sets prejudgeFailed and delivers -2 to both
     * the callbacks queue and the pending listener.
     */
    public void onUserLoginResult(boolean success) {
        if (success) {
            inited = true;
            if (waitingForPrejudge && uiReady) {
                requestDeviceActivate();
            }
            activate();
        } else {
            prejudgeFailed = true;
            PrejudgeNatureBean errorData = new PrejudgeNatureBean();
            errorData.code = -2;
            dispatchPrejudgeResult(errorData);
            DeviceActivateBean errorData1 = new DeviceActivateBean();
            errorData1.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(errorData1);
                pendingCallback = null;
            }
        }
    }
}

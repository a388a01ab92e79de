/*
 * Runs the app's launch sequence from an activity: privacy agreement, device activation, remote
 * config, a permission check, then navigation to the main screen. startWithActivity must run
 * first, because it stores the activity that every later step reads. With no stored token, the
 * privacy dialog gates the startup work; with a token, the same steps run at once.
 * handleActivation either stores the channel and runs the activate operation, or falls back to
 * fetchRemoteConfig. That leads to activateDevice, then finishStartup, which calls the subclass's
 * navigateToMain. Shared state lives in AppSettings flags, and progress is reported through
 * EventReporter.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.deviceActivate.ActivityFlowManager;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.standard.ForegroundNotifier;
import com.obraren.tool.bucket.ToolBucket;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.SensorsAnalyticsHelper;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StartupFlow {

    /**
     * Set by startWithActivity, and null before that call. It is read by the later steps and by
     * initServices.
     */
    private AppCompatActivity activity;

    public void startWithActivity(AppCompatActivity activity) {
        this.activity = activity;

        // The pref flag marks the first launch. The first-run event and AppLauncher.checkAndLaunch
        // run only while it is false, and then it is saved as true.
        if (!AppSettings.readPrefFlag()) {
            EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLauncher.checkAndLaunch();
            AppSettings.savePrefFlag(true);
        }

        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));

        // The token is set from the activation channel in handleActivation. While it is empty, the
        // privacy agreement is shown before any other startup work.
        if (TextUtils.isEmpty(AppSettings.getToken())) {
            EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
            PrivacyCallback callback = new PrivacyCallback() {
                @Override
                public void onConfirm() {
                    // Consent-dependent work runs only here, after confirmation. It mirrors the
                    // else branch below, with the AdSdkBootstrap privacy call added.
                    AdSdkBootstrap.setPrivacyAgreed(activity.getApplication(), false);
                    EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));

                    AppSettings.saveDevelopmentFlag(true);
                    AppLauncher.notifyStart();
                    EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));

                    AppLauncher.getCallback().requestSwitch(new BooleanResponseHandler(StartupFlow.this));

                    if (ProviderRouter.getInstance().getProviderAd() != null) {
                        ProviderRouter.getInstance().getProviderAd().init(activity.getApplicationContext());
                    }
                    ActivityHelper.init(activity);

                    // When the cached flag (set from isNatureChannel) is false, the flow advances
                    // via startNextStep. That cast requires this object to be a
                    // LaunchActivity.LaunchFlow.
                    if (!AppSettings.isCachedFlag()) {
                        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
                        ((LaunchActivity.LaunchFlow) StartupFlow.this).startNextStep();
                    }
                }

                @Override
                public void onOptionSelected(int state) {
                    // State 2 clears the token, the development flag and the analytics super
                    // property, so the next launch shows the agreement again. Every state is
                    // reported.
                    if (state == 2) {
                        AppSettings.setToken("");
                        AppSettings.saveDevelopmentFlag(false);
                        SensorsAnalyticsHelper.registerSuperProperty("");
                    }
                    EventReporter.reportEventPair(StringDecoder.decode(""), "" + state);
                }
            };
            ActivityFlowManager.getInstance().checkPrivacyAgreement(activity, callback);
        } else {
            AppLauncher.notifyStart();
            AppSettings.saveDevelopmentFlag(true);
            EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));

            AppLauncher.getCallback().requestSwitch(new BooleanResponseHandler(this));

            if (ProviderRouter.getInstance().getProviderAd() != null) {
                ProviderRouter.getInstance().getProviderAd().init(activity.getApplicationContext());
            }
            ActivityHelper.init(activity);

            if (!AppSettings.isCachedFlag()) {
                EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
                ((LaunchActivity.LaunchFlow) this).startNextStep();
            }
        }
    }

    public abstract void navigateToMain(boolean isCinemaMode);

    /**
     * Reads user info. On success, an optional boolean key updates the enabled flag; otherwise the
     * flag keeps its earlier value. Both outcomes continue to activateDevice, so a failure here
     * does not stop startup.
     */
    public void fetchRemoteConfig() {
        AppLauncher.getCallback().requestUserInfo(new IResponse() {
            @Override
            public void onFailure(String code, String msg) {
                EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
                activateDevice();
            }

            @Override
            public void onSuccess(Object data) {
                JSONObject json = (JSONObject) data;
                if (json != null) {
                    if (json.containsKey(StringDecoder.decode(""))) {
                        AppSettings.setEnabledFlag(json.getBoolean(StringDecoder.decode("")));
                    }
                }
                EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode("") + AppSettings.isEnabledFlag());
                activateDevice();
            }
        });
    }

    public void handleActivation(DeviceActivateBean bean) {

        // A missing bean or an empty channel counts as no activation result, and startup continues
        // with remote config.
        if (bean == null || TextUtils.isEmpty(bean.activityChannel)) {
            fetchRemoteConfig();
            return;
        }

        String token = bean.activityChannel;
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode("") +
                token + StringDecoder.decode("") + ChannelReader.getChannel(activity) + StringDecoder.decode("") + bean.isNatureChannel);

        // The channel becomes the stored token, so later launches take the token-present branch of
        // startWithActivity.
        AppSettings.setToken(token);
        SensorsAnalyticsHelper.registerSuperProperty(token);
        // isNatureChannel sets the cached flag. That flag decides whether startNextStep runs and
        // whether initServices schedules its delayed task.
        AppSettings.setCachedFlag(bean.isNatureChannel);

        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        ActivateCallback callback = new ActivateCallback(StartupFlow.this);
        if (!AdSdkBootstrap.isInitInProgress() && !AdSdkBootstrap.isSdkInitialized()) {
            StringDecoder.decode("");
        }
        ForegroundNotifier.setMode(0);
        ActivateOperationManager.getInstance().executeOperation(callback);

    }

    public void activateDevice() {
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));

        // With no callback registered, neither branch runs and finishStartup is not reached from
        // here.
        if (AppLauncher.getCallback() != null) {
            AppLauncher.getCallback().checkPermission(activity.getApplicationContext(), new IResponse() {
                @Override
                public void onFailure(String code, String msg) {
                    EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));

                    finishStartup();
                }

                @Override
                public void onSuccess(Object data) {
                    Boolean hasPermission = (Boolean) data;
                    EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode("") + hasPermission);
                    // The permission result becomes the cinema flag that finishStartup passes to
                    // navigateToMain. A failed check still finishes startup, using the flag's
                    // earlier value.
                    AppSettings.setCinemaFlag(hasPermission);
                    finishStartup();
                }
            });
        }
    }

    public void requestImeiPermission() {
        String key = StringDecoder.decode("");
        // Ask again at most once every 48 hours, and only up to Android 9
        boolean needRequest = (System.currentTimeMillis() - MmkvStore.getLongOrZero(key)) > 1000 * 60 * 60 * 48;
        // Example: with nothing stored, getLongOrZero gives 0, so the difference is the whole
        // current time, above 172,800,000 ms, and the guide is shown. If the last prompt was 10
        // hours ago, 36,000,000 ms is below the limit and it is skipped. Devices above API 28
        // always skip straight to fetchDeviceData.
        if (!needRequest || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
            EventReporter.reportDurationSinceLast(StringDecoder.decode(""), false);
            fetchDeviceData();
            return;
        }

        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        EventReporter.reportDurationSinceLast(StringDecoder.decode(""), false);
        // Whatever the user grants, a timestamp is saved and fetchDeviceData runs, so startup
        // continues after every prompt.
        PermissionGuideActivity.start(activity,
                activity.getResources().getString(R.string.imei_permission_tips),
                new PermissionGuideActivity.PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode("") + allGranted);
                        EventReporter.reportDurationSinceLast(StringDecoder.decode(""), allGranted);
                        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                        fetchDeviceData();
                    }
                },
                new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
    }

    public void fetchDeviceData() {
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        ActivateListener callback = new ActivateListener(StartupFlow.this);
        // The activation result comes back through ActivateListener, which holds a reference to
        // this flow.
        DeviceActivateManager.getInstance().requestActivate(1, callback);
    }

    /**
     * Every path calls navigateToMain with the cinema flag. When the flag is set, statistics are
     * enabled first; otherwise the bucket provider is configured and started after navigation.
     */
    public void finishStartup() {
        InstalledAppReporter.fetchPackageConfig(activity);

        if (AppSettings.isCinemaFlag()) {
            AdSdkBootstrap.setStatisticsEnabled(true);
            navigateToMain(AppSettings.isCinemaFlag());
        } else {
            navigateToMain(AppSettings.isCinemaFlag());
            ProviderRouter.getInstance().getBucketProvider().setBucketInfo(ToolBucket.getBucketId(), ToolBucket.getInstance().getGroupId());
            ProviderRouter.getInstance().getBucketProvider().start();
        }
    }

    /**
     * Only when the cached flag is false is ServiceInitTask posted to a background thread with a
     * 1000 ms delay. Ad config loading and network init run only if a launcher callback is
     * registered, and both use the activity stored by startWithActivity.
     */
    static void initServices(StartupFlow flow) {
        if (!AppSettings.isCachedFlag()) {
            ThreadUtils2.postBackgroundDelayed(new ServiceInitTask(flow), 1000);
        }
        if (AppLauncher.getCallback() != null) {
            AppLauncher.getCallback().loadAdConfig(flow.activity.getApplicationContext(), false,
                    AppSettings.getToken(), AppSettings.isCachedFlag(), new ConfigResponseHandler(flow));

            AppLauncher.getCallback().initNetwork(flow.activity.getApplicationContext());
        }

    }
}

/*
 * Sets up the Sensors Analytics SDK and wraps a few of its calls. initSensorsData builds the
 * options from the test or production server URL, starts the SDK, and sets one-time and super
 * properties. It then installs a track callback and an event listener that schedule flushes,
 * enables auto-tracking and records installation. Last, it uses reflection to swap the SDK's
 * cached instances for SensorsAnalyticsProxy wrappers. The other static methods reach the SDK
 * through SensorsDataAPI.sharedInstance(). The enabled flag is kept in MmkvStore and re-read on
 * every isEnabled call.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DebugModeUtils;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorFormatter;
import unnamed.AnonymousIdProvider;
import unnamed.AppSettings;
import unnamed.DeviceIdUtils;
import unnamed.ProductRequester;

public class SensorsAnalyticsHelper {
    /**
     * MmkvStore key for the first-run flag: it reads as true until the once-profile block writes
     * false, so that block runs only while no false value is stored.
     */
    private static final String installFlagKey = StringDecoder.decode("");
    /**
     * Only a cached copy of the stored switch: isEnabled overwrites it from MmkvStore on every
     * call, and setEnabled writes both.
     */
    private static boolean enabled;

    static {
        StringDecoder.decode("");
        new ArrayList<>();
        Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
        enabled = true;
    }

    /**
     * 初始化神策数据 SDK
     */
    public static void initSensorsData(Application application, boolean privacyPolicySwitchOn, boolean isDebug) {
        // 初始化神策数据
        final SAConfigOptions sensorsOption = new SAConfigOptions(
                DebugModeUtils.isTestServer() ?
                        ProviderRouter.getInstance().getAnalyticsProvider().getSensorsTestServerUrl() :
                        ProviderRouter.getInstance().getAnalyticsProvider().getSensorsServerUrl()
        );


        // 无埋点设置
        sensorsOption.enableHeatMap(true);
        sensorsOption.enableLog(isDebug);
        // With consent, identifyUser sets the device ID and enables collection. Without it, the
        // options start the SDK with collection disabled.
        if (privacyPolicySwitchOn) {// 开启后使用设备ID作为匿名ID
            identifyUser(application);
        } else {
            sensorsOption.disableDataCollect();
        }

        // Every sharedInstance() call below depends on the SDK having been started here.
        SensorsDataAPI.startWithConfigOptions(application, sensorsOption);
        // Read once and reused for several properties in both JSON objects below.
        String anonymousId = AnonymousIdProvider.getAnonymousId(application);
        int i = 0;

        // A JSONException aborts the rest of this block silently. If the second object fails,
        // registerSuperProperties is never reached and no super properties from it are registered.
        try {
            //初始化成功之后立即调用
            JSONObject once = new JSONObject();
            once.put(StringDecoder.decode(""), ProviderRouter.getInstance().getAnalyticsProvider().getChannel());
            once.put(StringDecoder.decode(""), anonymousId);
            once.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The default of true means a fresh install sets the once-profile. The flag is written
            // false only after profileSetOnce returns, so later starts skip it.
            if (MmkvStore.getBoolean(installFlagKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(once);
                MmkvStore.putBoolean(installFlagKey, false);
            }
            //初始化成功之后立即调用
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), ProviderRouter.getInstance().getAnalyticsProvider().getChannel());
            object.put(StringDecoder.decode(""), anonymousId);
            // Stores a boolean, true only when RequestParams.emptyString() returns a non-empty
            // string.
            object.put(StringDecoder.decode(""), !TextUtils.isEmpty(RequestParams.emptyString()));
            object.put(StringDecoder.decode(""), ProviderRouter.getInstance().getProductProvider().getPrdId());
            object.put(StringDecoder.decode(""), AppSettings.getToken());
            object.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            object.put(StringDecoder.decode(""), anonymousId);
            object.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            object.put(StringDecoder.decode(""), 310);
            object.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            // Super properties are attached by the SDK to every event tracked after this call.
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);

        } catch (Exception e) {

        }

        // Runs for each tracked event and returns true in every case, so this callback filters
        // nothing out.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String event, JSONObject properties) {
                if (event.equals(StringDecoder.decode("")) || event.equals(StringDecoder.decode(""))) {
                    // Acts once per day: the stored day starts at 0. For example, on day 45 the
                    // first matching event fetches the product, schedules a flush 300 ms later and
                    // stores 45. Later matching events that day find 45 and skip.
                    if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) !=
                            MmkvStore.getInt(StringDecoder.decode(""), 0)) {
                        ProductRequester.getInstance(application).fetchProduct();
                        ThreadUtils2.runDelayed(SensorsFlushTask2.INSTANCE, 300L);
                        MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        });


        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void login() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void logout() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void trackEvent(JSONObject object) {
                try {
                    // getString throws JSONException when the key is absent. That is caught below,
                    // so events without the field only log a stack trace and schedule nothing.
                    if (object.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                        // A matching event schedules a flush one second later rather than flushing
                        // inline.
                        ThreadUtils2.runDelayed(SensorsFlushTask.INSTANCE, 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void identify() {
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void resetAnonymousId() {
                for (int i = 0; i < 10; i++) {}
            }
        });

        // 开启日志
        SensorsDataAPI.sharedInstance().enableLog(isDebug);

        // Auto-tracks app start, app end and screen views, plus Fragment screens. A failure here
        // is printed and does not stop the rest of init.
        try {
            // 开启 AutoTrack(自动追踪)
            ArrayList<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            // 开启 Fragment 页面浏览自动采集
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after auto-tracking is configured and before the proxy swap below.
        trackInstallation();

        // 支持 React Native 页面的自动追踪

        // 开启点击图

        // 通过反射把缓存的实例替换为 SensorsAnalyticsProxy
        try {
            Class<?> cl = Class.forName(StringDecoder.decode(""));
            Method accessibleMethod = cl.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            accessibleMethod.setAccessible(true);

            // Static no-arg method invoked with a null receiver. Its return value is cast to
            // SensorsDataAPI as the instance each proxy wraps.
            Method m = cl.getDeclaredMethod(StringDecoder.decode(""));
            Object instance = m.invoke(null);
            Class<?> holderClass = Class.forName(StringDecoder.decode(""));
            // A static field on the holder class, read with a null receiver. It is only rewritten
            // when it holds a Map.
            Field instancesField = holderClass.getDeclaredField(StringDecoder.decode(""));
            instancesField.setAccessible(true);

            Object obj = instancesField.get(null);
            if (obj instanceof Map) {
                Map map = (Map) obj;
                // Every key keeps its key but gets a new SensorsAnalyticsProxy around the same SDK
                // instance, one proxy per key.
                for (Object key : map.keySet()) {
                    map.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) instance));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                instancesField.set(obj, map);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            // Any missing class, method or field lands here. The map is then left unchanged and
            // the SDK keeps running without the proxies.
            AdErrorFormatter.newBuilder("").append(StringDecoder.decode("")).append(e).toString();
        }
        for (; i < 10; i++) {}
    }

    /**
     * Re-reads the stored switch on every call, defaulting to true when nothing is stored. It also
     * refreshes the cached field.
     */
    public static boolean isEnabled() {
        enabled = MmkvStore.getBoolean(StringDecoder.decode(""), true);
        for (int i = 0; i < 10; i++) {}
        return enabled;
    }

    /**
     * Updates the cached field and persists it, so the value survives restarts.
     */
    public static void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
        MmkvStore.putBoolean(StringDecoder.decode(""), enabled);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Registers the given channel string as a super property under one key. A JSONException is
     * printed and nothing is registered.
     */
    public static void registerSuperProperty(String integerChannel) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), integerChannel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the device ID as the SDK's identity and turns collection on. initSensorsData calls this
     * when the privacy switch is on.
     */
    public static void identifyUser(Context context) {
        // 以设备ID作为匿名ID
        SensorsDataAPI.sharedInstance().identify(DeviceIdUtils.getDeviceId(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static void trackInstallation() {
        // Records the SDK install event under a fixed decoded event name.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or "" event name returns without tracking.
     * Properties are passed through unchanged.
     */
    public static void trackEvent(String event, JSONObject properties) {
        if (TextUtils.isEmpty(event)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}

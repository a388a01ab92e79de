/*
 * Connects the TTAdSdk advertising library to the app's generic ad-source framework. init resolves
 * an app id from the scene parameters and configures and starts TTAdSdk, with a custom controller
 * that supplies device identifiers. A successful start is reported back through initSucceed. Query
 * methods tell the framework which numeric ad types are video or cacheable, and personalEnable
 * pushes a JSON settings array into the SDK. On a handled activity start on Android 6.0 or later,
 * missing runtime permissions are requested together.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    /**
     * Builds a one-element JSON array holding a single object with two decoded key/value pairs;
     * only the second value depends on isEnable. If a put throws, the exception is printed and the
     * array is returned empty as "[]".
     */
    private String configData(boolean isEnable) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(isEnable ? "" : ""));
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = jsonArray.toString();
        for (int i = 0; i < 10; i++) {}
        return data;
    }

    /**
     * Activity.checkSelfPermission and requestPermissions exist only from API 23, hence the
     * annotation and the SDK_INT guard in initWhenActivityStart.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Four decoded permissions are checked one by one, and only those not yet granted are
        // collected.
        List<String> lackedPermission = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // All missing permissions go into one request with code 1025, so an activity handling the
        // result must match that code. Nothing is requested when all four are already granted.
        if (lackedPermission.size() > 0) {     // 权限没有获取到
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1025);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return sourceType;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 are video; every other value, including unknown ones, gives false.
        boolean isVideo = adType == 2 || adType == 5;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

    @Override
    public boolean canCache(int type) {
        // Types 2, 4, 6, 8 and 12 may be cached; each of them maps to a loader in
        // CSJAdLoaderGenerator.
        boolean cacheable = type == 2
                || type == 4
                || type == 6
                || type == 8
                || type == 12;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheable;
    }

    @Override
    public void init(Context context, SceneAdParams sdkParams) {

        String sourceType = StringDecoder.decode("");
        // An explicit app id wins; otherwise the first key configured for this source type is used
        // and any later keys are ignored.
        String csjAppId = sdkParams.getCsjAppId();
        if (TextUtils.isEmpty(csjAppId)) {
            List<String> keys = sdkParams.getKeysByAdSource(sourceType);
            if (keys != null && keys.size() > 0) {
                csjAppId = keys.get(0);
            }
        }

        // With no id from either place, the SDK is never started and initSucceed is never called.
        if (TextUtils.isEmpty(csjAppId)) {
            StringDecoder.decode("");
            return;
        }

        // Display and download options are fixed here; only the app id, app name and debug flag
        // come from sdkParams.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(csjAppId)
                .useTextureView(true)
                .appName(sdkParams.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(sdkParams.isDebug())
                .directDownloadNetworkType(
                        4,
                        3,
                        5,
                        2
                ).supportMultiProcess(true);


        // The controller below decides whether phone-state access is allowed and supplies the IMEI
        // and OAID values handed to the SDK.
        builder.customController(new AppCustomController(context));

        // Initialization completes through the callback, and the source is marked ready only from
        // success().
        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                CSJSource.this.initSucceed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // On failure initSucceed is not called, so the source is left uninitialized.
            @Override
            public void fail(int code, String msg) {
                String.format(Locale.CHINA,
                        StringDecoder.decode(""), code, msg);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }


    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // needHandleActivityStart is inherited and is cleared after this check, so later activity
        // starts skip the permission request unless something sets it again.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    /**
     * Keeps the application context, so a Context passed in as an Activity is not retained through
     * this controller.
     */
    private static final class AppCustomController extends TTCustomController {

        private Context appContext;

        AppCustomController(Context context) {
            appContext = context.getApplicationContext();
        }

        /**
         * Returns false, denying phone-state access, while getDevImei still supplies an IMEI read
         * by Machine.
         */
        @Override
        public boolean isCanUsePhoneState() {
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        @Override
        public String getDevImei() {
            String imei = Machine.getIMEI(appContext);
            for (int i = 0; i < 10; i++) {}
            return imei;
        }

        @Override
        public String getDevOaid() {
            String oaid = AdSdkBootstrap.getDeviceIdInfo().getOaid();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return oaid;
        }
    }

    /**
     * Rebuilds the personalization JSON for the given flag and pushes it with updateAdConfig,
     * using a config that sets nothing but data.
     */
    @Override
    public void personalEnable(boolean isEnable) {
        String data = configData(isEnable);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data).build());

        getSourceType();
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

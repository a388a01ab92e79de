/*
 * Sets up the Baidu ad SDK as one AdSource. init configures the SDK from the scene parameters when
 * a Baidu app id is present, then starts the MDID SDK so BaiduOaidListener receives its callback.
 * initWhenActivityStart sets Baidu permission flags for runtime permissions the activity lacks,
 * but only while needHandleActivityStart is true, and it clears that flag at the end.
 * getSourceType supplies the type that baiduAdLoaderGenerator compares against, while canCache and
 * isVideoAd answer per ad type.
 */
package com.xm.ark.baiducore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class baiduSource extends AdSource {

    private static final String sourceType = StringDecoder.decode("");

    private static final String appListKey = StringDecoder.decode("");

    public static final int defaultType = 0;

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

        // baidu ad
        if (TextUtils.isEmpty(sceneAdParams.getBaiduAppId())) {
            StringDecoder.decode("");
            // Without a Baidu app id nothing is initialised, not even the MDID SDK below, and
            // initSucceed is never reached.
            return;
        }
        // 适配Baidu SDK 的WebView多进程问题
        String curProcessName = AppUtils.getCurProcessName(context);
        // From Android P, WebViews in separate processes of one app need distinct data
        // directories, so every process other than the main one uses its own name as the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //多进程才需要设置
            if (!context.getPackageName().equals(curProcessName)) {
                WebView.setDataDirectorySuffix(curProcessName);
            }
        }
        // Only processes whose name starts with the package name build the BDAdConfig and report
        // success. A null process name skips this step, yet MDID still starts below.
        if (curProcessName != null && curProcessName.startsWith(context.getPackageName())) {
            new BDAdConfig.Builder().setAppName(sceneAdParams.getAppName()).setAppsid(sceneAdParams.getBaiduAppId()).build(context.getApplicationContext()).init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            initSucceed();
        }

        // Catching Throwable also covers linkage errors from a missing MDID library, so init
        // finishes and the stack trace is only printed.
        try {
            MdidSdkHelper.InitSdk(AdSdkBootstrap.getApplication(), true, BaiduOaidListener.INSTANCE);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        if (needHandleActivityStart) {
            // Below M, permissions are granted at install, so none of these checks run and no
            // Baidu flag is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionReadDeviceID(true);//百度sdk读取手机信息
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                // 百度SDK存储权限
                MobadsPermissionSettings.setPermissionStorage(true);
            }

            // The location flag is set if either of the two checked permissions is missing; the
            // else-if is reached only when the first is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    MobadsPermissionSettings.setPermissionLocation(true);
                } else if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    MobadsPermissionSettings.setPermissionLocation(true);
                }
            }

            // 百度appList
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final SharePrefenceUtils sp = new SharePrefenceUtils(activity, StringDecoder.decode(""));
                // The stored boolean is written true before the flag is set, so the app-list
                // permission is requested at most once per preference store, even if
                // needHandleActivityStart is set again.
                if (!sp.getBoolean(appListKey, false)) {
                    sp.putBoolean(appListKey, true);
                    MobadsPermissionSettings.setPermissionAppList(true);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        // Cleared on every call, including below M, so the checks above run at most once each time
        // the flag is set.
        needHandleActivityStart = false;
    }

    /**
     * Every adType may be cached for this source; the argument is ignored.
     */
    @Override
    public boolean canCache(int adType) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public String getSourceType() {
        String type = sourceType;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    /**
     * 是否视频广告
     */
    @Override
    public boolean isVideoAd(int adType) {
        // Only types 5 and 6 count as video, and in baiduAdLoaderGenerator they map to
        // BaiduNativeAdWorker and RewardVideoAdLoader.
        boolean videoAd = adType == 6 || adType == 5;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return videoAd;
    }
}

/*
 * Connects this ad network to the shared AdSource framework. init resolves an app id from
 * SceneAdParams, starts GDTAdSdk with it, turns on multi-process mode and reports success through
 * initSucceed; without an id it returns and never reports success. Later, initWhenActivityStart
 * asks for missing runtime permissions, and personalEnable passes the user's consent to
 * GlobalSetting. isVideoAd and canCache classify ad type numbers for the framework.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {

    /**
     * Null until init runs; getAppId hands it out as is.
     */
    private String appId;

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public int getVersionCode() {
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return 21411;
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context app, SceneAdParams sceneAdParams) {
        // The getGdtAppId value wins. If it is empty, the first entry of the key list registered
        // for this source type is used, and a null or empty list leaves the id empty.
        appId = sceneAdParams.getGdtAppId();
        String sourceType = StringDecoder.decode("");
        if (TextUtils.isEmpty(appId)) {
            List<String> keyList = sceneAdParams.getKeysByAdSource(sourceType);
            if (keyList != null && keyList.size() > 0) {
                appId = keyList.get(0);
            }
        }

        // Without an id neither the SDK nor initSucceed is reached, so the source stays
        // uninitialised.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }

        GDTAdSdk.init(app, appId);

        MultiProcessFlag.setMultiProcess(true);

        initSucceed();
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23 (M), matching the
        // @TargetApi(23) on the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    @Override
    public void personalEnable(boolean enable) {
        GlobalSetting.setAgreePrivacyStrategy(enable);
        getSourceType();
        StringDecoder.decode("");
    }

    @Override
    public boolean isVideoAd(int type) {
        // Types 6 and 12 count as video, but canCache below accepts only 6, so type 12 video ads
        // are never cached.
        return type == 6 || type == 12;
    }

    @Override
    public boolean canCache(int type) {
        return type == 6;
    }

    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (lackedPermission.size() > 0) {
            // request only the permissions not yet granted
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The activity's onRequestPermissionsResult receives 1024 as the request code; this
            // class does not handle the result.
            activity.requestPermissions(requestPermissions, 1024);
        }
    }

    public String getAppId() {
        getSourceType();
        StringDecoder.decode("");
        return appId;
    }
}

/*
 * Connects the second ad network to the AdSource framework by starting KsAdSDK from SceneAdParams.
 * init resolves the app id, builds an SdkConfig from it and the other parameters, and calls
 * initSucceed only after KsAdSDK.init has been called. personalEnable passes consent both to the
 * base class and to KsAdSDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.List;

public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        if ((64 * 1024 * 1024) > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String sourceType = StringDecoder.decode("");

        String appId = sceneAdParams.getKuaiShouAppId();
        String appKey = sceneAdParams.getkuaiShouAppKey();
        String appWebKey = sceneAdParams.getkuaiShouAppWebKey();
        // An empty app id falls back to the first key listed for this source type; the key and web
        // key have no such fallback.
        if (TextUtils.isEmpty(appId)) {
            List<String> keyList = sceneAdParams.getKeysByAdSource(sourceType);
            if (keyList != null && keyList.size() > 0) {
                appId = keyList.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }
        // Null key and web key become empty strings; notifications are always on and the debug
        // flag follows SceneAdParams.
        KsAdSDK.init(
                context,
                new SdkConfig.Builder()
                        .appId(appId)
                        .appName(sceneAdParams.getAppName())
                        .showNotification(true)
                        .debug(sceneAdParams.isDebug())
                        .appKey(appKey == null ? "" : appKey)
                        .appWebKey(appWebKey == null ? "" : appWebKey)
                        .build()
        );

        initSucceed();
    }

    @Override
    public boolean isVideoAd(int type) {
        return type == 1 || type == 2;
    }

    @Override
    public void personalEnable(boolean enable) {
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
    }

    @Override
    public boolean canCache(int type) {
        // No ad type is ever cached from this source.
        return false;
    }
}

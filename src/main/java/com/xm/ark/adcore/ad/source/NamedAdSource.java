/*
 * A source whose type string is the name the caller passes in. Init is empty, and it reports no
 * caching and no video ads for any id. Nothing here sets readiness, so isReady stays false until
 * initSucceed is called.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.SceneAdParams;

public class NamedAdSource extends AdSource {

    /**
     * getSourceType returns this as given, so a null name yields a null type; nothing in this
     * class reassigns it.
     */
    private String sourceType;

    public NamedAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

    }

    @Override
    public String getSourceType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int adPosItemId) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}

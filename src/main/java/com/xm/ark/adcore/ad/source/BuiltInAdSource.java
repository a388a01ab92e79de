/*
 * A source that is ready from construction, because the constructor calls initSucceed, so init has
 * nothing left to do. It allows caching for every id and reports no video ads; its type string
 * comes from StringDecoder.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

public class BuiltInAdSource extends AdSource {
    public BuiltInAdSource() {
        // Sets ready before any init call; within these classes, only initFailed, a protected
        // method, can clear it again.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        String str = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    @Override
    public boolean canCache(int adPosItemId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
    }
}

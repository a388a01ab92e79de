/*
 * A source that reports itself ready at all times, whether or not init ran; its init does nothing.
 * It refuses caching and reports no video ads for any id, and its type string comes from
 * StringDecoder.
 */
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

public class AlwaysReadyAdSource extends AdSource {
    @Override
    public String getSourceType() {
        String str = StringDecoder.decode("");
        for (int poi = 0; poi < 10; poi++) {
        }
        return str;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
    }

    /**
     * Returns false for every position item id, so callers that consult it do not cache this
     * source's ads.
     */
    @Override
    public boolean canCache(int adPosItemId) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Ignores the inherited flag, so initSucceed and initFailed have no effect on this result.
     */
    @Override
    public boolean isReady() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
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
}

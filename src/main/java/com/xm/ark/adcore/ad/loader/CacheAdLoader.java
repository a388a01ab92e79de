/*
 * A loader chain that only collects cache-capable loaders and puts filled loaders into the
 * worker's cache instead of showing them. The constructor builds a log prefix from the platform,
 * scene id, priority and a tag for the worker's current cache mode. show does nothing, and canShow
 * and tryReuseCache return false, so this chain never shows an ad or reuses a cached one itself.
 * notifyCacheUpdated stores the filled loader under cacheKey and then calls the superclass.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.AdErrorFormatter;

public class CacheAdLoader extends AbstractAdLoaderChain {

    public CacheAdLoader(AdRequestState requestState) {
        super(requestState);
        String modeTag = "";
        String cacheTitle = StringDecoder.decode("");
        // Modes are checked in a fixed order and the first true one wins, so push-cache mode takes
        // precedence if several apply. Only high-eCPM pool mode also replaces the title. If no
        // mode matches, the tag stays empty.
        if (worker.isPushCacheMode()) {
            modeTag = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmMode()) {
            modeTag = StringDecoder.decode("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            modeTag = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            modeTag = StringDecoder.decode("");
            cacheTitle = StringDecoder.decode("");
        }

        StringBuilder debugDes = AdErrorFormatter.newBuilder(cacheTitle);
        debugDes.append(StringDecoder.decode(""));
        debugDes.append(adPlatform);
        debugDes.append(StringDecoder.decode(""));
        debugDes.append(requestState.getSceneId());
        debugDes.append(StringDecoder.decode(""));
        debugDes.append(priority);
        debugDes.append(StringDecoder.decode(""));
        debugDes.append(modeTag);
        debugDes.append(StringDecoder.decode(""));
        // This prefix is prepended to the messages built in appendLoader.
        logPrefix = debugDes.toString();
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        // Loaders that do not support caching are dropped without being added to the chain.
        if (!(adLoader.isSupportCache())) {
            String message = logPrefix + adLoader + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        super.appendLoader(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void show(Activity act, int adShowExtra) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean canShow() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returning false tells callers that this chain cannot be shown directly.
        return false;
    }

    @Override
    protected boolean tryReuseCache(AdLoader tempLoader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Declines reuse for every loader passed in.
        return false;
    }

    @Override
    protected void notifyCacheUpdated(AdLoader fillAdLoader) {
        StringDecoder.decode("");
        // With no lifecycle binding, the loader is only cached. Otherwise it is detached, cached,
        // then prepended, so it ends up at the front of the chain rather than at its old position.
        if (observable == null) {
            String oldKey = cacheKey;
            worker.autoPutCache(oldKey, fillAdLoader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(fillAdLoader, false);
            String oldKey = cacheKey;
            worker.autoPutCache(oldKey, fillAdLoader);
            prependLoader(fillAdLoader);
        }
        // The superclass is notified after caching in both branches.
        super.notifyCacheUpdated(fillAdLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


}

/*
 * Base type for an ad network source. Subclasses supply init and a type string, and report
 * readiness through initSucceed and initFailed, which set the volatile flag that isReady returns.
 * Version, real-type and activity-start hooks have defaults that subclasses may override. The two
 * deprecated queries default to cacheable and not video.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

public abstract class AdSource {
    protected boolean needHandleActivityStart = true;
    /**
     * Volatile, so a value set on an init thread is visible to isReady on other threads; it is
     * false until initSucceed runs.
     */
    private volatile boolean ready;

    public abstract void init(Context param1Context, SceneAdParams param1SceneAdParams);

    public void initWhenActivityStart(Activity paramActivity) {}

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }

    /**
     * Defaults to getSourceType; setRealSourceType stores nothing here, so a subclass needing a
     * distinct value must override both methods.
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    public void setRealSourceType(String paramString) {}

    public void initSucceed() {
        this.ready = true;
    }

    protected void initFailed() {
        this.ready = false;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void personalEnable(boolean paramBoolean) {
        getSourceType();
        StringDecoder.decode("");
    }

    public abstract String getSourceType();

    @Deprecated
    public boolean canCache(int paramInt) {
        return true;
    }

    @Deprecated
    public boolean isVideoAd(int paramInt) {
        return false;
    }
}

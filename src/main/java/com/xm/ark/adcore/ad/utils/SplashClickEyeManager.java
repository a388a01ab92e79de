/*
 * Process-wide singleton holding a support flag and the current splash ad, plus weak references to
 * its splash and decor views. setSplashInfo sets these and clearSplashStaticData drops them.
 * startSplashClickEyeAnimation detaches the given splash view from its parent between the start
 * and end callbacks, without running a visual animation.
 */
package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * 开屏点睛：开屏结束后把开屏画面收成小窗口的状态与动画
 */
public class SplashClickEyeManager {

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private boolean supportSplashClickEye;
    /**
     * Held strongly, unlike the views, so the ad stays referenced until clearSplashStaticData.
     */
    private CSJSplashAd splashAd;
    private WeakReference<View> splashView;
    private WeakReference<View> decorView;

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    public void setSupportSplashClickEye(boolean support) {
        this.supportSplashClickEye = support;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = new WeakReference<>(splashView);
        this.decorView = new WeakReference<>(decorView);
    }

    public void clearSplashStaticData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /**
     * 把开屏画面从开屏容器里收起，动画前后告知回调
     */
    public void startSplashClickEyeAnimation(View splash, ViewGroup container, AnimationCallBack callBack) {
        if (callBack != null) {
            // Reports a duration of 0, and the end callback follows synchronously within the same
            // call.
            callBack.animationStart(0);
        }
        if (splash != null && splash.getParent() instanceof ViewGroup) {
            ((ViewGroup) splash.getParent()).removeView(splash);
        }
        if (callBack != null) {
            callBack.animationEnd();
        }
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}

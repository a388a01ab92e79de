/*
 * Base IAdListener2 whose every callback does nothing, so subclasses override only the events they
 * need.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.BeanStub;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 广告回调的空实现，按需覆盖
 */
public class AdEventListener implements IAdListener2 {

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    /**
     * Does not forward to the no-argument onAdShowFailed; AdListenerWrapper calls only this
     * variant on IAdListener2 listeners, so override this one to see show failures there.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdExtraReward(BeanStub beanStub) {
    }
}

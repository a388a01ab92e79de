/*
 * Fans each ad callback out through one shared each helper: first to a replaceable source
 * listener, then to an extra listener list in list order, skipping null entries. onAdDestroyed
 * swaps the source and clears the extra list, after which only the replacement, if any, receives
 * events.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.bean.BeanStub;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 把回调转给原回调和附加的回调列表
 */
public class AdListenerWrapper implements IAdListenerProxy {

    private volatile IAdListener sourceListener;

    /**
     * The caller's list is stored by reference, so clearing it in onAdDestroyed empties the
     * caller's list too; a null list is allowed.
     */
    private final List<IAdListener> listeners;

    public AdListenerWrapper(IAdListener sourceListener, List<IAdListener> listeners) {
        this.sourceListener = sourceListener;
        this.listeners = listeners;
    }

    @Override
    public IAdListener getSourceListener() {
        return sourceListener;
    }

    /**
     * 广告被销毁：原回调换成 {@code replacement}（null 即不再回调），附加的回调清空
     */
    public void onAdDestroyed(IAdListener replacement) {
        sourceListener = replacement;
        if (listeners != null) {
            listeners.clear();
        }
    }

    private interface Call {
        void on(IAdListener listener);
    }

    private void each(Call call) {
        // Reading the volatile field once into a local means a concurrent onAdDestroyed cannot
        // null it between the check and the call.
        IAdListener source = sourceListener;
        if (source != null) {
            call.on(source);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    call.on(listener);
                }
            }
        }
    }

    @Override
    public void onAdLoaded() {
        each(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        each(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        each(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdClosed() {
        each(IAdListener::onAdClosed);
    }

    @Override
    public void onVideoFinish() {
        each(IAdListener::onVideoFinish);
    }

    @Override
    public void onSkippedVideo() {
        each(IAdListener::onSkippedVideo);
    }

    @Override
    public void onRewardFinish() {
        each(IAdListener::onRewardFinish);
    }

    @Override
    public void onStimulateSuccess() {
        each(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // Listeners implementing IAdListener2 get the error-info variant; plain IAdListener ones
        // fall back to the no-argument onAdShowFailed.
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdExtraReward(BeanStub beanStub) {
        // The extra reward is delivered only to IAdListener2 listeners; plain IAdListener ones
        // receive nothing.
        each(l -> {
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(beanStub);
            }
        });
    }
}

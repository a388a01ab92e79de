/*
 * Runnable that forwards a load failure from a loader group. It appends a message to the group's
 * worker if one is set, then calls onAdFailed on the group's listener if one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 广告加载失败事件转发。
 */
public final class AdFailedNotifier2 implements Runnable {

    public final AbstractAdLoaderChain failResult;

    public AdFailedNotifier2(AbstractAdLoaderChain abstractAdLoaderChain) {
        this.failResult = abstractAdLoaderChain;
    }


    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.failResult;
        if (group.worker != null) {
            group.worker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        // Both the worker and the listener are null-checked, so a group that lacks either one
        // simply skips that step.
        if (group.listener != null) {

            group.listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}

/*
 * Runnable that forwards a successful load from a bidding group. It takes the group's current
 * loader and appends that loader's source type, priority, weight and position id, plus the
 * worker's cache mode, to the worker's messages. It then calls onAdLoaded on the group's listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 广告加载成功事件转发。
 */
public final class AdLoadedNotifier3 implements Runnable {

    public final AbstractBiddingStratifyGroup loadResult;

    public AdLoadedNotifier3(AbstractBiddingStratifyGroup abstractBiddingStratifyGroup) {
        this.loadResult = abstractBiddingStratifyGroup;
    }



    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.loadResult;
        // The polled loader may be null; in that case no messages are added, but the listener is
        // still notified.
        AdLoader loader = group.pollLoader(false);
        if (group.worker != null && loader != null) {
            group.worker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());

            group.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());

            group.worker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());

            group.worker.appendDebugMessage(StringDecoder.decode("") + group.worker.isCacheMode());

            group.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }

        StringDecoder.decode("");
        if (group.listener != null) {

            group.listener.onAdLoaded();
        }
    }
}

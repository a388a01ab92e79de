/*
 * Reports a bidding group's winning loader on the worker's debug log: its source type, priority,
 * weight, the worker's cache mode and position id. It then tells the group's listener that the ad
 * loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class DebugInfoTask implements Runnable {
    public final AbstractBiddingStratifyGroup group;

    public DebugInfoTask(AbstractBiddingStratifyGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        AdLoader successLoader = group.getWinningLoader();
        // Debug output is skipped when there is no worker or no winning loader, but the listener
        // below is still notified.
        if (group.worker != null && successLoader != null) {
            group.worker.appendDebugMessage(StringDecoder.decode("") + successLoader.getSource().getSourceType());
            group.worker.appendDebugMessage(StringDecoder.decode("") + successLoader.getPriorityS());
            group.worker.appendDebugMessage(StringDecoder.decode("") + successLoader.getWeightL());
            group.worker.appendDebugMessage(StringDecoder.decode("") + group.worker.isCacheMode());
            group.worker.appendDebugMessage(StringDecoder.decode("") + successLoader.getPositionId());

        }

        StringDecoder.decode("");
        if (group.listener != null) {
            group.listener.onAdLoaded();
        }
    }
}

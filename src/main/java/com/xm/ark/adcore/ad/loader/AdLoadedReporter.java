/*
 * Reports a loaded ad for a bidding group when run. If the group has a worker, it takes a loader
 * from the group and logs that loader's source type, priority, weight and position id, plus the
 * worker's cache mode, as separate debug messages. In every case it then tells the group's
 * listener, if set, that the ad loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * Description : 广告加载上报
 */
public final class AdLoadedReporter implements Runnable {
    public final AbstractBiddingStratifyGroup context;

    @Override
    public final void run() {
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.context;
        if (adLoaderStratifyGroup.worker != null) {
            // If pollLoader returns null, nothing about the loader is logged, but the listener
            // below is still notified.
            AdLoader adLoader = adLoaderStratifyGroup.pollLoader(false);
            if (adLoader != null) {
                adLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("")
                        + adLoader.getSource().getSourceType());
                adLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("")
                        + adLoader.getPriorityS());
                adLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("")
                        + adLoader.getWeightL());
                adLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("")
                        + adLoaderStratifyGroup.worker.isCacheMode());
                adLoaderStratifyGroup.worker.appendDebugMessage(StringDecoder.decode("") + adLoader.getPositionId());
            }
        }
        if (adLoaderStratifyGroup.listener != null) {
            StringDecoder.decode("");
            adLoaderStratifyGroup.listener.onAdLoaded();
        }
    }

    public AdLoadedReporter(AbstractBiddingStratifyGroup adLoaderStratifyGroup) {
        this.context = adLoaderStratifyGroup;
    }
}

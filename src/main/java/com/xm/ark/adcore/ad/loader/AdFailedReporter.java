/*
 * Reports a failed ad request for a bidding group when run: it adds a debug message to the group's
 * worker if one is set, then passes a failure message to the group's listener if one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Description : 广告请求失败上报
 *
 * @see AbstractBiddingStratifyGroup
 */
public final class AdFailedReporter implements Runnable {
    /**
     * Group whose worker and listener are read each time run executes.
     */
    public final AbstractBiddingStratifyGroup context;

    @Override
    public final void run() {
        AdWorker adWorker = this.context.worker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener iAdListener = this.context.listener;
        if (iAdListener != null) {
            iAdListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    public AdFailedReporter(AbstractBiddingStratifyGroup adLoaderStratifyGroup) {
        this.context = adLoaderStratifyGroup;
    }
}

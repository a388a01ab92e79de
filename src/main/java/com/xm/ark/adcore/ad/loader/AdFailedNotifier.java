/*
 * Runnable that reports a failed load for a bidding group. When run, it appends a debug message to
 * the group's worker and then passes a failure message to the group's listener. It skips each step
 * whose target is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedNotifier implements Runnable {
    public final AbstractBiddingStratifyGroup group;

    public AdFailedNotifier(AbstractBiddingStratifyGroup adLoaderGroup) {
        this.group = adLoaderGroup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdLoaderStratifyGroup stratifyGroup = this.group;
        AdWorker worker = stratifyGroup.worker;
        if (worker != null) {
            worker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener listener = stratifyGroup.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}

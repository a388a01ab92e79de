/*
 * Runnable that, when run, tells a group's listener that its ad loaded, so the callback can be
 * posted and run later.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifier implements Runnable {
    public final AbstractBiddingStratifyGroup dispatcher;

    public AdLoadedNotifier(AbstractBiddingStratifyGroup dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // Assigning the field to AdLoaderStratifyGroup compiles only because
        // AbstractBiddingStratifyGroup is a subtype of it.
        AdLoaderStratifyGroup group = this.dispatcher;
        Objects.requireNonNull(group);
        StringDecoder.decode("");
        IAdListener iAdListener = group.listener;
        // The listener is read when run executes, not at construction; a null listener means no
        // callback.
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }
}

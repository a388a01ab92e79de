/*
 * Tells a bidding group's listener, if set, that the ad loaded, without logging loader details to
 * the worker.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdSuccessNotifier implements Runnable {
    public final AbstractBiddingStratifyGroup context;

    @Override
    public final void run() {
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.context;
        // Throws NullPointerException here if the constructor was given null, before the listener
        // is read.
        Objects.requireNonNull(adLoaderStratifyGroup);
        StringDecoder.decode("");
        IAdListener iAdListener = adLoaderStratifyGroup.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }

    public AdSuccessNotifier(AbstractBiddingStratifyGroup adLoaderStratifyGroup) {
        this.context = adLoaderStratifyGroup;
    }
}

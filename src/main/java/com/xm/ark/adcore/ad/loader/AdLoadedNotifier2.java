/*
 * Runnable that tells a loader chain's listener its ad has loaded. The listener field is read when
 * the task runs, not when it is built.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifier2 implements Runnable {
    public final AbstractAdLoaderChain group;

    public AdLoadedNotifier2(AbstractAdLoaderChain adLoaderGroup) {
        this.group = adLoaderGroup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdLoaderStratifyGroup stratifyGroup = this.group;
        // A chain passed in as null makes the run throw NullPointerException here, before any
        // listener is reached.
        Objects.requireNonNull(stratifyGroup);
        StringDecoder.decode("");
        IAdListener listener = stratifyGroup.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}

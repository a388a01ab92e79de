/*
 * Runnable that reports a failed ad load to the owning group's listener. The listener is read when
 * the task runs, so a group whose listener was cleared in the meantime gets no callback.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedRunnable implements Runnable {
    public final AdStratifyGroup owner;

    public AdFailedRunnable(AdStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        IAdListener listener = owner.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

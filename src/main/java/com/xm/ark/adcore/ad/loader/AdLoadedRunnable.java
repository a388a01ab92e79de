/*
 * Runs on the UI thread after a chain picks a loaded ad. It writes five debug lines to the chain's
 * worker: the loader's source type, the tier priority, the loader weight, the worker's cache mode
 * and the position id. Then it calls the chain's listener's onAdLoaded. Both the chain and the
 * loader are fixed when the runnable is built.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 当某个广告源加载成功时，通知外部调用者的任务
 */
public final class AdLoadedRunnable implements Runnable {

    public final AbstractAdLoaderChain chain;
    public final AdLoader loader;

    public AdLoadedRunnable(AbstractAdLoaderChain abstractAdLoaderChain, AdLoader adLoader) {
        chain = abstractAdLoaderChain;
        loader = adLoader;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup adLoaderStratifyGroup = chain;
        AdLoader adLoader = loader;
        AdWorker adWorker = adLoaderStratifyGroup.worker;
        // Without a worker the debug lines are skipped, but the listener is still notified.
        if (adWorker != null) {
            StringBuilder debugMessage = new StringBuilder();
            debugMessage.append(StringDecoder.decode(""));
            debugMessage.append(adLoader.getSource().getSourceType());
            adWorker.appendDebugMessage(debugMessage.toString());
            StringBuilder debugMessage2 = new StringBuilder();
            debugMessage2.append(StringDecoder.decode(""));
            debugMessage2.append(adLoaderStratifyGroup.priority);
            adLoaderStratifyGroup.worker.appendDebugMessage(debugMessage2.toString());
            StringBuilder debugMessage3 = new StringBuilder();
            debugMessage3.append(StringDecoder.decode(""));
            debugMessage3.append(adLoader.getWeightL());
            adLoaderStratifyGroup.worker.appendDebugMessage(debugMessage3.toString());
            StringBuilder debugMessage4 = new StringBuilder();
            debugMessage4.append(StringDecoder.decode(""));
            debugMessage4.append(adLoaderStratifyGroup.worker.isCacheMode());
            adLoaderStratifyGroup.worker.appendDebugMessage(debugMessage4.toString());
            StringBuilder debugMessage5 = new StringBuilder();
            debugMessage5.append(StringDecoder.decode(""));
            debugMessage5.append(adLoader.getPositionId());
            adLoaderStratifyGroup.worker.appendDebugMessage(debugMessage5.toString());
        }
        StringDecoder.decode("");
        // The listener is read when the task runs, not when it is built, so a listener set or
        // cleared in between takes effect.
        IAdListener listener = adLoaderStratifyGroup.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}

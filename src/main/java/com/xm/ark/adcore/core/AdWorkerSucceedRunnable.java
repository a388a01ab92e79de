/*
 * Runnable that reports a successful load by passing the holder's AdWorker and that worker's
 * succeeded loader to the worker's mShowHelper onLoadSuccess.
 */
package com.xm.ark.adcore.core;

public final class AdWorkerSucceedRunnable implements Runnable {
    public final AdWorker.LoaderTaskHolder holder;

    public AdWorkerSucceedRunnable(AdWorker.LoaderTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AdRequestTracker dispatcher = holder.getAdWorker().mShowHelper;
        AdWorker worker = holder.getAdWorker();
        dispatcher.onLoadSuccess(worker, worker.getSucceedLoader());
    }
}

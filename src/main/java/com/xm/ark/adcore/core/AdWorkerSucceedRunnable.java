package com.xm.ark.adcore.core;

public final class AdWorkerSucceedRunnable implements Runnable {
    public final AdWorker.LoaderTaskHolder holder;

    public AdWorkerSucceedRunnable(AdWorker.LoaderTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AdLoadCallbackDispatcher dispatcher = holder.getAdWorker().getLoadCallbackDispatcher();
        AdWorker worker = holder.getAdWorker();
        dispatcher.dispatchSucceed(worker, worker.getSucceedLoader());
    }
}

/*
 * Runnable that pairs a loader with its stratify group; running it reports the loader's success to
 * the group at most once.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 在主线程把加载成功的广告交给它所在的分层
 */
public final class LoadSucceedNotifier implements Runnable {

    public final AdLoaderStratifyGroup manager;

    public final AdLoader loader;

    public LoadSucceedNotifier(AdLoaderStratifyGroup manager, AdLoader loader) {
        this.manager = manager;
        this.loader = loader;
    }

    @Override
    public void run() {
        // Skips when the loader has already reported a load or a failure.
        if (loader.hasCallBackADLoadORADFailed) {
            return;
        }
        loader.markParentHasProcess();
        //只进行一次成功回调
        loader.hasCallBackADLoadORADFailed = true;
        manager.onLoaderAppended(loader);
    }
}

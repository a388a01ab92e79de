/*
 * Runnable that reports a loader's failure to its group at most once. The first run marks the
 * parent as processed, sets the loader's flag and calls onLoaderRemoved; later runs for the same
 * loader find the flag set and do nothing.
 */
package com.xm.ark.adcore.ad.loader;

import java.util.Objects;

public final class LoadFailureNotifier implements Runnable {
    public final AdLoaderStratifyGroup manager;
    public final AdLoader loader;

    public LoadFailureNotifier(AdLoaderStratifyGroup manager, AdLoader loader) {
        this.manager = manager;
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup group = this.manager;
        AdLoader adLoader = this.loader;
        // A null group or null loader throws NullPointerException before anything is changed.
        Objects.requireNonNull(group);
        if (adLoader.hasCallBackADLoadORADFailed) {
        } else {
            // The flag is set before onLoaderRemoved, so a re-entrant run during removal is
            // ignored. Because the flag lives on the loader, it holds across every notifier made
            // for that loader.
            adLoader.markParentHasProcess();
            //只进行一次失败回调
            adLoader.hasCallBackADLoadORADFailed = true;
            group.onLoaderRemoved(adLoader);
        }
    }
}

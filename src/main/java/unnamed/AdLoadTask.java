/*
 * Runnable that, when run, asks an ActivateSource to load through an AdLoader, passing a new
 * ActivateReporter built from the ActivateParams and that source.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Objects;

public final class AdLoadTask implements Runnable {
    public final ActivateParams source;
    public final ActivateSource requester;
    public final AdLoader loader;

    public AdLoadTask(ActivateParams activateParams, ActivateSource activateSource, AdLoader adLoader) {
        this.source = activateParams;
        this.requester = activateSource;
        this.loader = adLoader;
    }

    @Override
    public final void run() {
        ActivateParams source = this.source;
        ActivateSource requester = this.requester;
        AdLoader loader = this.loader;
        // Null params throw NullPointerException here, before any load begins.
        Objects.requireNonNull(source);
        requester.load(loader, new ActivateReporter(source, requester));
    }
}

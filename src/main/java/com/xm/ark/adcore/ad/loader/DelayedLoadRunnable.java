/*
 * Runnable that, when run, makes the owning AdStratifyGroup handle removal of its current head
 * loader, reading headLoader at run time rather than at construction.
 */
package com.xm.ark.adcore.ad.loader;

public final class DelayedLoadRunnable implements Runnable {

    public final AdStratifyGroup owner;

    public DelayedLoadRunnable(AdStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdStratifyGroup adStratifyGroup = this.owner ;

        adStratifyGroup.onLoaderRemoved( adStratifyGroup.headLoader );
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}

/*
 * Runnable that calls resetAndAnimate on the stored PermissionGuideActivity, so that call can be
 * posted to a handler and run later.
 */
package com.test.rommatch.activity;

public final class PermissionGuideRunnable implements Runnable {
    public final PermissionGuideActivity owner;

    @Override
    public final void run() {
        owner.resetAndAnimate();
    }

    public PermissionGuideRunnable(PermissionGuideActivity owner) {
        this.owner = owner;
    }
}

package com.test.rommatch.activity;

public final class PermissionGuideRunnable implements Runnable {
    public final PermissionGuideActivity.GuideCallback owner;

    @Override
    public final void run() {
        owner.guideActivity.resetAndAnimate();
    }

    public PermissionGuideRunnable(PermissionGuideActivity.GuideCallback owner) {
        this.owner = owner;
    }
}

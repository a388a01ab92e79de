package com.quavafen.callmodule.ui.activity;

import android.os.Handler;

import unnamed.PermissionCallback;

/**
 * Hands the call timer back to the handler so that it runs again a second later.
 */
class StatDao implements PermissionCallback<Handler> {

    private final Runnable timeCount;

    StatDao(Runnable timeCount) {
        this.timeCount = timeCount;
    }

    @Override
    public void accept(Handler handler) {
        handler.postDelayed(timeCount, 1000L);
    }
}

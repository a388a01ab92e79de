/*
 * Carries an add-coin callback and a Volley error so the failure can be delivered later as a
 * Runnable, for example posted to another thread; run passes only the error's message text to
 * onFail.
 */
package com.xm.ark.coin.controller;

import com.android.volley.VolleyError;

import com.xm.ark.base.services.IUserService;

public final class FailCallbackRunnable implements Runnable {

    public final IUserService.IAddCoinCallback callback;
    public final VolleyError error;

    public FailCallbackRunnable(IUserService.IAddCoinCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Both fields must be non-null when run executes; a null message from getMessage is passed
        // to onFail as is.
        callback.onFail(error.getMessage());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

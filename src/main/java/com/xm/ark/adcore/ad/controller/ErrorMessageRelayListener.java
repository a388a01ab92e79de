/*
 * Forwards Volley errors to an ICommonRequestListener as their message text, in the same way as
 * ErrorMessageListener in this package.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ErrorMessageRelayListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public ErrorMessageRelayListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The listener must be non-null; onFail receives getMessage(), which may itself be null.
        this.listener.onFail(error.getMessage());
        if(Build.BRAND.equals("noah")) {
            if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}

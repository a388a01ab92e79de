/*
 * Bridges a Volley error callback to an ICommonRequestListener by passing the VolleyError's
 * message to onFail.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class ErrorMessageListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public ErrorMessageListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The listener must not be null, and the message passed on may be null when the error
        // carries none.
        listener.onFail(error.getMessage());
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

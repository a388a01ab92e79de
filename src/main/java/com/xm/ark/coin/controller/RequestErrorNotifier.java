/*
 * Adapts a Volley error listener to an ICommonRequestListener: on failure it hands the error
 * message and the stored listener to NetRequestNotify.error.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;

public final class RequestErrorNotifier implements Response.ErrorListener {

    public final ICommonRequestListener listener;

    public RequestErrorNotifier(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only the message text reaches the listener; the rest of the VolleyError is not passed
        // on.
        NetRequestNotify.error(listener, error.getMessage());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

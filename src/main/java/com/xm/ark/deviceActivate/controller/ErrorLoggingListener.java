/*
 * Shared Volley error listener for the prejudge result upload. Its single instance is reached
 * through INSTANCE, since the constructor is private. On each failure it reads the error's message
 * and returns without passing the error on.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class ErrorLoggingListener implements Response.ErrorListener {

    public static final ErrorLoggingListener INSTANCE = new ErrorLoggingListener();

    private ErrorLoggingListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

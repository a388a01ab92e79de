/*
 * Wraps an optional Volley error listener and passes each error on to it, so request code can hand
 * in a null listener without checking it at every call site.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 转发或者调用包裹的错误监听器
 */
public final class ForwardingErrorListener implements Response.ErrorListener {

    public final Response.ErrorListener wrappedListener;

    public ForwardingErrorListener(Response.ErrorListener wrapped) {
        this.wrappedListener = wrapped;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        // The field is read into a local once, and that local is both checked and called.
        Response.ErrorListener listener = this.wrappedListener;
        int defaultValue = UserBindManager.DEFAULT_VALUE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        // With a null wrapped listener the error is dropped; the error itself must be non-null
        // because getMessage is called on it first.
        if (listener != null) {
            listener.onErrorResponse(error);

        }

        for (int i = 0; i < 10; i++) {

        }
    }
}

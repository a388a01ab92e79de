/*
 * A single shared Volley error listener that hands a label and the failed request's
 * networkResponse to AdErrorFormatter's builder.
 */
package com.xm.ark.adcore.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.AdErrorFormatter;

/**
 * 错误监听
 *
 */

public final class VolleyErrorLogger implements Response.ErrorListener {
    /**
     * Keeps no state, so one instance can serve every request. The private constructor prevents
     * any other instances.
     */
    public static final VolleyErrorLogger INSTANCE = new VolleyErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError error) {
        AdErrorFormatter.newBuilder("")
            .append(com.quavafen.callshow.StringDecoder.decode(""))
            .append(error.networkResponse).toString();
    }

    private VolleyErrorLogger() {
    }
}

/*
 * A shared Volley error listener that accepts a failure and takes no action on it; the single
 * INSTANCE can be passed wherever an error listener is required but the caller has nothing to do
 * on failure.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class DefaultErrorListener implements Response.ErrorListener {

    /**
     * The private constructor blocks other instances, so this field is the only one.
     */
    public static final DefaultErrorListener INSTANCE = new DefaultErrorListener();

    private DefaultErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultValue = UserBindManager.DEFAULT_VALUE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The error must be non-null, since getMessage is called on it.
        error.getMessage();
               if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Forwards a Volley failure for a NetRequest to the error listener kept on that request. Unlike
 * the GET and security listeners, this one reads the request body and error message on every call,
 * with no logging check. It then hands on the unchanged VolleyError.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import org.json.JSONObject;

public final class NetRequestErrorListener implements Response.ErrorListener {
    public final String tag;
    public final NetRequest request;

    public NetRequestErrorListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // This fails fast with NullPointerException if the listener was constructed with a null
        // request, and nothing is forwarded.
        Objects.requireNonNull(request);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject request = this.request.mRequestData;
        if (request != null) {
            request.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (volleyError != null) {
            volleyError.getMessage();
        }
        StringDecoder.decode("");
        // When mErrorListener is null, the error is silently dropped.
        Response.ErrorListener errorListener = this.request.mErrorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(volleyError);
        }
        // never true: the current time is far past any SDK level
        if (Build.VERSION.SDK_INT > System.currentTimeMillis())
            System.out.println("i am a java");
    }

}

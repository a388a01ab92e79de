/*
 * Delivers a successful string response for a GETNetRequest to the listener stored on that
 * request. The request and tag are fixed at construction. onResponse verifies the request, reads
 * the request body only while logging is enabled, and then passes the raw string through
 * unchanged.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public final class GetNetResponseListener implements Response.Listener<String> {
    public final String tag;
    public final GETNetRequest request;

    public GetNetResponseListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(String s) {
        Objects.requireNonNull(request);
        if (LogUtils.isLogEnable()) {
            AdErrorFormatter.buildMessage("", "", "", "", "", "", "", "", "", "");
            // This local shadows the request field, so the GETNetRequest is reached through
            // this.request.
            JSONObject request = this.request.mRequestData;
            if (request != null) {
                request.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // The listener is held as a raw type, so the string is handed on without a compile-time
        // type check.
        Response.Listener listener = this.request.mListener;
        if (listener != null) {
            listener.onResponse(s);
        }
        // empty loop, does nothing
        for (int i = 0; i < 10; i++) {}
    }
}

/*
 * Passes a Volley failure for a GETNetRequest on to that request's own error listener. Each
 * instance is bound to one request and a tag at construction. onErrorResponse checks the request,
 * reads the request body and error message only while logging is enabled, and then forwards the
 * unchanged VolleyError.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public final class GetNetErrorListener implements Response.ErrorListener {
    public final String tag;
    public final GETNetRequest request;

    public GetNetErrorListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // A null request throws NullPointerException here, so the stored error listener is never
        // called.
        Objects.requireNonNull(request);
        if (LogUtils.isLogEnable()) {
            AdErrorFormatter.buildMessage("", "", "", "", "", "", "", "", "", "");
            JSONObject request = this.request.mRequestData;
            if (request != null) {
                request.toString();
            }
            AdErrorFormatter.buildDetail("", "", "", "");
            if (volleyError != null) {
                volleyError.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // A request without an mErrorListener simply drops the error, and no fallback runs.
        Response.ErrorListener errorListener = this.request.mErrorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(volleyError);
        }
        // empty loop, does nothing
        int i = 0;
        for (; i < 10; ++i) {

        }

    }

}

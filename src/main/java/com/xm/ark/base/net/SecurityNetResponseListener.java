/*
 * Hands a parsed JSON response for a SecurityNetRequest to the listener stored on that request.
 * The listener is built with one request and a tag. onResponse null-checks the request and reads
 * the request body and response text only while logging is enabled. It then passes the same
 * JSONObject to mListener.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public final class SecurityNetResponseListener implements Response.Listener<JSONObject> {
    public final SecurityNetRequest request;
    public final String tag;

    public SecurityNetResponseListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        Objects.requireNonNull(request);
        if (LogUtils.isLogEnable()) {
            AdErrorFormatter.buildMessage("", "", "", "", "", "", "", "", "", "");
            JSONObject request = this.request.mRequestData;
            if (request != null) {
                request.toString();
            }
            AdErrorFormatter.buildDetail("", "", "", "");
            // The response may be null, so its text is read only after a check, and a null value
            // is still forwarded below.
            if (jSONObject != null) {
                jSONObject.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        Response.Listener listener = this.request.mListener;
        if (listener != null) {
            listener.onResponse(jSONObject);
        }
        // never true: the current time is far past this value
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
}

/*
 * Adapts a listener that expects parsed JSON so it can receive raw response strings. Each string
 * response is parsed into a JSONObject and passed to the wrapped listener. A parse failure goes to
 * the wrapped error listener as a VolleyError. SecurityJsonObjectRequest wraps its listeners in
 * this class when it builds a request.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;

    public JsonResponseListener(Response.Listener listener, Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object response) {
        Response.Listener listener = this.listener;
        Response.ErrorListener errorListener = this.errorListener;
        // The cast assumes the request delivers String bodies; any other response type throws
        // ClassCastException here.
        String response1 = (String) response;
        int successStatus = SecurityNetRequest.SecurityJsonObjectRequest.STATUS_SUCCESS;
        // With no success listener set, the response is dropped without being parsed.
        if (listener != null) {
            try {
                listener.onResponse(new JSONObject(response1));
            } catch (JSONException e) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

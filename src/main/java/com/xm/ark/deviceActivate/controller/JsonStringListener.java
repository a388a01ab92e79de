/*
 * Adapts a listener that expects a string. Each response is cast to JSONObject, and its serialized
 * text is forwarded to the wrapped delegate. A response of any other type fails the cast with a
 * ClassCastException.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 将 JSONObject 响应转为字符串后转发
 */
public final class JsonStringListener implements Response.Listener {

    public final Response.Listener delegate;

    public JsonStringListener(Response.Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(Object o) {
        delegate.onResponse(((JSONObject) o).toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

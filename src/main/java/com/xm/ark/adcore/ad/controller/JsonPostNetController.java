/*
 * Base controller for sending JSON payloads: postJson wraps the caller's object under a single key
 * of a new root object and POSTs it to the host from getHostXmsensors, while reportEvent hands an
 * event name and JSON to JsonEventReporter instead of going through this controller's request
 * path.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonEventReporter;

public class JsonPostNetController extends BaseNetController {
    private final String serverKey = StringDecoder.decode("");

    protected JsonPostNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    protected void postJson(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String hostXmsensors = getHostXmsensors(StringDecoder.decode(""));
        try {
            // A fresh root object is built per call, so the caller's data object is nested inside
            // it rather than modified.
            JSONObject rootObj = new JSONObject();
            rootObj.put(StringDecoder.decode(""), data);
            requestBuilder()
                    .Url(hostXmsensors)
                    .Json(rootObj)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (JSONException e) {
            // On a JSONException no request is sent and neither listener is called, so the caller
            // gets no callback for that failure.
            e.printStackTrace();
        }
        if(Build.BRAND.equals("")) {
            if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void reportEvent(String event, JSONObject json) {
        // Uses the inherited mContext to obtain the reporter; the listeners taken by postJson play
        // no part here.
        JsonEventReporter.getInstance(mContext).report(event, json);
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

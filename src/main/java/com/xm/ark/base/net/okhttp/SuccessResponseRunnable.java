/*
 * Delivers a successful reply on the UI thread. run logs the call with
 * OkhttpNetRequest.logSuccess, then gives the listener only the nested object stored under one key
 * of the decrypted response, not the whole envelope.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 访问网络，服务器返回成功运行的Runnable
 */
public final class SuccessResponseRunnable implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject dataObject;
    public final JSONObject response;
    /**
     * This is a raw Listener type, so the JSONObject passed in run is not type-checked at compile
     * time.
     */
    public final Response.Listener listener;

    @Override
    public final void run() {
        Call call = this.call;
        String headers = this.headers;
        JSONObject dataObject = this.dataObject;
        JSONObject response = this.response;
        Response.Listener listener = this.listener;
        // If that key is missing or its value is not an object, optJSONObject returns null and the
        // listener receives null.
        OkhttpNetRequest.logSuccess(call, headers, dataObject, response);
        // 调用正常返回回传
        listener.onResponse(response.optJSONObject(StringDecoder.decode("VVFNWA==")));
        for (int i = 0; i < 10; i++) ;
    }

    public SuccessResponseRunnable(Call call, String headers, JSONObject dataObject, JSONObject response, Response.Listener listener) {
        this.call = call;
        this.headers = headers;
        this.dataObject = dataObject;
        this.response = response;
        this.listener = listener;

    }


}

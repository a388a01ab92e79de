/*
 * Bridges an asynchronous device-ID lookup and the activation request. Each instance holds every
 * argument of one pending request. When the loader's callback delivers the ID string, it hands
 * those arguments and the ID to the controller's postActivation. All fields are final and set
 * once, so an instance serves exactly one request.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.DeviceIdLoader;

/**
 * 设备ID加载完成后，继续发送激活请求
 */
public final class DeviceActivateResultListener implements DeviceIdLoader.ResultCallback {

    public final DeviceActivateNetController netController;
    public final JSONObject params;
    public final String url;
    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;
    public final long timestamp;

    public DeviceActivateResultListener(DeviceActivateNetController netController, JSONObject params, String url, Response.Listener successListener, Response.ErrorListener errorListener, long timestamp) {
        this.netController = netController;
        this.params = params;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.timestamp = timestamp;
    }

    @Override
    public final void onResult(String result) {
        // The loaded ID goes in as the last argument. The other values are the ones captured in
        // the constructor, passed unchanged.
        netController.postActivation(params, url, successListener, errorListener, timestamp, result);
    }
}

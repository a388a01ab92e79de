/*
 * Builds a sign-in statistics request and queues it directly. postStatistics picks between two
 * decoded URLs by net mode and nests the request header, caller params, Android id and type under
 * one data object. It adds two zero-valued fields beside that object and sends the result uncached
 * as a JsonObjectRequest.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到 -- 网络请求类
 */
public class QzxSignInNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();

    private Context context;


    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 签到专用URL
     */
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");    //签到统计通用地址
    }


    /**
     * 签到通用方法
     */
    void postStatistics(String type, JSONObject params, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // A JSONException while building the body is swallowed, so no request is queued and
        // neither listener is called.
        try {
            String url = StringDecoder.decode("");

            // The default URL is replaced when the SDK's net mode is enabled.
            if (AdSdkBootstrap.isNetModeEnabled()) {
                url = StringDecoder.decode("");
            }

            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();

            data.put(StringDecoder.decode(""), AdSdkBootstrap.buildRequestHeader());
            // Caller params are nested as a single value, not merged into data.
            data.put(StringDecoder.decode(""), params);
            String androidId = Machine.getAndroidId(context);
            data.put(StringDecoder.decode(""), androidId);
            data.put(StringDecoder.decode(""), type);


            jsonObject.put(StringDecoder.decode(""), data);
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), 0);

            // Because a non-null body is passed, Volley sends this as a POST.
            Request<JSONObject> jsonRequest = new JsonObjectRequest(url, jsonObject, successListener, errorListener);
            // Caching is off so every report goes to the network.
            jsonRequest.setShouldCache(false);
            // The request is added straight to the queue inherited from the base controller,
            // bypassing requestBuilder.
            mRequestQueue.add(jsonRequest);
        } catch (JSONException e) {
        }
    }

}

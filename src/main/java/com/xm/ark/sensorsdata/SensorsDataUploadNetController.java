/*
 * Network controller that wraps event JSON into a request body and POSTs it to a commerce host
 * path. It has three variants: plain wrapping, wrapping plus a boolean flag, and an AES-encrypted
 * payload sent beside a caller key. Each variant builds the body, passes its text to
 * JSONUtils.formatJson, and sends it with the default timeout, 3 retries and the default backoff.
 * The caller's Volley success and error listeners are handed straight to the request.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策上报
 */
class SensorsDataUploadNetController extends BaseNetController {

    private static final String funNameKey = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context application) {
        super(application);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    public void uploadJson(JSONObject json, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Each variant resolves its URL through getHostCommerceNew with a decoded path segment.
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject content = new JSONObject();
        try {
            // The caller's object is nested under one key rather than merged, so its fields go out
            // unchanged. If the put fails, the error is only printed and the request is still sent
            // with an empty body.
            content.put(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(content.toString());
        // With 3 retries, a failing send can be tried up to four times in all before fail is
        // called.
        DefaultRetryPolicy retryPolicy =
                new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // POST with the JSON body. success and fail go straight through, so this controller adds
        // no handling of its own.
        requestBuilder()
                .Url(url)
                .Json(content)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void uploadJsonWithFlag(JSONObject json, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject content = new JSONObject();
        try {
            // Differs from uploadJson only by a boolean true put under a second decoded key ahead
            // of the payload.
            content.put(StringDecoder.decode(""), true);
            content.put(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(content.toString());
        DefaultRetryPolicy retryPolicy =
                new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        requestBuilder()
                .Url(url)
                .Json(content)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void uploadEncrypted(String key, JSONObject json, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getHostCommerceNew(StringDecoder.decode(""));
        JSONObject content = new JSONObject();
        try {
            content.put(StringDecoder.decode(""), key);
            // The key is always put. The payload is added only when json is non-null, so a null
            // json sends the key alone.
            if(json != null) {
                //加密后上报
                String encrypt = AESUtils.encrypt(json.toString());
                // On success the body holds the ciphertext string, with a true flag put beside it.
                content.put(StringDecoder.decode(""), encrypt);
                content.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //加密失败使用原始数据上报，避免丢数据
            try {
                // If encryption throws, the plain JSON object is stored instead so the event is
                // not lost. The flag stays unset in that case.
                content.put(StringDecoder.decode(""), json);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

        // In debug mode a plain copy of the key and payload is built only to be formatted. Any
        // failure there is ignored and never affects the request.
        if(AdSdkBootstrap.isDebugMode() && json != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), key);
                jsonObject.put(StringDecoder.decode(""), json);
                JSONUtils.formatJson(jsonObject.toString());
            } catch (Exception e) {
            }
        }

        DefaultRetryPolicy retryPolicy =
                new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        requestBuilder()
                .Url(url)
                .Json(content)
                .retryPolicy(retryPolicy)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build()
                .request();
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Sends the device-activation request in two steps. requestActivation builds the URL and an empty
 * parameter object, records the start time and asks DeviceIdLoader for the device-id result. It
 * hands the result listener this controller, the params, URL, listeners and start time.
 * postActivation then adds the device-id result and the elapsed time and posts the parameters
 * through SecurityNetRequest.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Request;
import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

import unnamed.DeviceIdLoader;

/**
 * 设备激活 网络请求：先取设备 ID（同盾黑盒），再把它带上发激活请求
 */
public class DeviceActivateNetController extends BaseNetController {

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String router) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), router);
    }

    /**
     * 请求激活
     */
    public void requestActivation(Response.Listener listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        // Taken before the device-id lookup, so deviceIdCostTime measures how long the lookup
        // took.
        long timestamp = System.currentTimeMillis();
        DeviceIdLoader.requestResult(new DeviceActivateResultListener(this, params, url, listener, errorListener, timestamp));
    }

    /**
     * 取到设备 ID 后发出激活请求
     */
    public void postActivation(JSONObject params, String url, Response.Listener listener, Response.ErrorListener errorListener,
                               long timestamp, String deviceIdResult) {
        try {
            params.put("blackBox", deviceIdResult);
            // For example, a lookup started at 1000 ms and finished at 1350 ms adds a
            // deviceIdCostTime of 350.
            params.put("deviceIdCostTime", System.currentTimeMillis() - timestamp);
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext).Url(url).Json(params)
                    .Success(listener).Fail(errorListener).Method(Request.Method.POST).build()).request();
        } catch (Exception e) {
            // The exception is only printed, so errorListener is not called for failures here.
            e.printStackTrace();
        }
    }
}

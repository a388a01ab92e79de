/*
 * Delivers a backend-reported failure on the UI thread. OkhttpNetRequest.request builds it when
 * the decrypted response has a non-zero code and errorListener is non-null. run logs the exchange
 * through OkhttpNetRequest.logSuccess, because the transport itself worked, then hands the
 * prepared QuavafenServerError to the error listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.xm.ark.base.net.QuavafenServerError;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 访问网络，服务器返回错误运行的Runnable
 */
public final class ServerErrorResponseRunnable implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject dataObject;
    public final JSONObject response;
    public final Response.ErrorListener errorListener;
    /**
     * This object already holds the code and message. Because it is passed to onErrorResponse, it
     * must be a VolleyError subtype.
     */
    public final QuavafenServerError serverError;

    @Override
    public final void run() {
        Call call = this.call;
        String headers = this.headers;
        JSONObject dataObject = this.dataObject;
        JSONObject response = this.response;
        Response.ErrorListener errorListener = this.errorListener;
        QuavafenServerError serverError = this.serverError;

        // The whole decrypted response, including code and message, is logged before the listener
        // runs.
        OkhttpNetRequest.logSuccess(call, headers, dataObject, response);
        // 回调错误
        errorListener.onErrorResponse(serverError);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public ServerErrorResponseRunnable(Call call, String headers, JSONObject dataObject, JSONObject response, Response.ErrorListener errorListener, QuavafenServerError serverError) {
        this.call = call;
        this.headers = headers;
        this.dataObject = dataObject;
        this.response = response;
        this.errorListener = errorListener;
        this.serverError = serverError;

    }


}

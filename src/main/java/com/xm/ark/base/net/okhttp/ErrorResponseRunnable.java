/*
 * Carries a failed OkHttp call onto the UI thread. OkhttpNetRequest.request's onFailure builds it
 * and posts it with ThreadUtils.runInUIThread. run logs the call, header string, request data and
 * exception through OkhttpNetRequest.logError, then reports the failure to the error listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 访问网络，返回错误运行的Runnable
 */
public final class ErrorResponseRunnable implements Runnable {
    public final Call call;
    public final String headers;
    public final JSONObject dataObject;
    public final IOException error;
    public final Response.ErrorListener errorListener;

    @Override
    public final void run() {
        Call call = this.call;
        String headers = this.headers;
        JSONObject dataObject = this.dataObject;
        IOException error = this.error;
        Response.ErrorListener errorListener = this.errorListener;

        // Logging comes before the callback, so the failure is already recorded if the listener
        // throws.
        OkhttpNetRequest.logError(call, headers, dataObject, error);

        // 回调错误
        VolleyError volleyError = new VolleyError(error.getMessage());
        // Only the exception message is passed on, so the listener gets no cause or stack trace; a
        // null message gives a VolleyError with a null message.
        errorListener.onErrorResponse(volleyError);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public ErrorResponseRunnable(Call call, String headers, JSONObject dataObject, IOException error, Response.ErrorListener errorListener) {
        this.call = call;
        this.headers = headers;
        this.dataObject = dataObject;
        this.error = error;
        this.errorListener = errorListener;

    }



}

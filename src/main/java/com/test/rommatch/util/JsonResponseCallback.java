/*
 * Handles an OkHttp response: network errors and empty bodies are reported as failures, and any
 * other body text goes to a SafeParseRunnable through ThreadUtils2.execute for parsing.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import com.obraren.tool.utils.ThreadUtils2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.PermissionCallback;

class JsonResponseCallback implements Callback {
    final Class responseType;
    final PermissionCallback callback;

    JsonResponseCallback(PermissionCallback callback, Class responseType) {
        this.callback = callback;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestUtil.notifyFailure(callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // With a null callback or type the response is dropped silently, and neither success nor
        // failure is reported.
        if (callback != null && responseType != null) {
            ResponseBody body = response.body();
            // A missing body becomes "", so it takes the same failure path as an empty one.
            String json = body == null ? "" : body.string();
            if (TextUtils.isEmpty(json)) {
                RequestUtil.notifyFailure(callback);
            } else {
                try {
                    ThreadUtils2.execute(new SafeParseRunnable(callback, json, responseType));
                } catch (Exception e) {
                    RequestUtil.notifyFailure(callback);
                }
            }
        }
    }
}

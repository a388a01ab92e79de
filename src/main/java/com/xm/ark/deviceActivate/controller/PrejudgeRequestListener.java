/*
 * Success listener for the prejudge result upload, holding the verdict code and extra message that
 * were sent. On each response it casts the reply to JSONObject and calls AdErrorFormatter.format
 * with fixed strings; the stored code and message are not read there.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

/**
 * 预判结果上报请求的回调
 */
public final class PrejudgeRequestListener implements Response.Listener {

    public final int code;

    public final String message;

    public PrejudgeRequestListener(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject rspJson = (JSONObject) response;
        AdErrorFormatter.format("SV1KWlZYU0NXU25yfHFyYH9/YQ==", "Ul9dXNyKrA==", "3oy1T1JaQ1XchKs=", "3oy10LOs0aSb0JC83YGJ062u14SR2Im61KKe1ruo1Lqm");
        for (int i = 0; i < 10; i++) {}
    }
}

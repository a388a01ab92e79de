/*
 * Lazily created singleton that asks the server for a WeChat task of a given type. It hands the
 * whole JSON reply to the launch utility, which opens it with the application context. Errors are
 * only printed.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 微信任务：向服务端取一个微信任务，拿到的任务按跳转协议打开
 */
public class WechatTaskController {

    private static volatile WechatTaskController instance;

    private final Context appContext;
    private final WechatTaskNetController netController;

    private WechatTaskController(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        appContext = context.getApplicationContext();
        netController = new WechatTaskNetController(appContext);
    }

    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        return instance;
    }

    public void getAndExecWxTask(String taskType) {
        // The reply is passed on as a string without checks; what opens depends entirely on its
        // payload.
        netController.requestTask(taskType, response -> LaunchUtils.launchFromPayload(appContext, response.toString()),
                error -> error.printStackTrace());
    }

    static class WechatTaskNetController extends BaseNetController {

        WechatTaskNetController(Context context) {
            super(context);
        }

        @Override
        protected String getFunName() {
            return StringDecoder.decode("");
        }

        void requestTask(String taskType, com.android.volley.Response.Listener<JSONObject> listener,
                         com.android.volley.Response.ErrorListener errorListener) {
            JSONObject params = new JSONObject();
            try {
                // org.json removes a key whose value is null, so a null task type sends an empty
                // body; if the put fails, the request is still sent.
                params.put("taskType", taskType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // POSTs to a URL that the base controller builds from the service name.
            requestBuilder().Url(getNewUrl(StringDecoder.decode(""))).Json(params).Success(listener).Fail(errorListener)
                    .Method(Request.Method.POST).build().request();
        }
    }
}

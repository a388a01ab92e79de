/*
 * Lazily created singleton that sends one reward request through a nested network controller and
 * converts the JSON reply into a config bean with fastjson. Volley success and error map to the
 * common listener's success and failure. A null listener discards the result.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

import org.json.JSONObject;

/**
 * 金豆挂件：向服务端领取看视频的金豆奖励
 */
public class JindouFloatController {

    private static volatile JindouFloatController instance;

    private final JindouFloatNetController netController;

    private JindouFloatController(Context context) {
        netController = new JindouFloatNetController(context);
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController(AdSdkBootstrap.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * On failure only the error's message is passed on, and that message can be null when the
     * error carries none.
     */
    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        netController.requestReward(response -> {
            if (listener != null) {
                listener.onSuccess(JSON.parseObject(response.toString(), JindouFloatConfig.class));
            }
        }, error -> {
            if (listener != null) {
                listener.onFail(error.getMessage());
            }
        });
    }

    /**
     * Gives the base controller the service name used to build request URLs.
     */
    static class JindouFloatNetController extends BaseNetController {

        JindouFloatNetController(Context context) {
            super(context);
        }

        @Override
        protected String getFunName() {
            return StringDecoder.decode("");
        }

        /**
         * Sends an empty JSON object as the POST body and delivers the reply to the given Volley
         * listeners.
         */
        void requestReward(com.android.volley.Response.Listener<JSONObject> listener,
                           com.android.volley.Response.ErrorListener errorListener) {
            requestBuilder().Url(getNewUrl(StringDecoder.decode(""))).Json(new JSONObject())
                    .Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        }
    }
}

/*
 * Reports a sign-in statistics event and mirrors its progress on the EventBus as WheelEvent codes:
 * 1 before the request, 3 on success and 2 on failure. One lazily built shared instance owns a
 * QzxSignInNetController, and requests pass through its postStatistics.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签到控制器
 */
public class QzxSignInDialogController {

    private QzxSignInNetController netController;//网络控制器

    private static volatile QzxSignInDialogController instance;   //单例模式 -- 获取ins

    static {
        StringDecoder.decode("");
    }

    private QzxSignInDialogController(Context context) {
        context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used, and contexts passed later are ignored.
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 提交签到统计请求
     */
    public void requestQzxStatistics(String type, JSONObject postParams) {

        //签到统计 -- 通用
        EventBus.getDefault().post(new WheelEvent(1));

        //网络请求
        netController.postStatistics(type, postParams, new Response.Listener<JSONObject>() {
            // The response body is not read, and success is signalled only by code 3 with a null
            // payload.
            @Override
            public void onResponse(JSONObject jsonObject) {

                //签到统计成功 -- 通用
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            // The VolleyError is dropped, and listeners just see code 2.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //签到统计失败 -- 通用
                EventBus.getDefault().post(new WheelEvent(2));

            }
        });

    }

}

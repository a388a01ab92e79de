/*
 * Sends the sign-in dialog's two requests and reports each one as a sequence of EventBus events
 * rather than a return value. Each public method first posts a loading event with code 0, then
 * issues the request through the nested BaseNetController subclass. On success, fastjson parses
 * the JSON body into the matching bean, which is posted with code 1. On failure, code 2 is posted
 * without data. The one shared instance holds that net controller, built from the application
 * context.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Zjtx 样式签到弹窗的请求：翻倍、关闭时是否展示广告；结果通过 EventBus 发给弹窗
 */
public class ZjtxSignInDialogController {

    /**
     * These are the what values carried by both event types posted below.
     */
    private static final int NET_LOADING = 0;
    private static final int NET_READY = 1;
    private static final int NET_ERROR = 2;

    /**
     * volatile makes the double-checked locking in getIns publish a fully built instance to other
     * threads.
     */
    private static volatile ZjtxSignInDialogController instance;

    private final ZjtxSignInNetController netController;

    private ZjtxSignInDialogController(Context context) {
        // Using the application context keeps this long-lived singleton from holding on to
        // whatever activity was passed in.
        netController = new ZjtxSignInNetController(context.getApplicationContext());
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * The content id is appended to the request path, and the result arrives as a
     * ZjtxSignInShowAdEvent.
     */
    public void hasShowCloseAd(int contentId) {
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(NET_LOADING));
        netController.request(StringDecoder.decode("") + contentId, 0, response -> EventBus.getDefault().post(
                new ZjtxSignInShowAdEvent(NET_READY, JSON.parseObject(response.toString(), SignInShowAdBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(NET_ERROR)));
    }

    public void postDouble() {
        EventBus.getDefault().post(new ZjtxSignInDataEvent(NET_LOADING));
        // Same flow as hasShowCloseAd, except it uses method code 1 instead of 0, has no id in the
        // path, and posts ZjtxSignInDataEvent.
        netController.request(StringDecoder.decode(""), 1, response -> EventBus.getDefault().post(
                new ZjtxSignInDataEvent(NET_READY, JSON.parseObject(response.toString(), SignInDoubleBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(NET_ERROR)));
    }

    static class ZjtxSignInNetController extends BaseNetController {

        ZjtxSignInNetController(Context context) {
            super(context);
        }

        @Override
        protected String getFunName() {
            return StringDecoder.decode("");
        }

        /**
         * Every request sends an empty JSONObject body; the path goes through the base class's
         * getUrl before the request is built.
         */
        void request(String path, int method, Response.Listener<JSONObject> success, Response.ErrorListener error) {
            requestBuilder().Url(getUrl(path)).Json(new JSONObject()).Success(success).Fail(error)
                    .Method(method).build().request();
        }
    }
}

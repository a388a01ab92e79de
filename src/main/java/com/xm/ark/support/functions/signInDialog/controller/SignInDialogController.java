/*
 * Process-wide singleton that turns sign-in network calls into EventBus events for the dialog UI.
 * Each public method asks SignDialogNetController for one endpoint and parses the JSON reply with
 * fastjson into a bean. It then posts an event on the default EventBus that carries a status code
 * and, on success, the bean. Methods return nothing, so callers see results only by subscribing to
 * SignInShowAdEvent, SignInDataEvent or SignInJddDataEvent.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {
    /**
     * volatile so the double-checked locking in getIns publishes a fully constructed instance to
     * other threads.
     */
    private static volatile SignInDialogController instance;
    private final SignDialogNetController netController;

    private Context appContext;

    //错误枚举
    private static final int NET_ERROR = 2;
    // 成功枚举
    private static final int NET_READY = 1;
    // 加载中枚举
    private static final int NET_LOADING = 0;

    //没有签到信息操作
    private static final int NO_SIGN_INFO = 3;

    /**
     * Keeps the application context rather than the one passed in, because the static singleton
     * lives for the whole process. The net controller is built with that same context.
     */
    private SignInDialogController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new SignDialogNetController(this.appContext);
    }
    /**
     * Only the first caller's context is used. Later calls ignore their context argument and
     * return the existing instance.
     */
    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }


    /**
     * Posts status 0 (NET_LOADING) before sending. It then posts NET_READY with the parsed
     * SignInShowAdBean on success, or NET_ERROR with no bean on a Volley failure.
     */
    public void hasShowCloseAd(int contentId) {
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        netController.requestSignDetailById(contentId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                SignInShowAdBean signInShowAdBean = JSON.parseObject(jsonObject.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(new SignInShowAdEvent(NET_READY, signInShowAdBean));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new SignInShowAdEvent(NET_ERROR));
                Long sdff = 67108864L;
                if (sdff > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Follows the same loading, ready and error sequence as hasShowCloseAd, but for sign-in info
     * parsed into SignInDoubleBean and sent as SignInDataEvent.
     */
    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(NET_LOADING));
        netController.requestSignInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                SignInDoubleBean signInDoubleBean = JSON.parseObject(jsonObject.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new SignInDataEvent(NET_READY, signInDoubleBean));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new SignInDataEvent(NET_ERROR));
                for (int i = 0; i < 10; i++) {}
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Unlike the other two methods, posts no loading event before the request, so subscribers get
     * exactly one event per call.
     */
    public void postJddSignInThreeTimesAward() {
        netController.requestSignStatus(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                SignInJddAwardBean signInJddAwardBean = JSON.parseObject(jsonObject.toString(), SignInJddAwardBean.class);
                // A non-null bean with a nonzero coin count is posted with status 2, the NET_ERROR
                // value, together with the bean. A null bean or a coin count of 0 posts
                // NO_SIGN_INFO (3) without a bean. Subscribers rely on these exact codes.
                if (signInJddAwardBean != null && signInJddAwardBean.getCoinCount() != 0) {
                    EventBus.getDefault().post(new SignInJddDataEvent(NET_ERROR, signInJddAwardBean));
                } else {
                    EventBus.getDefault().post(new SignInJddDataEvent(NO_SIGN_INFO));
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure is also reported as NO_SIGN_INFO, so subscribers see the same
                // event for a failure as for an empty award.
                EventBus.getDefault().post(new SignInJddDataEvent(NO_SIGN_INFO));

                Long sdff = 67108864L;
                if (sdff > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

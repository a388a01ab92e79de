/*
 * Entry point for fetching the global ad configuration. A lazily created singleton owns one
 * GlobalConfigNetController bound to the application context; fetchGlobalConfig builds the URL
 * from it, assembles a JSON body from the SDK scene parameters and extra parameters, and sends a
 * POST through SecurityNetRequest. The reply is parsed into a GlobalConfigBean for onSuccess,
 * while Volley errors reach onFail through ErrorMessageListener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExtraParamsProvider;

/**
 * description ：全局配置管理类
 */
public class GlobalConfigManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile GlobalConfigManager instance;
    private final GlobalConfigNetController netController;

    private GlobalConfigManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // passed by the first caller.
        Context applicationContext = context.getApplicationContext();
        netController = new GlobalConfigNetController(applicationContext);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static GlobalConfigManager getInstance(Context context) {
        if (instance == null) {
            try {
                synchronized (GlobalConfigManager.class) {
                    if (instance == null) {
                        instance = new GlobalConfigManager(context);
                    }
                }
            } catch (Throwable e) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
        }
        GlobalConfigManager result = instance;
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public void fetchGlobalConfig(final ICommonRequestListener<GlobalConfigBean>
                                          iCommonRequestListener) {
        GlobalConfigNetController controller = this.netController;
        Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson re-parses the org.json reply from its string form, and the result is
                // passed to onSuccess without a null check.
                iCommonRequestListener.onSuccess(JSON.parseObject(response.toString(),
                        GlobalConfigBean.class));
                if(Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        ErrorMessageListener errorListener = new ErrorMessageListener(iCommonRequestListener);
        String newUrl = controller.getNewUrl(StringDecoder.decode(""));
        JSONObject params = null;
        // If a put throws, the exception is swallowed and the request still goes out with whatever
        // keys were added before the failure.
        try {
            params = new JSONObject();
            params.put(StringDecoder.decode(""),
                    AdSdkBootstrap.getSceneAdParams().isSupportGroupPackages());
            params.put(StringDecoder.decode(""), ExtraParamsProvider.getInstance().getExtraParams());
        } catch (JSONException e) {
        }
        // Volley's retry policy grows the timeout by timeout times the multiplier, so with 1.0
        // each of the 3 retries doubles it: 30 s, 60 s, 120 s, then 240 s.
        SecurityNetRequest.requestBuilder(AdSdkBootstrap.getApplication())
                .Url(newUrl)
                .Json(params)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build()
                .request();
        long currentTimeMillis = System.currentTimeMillis();
        long sdkInt = Build.VERSION.SDK_INT;
        if(currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
    }
}

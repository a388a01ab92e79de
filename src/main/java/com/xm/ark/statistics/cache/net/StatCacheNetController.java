/*
 * Sends cached statistics to the server as one POST request. uploadStatCache takes a builder from
 * the base controller, then sets the URL from getRequestUrl, the JSON body, a success listener and
 * an error listener, and starts the request. On success, StatCacheRequest first reports the sent
 * JSON to the base controller's listener and then gives the server reply to StatResponseListener.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;

import org.json.JSONObject;

/**
 * 处理统计缓存数据上传的网络请求
 */
public final  class StatCacheNetController extends StatCacheBaseController {


    /**
     * 发送缓存数据的host 路径
     */
    private static final String hostKey = StringDecoder.decode("");

    /**
     * The context goes up through StatCacheBaseController to BaseNetController, and
     * newRequestBuilder later uses it for each request builder.
     */
    public StatCacheNetController(Context context) {
        super(context);
    }

    /**
     * 上传数据的网络请求入口
     * @param json      要上传的数据
     */
    public void uploadStatCache(JSONObject json) {

        // 请求参数指定设置
        StatCacheRequest.StatCacheRequestBuilder builder = newRequestBuilder();

        // 设置请求的 url
        builder.setUrl(getRequestUrl());

        // 请求的Json数据
        builder.setJson(json);

        // POST 请求
        builder.setMethod(Request.Method.POST);

        // 请求成功的监听器
        builder.setStatListener(new StatResponseListener(this));

        // 请求失败的监听器
        builder.setErrorListener(new CacheErrorListener(this));

        // 请求对象
        NetRequest request = new StatCacheRequest(builder);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // 请求开始
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * 返回请求的url 的路径
     */
    protected String getRequestUrl() {
        // The host is looked up through BaseNetController.getHostXmsensors with the class-wide
        // hostKey. Every instance of this class therefore asks for the same host entry.
        String hostXmsensors = getHostXmsensors(hostKey);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hostXmsensors;
    }
}

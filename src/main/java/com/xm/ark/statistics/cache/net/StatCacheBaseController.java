/*
 * Base class for statistics-cache upload controllers. Its flush and add calls go to one
 * StatListenerImpl that is created with this controller. It also prepares request builders whose
 * cache listener hands the uploaded request JSON back to that same listener. Subclasses take a
 * builder from newRequestBuilder, fill in the URL, body, method and other listeners, and send the
 * request.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StatCacheCallback;
import unnamed.StatCacheStore;
import unnamed.StatListenerImpl;

/**
 * 统计缓存上传的控制器基类，构建发送数据的网络请求类 {@link StatCacheRequest}
 */
abstract class StatCacheBaseController extends BaseNetController implements StatCacheCallback, StatCacheStore {


    /**
     * 处理缓存数据的监听器
     */
    private final StatListenerImpl statListener = new StatListenerImpl(this);


    protected StatCacheBaseController(Context context) {
        super(context);
    }


    @Override
    public void flush() {
        statListener.flush();
    }

    @Override
    public final void add(String key, JSONObject json) {
        statListener.add(key, json);
    }


    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 返回数据请求的 Builder
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {

        // Each call returns a fresh builder bound to the mContext that BaseNetController holds.
        // Only the cache listener is preset here, and callers add everything else.
        StatCacheRequest.StatCacheRequestBuilder builder = new StatCacheRequest.StatCacheRequestBuilder(mContext);

        // 请求成功后，把请求数据交给 statListener
        builder.setCacheListener(new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {

                // The json here is the request body that StatCacheRequest kept in transformJson,
                // not the server reply, so the listener learns which cached data went out
                // successfully.
                statListener.onUploaded(json);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        return builder;
    }
}

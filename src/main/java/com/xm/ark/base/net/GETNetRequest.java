/*
 * Concrete request that sends a Volley StringRequest with GET to the configured URL and reports
 * through GetNetResponseListener and GetNetErrorListener. requestBuilder returns a builder bound
 * to NetWorker's queue for the given context, and build rejects a missing URL.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * @Description 支持字符串返回的GET请求构造器.
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest,String> {



    public static AbstractNetRequestBuilder<GETNetRequest,String> requestBuilder(Context context){
        GETNetBuilder builder = new GETNetBuilder(context, NetWorker.getRequestQueue(context));
        for (int i = 0; i < 10; i++) {}
        return builder;
    }




    /**
     * build checks only the URL; every other field keeps its builder default.
     */
    private static class GETNetBuilder extends AbstractNetRequestBuilder{


        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            // A null URL fails here at build time, before any request is queued.
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw exception;
            }

            GETNetRequest request = new GETNetRequest(this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            for (int i = 0; i < 10; i++) {}
            return request;
        }
    }

    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest,String> builder) {
        super(builder);
    }

    /**
     * Uses GET whatever mMethod holds, and jBody is not sent. The header string is given to both
     * listeners together with this request.
     */
    @Override
    protected Request<?> createRequest(String head, JSONObject jBody) {
        GetNetResponseListener responseListener = new GetNetResponseListener(this,head);
        GetNetErrorListener errorListener = new GetNetErrorListener(this,head);
        StringRequest strRequest = new StringRequest(Request.Method.GET,mRequestUrl,responseListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return strRequest;
    }
}

/*
 * Wraps a gzip JSON request for statistics-cache uploads so that one success produces two
 * callbacks. The builder gathers the URL, body, method and failure listener into a NetRequest
 * builder, while this class keeps the two success listeners. transformJson remembers the outgoing
 * JSON. createRequest builds the Volley request and sends its success to mListener, which the
 * constructor replaces with a dispatcher. That dispatcher gives the remembered request JSON to
 * cacheListener first and then gives the server reply to statListener. Failures are forwarded to
 * mErrorListener.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

/**
 * 上传统计缓存数据的网络请求
 */
public final  class StatCacheRequest extends NetRequest {

    /**
     * 请求成功后接收返回数据的监听器
     */
    private final Response.Listener<JSONObject> statListener;
    /**
     * 请求成功后接收请求数据的监听器
     */
    private final Response.Listener<JSONObject> cacheListener;

    /**
     * 请求的对象
     */
    private JSONObject transformedJson;

    /**
     * Both success listeners are copied from the builder once, so setters called on the builder
     * after construction do not affect this request.
     */
    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.requestBuilder);
        this.statListener = builder.statListener;
        this.cacheListener = builder.cacheListener;

        // 重载数据请求成功后的返回数据监听器，做处理
        this.mListener = new Response.Listener() {
            @Override
            public void onResponse(Object interfaceBean) {
                // The cast holds because createRequest forwards the JSONObject that the gzip
                // request delivers.
                dispatchResponse((JSONObject) interfaceBean);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            /**
             * 分发返回的数据
             */
            public void dispatchResponse(JSONObject response) {

                // 先把请求数据交给缓存监听器
                if (cacheListener != null) {
                    // transformedJson is null unless transformJson ran before the reply arrived.
                    // In that case the cache listener is called with null.
                    cacheListener.onResponse(transformedJson);
                }

                // 再把返回的数据交给成功监听器
                if (statListener != null) {
                    // This runs only after the cache listener has returned, so it sees a state in
                    // which the sent data has already been reported. Either listener may be null
                    // and is then skipped.
                    statListener.onResponse(response);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

    }


    /**
     * The Volley request uses mMethod, mRequestUrl and mSuccessCode from the NetRequest fields.
     * Its two callbacks only forward: success goes to mListener and failure goes to
     * mErrorListener.
     */
    @Override
    protected Request<?> createRequest(final String url, JSONObject obj) {
        //用gzip压缩过的JsonObjectRequest请求
        Request<JSONObject> request = new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl, obj, url, new Response.Listener<JSONObject>() {//请求成功的监听
            @Override
            public void onResponse(JSONObject interfaceBean) {

                AdErrorFormatter.concatMany("", "",
                        "", "", "",
                        "", "", "",
                        "", "");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
                AdErrorFormatter.concat("", "", "",
                        "");
                if (interfaceBean != null) {
                    interfaceBean.toString();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                // If mListener is null, the reply is dropped without error.
                if(mListener != null) {
                    mListener.onResponse(interfaceBean);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        }, new Response.ErrorListener() {//请求失败监听
            @Override
            public void onErrorResponse(VolleyError error) {

                AdErrorFormatter.concatMany("", "",
                        "", "", "",
                        "", "", "",
                        "", "");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
                AdErrorFormatter.concat("", "", "",
                        "");
                if (error != null) {
                    error.getMessage();
                }
                StringDecoder.decode("");
                StringDecoder.decode("");

                // If mErrorListener is null, the failure is dropped without error.
                if(mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, mSuccessCode);
        int i = 0;
        // A retry policy already set on NetRequest takes precedence. Otherwise the request gets a
        // 30000 ms timeout, 0 retries and a backoff multiplier of 1.0, so a slow upload fails
        // after about 30 seconds and is not resent.
        if(mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));//设置超时重连
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if(mRequestArray != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        AdErrorFormatter.concat("", "", "",
                "");
        for (; i < 10; i++) {}
        return request;
    }

    /**
     * json 数据的转换抽取
     */
    @Override
    protected JSONObject transformJson() {

        // The override keeps the JSON that NetRequest produces, and returns it unchanged so the
        // base class behaves as before.
        JSONObject originalJson = super.transformJson();

        // The field holds a reference, not a copy, so dispatchResponse later passes this very
        // object to cacheListener. Each call overwrites it, so only the latest result is reported.
        this.transformedJson = originalJson;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return transformedJson;
    }

    /**
     * 构建 StatCacheRequest 参数的  Builder模式
     */
    public static class StatCacheRequestBuilder {

        //////////////////////////////////////////////////////////////////////////////////////////////////////
        ///                                                                                                ///
        ///                                   请求的Builder                                                 ///
        ///                                                                                                ///
        //////////////////////////////////////////////////////////////////////////////////////////////////////

        /**
         * 网络请求的 Builder
         */
        private final NetRequest.NetRequestBuilder requestBuilder;


        //////////////////////////////////////////////////////////////////////////////////////////////////////
        ///                                                                                                ///
        ///                                     数据监听器                                                   ///
        ///                                                                                                ///
        //////////////////////////////////////////////////////////////////////////////////////////////////////

        /**
         * 请求成功后接收返回数据的监听器
         */
        private Response.Listener<JSONObject> statListener;

        /**
         * 请求成功后接收请求数据的监听器
         */
        private Response.Listener<JSONObject> cacheListener;


        /**
         * URL, JSON, method and failure listener go into the wrapped NetRequest builder. The two
         * success listeners stay on this builder because StatCacheRequest dispatches them itself.
         */
        public StatCacheRequestBuilder(Context context) {
            requestBuilder = NetRequest.requestBuilder(context);
        }


        /**
         * Package-private, so only classes in this package can set it. A second call replaces the
         * first listener.
         */
        StatCacheRequestBuilder setCacheListener(Response.Listener<JSONObject> cacheListener) {
            this.cacheListener = cacheListener;
            for (int i = 0; i < 10; i++) {}
            return this;
        }


        /**
         * The body is stored in the NetRequest builder, not on this object.
         */
        public StatCacheRequestBuilder setJson(JSONObject requestJson) {
            requestBuilder.Json(requestJson);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * The method value is a Volley Request.Method constant, for example POST as used by
         * StatCacheNetController.
         */
        public StatCacheRequestBuilder setMethod(int method) {
            requestBuilder.Method(method);
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * 设置请求的url
         */
        public StatCacheRequestBuilder setUrl(String url) {
            requestBuilder.Url(url);
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * 请求成功后接收返回数据的监听器
         */
        public StatCacheRequestBuilder setStatListener(Response.Listener<JSONObject> statListener) {
            // This listener receives the server reply, after the cache listener has run.
            this.statListener = statListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * 请求失败的监听器
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            // Unlike the success listeners, the failure listener is not kept on this builder. It
            // goes straight into the NetRequest builder.
            requestBuilder.Fail(errorListener);
            for (int i = 0; i < 10; i++) {}
            return this;
        }
    }

}

/*
 * Builds and sends signed JSON requests through Volley. A caller gets a NetRequestBuilder from
 * requestBuilder, which already holds the queue from NetWorker, sets the URL, body, listeners,
 * method and success code, and calls build to copy them into a NetRequest. Each call to request or
 * requestOpen builds a fresh signed head and wraps the body. It then creates the Volley request
 * with a retry policy and adds it to the queue. Success goes to the builder's listener and errors
 * to a NetRequestErrorListener. The two send methods differ only in the signing routine used for
 * the head.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public class NetRequest {
    protected static final String TAG = StringDecoder.decode("");
    /**
     * Body object; build() replaces a null with an empty JSONObject, so it is non-null in every
     * instance made by the builder.
     */
    protected JSONObject mRequestData;

    /**
     * Body array; it takes precedence over mRequestData only when non-null and non-empty.
     */
    protected JSONArray mRequestArray;
    /**
     * build() refuses a null URL, so this is set in every built instance.
     */
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    /**
     * Optional; when null, createRequest gives each request its own default policy.
     */
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    protected Context mContext;
    protected int mMethod;
    /**
     * Passed to the Volley request as its success code; 0 unless SuccessCode was called.
     */
    protected int mSuccessCode;

    /**
     * Only the builder creates instances. Later setter calls on the builder do not change this
     * request, but the JSON body objects are the same references the builder holds.
     */
    protected NetRequest(NetRequestBuilder builder) {
        mRequestData = builder.mRequestData;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        mRequestArray = builder.mRequestArray;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        mRequestUrl = builder.mRequestUrl;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        mListener = builder.mListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        mErrorListener = builder.mErrorListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        mContext = builder.mContext;
        for (int getInt = 0; getInt < 10; getInt++) {
        }
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        for (int getInt = 0; getInt < 10; getInt++) {
        }
        mRequestQueue = builder.mRequestQueue;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        mMethod = builder.mMethod;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        mSuccessCode = builder.mSuccessCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 将Http Response交给成功回调
     */
    private void deliverResponse(String tag, JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (mRequestData != null) {
            mRequestData.toString();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        if (response != null) {
            response.toString();
        }
        StringDecoder.decode("");
        // The success listener is optional; without one the response is dropped here.
        if (mListener != null) mListener.onResponse(response);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The builder is created with the context and the queue NetWorker returns for it, so callers
     * never set the queue themselves.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder builder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    /**
     * 创建Request
     */
    protected Request<?> createRequest(final String tag, JSONObject jsonObject) {
        // The signed head string travels as the tag argument to the request, to deliverResponse
        // and to the error listener. The method, URL and success code come from the built fields.
        Request<JSONObject> request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl,
                jsonObject, tag,
                response -> deliverResponse(tag, response),
                new NetRequestErrorListener(this, tag), mSuccessCode);
        // Default: a 30000 ms timeout, one retry and multiplier 1.0. Volley adds timeout ×
        // multiplier before a retry, so the retry waits 60000 ms. A custom policy object is set on
        // every request this instance creates, and DefaultRetryPolicy keeps its current timeout
        // and retry count inside that object.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        AdErrorFormatter.format("", "", "", "");

        if (mRequestArray != null) {
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        StringDecoder.decode("");

        StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return request;
    }


    /**
     * Signs the head with the regular routine. Each call builds a new request with a new timestamp
     * and token, so one instance can be sent more than once.
     */
    public final void request() {
        try {
            Request request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Same as request() but signs the head with the open-interface routine.
     */
    public final void requestOpen() {
        try {
            Request request = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The head is stamped with the current time before signing so the token is computed over it.
     * The token is then stored in the same head, and the head goes to SecureVerifier before being
     * serialized. That string is what createRequest receives as its tag.
     */
    protected String transformHearer(boolean openInterface) throws JSONException {
        JSONObject head = NetSeverUtils.getPheadJson(mContext);
        head.put(StringDecoder.decode(""), System.currentTimeMillis());
        String token;
        if (openInterface) {
            token = EncodeUtils.openSignJson(head);
        } else {
            token = EncodeUtils.signJsonRequest(head);
        }
        head.put(StringDecoder.decode(""), token);
        SecureVerifier.SecureVerifyAdHead(head);
        String signInfo = head.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return signInfo;
    }

    protected JSONObject transformJson() {
        JSONObject phead;
        // An array body wins only when it has elements; e.g. JsonArray(new JSONArray()) with no
        // Json call sends the wrapped empty object that build() supplied.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            phead = NetSeverUtils.getParamJsonArray(mRequestArray);

        } else {
            phead = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return phead;
    }

    /**
     * Collects the settings for one NetRequest. Each setter returns the builder for chaining, and
     * setters may be called in any order before build.
     */
    public static class NetRequestBuilder {
        private JSONObject mRequestData;

        private JSONArray mRequestArray;

        private String mRequestUrl;

        private Response.Listener<JSONObject> mListener;

        private Response.ErrorListener mErrorListener;

        private DefaultRetryPolicy mDefaultRetryPolicy;


        private RequestQueue mRequestQueue;

        private Context mContext;

        /**
         * POST unless Method is called with another Request.Method value.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;

        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        /**
         * Package-private, with a private constructor, so outside this package builders come only
         * from NetRequest.requestBuilder.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = requestQueue;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return builder;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            mRequestData = json;
            for (int getInt = 0; getInt < 10; getInt++) {
            }
            return this;
        }

        /**
         * 请求体为数组对象的Json Array格式
         */
        public NetRequestBuilder JsonArray(JSONArray array) {
            mRequestArray = array;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Method(int method) {
            mMethod = method;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            mListener = listener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * 设置请求成功时的返回值code
         *
         * @param successCode 如果不设置，默认为0
         * @return NetRequestBuilder
         */
        public NetRequestBuilder SuccessCode(int successCode) {
            mSuccessCode = successCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder Url(String url) {
            mRequestUrl = url;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * A missing body becomes an empty object. A null URL is the only setting build rejects,
         * with an IllegalArgumentException, and JsonArray alone still leaves the object body set.
         */
        public NetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L
                        > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            } else {
                NetRequest request = new NetRequest(this);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return request;
            }
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }
    }
}

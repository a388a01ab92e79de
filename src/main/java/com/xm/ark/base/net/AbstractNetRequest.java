/*
 * Base for Volley requests configured through a fluent builder. The builder collects the URL,
 * listeners, JSON body, method, retry policy and success code, and the request constructor copies
 * those values. request() then builds a signed header string, picks the body, asks the subclass
 * for a concrete Volley Request and adds it to the queue. The self-referencing type parameter T
 * ties each builder to the request type it builds, and U is the type the success listener
 * receives.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractNetRequest<T extends AbstractNetRequest<T,U>, U> {
    protected static final String TAG = StringDecoder.decode("");

    @NonNull
    protected String mRequestUrl;
    protected RequestQueue mRequestQueue;
    protected Response.Listener<U> mListener;
    protected Response.ErrorListener mErrorListener;

    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;

    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected int mMethod;
    protected int mSuccessCode;

    protected AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;

        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    /**
     * mRequestQueue must be non-null. If building the header throws a JSONException, it is printed
     * and nothing is queued, so neither listener is called.
     */
    public final void request() {
        try {
            // false selects signJsonRequest; subclasses can call transformHearer(true) for the
            // open signing variant.
            final String head = transformHearer(false);
            final JSONObject json = transformJson();
            Request<?> request = createRequest(head, json);
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the common head JSON from NetSeverUtils, adds the current time, then signs it. The
     * signature is computed before it is stored back under its own key, so it covers the timestamp
     * but not itself. The head then passes through SecureVerifier before being serialized.
     */
    protected String transformHearer(boolean isOpenSign) throws JSONException {
        JSONObject jHead = NetSeverUtils.getPheadJson(mContext);
        //补充请求参数
        jHead.put(StringDecoder.decode(""), TimeCompat.currentTimeMillis());
        String serviceToken;
        if(isOpenSign){
            serviceToken = EncodeUtils.openSignJson(jHead);
        }else{
            serviceToken = EncodeUtils.signJsonRequest(jHead);
        }

        jHead.put(StringDecoder.decode(""), serviceToken);
        SecureVerifier.SecureVerifyAdHead(jHead);
        return jHead.toString();
    }

    /**
     * A non-empty mRequestArray takes precedence; a null or empty array falls back to
     * mRequestData, even when that is null.
     */
    protected JSONObject transformJson() {
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            return NetSeverUtils.getParamJsonObject(mRequestData);
        }
    }

    /**
     * Called once per request() with the serialized header and the chosen body.
     */
    protected abstract Request<?> createRequest(String head, JSONObject jBody);


    /**
     * Each setter returns the builder typed on T and U, so chains end with build(), which yields
     * T.
     */
    public abstract static class AbstractNetRequestBuilder<T extends AbstractNetRequest<T,U>, U>{


        protected String mRequestUrl;
        protected Response.Listener<U> mListener;
        protected Response.ErrorListener mErrorListener;

        protected RequestQueue mRequestQueue;

        protected JSONObject mRequestData;
        protected JSONArray mRequestArray;
        protected Context mContext;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        /**
         * Requests default to POST unless Method is called.
         */
        protected int mMethod = Request.Method.POST;
        /**
         * Stays 0 unless SuccessCode is called; the base class only stores it.
         */
        protected int mSuccessCode;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        /********************************设置其他参数方法*****************************************/

        public AbstractNetRequestBuilder<T,U> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T,U> Json(JSONObject jRequestData) {
            mRequestData = jRequestData;
            return this;
        }

        public AbstractNetRequestBuilder<T,U> JsonArray(JSONArray reqArr) {
            mRequestArray = reqArr;
            return this;
        }

        public AbstractNetRequestBuilder<T,U> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T,U> Success(Response.Listener<U> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T,U> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<T,U> Url(String strUrl) {
            mRequestUrl = strUrl;
            return this;
        }
        /**
         * Stored and copied to the request; nothing in this base class applies it to the Volley
         * request.
         */
        public AbstractNetRequestBuilder<T,U> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        /**
         * Subclasses validate the collected fields and construct the concrete request.
         */
        public abstract T build();

    }
}

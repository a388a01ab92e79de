/*
 * Offers a chained API for withdrawal requests. newRequest() creates a fresh request builder and
 * an empty params object; param(), success() and fail() add to them; then withdraw(),
 * withdrawTasks() or customizeWithdrawApply() sends a POST and clears both. Because the builder
 * and params are instance fields shared by every call, each chain must begin with newRequest() and
 * can be sent only once. A sending call made without it throws NullPointerException from
 * checkNotNull. URLs join the commerce host, this controller's function name and a path, and
 * Volley failures reach the caller as a WithdrawError with code 11.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * Set by newRequest and cleared by sendRequest; a non-null value means a chain is open.
     */
    private NetRequest.NetRequestBuilder requestBuilder;
    private JSONObject params;

    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> errorListener;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    private void sendRequest(String url) {
        requestBuilder.Method(Request.Method.POST)
                .Url(url)
                .Json(params)
                .build()
                .request();
        // Clearing after request() makes a second send without a new newRequest() fail in
        // checkNotNull instead of sending the same request again.
        requestBuilder = null;
        params = null;
    }

    private void checkNotNull(@Nullable Object obj) {
        if (null == obj) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    @Override
    public WithdrawOutsideController newRequest() {
        requestBuilder = requestBuilder();
        params = new JSONObject();
        return this;
    }

    /**
     * Throws NullPointerException when newRequest() was not called first; a JSONException from put
     * is caught and the chain goes on.
     */
    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        return this;
    }

    @Override
    public void customizeWithdrawApply(int provider, double coin, int type) {
        // Passes a null verify code, which the other overload leaves out because
        // TextUtils.isEmpty(null) is true.
        customizeWithdrawApply(null, provider, coin, type);
    }

    @Override
    public void customizeWithdrawApply(String verifyCode, int provider, double coin, int type) {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        try {
            JSONObject d = new JSONObject();
            d.put(StringDecoder.decode(""), provider);
            d.put(StringDecoder.decode(""), coin);
            d.put(StringDecoder.decode(""), type);
            // The verify code is added only when it is non-empty; null or "" leaves the key out.
            if (!TextUtils.isEmpty(verifyCode)) {
                d.put(StringDecoder.decode(""), verifyCode);
            }
            // the request body carries the parameters AES-encrypted
            String encrypt = AESUtils.encrypt(d.toString());
            // The encrypted text goes into params under one key, next to anything added with
            // param(). If encryption throws, the error is printed and sendRequest still runs,
            // without that key.
            params.put(StringDecoder.decode(""), encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(url);
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
    }

    @Override
    public WithdrawOutsideController success(ResultListener<JSONObject> listener) {
        // A null listener leaves the builder unchanged and returns without checking that a chain
        // is open.
        if (null == listener) {
            return this;
        }
        checkNotNull(requestBuilder);
        this.successListener = listener;
        // The wrapper reads the field when the response arrives, so a later success() call on this
        // controller also replaces the listener of a request already in flight.
        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (null != successListener) {
                    successListener.onResult(response);
                }
            }
        });
        return this;
    }

    @Override
    public WithdrawOutsideController fail(ResultListener<WithdrawError> listener) {
        if (null == listener) {
            return this;
        }
        checkNotNull(requestBuilder);
        this.errorListener = listener;
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != errorListener) {
                    // Every Volley failure maps to code 11 with the Volley message, which may be
                    // null.
                    errorListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    @Override
    public void withdraw() {
        // Sends the collected params as they are, with no body fields of its own.
        checkNotNull(requestBuilder);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
    }
}

/*
 * Builds encrypted JSON requests on top of the AbstractNetRequest framework. requestBuilder
 * returns a SecurityBuilder bound to a request queue; build fills in empty request data and
 * requires a URL. createRequest wraps this request's own listeners in a SecurityJsonObjectRequest
 * and applies a retry policy. That inner request encrypts the JSON body, decrypts the reply text,
 * checks the envelope status code, and delivers either one string field or a QuavafenServerError.
 * JsonResponseListener then parses the delivered string into a JSONObject.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {



    /**
     * The builder is bound to the queue that NetWorker returns for this context.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        AbstractNetRequestBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (Math.floorDiv(12, 10) <= 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // The expected envelope code defaults to 0 and is passed into each
        // SecurityJsonObjectRequest this object creates.
        this.mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject requestData) {
        // Both listeners receive this request object and the header string, so results are routed
        // back through it.
        SecurityNetResponseListener listener = new SecurityNetResponseListener(this, headerStr);
        SecurityNetErrorListener errorListener = new SecurityNetErrorListener(this, headerStr);
        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, requestData, headerStr, listener, errorListener, mSuccessCode);
        DefaultRetryPolicy mDefaultRetryPolicy = this.mDefaultRetryPolicy;
        // A retry policy set beforehand wins. Otherwise the request uses a 30000 ms timeout, one
        // retry and a backoff multiplier of 1.0, so a slow server gets at most two attempts of 30
        // s each.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSONObject mRequestData = this.mRequestData;
                if (mRequestData != null) {
                    mRequestData.toString();
                }
            }
            AdErrorFormatter.logRequest("", "", "",
                    "");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public SecurityNetRequest build() {
            // Missing request data is replaced by an empty JSON object instead of being left null.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A null URL is rejected at build time with IllegalArgumentException, before any
            // request object exists.
            if (mRequestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
            SecurityNetRequest request = new SecurityNetRequest(this);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return request;
        }
    }

    /**
     * Volley request that sends encrypted JSON text as its body and delivers one decrypted field
     * of the reply as a string.
     */
    static class SecurityJsonObjectRequest extends JsonRequest {
        private int mSuccessCode;
        private String mHeaderStr;
        public static final int STATUS_SUCCESS = 0;

        public SecurityJsonObjectRequest(int method, String url, JSONObject  requestData, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            // The body handed to JsonRequest is the encrypted form of the serialized JSON. The
            // caller's listener is wrapped so that the string delivered later is parsed back into
            // a JSONObject. requestData must not be null, because toString is called on it.
            super(method, url, EncodeUtils.encryptData(requestData.toString()), new JsonResponseListener(listener, errorListener), errorListener);
            this.mSuccessCode = STATUS_SUCCESS;
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                EncodeUtils.encryptData(requestData.toString());
            }
            // This assignment overrides the default set above, so the caller's code is the one
            // compared in deliverResponse.
            this.mSuccessCode = successCode;
            this.mHeaderStr = headerStr;
            // Same header rule as QuavafenJsonObjectRequest: one key is removed if present, and
            // text that is not valid JSON is kept as the raw string without any report.
            try {
                JSONObject headerJSON = new JSONObject(headerStr);
                if (headerJSON.has(StringDecoder.decode(""))) {
                    headerJSON.remove(StringDecoder.decode(""));
                    this.mHeaderStr = headerJSON.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public String getBodyContentType() {
            String contentType = StringDecoder.decode("");
            if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return contentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string replaces all default headers with a single entry; only an
            // empty string falls back to super.
            if (!TextUtils.isEmpty(this.mHeaderStr)) {
                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), this.mHeaderStr);
                if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return map;
            } else {
                Map<String, String> headers = super.getHeaders();
                if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return headers;
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response parsed;
            try {
                // The bytes are turned into text with the platform default charset before
                // decryption; any failure in decryption becomes a ParseError.
                String body = new String(response.data);
                body = EncodeUtils.decryptData(body);
                parsed = Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> result = Response.error(new ParseError(e));
                if (Math.floorDiv(12, 10) <= 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return parsed;
        }

        @Override
        protected void deliverResponse(Object response) {
            // Volley calls this raw overload; the cast routes the call to the String overload
            // below, where the envelope is checked.
            this.deliverResponse((String)response);

            for(int i = 0; i < 10; ++i) {
            }

        }

        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            try {
                JSONObject responseJSON = new JSONObject(response);
                // A missing or non-numeric status code reads as 0, which matches the default
                // success code.
                int statusCode = responseJSON.optInt(StringDecoder.decode(""));
                if (statusCode == this.mSuccessCode) {
                    // The field is delivered only when it differs from the comparison string;
                    // otherwise a fixed string is delivered in its place, so the listener always
                    // receives text.
                    if (responseJSON.optString(StringDecoder.decode("")) != null && !StringDecoder.decode("").equals(responseJSON.optString(StringDecoder.decode("")))) {
                        super.deliverResponse(responseJSON.optString(StringDecoder.decode("")));
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    // On any other code, the code and message go into a QuavafenServerError and
                    // the success listener is skipped.
                    String errorStr = responseJSON.optString(StringDecoder.decode(""));
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(statusCode);
                    error.setMessage(errorStr);
                    this.deliverError(error);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }

                // Malformed JSON or any other exception becomes a ParseError that keeps the
                // original stack trace.
                ParseError error1 = new ParseError(e);
                error1.setStackTrace(e.getStackTrace());
                this.deliverError(error1);
            }

            for(int i = 0; i < 10; ++i) {
            }

        }
    }
}

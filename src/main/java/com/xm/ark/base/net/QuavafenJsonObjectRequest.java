/*
 * A Volley JSON request that sends its custom header JSON as one header value, unzips the response
 * bytes before parsing, and unwraps the reply envelope before delivery. The constructor strips one
 * key from the header JSON, and getHeaders sends the resulting string. parseNetworkResponse turns
 * the bytes into a JSONObject on Volley's worker thread. deliverResponse compares the envelope's
 * code with the success code and forwards either the inner object or a QuavafenServerError.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Status codes a server envelope may carry; in this file only STATUS_SUCCESS is used, as the
     * default expected code.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;

    /**
     * Header JSON as text, after the constructor removes one key; when non-empty it replaces all
     * default headers.
     */
    private String mHeaderStr;
    /**
     * Envelope code that deliverResponse treats as success; every other code becomes a server
     * error.
     */
    private int mSuccessCode = STATUS_SUCCESS;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject requestData, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Delegates with STATUS_SUCCESS, so an envelope code of 0 means success.
        this(method, url, requestData, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject requestData, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, requestData, listener, errorListener);
        mHeaderStr = headerStr;
        // If the header JSON holds the removed key, only the remaining keys are serialized again.
        // If the text is not valid JSON, the exception is caught and mHeaderStr keeps the raw
        // string, which is then sent unchanged.
        try {
            JSONObject headerJSON = new JSONObject(headerStr);
            if (headerJSON.has(StringDecoder.decode(""))) {
                headerJSON.remove(StringDecoder.decode(""));
                mHeaderStr = headerJSON.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSuccessCode = successCode;
    }

    @Override
    public byte[] getBody() {
        byte[] body = super.getBody();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        String contentType = StringDecoder.decode("");
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return contentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-empty header string yields a map with exactly one entry, so Volley's default
        // headers from super are not merged in. Only an empty or null string falls back to super.
        if (!TextUtils.isEmpty(mHeaderStr)) {

            HashMap<String, String> map = new HashMap<String, String>();
            map.put(StringDecoder.decode(""), mHeaderStr);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return map;
        }

        Map<String, String> headers = super.getHeaders();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        try {
            // The body bytes are unzipped to text first. A failure there or in JSON parsing lands
            // in the catch and becomes a ParseError, so the listener never receives malformed
            // data.
            String jsonString = FileUtil.getUnZipString(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            // The cache entry is derived from the HTTP headers, as in Volley's own JSON requests.
            Response parsed = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return parsed;
        } catch (Exception e) {

            Response<JSONObject> result = Response.error(new ParseError(e));
            if (Math.floorDiv(12, 10) <= 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {

        AdErrorFormatter.newBuilder("")
                .append(StringDecoder.decode("")).append(response).toString();

        try {
            // optInt returns 0 for a missing or non-numeric code. With the default success code of
            // 0, an envelope that lacks the code field therefore counts as success.
            int errCode = response.optInt(StringDecoder.decode(""));
            if (errCode == mSuccessCode) {
                // Only the nested object is delivered. optJSONObject yields null when that key is
                // absent or is not an object, so the listener can receive null.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                String errorStr = response.optString(StringDecoder.decode(""));
                QuavafenServerError s = new QuavafenServerError();
                s.setErrorCode(errCode);
                s.setMessage(errorStr);
                // The success listener is not called in this branch; the error listener receives
                // the code and message instead.
                deliverError(s);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            // Any exception, such as a null response, becomes a ParseError that keeps the original
            // stack trace.
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}

/*
 * Sends signed, encrypted JSON requests over one shared OkHttp client and delivers each result to
 * Volley-style listeners on the UI thread. request builds a header JSON, adds a timestamp and
 * signature, and sends it as a single header. Non-null params are encrypted into a POST body, and
 * the call is enqueued. onResponse decrypts the reply and, by its integer code, posts a
 * SuccessResponseRunnable or a ServerErrorResponseRunnable. Transport failures post an
 * ErrorResponseRunnable, and read or parse failures post an inline runnable. logError and
 * logSuccess are the logging hooks these runnables call.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdErrorFormatter;

/**
 * OkHttp 访问网络工具类
 */
public class OkhttpNetRequest {

    protected static final String TAG = StringDecoder.decode("");
    /**
     * newOkHttpClient creates this client on first use, without locking, and returns it for every
     * later request.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Called on the UI thread by ErrorResponseRunnable and by the parse-failure runnables in
     * request.
     */
    static void logError(Call call, String headers, JSONObject params, Exception e) {
        printError(call, headers, params, e);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Called by SuccessResponseRunnable and also by ServerErrorResponseRunnable, because a backend
     * error still arrives over a transport that worked.
     */
    static void logSuccess(Call call, String headers, JSONObject params, JSONObject response) {
        printSuccess(call, headers, params, response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Despite the name, every call after the first returns the same cached client. It uses a 30
     * second connect timeout, a NetworkOkhttpListener per call, and retry on connection failure.
     * Read and write timeouts keep OkHttp's defaults.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient okHttpClient = sOkHttpClient;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return okHttpClient;
    }

    /**
     * Runs only when LogUtils.isLogEnable() is true. call and e must be non-null, while params is
     * null-checked before use.
     */
    static void printError(@NonNull Call call, String headers, JSONObject params, Exception e) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            Request request = call.request();
            StringDecoder.decode("");
            request.method();
            String urlLine = StringDecoder.decode("") + request.url();
            StringDecoder.decode("");
            if (params != null) {
                params.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            e.getMessage();
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) ;

    }

    /**
     * Has the same gating as printError. call must be non-null, and params is null-checked.
     */
    static void printSuccess(@NonNull Call call, String headers, JSONObject params, JSONObject response) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            StringDecoder.decode("");
            request.method();
            String urlLine = StringDecoder.decode("") + request.url();
            StringDecoder.decode("");
            if (params != null) {
                params.toString();
            }
            AdErrorFormatter.newBuilder("")
                    .append(StringDecoder.decode("")).append(response).toString();
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * 发送请求
     */
    public static void request(Context context, String apiUri, final JSONObject params, final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {
        // The header JSON is fetched fresh for each request. The timestamp is added before signing
        // so the signature covers it, and then the signature goes into the same object. If either
        // put throws, the exception is swallowed and the request is sent with whatever the object
        // holds by then.
        JSONObject phead = NetSeverUtils.getPheadJson(context);
        try {
            phead.put(StringDecoder.decode(""), System.currentTimeMillis());
            String signature = EncodeUtils.signJsonRequest(phead);
            phead.put(StringDecoder.decode(""), signature);
        } catch (JSONException e) {
            // ignore
        }

        // The same string is sent as the header and passed to every result runnable below for
        // logging.
        final String hearerStr = phead.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value contain non-ASCII characters, which
        // Headers.Builder.add would reject.
        builder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);
        final Request.Builder requestBuilder = new Request.Builder()
                .url(apiUri)
                .headers(builder.build());

        // With null params no body is set and the request stays a GET. Otherwise params is wrapped
        // under one key, encrypted and sent as a POST.
        if (params != null) {
            JSONObject jsonObject = new JSONObject();
            // If wrapping fails, the exception is only printed and the body is built from the
            // empty wrapper.
            try {
                jsonObject.put(StringDecoder.decode(""), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encryptData(jsonObject.toString())));
        }

        final Request okHttpRequest = requestBuilder.build();
        // enqueue runs the call on OkHttp's dispatcher threads. Both callbacks therefore run off
        // the UI thread and hand results over with ThreadUtils.runInUIThread.
        newOkHttpClient().newCall(okHttpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With a null errorListener, transport failures are dropped without any callback.
                if (null != errorListener) {
                    ThreadUtils.runInUIThread(new ErrorResponseRunnable(call, hearerStr, params, e, errorListener));
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    // HTTP status is never checked; only the decrypted code field decides the
                    // outcome.
                    ResponseBody responseBody = response.body();
                    if (null != responseBody) {
                        // string() reads the whole body and closes it, and the text is decrypted
                        // before JSON parsing. A failure in any of these steps goes to the catch
                        // below as a ParseError.
                        JSONObject responseJsonObject = new JSONObject(EncodeUtils.decryptData(responseBody.string()));
                        // optInt returns 0 when the field is missing, so a reply with no code
                        // field counts as success.
                        int code = responseJsonObject.optInt(StringDecoder.decode(""));
                        if (code == 0) {
                            // 正常返回
                            if (null != listener) {
                                ThreadUtils.runInUIThread(new SuccessResponseRunnable(call, hearerStr, params, responseJsonObject, listener));
                            }
                        } else {
                            // 后端返回错误
                            String msg = responseJsonObject.optString(StringDecoder.decode(""));
                            QuavafenServerError serverError = new QuavafenServerError();
                            serverError.setErrorCode(code);
                            serverError.setMessage(msg);

                            if (null != errorListener) {
                                ThreadUtils.runInUIThread(new ServerErrorResponseRunnable(call, hearerStr, params, responseJsonObject, errorListener, serverError));
                            }
                        }
                    } else {
                        // A null body is reported as a ParseError wrapping this
                        // NullPointerException. Its stack trace is copied so the Volley error
                        // points here.
                        NullPointerException error = new NullPointerException(StringDecoder.decode(""));
                        VolleyError parseError = new ParseError(error);
                        parseError.setStackTrace(error.getStackTrace());
                        if (null != errorListener) {
                            ThreadUtils.runInUIThread(() -> {
                                        logError(call, hearerStr, params, error);
                                        errorListener.onErrorResponse(parseError);
                                        if (Math.floorDiv(12, 10) < 0) {
                                            System.out.println("no, I am going to eat launch");
                                        }
                                    }
                            );
                        }
                    }
                } catch (Exception e) {
                    // This catches body-read, decryption and JSON failures alike. The stack trace
                    // is printed only when logging is enabled.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    VolleyError parseError = new ParseError(e);
                    parseError.setStackTrace(e.getStackTrace());
                    if (null != errorListener) {
                        ThreadUtils.runInUIThread(() -> {
                                    logError(call, hearerStr, params, e);
                                    errorListener.onErrorResponse(parseError);
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                }
                        );
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }


            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
    }


}

/*
 * Sends protobuf-encoded requests through a Volley queue and turns the replies into typed protobuf
 * messages. A caller gets a ProtobufBuilder from requestBuilder, which sets the queue and a
 * prototype of the expected response type, then adds the request message and URL and builds. The
 * base class then calls createRequest, which wraps the caller's listeners and returns a
 * ProtobufRequest. That request sends the message's bytes as the body, passes the raw reply bytes
 * on unchanged from parseNetworkResponse, and in deliverResponse unpacks them as a
 * NetProtobuf.Response envelope. A zero envelope code yields a message of the prototype's type
 * built from the envelope's data, while any other code or a decode failure goes to the error
 * listener.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdErrorFormatter;

public class ProtobufNetRequest<T extends Message>
        extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

        /**
         * Message whose serialized bytes become the HTTP body; it may be null, and then the
         * request carries no body.
         */
        private final Message mRequestProtobuf;

        /**
         * Prototype of the expected response type; only its builder is used, to decode the
         * envelope's data into a fresh message of the same type.
         */
        private final T mT;

        protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
            super(builder);
            mRequestProtobuf = builder.mRequestProtobuf;
            mT = builder.mT;
            // Success is code 0, matching the check the inner request makes on the envelope's
            // code.
            mSuccessCode = ProtobufRequest.STATUS_SUCCESS;
        }


        /**
         * Entry point: the queue comes from NetWorker for this context, and t fixes the response
         * type, so passing a default instance of some reply message means listeners receive that
         * reply type.
         */
        public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context,
                                                                            T t) {
            return new ProtobufBuilder<T>(context,
                    NetWorker.getRequestQueue(context)).ResponseClass(t);
        }

        /**
         * Called by the base class to produce the Volley request; the header string is passed
         * through to the request, while the body comes from the stored protobuf.
         */
        @Override
        protected Request<?> createRequest(String header, JSONObject jsonObject) {
            // Success path: logging runs only when LogUtils reports logging enabled, and then the
            // decoded message reaches the caller's listener if one was set.
            Response.Listener<T> listener = (message) -> {
                if (LogUtils.isLogEnable()) {
                    AdErrorFormatter.logTable(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "");
                    if (mRequestProtobuf != null) {
                        new JsonFormat().printToString(mRequestProtobuf);
                    }

                    AdErrorFormatter.logLine(
                            "",
                            "",
                            "",
                            "");

                    if (message != null) {
                        new JsonFormat().printToString(message);
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (mListener != null) {
                    mListener.onResponse(message);
                }
            };

            // Error path mirrors the success path: optional logging, then the error is forwarded
            // to the caller's error listener when one is present.
            Response.ErrorListener errorListener = (error) -> {
                if (LogUtils.isLogEnable()) {
                    AdErrorFormatter.logTable(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "");

                    if (mRequestProtobuf != null) {
                        new JsonFormat().printToString(mRequestProtobuf);
                    }
                    AdErrorFormatter.logLine(
                            "",
                            "",
                            "",
                            "");

                    if (error != null) {
                        error.getMessage();
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            };

            ProtobufRequest<T> request = new ProtobufRequest<>(mMethod, mRequestUrl, header,
                    mRequestProtobuf, mT, listener, errorListener);

            // A policy set through the builder wins. Otherwise Volley's DefaultRetryPolicy gives a
            // 30000 ms first timeout and one retry, and with multiplier 1.0 the timeout is added
            // to itself, so the retry waits up to 60000 ms.
            if (mDefaultRetryPolicy != null) {
                request.setRetryPolicy(mDefaultRetryPolicy);
            } else {
                request.setRetryPolicy(
                        new DefaultRetryPolicy(30000, 1, 1.0F));
            }

            // Request-side logging happens once at creation, before the queue sends anything; it
            // logs the array payload when mRequestArray is non-null, else the protobuf.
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
                    if (mRequestProtobuf != null) {
                        new JsonFormat().printToString(mRequestProtobuf);
                    }
                }

                AdErrorFormatter.logLine(
                        "",
                        "",
                        "",
                        "");

            }

            return request;
        }


        /**
         * Volley request whose transport type is raw bytes; typed decoding waits until
         * deliverResponse on Volley's delivery path, so the parse step stays a plain byte
         * pass-through.
         */
        public static class ProtobufRequest<T extends Message> extends Request<byte[]> {

            public static final int STATUS_SUCCESS = 0;


            private final Response.Listener<T> mSuccessListener;

            private final MessageLite mRequestProtobuf;

            /**
             * Guards the read of the success listener before it is invoked.
             */
            private final Object mLock = new Object();

            private final T mT;

            private final String mHeaderStr;

            public ProtobufRequest(int method, String url, String header,
                                   MessageLite requestProtobuf, T t,
                                   Response.Listener<T> listener,
                                   @Nullable Response.ErrorListener errorListener) {
                super(method, url, errorListener);
                mHeaderStr = header;
                mRequestProtobuf = requestProtobuf;
                mSuccessListener = listener;
                mT = t;
            }

            @Override
            public byte[] getBody() {
                // Serialized with toByteArray each time Volley asks for the body; null means
                // Volley sends no body.
                if (mRequestProtobuf != null) {
                    return mRequestProtobuf.toByteArray();
                }
                return null;
            }

            @Override
            public String getBodyContentType() {
                return StringDecoder.decode("");
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A non-empty header string becomes the value of one fixed header. An empty or
                // null string falls back to Volley's default headers, so no empty header is sent.
                if (!TextUtils.isEmpty(mHeaderStr)) {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put(StringDecoder.decode(""), mHeaderStr);
                    return headers;
                } else {
                    return super.getHeaders();
                }
            }

            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                // Bytes are passed through untouched and only cache headers are parsed; any
                // exception there becomes a ParseError delivered to the error listener.
                try {
                    return Response.success(response.data,
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(byte[] response) {
                try {
                    // Every reply is expected to be a NetProtobuf.Response envelope holding a
                    // code, a message and the payload bytes.
                    NetProtobuf.Response result = NetProtobuf.Response.parseFrom(response);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    new JsonFormat().printToString(result);
                    // Example: code 0 with payload bytes yields mT's type merged from those bytes.
                    // Code 1001 with some msg text skips the success listener and delivers a
                    // server error carrying 1001 and that text.
                    if (result.getCode() == STATUS_SUCCESS) {
                        if (mSuccessListener != null) {
                            Response.Listener<T> successListener;
                            synchronized (mLock) {
                                successListener = mSuccessListener;
                            }
                            // newBuilderForType starts empty, so the result holds only the
                            // payload's fields and none of mT's values; a malformed payload throws
                            // InvalidProtocolBufferException and lands in the catch below.
                            successListener.onResponse((T) mT.newBuilderForType()
                                    .mergeFrom(result.getData()).build());
                        }
                    } else {
                        QuavafenServerError error = new QuavafenServerError();
                        error.setErrorCode(result.getCode());
                        error.setMessage(result.getMsg());
                        deliverError(error);
                    }
                } catch (InvalidProtocolBufferException e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    // A malformed envelope or payload is reported as a ParseError that keeps the
                    // original stack trace.
                    ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    deliverError(error);
                }
            }
        }

        public static class ProtobufBuilder<T extends Message> extends
                AbstractNetRequest.AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {
            private Message mRequestProtobuf;

            private T mT;

            /**
             * Private, so the response prototype is set only through requestBuilder.
             */
            private ProtobufBuilder<T> ResponseClass(T t) {
                mT = t;
                return this;
            }

            /**
             * Must be called before build, because the request constructor copies this field once.
             */
            public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M message) {
                mRequestProtobuf = message;
                return this;
            }

            private ProtobufBuilder(Context context, RequestQueue requestQueue) {
                super(context, requestQueue);
            }

            @Override
            public ProtobufNetRequest<T> build() {
                // A missing JSON payload is replaced with an empty object so the base class never
                // sees null.
                if (mRequestData == null) {
                    mRequestData = new JSONObject();
                }

                // A URL is required; building without one throws IllegalArgumentException instead
                // of creating a request.
                if (mRequestUrl == null) {
                    throw new IllegalArgumentException(
                            StringDecoder.decode(""));
                }
                return new ProtobufNetRequest<T>(this);
            }
        }
}

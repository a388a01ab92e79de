/*
 * Variant of QuavafenJsonObjectRequest that gzip-compresses the body the parent produces and adds
 * one fixed header to the parent's headers. Both constructors pass straight through, so header
 * filtering, response decoding and success-code checking stay in the parent.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject requestData, String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestData, headerStr, listener, errorListener);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject requestData, String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, requestData, headerStr, listener, errorListener, successCode);
    }

    @Override
    public byte[] getBody() {
        // Compression runs on the JSON bytes the parent has already serialized, so what goes over
        // the wire is the gzip form of that JSON text.
        byte[] body = super.getBody();
        byte[] gzipBody = FileUtil.getGZIPBytes(body);
        if (Math.floorDiv(12, 10) <= 0) {
            System.out.println("no, I am going to eat launch");
        }
        return gzipBody;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // copy, since the inherited headers may be an immutable map
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        // The added entry overwrites any header of the same name from the parent, including the
        // single-entry map built from the header string.
        headers.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headers;
    }
}

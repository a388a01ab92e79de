/*
 * Sends user-profile requests through the inherited request builder: a POST with an optional
 * field, a GET for user info and a PUT that updates it. Each method resolves its URL with the base
 * class's getUrl from a decoded path, and results go only to the Volley listeners the caller
 * provides. Any exception while building the body or the request is printed and swallowed, so in
 * that case no request is sent and neither listener is called.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    /**
     * Holds the runtime class's simple name, so a subclass instance stores the subclass name.
     */
    private final String simpleName;

    public UserNetController(Context ctx) {
        super(ctx);
        simpleName = getClass().getSimpleName();
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    public void requestWithOptionalFields(int field1, int field2, String field3, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), field1);
            // the second field is only sent when positive
            if (field2 > 0) {
                // A field2 of 0 or below leaves the key out entirely; for example (5, 0, "x")
                // sends only the first and third fields.
                json.put(StringDecoder.decode(""), field2);
            }
            // A null field3 removes the key rather than sending JSON null, per JSONObject.put.
            json.put(StringDecoder.decode(""), field3);

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            // Any failure here, including in the builder, skips the request, and the listeners get
            // no callback.
            e.printStackTrace();
        }
               if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // The GET carries an empty JSON object rather than null, unlike the bodyless POSTs in
            // UserBindNetController.
            JSONObject json = new JSONObject();

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
               if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void updateUserInfo(int value, int age, String desc, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            // All three values are always sent; there is no positive check as in
            // requestWithOptionalFields, so an age of 0 goes out as 0.
            json.put(StringDecoder.decode(""), value);
            json.put(StringDecoder.decode(""), age);
            json.put(StringDecoder.decode(""), desc);

            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
               if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

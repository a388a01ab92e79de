/*
 * Builds and sends the sign-in HTTP requests through BaseNetController's request builder, with one
 * method per endpoint. Each method resolves its URL with getUrl, attaches an empty JSON body and
 * passes the caller's Volley success and error listeners to the builder. Results therefore reach
 * callers only through those listeners. The constructor is protected and the methods are
 * package-private, so SignInDialogController, in the same package, can create and call it.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import com.android.volley.Request;
import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {
    private static final String signDialogTagName = StringDecoder.decode("");

    @Override
    protected String getFunName() {
        String sdfdd = StringDecoder.decode("");
        Long sdff = 67108864L;
        if (sdff > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return sdfdd;
    }

    protected SignDialogNetController(Context context) {
        super(context);
    }


    /**
     * Fetches one detail record with GET. contentId is appended to the second getUrl argument, so
     * each id gets its own URL. An exception while building or sending is caught and dropped, and
     * the request is then never sent.
     */
    void requestSignDetailById(int contentId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""), StringDecoder.decode("") + contentId);

        try {
            JSONObject data = new JSONObject();

            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.GET)
                    .build()
                    .request();

        } catch (Exception e) {

        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Requests the sign-in info with POST and an empty JSON body. Exceptions are swallowed as in
     * requestSignDetailById.
     */
    void requestSignInfo(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject data = new JSONObject();

            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {

        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Uses the same POST pattern as requestSignInfo; only the decoded path passed to getUrl
     * differs.
     */
    void requestSignStatus(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();

            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {

        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }



}

/*
 * Network client for the widget feature, built on BaseNetController: getFunName supplies the
 * function name the base class works with, and requestJson sends one GET request whose JSON result
 * or error goes straight to the caller's listeners.
 */
package com.xm.ark.support.functions.widget;

import com.android.volley.Request;
import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String tag = this.getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String FUNCTION_NAME = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return FUNCTION_NAME;
    }

    /**
     * Sends a GET with an empty JSON object to a URL built by the base class's getUrl; success and
     * failure are delivered only through the two listeners.
     */
    void requestJson(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            requestBuilder()
                    .Url(url)
                    .Json(new JSONObject())
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            // An exception while building or sending is printed and not rethrown, so the caller
            // gets no exception and must rely on the listeners.
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}

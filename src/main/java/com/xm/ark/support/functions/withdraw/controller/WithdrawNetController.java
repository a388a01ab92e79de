/*
 * Builds POST requests for withdrawal endpoints with BaseNetController's request builder and
 * passes the caller's Volley listeners straight through. Each method builds a JSON body holding
 * the user identity, plus an id and, in one overload, a provider when applying.
 * pointsAllWithdrawPage, pointsWithdrawPage and both withdrawApplyWithdrawId overloads join the
 * NetSeverUtils commerce host with two decoded path segments. withDraw instead uses the inherited
 * getUrl, which draws on the function name returned by getFunName. Any exception raised while
 * building the body or the request is printed and not rethrown, so callers get no exception from
 * these methods.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    private final static String TAG = StringDecoder.decode("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Posts a single-field body holding userIdentify to the commerce host, and the caller's
     * listener gets the raw JSONObject response.
     */
    public void pointsAllWithdrawPage(String userIdentify, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), userIdentify);

            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body and flow as pointsAllWithdrawPage; only the decoded path segments choose a
     * different endpoint.
     */
    public void pointsWithdrawPage(String userIdentify, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), userIdentify);

            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void withDraw(String userIdentify, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The URL comes from BaseNetController.getUrl rather than from NetSeverUtils directly, so
        // it depends on this class's getFunName.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), userIdentify);

            // This is the only request in this class that sets SuccessCode(1); the others keep
            // whatever the builder uses by default.
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload without a provider: the body carries only the id and the userId, under two decoded
     * keys.
     */
    public void withdrawApplyWithdrawId(String id, String userId, Response.Listener<JSONObject> l, Response.ErrorListener e) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), id);
            jsonObject.put(StringDecoder.decode(""), userId);

            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(l)
                    .Fail(e)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the same body as the shorter overload with the provider added as an int under a third
     * key.
     */
    public void withdrawApplyWithdrawId(int provider, String id, String userId, Response.Listener<JSONObject> l, Response.ErrorListener e) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), id);
            jsonObject.put(StringDecoder.decode(""), userId);
            jsonObject.put(StringDecoder.decode(""), provider);

            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(l)
                    .Fail(e)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}

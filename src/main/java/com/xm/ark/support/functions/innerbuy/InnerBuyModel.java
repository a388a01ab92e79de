/*
 * Builds and sends the POST requests behind in-app purchasing: placing an order, listing
 * commodities, listing a user's order history and checking one order's status. Each method
 * resolves its path with the inherited getUrl, fills a JSONObject body, and hands it to
 * SecurityNetRequest with the caller's Volley listeners. The class supplies the host and function
 * name through its getHost and getFunName overrides. Results arrive asynchronously through those
 * listeners, not as return values.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * Within the shown code, InnerBuyPresenter in the same package is the one place that creates
     * an instance.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Endpoint paths are decoded once when the class loads and are shared by every instance.
     */
    private static final String commodityListUrl = StringDecoder.decode("");

    private static final String orderUrl = StringDecoder.decode("");

    private static final String orderStatusUrl = StringDecoder.decode("");
    private static final String orderHistoryUrl = StringDecoder.decode("");


    public void orderWithCommodity(String userId, String commodityID, int commodityNum, Response.Listener<JSONObject> success,
                                   Response.ErrorListener fail) {
        final String url = getUrl(orderUrl);
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is swallowed, so the request is still sent with whatever fields
        // were added before it.
        try {
            // A null or empty userId leaves the field out of the body entirely rather than sending
            // an empty value; the commodity ID and quantity are always written.
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            jsonObject.put(StringDecoder.decode(""), commodityID);
            jsonObject.put(StringDecoder.decode(""), commodityNum);
        } catch (JSONException e) {
        }
        SecurityNetRequest.requestBuilder(mContext).Url(url).Json(jsonObject).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    public void queryCommodityList(String commodityType, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        final String url = getUrl(commodityListUrl);

        // Unlike orderWithCommodity, a null or empty commodityType sends a null body instead of an
        // empty object; what that means on the wire is decided by SecurityNetRequest.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(commodityType)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), commodityType);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest.requestBuilder(mContext).Url(url).Json(jsonObject)
                .Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    public void queryOrderHistoryList(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        final String url = getUrl(orderHistoryUrl);

        // Here the body is always an object, left empty when userId is null or empty.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {
        }

        SecurityNetRequest.requestBuilder(mContext).Url(url).Json(jsonObject).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }

    public void queryOrderStatus(String orderID, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        final String url = getUrl(orderStatusUrl);
        // As in queryCommodityList, a missing orderID means a null body.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(orderID)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), orderID);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest.requestBuilder(mContext).Url(url).Json(jsonObject)
                .Success(success).Fail(fail).Method(Request.Method.POST).build().request();
    }
}

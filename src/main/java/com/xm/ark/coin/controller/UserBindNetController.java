/*
 * Builds and sends the account-binding requests for the commerce host: each public method
 * assembles an optional JSON body, resolves its endpoint through getNewUrl, and sends a POST
 * through the inherited request builder. No method returns a result; outcomes reach the caller
 * only through the Volley listener and error listener it passes in. Each URL combines the commerce
 * host, the module name from getFunName and a path held in a static field. JSON errors are printed
 * and the request is still sent with the fields set so far.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBindNetController extends BaseNetController {

    /**
     * Protected, so only subclasses or code in this package can create it.
     */
    protected UserBindNetController(Context ctx) {
        super(ctx);
    }

    // 绑定微信相关接口地址
    private static final String bindWxPath = StringDecoder.decode("");
    /**
     * The path constants are decoded once when the class loads and are shared by every instance.
     */
    private static final String logoutPath = StringDecoder.decode("");

    private static final String userInfoPath = StringDecoder.decode("");
    private static final String bindAccountPath = StringDecoder.decode("");

    /**
     * 绑定微信
     */
    public void bindWx(String openid, String unionid, String nickname, String headimgurl
            , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // JSONObject.put with a null value removes the key, so null arguments are left out of the
        // body rather than sent as JSON null.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), openid);
            json.put(StringDecoder.decode(""), unionid);
            json.put(StringDecoder.decode(""), nickname);
            json.put(StringDecoder.decode(""), headimgurl);
        } catch (Exception e) {
            // A failed put is only logged; the request below still goes out with whatever fields
            // were set.
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getNewUrl(bindWxPath))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Supplies the module segment that getNewUrl places between host and path.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (android.os.Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String path) {
        // Joins the new commerce host, this class's module name and the given path into one URL,
        // used by every request in this class.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
        for (int i = 0; i < 10; i++) {
        }
        return url;
    }

    public void fetchBindStatus(
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // No request body is sent, only a POST to the user-info path.
        requestBuilder()
                .Url(getNewUrl(userInfoPath))
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (android.os.Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void fetchUnbindStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Also bodyless, posted to the logout path.
        requestBuilder()
                .Url(getNewUrl(logoutPath))
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
               if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 以键值对数组的形式提交账号映射
     */
    public void bindAccounts(Map<String, String> accounts, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Each map entry becomes one two-field object in the array, in the map's iteration order;
        // for example {a=1, b=2} yields two objects, and an empty map sends an empty array.
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> entry : accounts.entrySet()) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), entry.getKey());
                json.put(StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                // A failed put still adds the partly filled object to the array.
                e.printStackTrace();
            }
            jsonArray.put(json);
        }

        // The body is the array itself, set through JsonArray, not an object wrapping it.
        requestBuilder()
                .Url(getNewUrl(bindAccountPath))
                .JsonArray(jsonArray)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
               if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Sends the two Alipay-login requests to the commerce host: one fetches the sign string that
 * starts authorization, and the other binds the authorized user. Both build a URL from
 * NetSeverUtils.getHostCommerceNew, a fixed segment and a path resolved once in the static block.
 * They then POST it through the inherited request builder and hand the response to the caller's
 * Volley listeners.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.android.volley.Request;
import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/**
 * 阿里登录网络接口
 */
public class AliLoginNetController extends BaseNetController {
    //获取阿里授权登陆字符串
    private static final String aiLoginSignPath;
    //绑定阿里用户信息
    private static final String bindAliPath;

    static {
        StringDecoder.decode("");
        // The path constants are resolved once, when the class loads, and are shared by every
        // instance.
        aiLoginSignPath = StringDecoder.decode("");
        bindAliPath = StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        // Returned to BaseNetController as this controller's function name.
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }


    public AliLoginNetController(Context context) {
        super(context);
    }

    /**
     * 绑定阿里用户信息
     */
    public void bindAli(String authCode, String aliUserId,
                        Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the exception is only printed and the request is still sent with
        // whatever fields were added before it.
        try {

            jsonObject.put(StringDecoder.decode(""), authCode);
            jsonObject.put(StringDecoder.decode(""), aliUserId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URL is the host, then a fixed service segment, then bindAliPath.
        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                bindAliPath
        );

        // Results arrive only through the success and fail listeners; this method returns without
        // waiting for the response.
        requestBuilder().Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 获取阿里登陆字符串sign
     */
    public void getAiLoginSign(Response.Listener<JSONObject> success, Response.ErrorListener fail) {

        String url = NetSeverUtils.getUrl(
                NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                aiLoginSignPath
        );

        // A null body is passed, so this request sends no JSON fields of its own.
        requestBuilder().Url(url)
                .Json(null)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}

/*
 * Sends the two blacklist-package requests: one fetches the package list, and one reports which
 * listed package, if any, is installed. Both are POST requests with a JSON body, built through the
 * base controller's request builder. Their URLs combine the SDK host, getFunName and a router
 * segment.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Request;
import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.deviceActivate.BlackPkgManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 黑名单包名 网络请求：拉取名单，上报装了名单里的哪个应用
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String router) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), router);
    }

    /**
     * 拉取黑名单包名，回调收到响应的 JSON 字符串
     */
    public void requestBlackPkgList(Response.Listener listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        // Posts an empty JSON body. JsonStringListener passes the response on to listener as a
        // string, which BlackPkgManager then parses.
        requestBuilder().Url(url).Json(new JSONObject())
                .Success(new JsonStringListener(listener)).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    /**
     * 上报已安装的黑名单应用
     */
    public void reportInstalledPkg(String blackBox, Response.Listener listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put("blackBox", blackBox);
            // Taken from BlackPkgManager's last lookup, so requestInstalledPkg should have
            // completed first. Otherwise installedPkgNames is sent as an empty array.
            String installed = BlackPkgManager.getInstance().getInstalledPkgName();
            JSONArray pkgNames = new JSONArray();
            if (installed != null) {
                pkgNames.put(installed);
            }
            params.put("installedPkgNames", pkgNames);
            // Null listeners are replaced: success is ignored and failures go to
            // ErrorLoggingListener.
            requestBuilder().Url(url).Json(params)
                    .Success(listener != null ? listener : ignored -> { })
                    .Fail(errorListener != null ? errorListener : ErrorLoggingListener.INSTANCE)
                    .Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            // An exception before request() means nothing is sent, and errorListener is not told.
            e.printStackTrace();
        }
    }
}

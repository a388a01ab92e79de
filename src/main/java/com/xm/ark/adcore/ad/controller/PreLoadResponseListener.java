/*
 * Turns a Volley JSON success response into a PreLoadBean with fastjson and reports it to an
 * ICommonRequestListener, treating a null parse result as a failure.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

public final class PreLoadResponseListener implements Response.Listener {
    public final ICommonRequestListener callback;

    public PreLoadResponseListener(ICommonRequestListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        ICommonRequestListener requestListener = this.callback;
        // The response must be an org.json JSONObject; any other type fails the cast before either
        // callback is reached.
        PreLoadBean bean = JSON.parseObject(((JSONObject) response).toString(), PreLoadBean.class);
        if (bean != null) {
            requestListener.onSuccess(bean);
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // A null bean goes to onFail with a decoded message instead of onSuccess, so onSuccess
            // never receives null.
            requestListener.onFail(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }
        }
    }
}

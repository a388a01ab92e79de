/*
 * Starts a WeChat payment through IWeChatService with an order string read from the params, and
 * reports the result to the web page through the DSBridge CompletionHandler as a JSON string.
 */
package com.xm.ark.adcore.web;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 网页发起的微信支付：把支付结果（1 成功，0 失败和原因）交回网页
 */
final class PayRunnable implements Runnable {

    final SceneSdkBaseWebInterface webInterface;

    final JSONObject params;

    final CompletionHandler handler;

    PayRunnable(SceneSdkBaseWebInterface webInterface, JSONObject params, CompletionHandler handler) {
        this.webInterface = webInterface;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The order string is read under a key produced by StringDecoder.
        String orderInfo = params.optString(StringDecoder.decode(""));
        ModuleService.getService(IWeChatService.class).pay(webInterface.mContext, orderInfo, new IWXPayCallBack() {
            @Override
            public void paySuccess() {
                complete(1, null);
            }

            @Override
            public void payFail(int code, String msg) {
                // Only the message goes back to the page; the numeric failure code is not
                // included.
                complete(0, msg);
            }
        });
    }

    private void complete(int status, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), status);
            if (msg != null) {
                result.put(StringDecoder.decode(""), msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no handler, the result is built but not delivered.
        if (handler != null) {
            handler.complete(result.toString());
        }
    }
}

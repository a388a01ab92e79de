/*
 * Declares the Wx module contract. It starts login authorization, registers a callback for web
 * login, receives SDK responses as BaseResp, starts a payment and pushes a login result.
 * EmptyService completes only callWxLoginAuthorize, which hands the callback a failed
 * WxLoginResult. Its other methods ignore their inputs, so pay never reaches iWXPayCallBack.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 微信模块接口
 */
@Keep
public interface IWeChatService extends IModuleService {
    //授权微信登录
    void callWxLoginAuthorize(Context context, int wxLoginType, IWxCallback iWxCallback);

    void setWebWxLoginCallback(IWxCallback iWxCallback);

    void notifyOnResp(int type, BaseResp baseResp);

    void pay(Context context, String wxOrderInfo, IWXPayCallBack iWXPayCallBack);

    void notifyResult(int wxLoginType, WxLoginResult result);

    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {
        /**
         * Public and decoded once; callWxLoginAuthorize copies it into each failed WxLoginResult.
         */
        public static final String ERROR_MSG = StringDecoder.decrypt("");

        @Override
        public void callWxLoginAuthorize(Context context, int wxLoginType, IWxCallback iWxCallback) {
            if (iWxCallback != null) {
                String errorMsg = ERROR_MSG;
                WxLoginResult wxLoginResult = new WxLoginResult();
                wxLoginResult.setResultCode(-999);
                wxLoginResult.setErrMsg(errorMsg);
                iWxCallback.onWxLoginAuthorizeResult(wxLoginResult);
            }
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void notifyOnResp(int type, BaseResp baseResp) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void pay(Context context, String wxOrderInfo, IWXPayCallBack iWXPayCallBack) {
            long l = 1 << 0x1a;
            if (l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void notifyResult(int wxLoginType, WxLoginResult result) {
            for (int i = 0; i < 10; i++) {

            }
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback iWxCallback) {
            for (int i = 0; i < 10; i++) {

            }
        }
    }
}

/*
 * Forwards WeChat responses and login authorization results for the web side to one replaceable
 * callback. Each event is dropped when no callback is set, and loginCallback ignores its argument.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

// 此处处理webApplication的回调
class WebApplicationCallbackProxy implements IWxCallback {

    /**
     * Target set through setIWxCallback; null until set.
     */
    private IWxCallback callback;

    /**
     * The result is ignored; nothing is forwarded for this event.
     */
    @Override
    public void loginCallback(WxUserLoginResult result) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // The field is read once into a local so the null check and the call use the same
        // reference even if setIWxCallback runs between them.
        IWxCallback callback = this.callback;
        if (callback != null)
            callback.onResp(resp);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {
        IWxCallback callback = this.callback;
        if (callback != null)
            callback.onWxLoginAuthorizeResult(result);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIWxCallback(IWxCallback callback) {
        this.callback = callback;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}

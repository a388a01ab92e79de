/*
 * Builds one combined WeChat callback per authorization that fans every call out to the login list
 * or the web list, with the web-application proxy added for web requests. The lists are held by
 * reference, so callbacks the owner adds after select still receive later calls.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 按发起授权的平台选出微信回调：1 是 App 登录，其他是网页；网页的回调也转给网页应用的代理。
 * 授权结果回调后，这一次登记的回调即清空。
 */
class CallbackSelector {

    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final WebApplicationCallbackProxy webApplicationCallbackProxy;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks,
                     WebApplicationCallbackProxy webApplicationCallbackProxy) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationCallbackProxy = webApplicationCallbackProxy;
    }

    IWxCallback select(int communityPlatform) {
        // Only platform 1 counts as login; any other value, such as 0 or 2, is treated as web.
        final boolean login = communityPlatform == 1;
        final List<IWxCallback> callbacks = login ? loginCallbacks : webCallbacks;
        return new IWxCallback() {
            private List<IWxCallback> targets() {
                // Dispatch runs over a copy, so a callback that changes the list while it is being
                // notified cannot disturb the loop.
                List<IWxCallback> targets = new ArrayList<>(callbacks);
                if (!login) {
                    targets.add(webApplicationCallbackProxy);
                }
                return targets;
            }

            @Override
            public void loginCallback(WxUserLoginResult result) {
                for (IWxCallback callback : targets()) {
                    callback.loginCallback(result);
                }
            }

            @Override
            public void onResp(BaseResp resp) {
                for (IWxCallback callback : targets()) {
                    callback.onResp(resp);
                }
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                // The targets are copied before the shared list is cleared, so this round's
                // callbacks are still notified and the next authorization starts from an empty
                // list. The proxy is added fresh on each call, so it is never lost.
                List<IWxCallback> targets = targets();
                callbacks.clear();
                for (IWxCallback callback : targets) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }
        };
    }
}

/*
 * Only onWxLoginAuthorizeResult must be implemented; onResp and loginCallback default to doing
 * nothing.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录授权和回调
 */
public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult result);

    default void onResp(BaseResp baseResp) {
    }

    default void loginCallback(WxUserLoginResult result) {
    }
}

/*
 * Reports the two outcomes of a login: a result object on success, a message string on failure.
 */
package com.xm.ark.base.beans.ali;

/**
 * 支付宝登录的回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String msg);
}

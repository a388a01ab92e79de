/*
 * Reports a payment outcome: success with no data, or failure with a code and a message.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信支付的回调
 */
public interface IWXPayCallBack {

    void paySuccess();

    void payFail(int code, String msg);
}

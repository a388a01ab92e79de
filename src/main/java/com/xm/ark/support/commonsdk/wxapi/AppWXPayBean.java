/*
 * Public-field serializable holder for the parameters a client needs to launch a WeChat Pay
 * request.
 */
package com.xm.ark.support.commonsdk.wxapi;

import java.io.Serializable;

/**
 * 服务端下单后返回的微信支付参数
 */
public class AppWXPayBean implements Serializable {

    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}

package com.xm.ark.base.wx;

import java.io.Serializable;

/**
 * 绑定到账户的微信用户信息
 */
public class WxUserInfo implements Serializable {

}

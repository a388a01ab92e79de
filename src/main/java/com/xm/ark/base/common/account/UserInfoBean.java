package com.xm.ark.base.common.account;

import java.io.Serializable;

/**
 * 服务器返回的用户信息
 */
public class UserInfoBean implements Serializable {

}

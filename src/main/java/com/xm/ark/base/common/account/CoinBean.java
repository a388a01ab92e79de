package com.xm.ark.base.common.account;

import java.io.Serializable;

/**
 * 用户金币信息
 */
public class CoinBean implements Serializable {

}

/*
 * Serializable holder for the aliUserId of a login result; unset, it reads as null.
 */
package com.xm.ark.base.beans.ali;

import java.io.Serializable;

/**
 * 支付宝登录结果
 */
public class AliLoginResult implements Serializable {

    private String aliUserId;

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}

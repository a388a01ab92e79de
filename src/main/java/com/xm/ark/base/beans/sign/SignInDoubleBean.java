/*
 * Serializable holder of a single coin count, read back as 0 when never set.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 签到翻倍的结果
 */
public class SignInDoubleBean implements Serializable {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}

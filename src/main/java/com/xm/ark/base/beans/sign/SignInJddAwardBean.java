/*
 * Serializable holder of one coin count, the same shape as SignInDoubleBean, and 0 when unset.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 三天签到奖励的结果
 */
public class SignInJddAwardBean implements Serializable {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}

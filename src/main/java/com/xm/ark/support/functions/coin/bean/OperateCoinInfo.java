/*
 * Result bean that fastjson fills from add-coin and subtract-coin responses; the values are
 * doubles, so fractional amounts are kept.
 */
package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 增减金币后的结果：本次变化和余额
 */
public class OperateCoinInfo implements Serializable {

    private double coin;
    private double remainCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getRemainCoin() {
        return remainCoin;
    }

    public void setRemainCoin(double remainCoin) {
        this.remainCoin = remainCoin;
    }
}

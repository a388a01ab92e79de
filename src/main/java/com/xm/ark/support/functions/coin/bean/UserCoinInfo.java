/*
 * Bean that fastjson fills from the user coin info response, pairing a coin type with a fractional
 * balance.
 */
package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 用户的金币数量
 */
public class UserCoinInfo implements Serializable {

    private int coinType;
    private double coin;

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }
}

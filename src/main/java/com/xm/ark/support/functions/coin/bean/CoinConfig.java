/*
 * Serializable bean that fastjson fills from the coin config responses in CoinProvider; fields
 * missing from the response keep their defaults, 0 and null.
 */
package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 一种金币的线上配置：类型、名称、兑换比例
 */
public class CoinConfig implements Serializable {

    private int coinType;
    private String name;
    private double rate;

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}

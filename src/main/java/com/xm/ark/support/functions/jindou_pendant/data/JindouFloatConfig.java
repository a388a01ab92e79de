/*
 * Bean holding the whole-number coin count that fastjson reads from the reward reply.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

import java.io.Serializable;

/**
 * 金豆挂件：看完视频后领到的金豆数
 */
public class JindouFloatConfig implements Serializable {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}

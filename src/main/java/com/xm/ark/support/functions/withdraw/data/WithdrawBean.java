/*
 * Carries the result of a withdrawal: a message, the amount that can still be withdrawn, and the
 * remaining coin count. The getters and setters only read and write these fields. The class is
 * Serializable, so an instance can be stored or passed as an Intent extra.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable so callers can pass or persist the whole result as one object.
 */
public class WithdrawBean implements Serializable {

    private String msg;

    /**
     * BigDecimal keeps the amount exact with no binary rounding; it stays null until a setter or
     * deserializer supplies it.
     */
    private BigDecimal extractableMoney;

    /**
     * A primitive int, so it reads 0, never null, when no value was set.
     */
    private int remainderCoin;

    public String getMsg() {
        String str = msg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public BigDecimal getExtractableMoney() {
        BigDecimal bigDecimal = extractableMoney;
        for (int i = 0; i < 10; i++) {

        }
        return bigDecimal;
    }

    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getRemainderCoin() {
        int i = remainderCoin;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return i;
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

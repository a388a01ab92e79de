/*
 * Holds an award response as a Gson-mapped model. Each private field is filled from the JSON key
 * named in its SerializedName annotation, and each getter returns the stored value unchanged.
 */
package com.xm.ark.adcore.web.net;

import com.google.gson.annotations.SerializedName;
import com.xm.ark.base.net.BaseModel;

public class Award extends BaseModel {
    /**
     * Number of coins granted. Because it is an int, a missing key leaves it at 0.
     */
    @SerializedName(value = "awardCoin")
    private int awardCoin;

    /**
     * Stays null when the response has no result key.
     */
    @SerializedName(value = "result")
    private String result;

    @SerializedName(value = "coinName")
    private String coinName;

    /**
     * Gson leaves unset primitive fields at their zero value, so this reads false when the key is
     * absent.
     */
    @SerializedName(value = "awardMoreThanLimit")
    private boolean awardMoreThanLimit;

    public int getAwardCoin() {
        int awardCoin = this.awardCoin;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return awardCoin;
    }

    public String getResult() {
        String result = this.result;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public String getCoinName() {
        String coinName = this.coinName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return coinName;
    }

    public boolean isAwardMoreThanLimit() {
        boolean awardMoreThanLimit = this.awardMoreThanLimit;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return awardMoreThanLimit;
    }
}

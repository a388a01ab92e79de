/*
 * A plain data holder for the new-user dialog's content and reward details, made only of fields
 * with getters and setters. Being Serializable lets it travel as an Intent extra. fastjson can
 * also build it from a JSON string through these setters, so renaming a property changes which
 * JSON key fills it. ZjtxNewUserDialog reads the titles, exchange text, reward and source fields
 * from it.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

/**
 * Implements Serializable so ZjtxNewUserDialog can receive it directly through
 * getSerializableExtra.
 */
public class ZjtxNewUserDialogBean implements Serializable {
    private String exchange;
    private String redpackTitle;
    /**
     * Unlike the other strings, this one starts as an empty string rather than null, so the
     * analytics map gets a non-null value unless a setter stores null.
     */
    private String coinFrom  = "";
    private String fromTitle;
    /**
     * A primitive int defaulting to 0; the dialog reports it as text when a button is clicked.
     */
    private int    reward;
    private String rewardUnit;

    public String getExchange() {
        String str = exchange;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Shown by the dialog as its main title text.
     */
    public String getRedpackTitle() {
        String str = redpackTitle;
        for (int i = 0; i < 10; i++) {

        }
        return str;
    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sent in the click analytics map next to fromTitle to identify where the coins came from.
     */
    public String getCoinFrom() {
        String str = coinFrom;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getFromTitle() {
        String str = fromTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getReward() {
        int i = reward;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return i;
    }

    public void setReward(int reward) {
        this.reward = reward;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getRewardUnit() {
        String str = rewardUnit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

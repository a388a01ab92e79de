/*
 * Plain holder for an ad's ecpm and source type; ecpm is a boxed Double and stays null until set.
 */
package com.xm.ark.adcore.ad.data;

/**
 * 一条已加载广告的价格与来源
 */
public class AdInfo {

    private Double ecpm;

    private String sourceType;

    public Double getEcpm() {
        return ecpm;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}

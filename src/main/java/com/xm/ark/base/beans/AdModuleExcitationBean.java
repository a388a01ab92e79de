/*
 * Serializable holder of the reward data that RewardViewRunnable hands to the container's
 * showRewardView. It has only fields with plain getters and setters, and no checks or derived
 * values.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

/**
 * 网页模块的奖励信息（日常奖励弹窗）
 */
public class AdModuleExcitationBean implements Serializable {

    /**
     * With no explicit serialVersionUID, adding, removing or retyping any field changes the
     * computed one, so Java deserialization of older instances fails.
     */
    private String moduleName;
    private String moduleAction;
    /**
     * The int fields default to 0 when never set or absent from the source data, so 0 cannot be
     * told apart from missing.
     */
    private int totalAwardCount;
    private int usableAwardCount;
    private int totalAward;
    private int todayAward;
    private int userCoin;
    /**
     * bouncedStyle is a plain int code; this class defines and checks no values for it.
     */
    private int bouncedStyle;
    /**
     * String fields stay null when unset, so readers must null-check them before display or
     * parsing.
     */
    private String recommendModuleBanner;
    private String recommendModuleName;
    private String recommendProtocol;
    private String quitBannerImgUrl;
    private String quitBannerImgName;
    private String textLine1;
    private String textLine2;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleAction() {
        return moduleAction;
    }

    public void setModuleAction(String moduleAction) {
        this.moduleAction = moduleAction;
    }

    public int getTotalAwardCount() {
        return totalAwardCount;
    }

    public void setTotalAwardCount(int totalAwardCount) {
        this.totalAwardCount = totalAwardCount;
    }

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public void setUsableAwardCount(int usableAwardCount) {
        this.usableAwardCount = usableAwardCount;
    }

    public int getTotalAward() {
        return totalAward;
    }

    public void setTotalAward(int totalAward) {
        this.totalAward = totalAward;
    }

    public int getTodayAward() {
        return todayAward;
    }

    public void setTodayAward(int todayAward) {
        this.todayAward = todayAward;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public int getBouncedStyle() {
        return bouncedStyle;
    }

    public void setBouncedStyle(int bouncedStyle) {
        this.bouncedStyle = bouncedStyle;
    }

    public String getRecommendModuleBanner() {
        return recommendModuleBanner;
    }

    public void setRecommendModuleBanner(String recommendModuleBanner) {
        this.recommendModuleBanner = recommendModuleBanner;
    }

    public String getRecommendModuleName() {
        return recommendModuleName;
    }

    public void setRecommendModuleName(String recommendModuleName) {
        this.recommendModuleName = recommendModuleName;
    }

    public String getRecommendProtocol() {
        return recommendProtocol;
    }

    public void setRecommendProtocol(String recommendProtocol) {
        this.recommendProtocol = recommendProtocol;
    }

    public String getQuitBannerImgUrl() {
        return quitBannerImgUrl;
    }

    public void setQuitBannerImgUrl(String quitBannerImgUrl) {
        this.quitBannerImgUrl = quitBannerImgUrl;
    }

    public String getQuitBannerImgName() {
        return quitBannerImgName;
    }

    public void setQuitBannerImgName(String quitBannerImgName) {
        this.quitBannerImgName = quitBannerImgName;
    }

    public String getTextLine1() {
        return textLine1;
    }

    public void setTextLine1(String textLine1) {
        this.textLine1 = textLine1;
    }

    public String getTextLine2() {
        return textLine2;
    }

    public void setTextLine2(String textLine2) {
        this.textLine2 = textLine2;
    }
}

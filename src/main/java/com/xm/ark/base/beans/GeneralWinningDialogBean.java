/*
 * Serializable data for a general reward dialog: thirty-one private fields with plain getters and
 * setters, plus a nested SimulateClick object that is serialized with it. Nothing is validated or
 * derived; every value is stored exactly as set.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

/**
 * 通用奖励弹窗的数据
 */
public class GeneralWinningDialogBean implements Serializable {

    /**
     * No serialVersionUID is declared, so any change to the fields alters the computed one, and
     * previously serialized instances no longer deserialize.
     */
    private String adPositionAfterDouble;
    /**
     * Numeric fields default to 0 when never set, so a 0 read back can mean either unset or an
     * explicit zero.
     */
    private int businessType;
    private String closeAdTip;
    private String closeDialogPosition;
    private int closeType;
    /**
     * coinDetailId and delayDisplayMoreBtnTime are long, so their setters accept values beyond int
     * range; the other numeric fields here are int.
     */
    private long coinDetailId;
    private int coinDetailType;
    private String coinFrom;
    private long delayDisplayMoreBtnTime;
    private String flowPosition;
    private String fromTitle;
    /**
     * These flag-named fields are ints, not booleans, and this class fixes no meaning for their
     * values, so compare them as callers expect.
     */
    private int hasHideHeadImage;
    /**
     * Unlike the neighbouring flag-named fields, hasShowTitleImage is a String, so it can be null.
     */
    private String hasShowTitleImage;
    private int isShowAd;
    private int isShowDoubleBtn;
    private int isShowMoreBtn;
    private int moreBtnJumpType;
    private String moreBtnText;
    /**
     * multiple is stored as a String, not a number; any arithmetic needs parsing by the caller,
     * which can fail on null or non-numeric text.
     */
    private String multiple;
    private int newUser;
    private String position;
    /**
     * Held as raw text; nothing here parses or checks it.
     */
    private String requestDoubleJsonString;
    private int reward;
    private String rewardTip;
    private String rewardUnit;
    private String showTip;
    /**
     * May be null when unset, and getSimulateClick returns that null as is. SimulateClick must
     * itself be Serializable because it is a non-transient field here; otherwise serializing the
     * dialog bean throws NotSerializableException.
     */
    private SimulateClick simulateClick;
    /**
     * Name kept exactly as spelled, and the getter and setter follow the same spelling, so
     * renaming any of the three changes this class's bean property.
     */
    private String thirdParthDoubleAfter;
    private String thirdPartyDoubleBefore;
    private String tips;
    private String windowName;

    public String getAdPositionAfterDouble() {
        return adPositionAfterDouble;
    }

    public void setAdPositionAfterDouble(String adPositionAfterDouble) {
        this.adPositionAfterDouble = adPositionAfterDouble;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getCloseAdTip() {
        return closeAdTip;
    }

    public void setCloseAdTip(String closeAdTip) {
        this.closeAdTip = closeAdTip;
    }

    public String getCloseDialogPosition() {
        return closeDialogPosition;
    }

    public void setCloseDialogPosition(String closeDialogPosition) {
        this.closeDialogPosition = closeDialogPosition;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public long getCoinDetailId() {
        return coinDetailId;
    }

    public void setCoinDetailId(long coinDetailId) {
        this.coinDetailId = coinDetailId;
    }

    public int getCoinDetailType() {
        return coinDetailType;
    }

    public void setCoinDetailType(int coinDetailType) {
        this.coinDetailType = coinDetailType;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public long getDelayDisplayMoreBtnTime() {
        return delayDisplayMoreBtnTime;
    }

    public void setDelayDisplayMoreBtnTime(long delayDisplayMoreBtnTime) {
        this.delayDisplayMoreBtnTime = delayDisplayMoreBtnTime;
    }

    public String getFlowPosition() {
        return flowPosition;
    }

    public void setFlowPosition(String flowPosition) {
        this.flowPosition = flowPosition;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public int getHasHideHeadImage() {
        return hasHideHeadImage;
    }

    public void setHasHideHeadImage(int hasHideHeadImage) {
        this.hasHideHeadImage = hasHideHeadImage;
    }

    public String getHasShowTitleImage() {
        return hasShowTitleImage;
    }

    public void setHasShowTitleImage(String hasShowTitleImage) {
        this.hasShowTitleImage = hasShowTitleImage;
    }

    public int getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(int isShowAd) {
        this.isShowAd = isShowAd;
    }

    public int getIsShowDoubleBtn() {
        return isShowDoubleBtn;
    }

    public void setIsShowDoubleBtn(int isShowDoubleBtn) {
        this.isShowDoubleBtn = isShowDoubleBtn;
    }

    public int getIsShowMoreBtn() {
        return isShowMoreBtn;
    }

    public void setIsShowMoreBtn(int isShowMoreBtn) {
        this.isShowMoreBtn = isShowMoreBtn;
    }

    public int getMoreBtnJumpType() {
        return moreBtnJumpType;
    }

    public void setMoreBtnJumpType(int moreBtnJumpType) {
        this.moreBtnJumpType = moreBtnJumpType;
    }

    public String getMoreBtnText() {
        return moreBtnText;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRequestDoubleJsonString() {
        return requestDoubleJsonString;
    }

    public void setRequestDoubleJsonString(String requestDoubleJsonString) {
        this.requestDoubleJsonString = requestDoubleJsonString;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardTip() {
        return rewardTip;
    }

    public void setRewardTip(String rewardTip) {
        this.rewardTip = rewardTip;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getShowTip() {
        return showTip;
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    public SimulateClick getSimulateClick() {
        return simulateClick;
    }

    public void setSimulateClick(SimulateClick simulateClick) {
        this.simulateClick = simulateClick;
    }

    public String getThirdParthDoubleAfter() {
        return thirdParthDoubleAfter;
    }

    public void setThirdParthDoubleAfter(String thirdParthDoubleAfter) {
        this.thirdParthDoubleAfter = thirdParthDoubleAfter;
    }

    public String getThirdPartyDoubleBefore() {
        return thirdPartyDoubleBefore;
    }

    public void setThirdPartyDoubleBefore(String thirdPartyDoubleBefore) {
        this.thirdPartyDoubleBefore = thirdPartyDoubleBefore;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    /**
     * "更多"按钮的模拟点击规则
     */
    public static class SimulateClick implements Serializable {

        private int currentCount;
        /**
         * The three counters are plain ints with no bounds checks; negative or zero values are
         * stored unchanged.
         */
        private int afterHowMannyTimes;
        private int everyNumTimes;

        public int getCurrentCount() {
            return currentCount;
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public int getAfterHowMannyTimes() {
            return afterHowMannyTimes;
        }

        public void setAfterHowMannyTimes(int afterHowMannyTimes) {
            this.afterHowMannyTimes = afterHowMannyTimes;
        }

        public int getEveryNumTimes() {
            return everyNumTimes;
        }

        public void setEveryNumTimes(int everyNumTimes) {
            this.everyNumTimes = everyNumTimes;
        }
    }
}

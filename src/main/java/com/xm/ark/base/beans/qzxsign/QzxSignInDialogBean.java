/*
 * Read-only data for a sign-in dialog: private fields with getters and no setters or constructor
 * arguments. Instances therefore get their values only through deserialization or reflection, and
 * code that builds one directly sees 0, false and null.
 */
package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

/**
 * 签到弹窗（三天 / 三十天 / 新用户）的数据
 */
public class QzxSignInDialogBean implements Serializable {

    private String coinFrom;
    private String fromTitle;
    /**
     * int fields default to 0, and showDouble to false, when the source omits them.
     */
    private int hasSign3DayWithDay;
    private String headImage;
    private int isNewUser;
    private String jumpUrl;
    private int redPackNumber;
    private int reward;
    private String rewardImageUrl;
    private String rewardTitle;
    private String sign3DayFormat;
    private String sign3DayTitle;
    private String signInTitle;
    private String tipText;
    /**
     * isShowDouble follows the boolean getter convention, so bean-based tools see a property named
     * showDouble.
     */
    private boolean showDouble;

    public String getCoinFrom() {
        return coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public int getHasSign3DayWithDay() {
        return hasSign3DayWithDay;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getRedPackNumber() {
        return redPackNumber;
    }

    public int getReward() {
        return reward;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getSign3DayFormat() {
        return sign3DayFormat;
    }

    public String getSign3DayTitle() {
        return sign3DayTitle;
    }

    public String getSignInTitle() {
        return signInTitle;
    }

    public String getTipText() {
        return tipText;
    }

    public boolean isShowDouble() {
        return showDouble;
    }
}

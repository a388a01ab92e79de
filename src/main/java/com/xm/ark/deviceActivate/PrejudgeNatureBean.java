/*
 * Holds a prejudge result. ActivityFlowManager reads code, activityChannel and isNature from it to
 * decide whether the privacy flow keeps control.
 */
package com.xm.ark.deviceActivate;

import java.io.Serializable;

/**
 * 预判（归因）结果：是否自然量、活动渠道、归因类型和是否成功
 */
public class PrejudgeNatureBean implements Serializable {

    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public long tongDunTimeout;

    public boolean isNature() {
        return isNatureChannel;
    }
}

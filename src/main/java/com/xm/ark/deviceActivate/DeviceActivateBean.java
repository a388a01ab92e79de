/*
 * Carries the device-activation response: the inherited prejudge fields plus status, notice,
 * account-cancellation state, winning-idea text and an optional secondary-attribution record.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活结果：在预判结果之上加广告开关状态、停运公告和注销状态
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    public SecondaryAttributionBean secondaryAttribution;
    public List<String> customizeCodeList;
    public int status;
    public boolean isShowNotice;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public String noticeTitle;
    public String noticeContent;
    public String winningIdea;
    /**
     * A boxed Long, so unlike the primitive fields it can be null.
     */
    public Long applyCancelTime;
}

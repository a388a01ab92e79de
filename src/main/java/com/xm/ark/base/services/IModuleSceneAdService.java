/*
 * Interface other modules use to read the ad SDK host's settings. These cover identifiers,
 * channels, version codes and names, page URLs, keys, request headers and feature flags. It also
 * provides actions to launch with parameters and to track events and errors, and hands out the
 * WeChat login callback.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * 广告 SDK 向其他模块提供的参数和能力
 */
public interface IModuleSceneAdService extends IModuleService {

    String getActivityChannel();

    String getAgreementPageUrl();

    String getAk();

    int getAppPversionCode();

    int getAppVersionCode();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getCdId();

    String getCurChannel();

    String getDeviceId();

    List<String> getFilterUploadEventList();

    String getMidInfoDeviceId();

    int getNetMode();

    String getOaId();

    String getPolicyPageUrl();

    String getPrdId();

    JSONObject getRequestHeader();

    String getShumeiDeviceId();

    String getSk();

    String getStartFrom();

    /**
     * Returns a class, not an instance, of an IThirdPartyStatistics implementation.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    IWxLoginCallback getWxLoginCallback();

    boolean hasCsjUroiSdkInit();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    boolean isSceneAdParamEmpty();

    boolean isTest();

    boolean isUseLocalAndroid();

    void launch(Context context, String launchParams);

    boolean onlySpecialGroupUploadStatistics();

    void trackError(JSONObject errorJson);

    void trackEvent(String eventName, JSONObject properties);
}

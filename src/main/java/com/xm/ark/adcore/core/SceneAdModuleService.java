/*
 * Implements the IModuleSceneAdService contract by answering other modules' queries from the ad
 * SDK's global state. Most getters read one value from AdSdkBootstrap, its SceneAdParams or device
 * ID info, DeviceIdManager, or ActivityFlowManager, and return it unchanged. Two upload-related
 * answers come from the GlobalConfigBean loaded through AdConfigCache. Event and error tracking
 * are forwarded to AdStatisticsReporter, and launch hands a payload string to LaunchUtils. The
 * class declares no fields, so every answer reflects what the bootstrap and caches hold at the
 * moment of the call.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorBean;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.PropertiesStore;
import com.xm.ark.deviceActivate.ActivityFlowManager;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.DeviceIdManager;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {
    
    /**
     * Builds an opening piece, then each element followed by a separator, then a closing piece. A
     * null or empty list yields only the opening and closing pieces. Elements go through
     * StringBuilder.append(Object), so a null element appears as "null".
     */
    private String toListString(List<?> list) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (Object obj : list) {
                stringBuilder.append(obj);
                stringBuilder.append(StringDecoder.decode(""));
            }
        }
        final String result = stringBuilder.append(StringDecoder.decode("")).toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
    
    @Override
    public String getActivityChannel() {
        final String activityChannel = AdSdkBootstrap.getActivityChannel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return activityChannel;
    }
    
    @Override
    public String getAgreementPageUrl() {
        // Reads the URL straight off getSceneAdParams() with no null check, so it expects the
        // scene parameters to be set. getPolicyPageUrl, getAppPversionCode,
        // getThirdPartyStatisticsClass and isUseLocalAndroid rely on the same assumption.
        final String agreementPageUrl = AdSdkBootstrap.getSceneAdParams().getAgreementPageUrl();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return agreementPageUrl;
    }
    
    @Override
    public String getAk() {
        // Guarded against missing scene parameters: returns null instead of failing when none are
        // set. getSk follows the same pattern for the security key.
        final String s = (AdSdkBootstrap.getSceneAdParams() != null) ? AdSdkBootstrap.getSceneAdParams().getMustangAppKey() : null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return s;
    }
    
    @Override
    public int getAppPversionCode() {
        final int appPversionCode = AdSdkBootstrap.getSceneAdParams().getAppPversionCode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appPversionCode;
    }
    
    @Override
    public int getAppVersionCode() {
        final Context context = AdSdkBootstrap.getApplication();
        // In debug mode, a positive integer property overrides the real version code. For example,
        // a property of "120" returns 120, while an absent, zero or negative value falls through
        // to the installed package's version code. A non-numeric property makes Integer.parseInt
        // throw NumberFormatException, which is not caught here.
        if (this.isDebug()) {
            final String property = PropertiesStore.getInstance().getProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            if (property != null && Integer.parseInt(property) > 0) {
                final int debugVersionCode = Integer.parseInt(property);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return debugVersionCode;
            }
        }
        final int appVersionCode = AppUtils.getAppVersionCode(context, context.getPackageName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appVersionCode;
    }
    
    @Override
    public int getSDKVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // A hard-coded SDK version code that does not depend on the host app's version.
        return 22941;
    }
    
    @Override
    public String getSDKVersionName() {
        final String versionName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }
    
    @Override
    public String getCdId() {
        final String cdid = AdSdkBootstrap.getDeviceIdInfo().getCdid();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cdid;
    }
    
    @Override
    public String getCurChannel() {
        final String curChannel = AdSdkBootstrap.getChannel();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return curChannel;
    }
    
    @Override
    public String getDeviceId() {
        // Unlike getMidInfoDeviceId, which reads the device ID info object, this passes the
        // Application to AdSdkBootstrap.getDeviceId.
        final String deviceId = AdSdkBootstrap.getDeviceId(AdSdkBootstrap.getApplication());
        for (int i = 0; i < 10; i++) {}
        return deviceId;
    }
    
    @Override
    public List<String> getFilterUploadEventList() {
        // Returns null when no global config is cached; otherwise returns the config's own list
        // without copying it.
        final GlobalConfigBean loadGlobalConfig = AdConfigCache.loadGlobalConfig();
        List<String> list = null;
        if (loadGlobalConfig == null) {
            StringDecoder.decode("");
        }
        else {
            list = loadGlobalConfig.filterUploadEventList;
            StringDecoder.decode("");
            this.toListString(list);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }
    
    @Override
    public String getMidInfoDeviceId() {
        final String deviceid = AdSdkBootstrap.getDeviceIdInfo().getDeviceid();
        for (int i = 0; i < 10; i++) {}
        return deviceid;
    }
    
    @Override
    public int getNetMode() {
        final int netMode = AdSdkBootstrap.getNetMode();
        for (int i = 0; i < 10; i++) {}
        return netMode;
    }
    
    @Override
    public String getOaId() {
        final String oaid = AdSdkBootstrap.getDeviceIdInfo().getOaid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return oaid;
    }
    
    @Override
    public String getPolicyPageUrl() {
        final String policyPageUrl = AdSdkBootstrap.getSceneAdParams().getPolicyPageUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return policyPageUrl;
    }
    
    @Override
    public String getPrdId() {
        final String prdId = AdSdkBootstrap.getPrdid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prdId;
    }
    
    @Override
    public JSONObject getRequestHeader() {
        final JSONObject requestHeader = AdSdkBootstrap.buildRequestHeader();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return requestHeader;
    }
    
    @Override
    public String getShumeiDeviceId() {
        // Comes from the DeviceIdManager singleton, not from the AdSdkBootstrap device ID info
        // that the other ID getters read.
        final String deviceId = DeviceIdManager.getInstance().getDeviceId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceId;
    }
    
    @Override
    public String getSk() {
        final String s = (AdSdkBootstrap.getSceneAdParams() != null) ? AdSdkBootstrap.getSceneAdParams().getMustangSecurityKey() : null;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }
    
    @Override
    public String getStartFrom() {
        // The start source is AdSdkBootstrap's pending channel, which is separate from the value
        // getCurChannel and getActivityChannel return.
        final String startFrom = AdSdkBootstrap.getPendingChannel();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return startFrom;
    }
    
    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        final Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass = AdSdkBootstrap.getSceneAdParams().getThirdPartyStatisticsClass();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return thirdPartyStatisticsClass;
    }
    
    @Override
    public IWxLoginCallback getWxLoginCallback() {
        AdSdkBootstrap.getWxLoginCallback();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }
    
    @Override
    public boolean hasCsjUroiSdkInit() {
        final int defaultValue = AdSdkBootstrap.defaultValue;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
    
    @Override
    public void init(final Application application) {
        super.init(application);
    }

    @Override
    public boolean isDebug() {
        final boolean debugMode = AdSdkBootstrap.isDebugMode();
        for (int i = 0; i < 10; i++) {}
        return debugMode;
    }

    @Override
    public boolean isDisableAndroidId() {
        // Decided by the ActivityFlowManager singleton rather than by the scene parameters.
        final boolean disableAndroidId = ActivityFlowManager.getInstance().isDisableAndroidId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return disableAndroidId;
    }

    @Override
    public boolean isOnlyPreInit() {
        // Backed by AdSdkBootstrap.isInitInProgress() rather than by a separate pre-init flag.
        final boolean onlyPreInit = AdSdkBootstrap.isInitInProgress();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return onlyPreInit;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // True when the bootstrap holds no SceneAdParams. Callers can check this before using the
        // getters that read those parameters without a null guard.
        final boolean b = AdSdkBootstrap.getSceneAdParams() == null;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return b;
    }

    @Override
    public boolean isTest() {
        // Net mode 0 counts as the test environment; any other mode value returns false.
        final boolean test = AdSdkBootstrap.getNetMode() == 0;
        for (int i = 0; i < 10; i++) {}
        return test;
    }

    @Override
    public boolean isUseLocalAndroid() {
        final boolean useLocalAndroid = AdSdkBootstrap.getSceneAdParams().isUseLocalAndroid();
        for (int i = 0; i < 10; i++) {}
        return useLocalAndroid;
    }

    @Override
    public void launch(final Context context, final String s) {
        // Leaves the parsing of the payload string, and any action on it, to LaunchUtils.
        LaunchUtils.launchFromPayload(context, s);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        final GlobalConfigBean loadGlobalConfig = AdConfigCache.loadGlobalConfig();
        // Starts as true and is cleared unless a cached config exists with the flag equal to
        // exactly 1. So a missing config, or a flag of 0 or 2, both return false.
        boolean result = true;
        if (loadGlobalConfig == null) {
            StringDecoder.decode("");
        }
        else {
            StringDecoder.decode((loadGlobalConfig.onlySpecialGroupUploadStatistics == 1) ? "" : "");
            StringDecoder.decode("");
        }
        if (loadGlobalConfig == null || loadGlobalConfig.onlySpecialGroupUploadStatistics != 1) {
            result = false;
        }
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    @Override
    public void trackError(final JSONObject jsonObject) {
        // Builds an ErrorBean with a fixed error type and two fields read from the JSON. optString
        // returns an empty string for a missing key, so an incomplete object is still reported. A
        // null jsonObject throws before anything is reported.
        final ErrorBean errorBean = new ErrorBean();
        errorBean.errorType = StringDecoder.decode("");
        final String optString = jsonObject.optString(StringDecoder.decode(""));
        final String optString2 = jsonObject.optString(StringDecoder.decode(""));
        errorBean.resultInfo = optString;
        errorBean.errorSrc = optString2;
        AdStatisticsReporter.reportBean(errorBean);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void trackEvent(final String s, final JSONObject jsonObject) {
        // Passes the event name and JSON through unchanged; this method does not itself consult
        // getFilterUploadEventList.
        AdStatisticsReporter.reportJson(s, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

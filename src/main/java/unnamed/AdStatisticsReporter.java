/*
 * Turns advertising lifecycle records (request, result, impression, display, click, reward, close,
 * strategy, source, bidding) into JSON events and sends them with a set of device and app
 * parameters collected once. Each public report method fills a fresh JSONObject from a
 * StatisticsAdBean or AdRequestStatisticsBean through the shared helpers putPositionInfo,
 * putAdDetails, putCommonFields and putLimitInfo, appends the bean's own extra data with
 * putEventData, and passes the result to the singleton's sendAndUpload or sendLocal. Both senders
 * call buildPayload, which starts from a copy of the common parameter map, adds network type, city
 * and a timestamp, merges the event fields, and then writes the network fields again.
 * sendAndUpload also forwards two specific event codes to ThirdPartyStatisticsHolder.
 * reportAdResult can drop some results, depending on isSourceBlocked and the errorMessages table.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.EventReportController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdRequestStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBaseBean;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds advertisement statistics events and sends them together with common device parameters.
 */
public class AdStatisticsReporter {

    // 공통 정보 -begin
    private final Map<String, Object> commonParams;

    /**
     * Holder idiom: the JVM initialises this nested class only when getInstance first reads it, so
     * the constructor's device probing runs once, lazily and without explicit locking, on the
     * first report that needs to send.
     */
    private static class InstanceHolder {
        private final static AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    // result codes mapped to the messages isSourceBlocked matches; several messages are joined by a delimiter,
    // an empty message matches any message
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");
    }

    /**
     * Runs once through InstanceHolder and gathers the device and app values that buildPayload
     * copies into every outgoing payload. Each value is written into a local HashMap, which is
     * then frozen into commonParams, so later reports reuse these numbers rather than querying the
     * system again.
     */
    private AdStatisticsReporter() {
        HashMap<String, Object> params = new HashMap<>();

        // The inner putAndNextKey call runs first, and its return value is passed into the outer
        // call; the outer call's return value then becomes the key under which the OS release is
        // stored below.
        String osVerKey = InlineHelper.putAndNextKey("", params,
                InlineHelper.putAndNextKey("", params, StringDecoder.decode(""), ""), "");

        String osVersion = Build.VERSION.RELEASE;
        // A null Build.VERSION.RELEASE is replaced by a decoded default, so both release keys
        // always get a non-null String value.
        params.put(osVerKey, osVersion == null ? StringDecoder.decode("") : osVersion);
        params.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);

        // The API level is stored as a String, not an int, under both keys; values from Build are
        // read once here and not refreshed for the life of the process.
        params.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
        params.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));

        params.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // TextUtils.isEmpty treats both null and "" as empty, so an absent model takes the single
        // fallback entry; otherwise the trimmed model text is stored under two keys.
        if (TextUtils.isEmpty(model)) {
            params.put(InlineHelper.putAndNextKey("", params, StringDecoder.decode(""), ""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), model.trim());
            params.put(StringDecoder.decode(""), model.trim());
        }

        // Looks up this application's own package (flags 0) to read its version name and code. If
        // the lookup throws, the exception is swallowed and none of the three version entries is
        // added, so payloads simply lack those keys.
        try {
            PackageInfo pInfo = AdSdkBootstrap.getApplication().getPackageManager()
                    .getPackageInfo(AdSdkBootstrap.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(""), pInfo.versionName);
            params.put(StringDecoder.decode(""), pInfo.versionCode);
            params.put(StringDecoder.decode(""), pInfo.versionName);
        } catch (Exception e) {
        }

        // DisplayMetrics values are captured first so that the catch block below has width and
        // height to fall back on if the real-size query fails.
        DisplayMetrics metrics = AdSdkBootstrap.getApplication().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // getRealSize reports the full physical display size, including areas used by system bars,
        // which can be larger than DisplayMetrics. Rotation is one of the Surface rotation
        // constants (0 to 3), and it is passed with width and height to StatisticsDataAUtils,
        // which chooses the value stored under each of the four keys.
        try {
            Display defaultDisplay = ((WindowManager) AdSdkBootstrap.getApplication()
                    .getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            Point size = new Point();
            defaultDisplay.getRealSize(size);
            width = size.x;
            height = size.y;
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseWhenNotZeroOrTwo(rotation, width, height));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseWhenZeroOrTwo(rotation, width, height));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseWhenNotZeroOrTwo(rotation, width, height));
            params.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseWhenZeroOrTwo(rotation, width, height));
        } catch (Exception e) {
            params.put(StringDecoder.decode(""), width);
            params.put(StringDecoder.decode(""), height);
            params.put(StringDecoder.decode(""), width);
            params.put(StringDecoder.decode(""), height);
        }

        // The Android ID is read through Machine and added under two keys only when it is
        // non-empty; otherwise those keys are missing from every payload.
        String androidId = Machine.getDeviceAndroidId(AdSdkBootstrap.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(""), androidId);
            params.put(StringDecoder.decode(""), androidId);
        }

        params.put(StringDecoder.decode(""), AdSdkBootstrap.getPrdid());
        // A fixed integer stored with each payload; it is not computed from the device.
        params.put(StringDecoder.decode(""), 22941);
        // Same nested pattern as for the OS version: the inner putAndNextKey result feeds the
        // outer call, whose result is the key for the final decoded value.
        params.put(InlineHelper.putAndNextKey("", params,
                InlineHelper.putAndNextKey("", params, StringDecoder.decode(""), ""), ""), StringDecoder.decode(""));

        // The unmodifiable wrapper blocks writes through commonParams; since the local params map
        // is not kept anywhere else, the shared map does not change after construction.
        // buildPayload copies it into a new JSONObject per event rather than modifying it.
        Map<String, Object> unmodifiableParams = Collections.unmodifiableMap(params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        commonParams = unmodifiableParams;
    }
    // 공통 정보 -end

    public static void reportAdRequest(StatisticsAdBean statAdBean, int requestCode) {
        // A null bean is ignored without sending anything. Otherwise the ad details go in first
        // and the request timing fields and caller's code are added after, so a later put with the
        // same key would replace the earlier value.
        if (statAdBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getAdRequestTake());
            object.put(StringDecoder.decode(""), requestCode);
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Sends an ad result event, but only for beans that ask for source request results to be
     * uploaded; other beans only get a debug-mode formatted print. For one particular strategy
     * type, results are also sent only if isSourceBlocked finds the code and message in
     * errorMessages, unless the priority equals a specific decoded value, in which case the result
     * is sent without that check.
     */
    public static void reportAdResult(StatisticsAdBean statAdBean, int resultCode, String msg) {
        if (statAdBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // 不上报来源请求结果时，只在调试模式下格式化输出
        if (!statAdBean.isSourceRequestUpload()) {
            if (AdSdkBootstrap.isDebugMode()) {
                StatisticsAdBean statAdBean0 = statAdBean;
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdDetails(statAdBean0, jsonObject);
                    jsonObject.put(StringDecoder.decode(""), resultCode);
                    jsonObject.put(StringDecoder.decode(""), msg);
                    jsonObject.put(StringDecoder.decode(""), statAdBean0.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(""), statAdBean0.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(""), statAdBean0.getAdRequestTake());
                    if (statAdBean0.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), statAdBean0.getS2SRequestPriceTake());
                    }
                    if (statAdBean0.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), statAdBean0.getS2SRequestMaterialTake());
                    }
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject1.put(StringDecoder.decode(""), jsonObject);
                    JsonUtils.formatJson(jsonObject1.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // getStgType() must not be null here, because equals is called on it and a
        // NullPointerException is not caught in this method.
        if (statAdBean.getStgType().equals(StringDecoder.decode(""))) {
            // When the priority matches this value, the branch does nothing and control falls
            // through to the sending code below, skipping the isSourceBlocked filter.
            if (StringDecoder.decode("").equals(statAdBean.getPriority())) {
                StringDecoder.decode("");
            } else {
                // results whose code and message are not listed in errorMessages are only formatted in debug mode
                if (!isSourceBlocked(resultCode, msg)) {
                    // Same debug-only formatting as the earlier branch; after it the method
                    // returns, so results not found in errorMessages for this strategy type are
                    // never posted.
                    if (AdSdkBootstrap.isDebugMode()) {
                        StatisticsAdBean statAdBean0 = statAdBean;
                        try {
                            JSONObject jsonObject = new JSONObject();
                            putAdDetails(statAdBean0, jsonObject);
                            jsonObject.put(StringDecoder.decode(""), resultCode);
                            jsonObject.put(StringDecoder.decode(""), msg);
                            jsonObject.put(StringDecoder.decode(""), statAdBean0.getStartRequestTime());
                            jsonObject.put(StringDecoder.decode(""), statAdBean0.getFinishRequestTime());
                            jsonObject.put(StringDecoder.decode(""), statAdBean0.getAdRequestTake());
                            if (statAdBean0.getS2SRequestPriceTake() > 0) {
                                jsonObject.put(StringDecoder.decode(""), statAdBean0.getS2SRequestPriceTake());
                            }
                            if (statAdBean0.getS2SRequestMaterialTake() > 0) {
                                jsonObject.put(StringDecoder.decode(""), statAdBean0.getS2SRequestMaterialTake());
                            }
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject1.put(StringDecoder.decode(""), jsonObject);
                            JsonUtils.formatJson(jsonObject1.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
            }
        }
        // Common sending path reached by beans that upload source results and either have a
        // different strategy type, the matching priority, or a result listed in errorMessages.
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), resultCode);
            object.put(StringDecoder.decode(""), msg);
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getAdRequestTake());
            // The S2S price and material durations are optional: zero or negative means not
            // measured, and the key is left out instead of reporting 0.
            if (statAdBean.getS2SRequestPriceTake() > 0) {
                object.put(StringDecoder.decode(""), statAdBean.getS2SRequestPriceTake());
            }
            if (statAdBean.getS2SRequestMaterialTake() > 0) {
                object.put(StringDecoder.decode(""), statAdBean.getS2SRequestMaterialTake());
            }
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportAdImpression(StatisticsAdBean statAdBean, AdRequestStatisticsBean statBaseBean, int requestCode, String msg) {
        // A null bean ends the call with nothing sent; every field below is read from statAdBean
        // without further null checks.
        if (statAdBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), requestCode);
            object.put(StringDecoder.decode(""), msg);
            // The cache pool text is only written when present, so consumers see the key missing
            // rather than an empty string.
            if (!TextUtils.isEmpty(statAdBean.getCachePoolStrWhenAdShow())) {
                object.put(StringDecoder.decode(""), statAdBean.getCachePoolStrWhenAdShow());
            }
            object.put(StringDecoder.decode(""), statAdBean.getImpressionType());
            object.put(StringDecoder.decode(""), statAdBean.getImpressionOrder());
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            // The ad pool position id is boxed and may be null; it is only added when set, since
            // Android's JSONObject.put with a null value removes the key instead of storing null.
            if (statAdBean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(""), statAdBean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(""), statAdBean.getAdImpressionTake());
            // -1 marks that no cached placement eCPM is known, so it is omitted. For example, an
            // eCPM of 12.5 is written, while -1 leaves the key out.
            if (statAdBean.getAdPoolCachePlacementEcpm() != -1) {
                object.put(StringDecoder.decode(""), statAdBean.getAdPoolCachePlacementEcpm());
            }
            // getAdImpressingTake is a separate value from getAdImpressionTake written above, and
            // it is only added when greater than zero.
            long impressionTake = statAdBean.getAdImpressingTake();
            if (impressionTake > 0) {
                object.put(StringDecoder.decode(""), impressionTake);
            }
            // The request statistics bean is optional for impressions; when given, its position id
            // (if non-empty) and impression extra (if non-null) are added.
            if (statBaseBean != null) {
                if (!TextUtils.isEmpty(statBaseBean.getPositionId())) {
                    object.put(StringDecoder.decode(""), statBaseBean.getPositionId());
                }
                if (statBaseBean.getImpressionExtra() != null) {
                    object.put(StringDecoder.decode(""), statBaseBean.getImpressionExtra());
                }
            }
            object.put(StringDecoder.decode(""), statAdBean.getTodayImpTimes());
            object.put(StringDecoder.decode(""), statAdBean.getTotalImpTimes());
            putEventData(object, statAdBean);
            // The request code picks the event code: exactly 200 sends under one event name, and
            // any other code, such as 5004 or 40003, sends under another, while both carry the
            // same fields.
            if (requestCode == 200) {
                AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
            } else {
                AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * Has no null check: a null bean throws a NullPointerException on the first getter, and that
     * is not caught because only JSONException is handled.
     */
    public static void reportAdPosition(StatisticsAdBean statAdBean) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), statAdBean.getAdPosId());
            object.put(StringDecoder.decode(""), statAdBean.getSessionId());
            object.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            object.put(StringDecoder.decode(""), AdSdkBootstrap.getSceneAdParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // putEventData runs outside the try because it does not declare JSONException; it still
        // needs a non-null bean.
        putEventData(object, statAdBean);
        AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds a per-position summary from the request statistics bean and sends it only through
     * sendLocal, so it does not reach the third-party upload that sendAndUpload can perform.
     */
    public static void reportAdRecord(AdRequestStatisticsBean statBaseBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putCommonFields(statBaseBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getRequestCount());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getFillCount());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getRequestTake());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getShowCount());
            // The history waiting time is only included when positive; zero or negative means
            // there was none to report.
            long adHistoryShowFirstSourceStratifyWaitingTime = statBaseBean.getAdHistoryShowFirstSourceStratifyWaitingTime();
            if (adHistoryShowFirstSourceStratifyWaitingTime > 0) {
                jsonObject.put(StringDecoder.decode(""), adHistoryShowFirstSourceStratifyWaitingTime);
            }
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getPlacementWaitingTime());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getMaterialEcpm());
            int materialUseStratify = statBaseBean.getMaterialUseStratify();
            // A negative stratify index is replaced with a decoded placeholder, so the value under
            // this key is an Integer for 0 and above but a String otherwise.
            jsonObject.put(StringDecoder.decode(""),
                    materialUseStratify >= 0 ? Integer.valueOf(materialUseStratify) : StringDecoder.decode(""));
            int adCacheUseCode = statBaseBean.getAdCacheUseCode();
            // Values of zero or below are normalised to -1, so consumers see one marker for no
            // cache use. For example, 0 and -5 both become -1, while 3 stays 3.
            if (adCacheUseCode <= 0) adCacheUseCode = -1;
            jsonObject.put(StringDecoder.decode(""), adCacheUseCode);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statBaseBean.getPlacementWaitingTime();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statBaseBean.getMaterialEcpm();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 发送数据
        AdStatisticsReporter.getInstance().sendLocal(StringDecoder.decode(""), jsonObject);
        // JSONException inside the try is only printed; the partly filled object is still sent by
        // sendLocal above.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Sends only three position identifiers through sendLocal; like reportAdRecord, it expects a
     * non-null bean and reads its getters without a check.
     */
    public static void reportAdSimple(AdRequestStatisticsBean statBaseBean) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 发送数据
        AdStatisticsReporter.getInstance().sendLocal(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

//统计公共方法-begin

    public static void reportAdDisplay(StatisticsAdBean statAdBean, String code, int code0, String placementId) {
        // A null bean sends nothing. code0 is always written, while placementId and code are added
        // only when non-empty, so callers can pass null or "" to leave them out.
        if (statAdBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), code0);
            if (!TextUtils.isEmpty(placementId)) {
                object.put(StringDecoder.decode(""), placementId);
            }
            if (!TextUtils.isEmpty(code)) {
                object.put(StringDecoder.decode(""), code);
            }
            if (!TextUtils.isEmpty(statAdBean.getCachePoolStrWhenAdShow())) {
                object.put(StringDecoder.decode(""), statAdBean.getCachePoolStrWhenAdShow());
            }
            object.put(StringDecoder.decode(""), statAdBean.getImpressionType());
            object.put(StringDecoder.decode(""), statAdBean.getImpressionOrder());
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            if (statAdBean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(""), statAdBean.getAdpoolAdposId());
            }
            // Compares against -1.0, the same no-value marker used elsewhere for the cached
            // placement eCPM, so a real eCPM of -1 would also be left out.
            if (statAdBean.getAdPoolCachePlacementEcpm() != -1.0) {
                object.put(StringDecoder.decode(""), statAdBean.getAdPoolCachePlacementEcpm());
            }
            object.put(StringDecoder.decode(""), statAdBean.getTodayImpTimes());
            object.put(StringDecoder.decode(""), statAdBean.getTotalImpTimes());
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null bean sends nothing; otherwise the event carries ad details and the request start,
     * finish and duration.
     */
    public static void reportAdLoad(StatisticsAdBean statAdBean) {
        if (statAdBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getAdRequestTake());
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns without sending on a null bean. The preload result code is stored as a String (for
     * example 200 becomes "200"), unlike reportAdRequest, which stores its code as an int.
     */
    public static void reportAdPreload(StatisticsAdBean statAdBean, int resultCode) {
        if (statAdBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        statAdBean.getPlacementId();
        StringDecoder.decode("");
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getAdRequestTake());
            object.put(StringDecoder.decode(""), String.valueOf(resultCode));
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null bean sends nothing; the click event adds unit request number and type, timings, the
     * optional ad pool position id, the click duration and the install flag.
     */
    public static void reportAdClick(StatisticsAdBean statAdBean) {
        if (statAdBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            if (statAdBean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(""), statAdBean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(""), statAdBean.getAdClickTake());
            object.put(StringDecoder.decode(""), statAdBean.isInstall());
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null bean sends nothing; the reward event uses the reward duration where the click event
     * uses the click duration.
     */
    public static void reportAdReward(StatisticsAdBean statAdBean) {
        if (statAdBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getAdRewardTake());
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same fields as reportAdClick, but without a null check: a null bean throws a
     * NullPointerException from putAdDetails, which only catches JSONException.
     */
    public static void reportAdClickInstall(StatisticsAdBean statAdBean) {
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            if (statAdBean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(""), statAdBean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(""), statAdBean.getAdClickTake());
            object.put(StringDecoder.decode(""), statAdBean.isInstall());
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null bean sends nothing; otherwise the close event adds unit request fields, timings and
     * the close duration.
     */
    public static void reportAdClose(StatisticsAdBean statAdBean) {
        if (statAdBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        JSONObject object = new JSONObject();
        try {
            putAdDetails(statAdBean, object);
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getAdCloseTake());
            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * A null bean sends nothing; the fields match reportAdReward, including getAdRewardTake, but
     * they are sent under a different event code.
     */
    public static void reportAdRewardComplete(StatisticsAdBean statAdBean) {
        if (statAdBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdDetails(statAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdRewardTake());
            putEventData(jsonObject, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
//统计公共方法-end

//统计事件-begin

    public static void reportAdLoadDetails(StatisticsAdBean statAdBean,
                                           long tmpPlacementWaiting, long tmpCacheTake, long tmpStratifyBestWaiting) {

        // Uses putPositionInfo rather than putAdDetails, so it writes its own set of source,
        // strategy and eCPM fields. The three tmp durations come from the caller as given and are
        // written as they are. There is no null check, so the bean must be non-null.
        JSONObject object = new JSONObject();
        try {
            putPositionInfo(statAdBean, object);

            object.put(StringDecoder.decode(""), statAdBean.getSourceId());
            object.put(StringDecoder.decode(""), statAdBean.getPlacementId());

            object.put(StringDecoder.decode(""), statAdBean.getStgId());
            object.put(StringDecoder.decode(""), statAdBean.getStgName());
            object.put(StringDecoder.decode(""), statAdBean.getCrowdId());
            object.put(StringDecoder.decode(""), statAdBean.getAdModule());
            object.put(StringDecoder.decode(""), statAdBean.getAdModuleName());
            object.put(StringDecoder.decode(""), statAdBean.getStgType());
            object.put(StringDecoder.decode(""), statAdBean.getAdEcpm());
            object.put(StringDecoder.decode(""), statAdBean.getAdEcpmReveal());
            object.put(StringDecoder.decode(""), statAdBean.getFillCount());
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statAdBean.getPriority());
            object.put(StringDecoder.decode(""), statAdBean.getWeight());
            object.put(StringDecoder.decode(""), statAdBean.getStratifyBestWaiting());
            object.put(StringDecoder.decode(""), tmpPlacementWaiting);
            object.put(StringDecoder.decode(""), tmpCacheTake);
            object.put(StringDecoder.decode(""), tmpStratifyBestWaiting);
            object.put(StringDecoder.decode(""), statAdBean.getSessionId());
            object.put(StringDecoder.decode(""), statAdBean.isUseLocalStg());

            object.put(StringDecoder.decode(""), statAdBean.getCachePlacementId());
            object.put(StringDecoder.decode(""), statAdBean.getCacheSourceId());
            // -1 means no eCPM is known for the cached or current placement, and then the key is
            // omitted; priorities and ids are written whatever their value.
            if (statAdBean.getCachePlacementEcpm() != -1) {
                object.put(StringDecoder.decode(""), statAdBean.getCachePlacementEcpm());
            }
            object.put(StringDecoder.decode(""), statAdBean.getCachePlacementPriority());
            object.put(StringDecoder.decode(""), statAdBean.getCurrentPlacementId());
            object.put(StringDecoder.decode(""), statAdBean.getCurrentSourceId());
            if (statAdBean.getCurrentPlacementEcpm() != -1) {
                object.put(StringDecoder.decode(""), statAdBean.getCurrentPlacementEcpm());
            }
            object.put(StringDecoder.decode(""), statAdBean.getCurrentPlacementPriority());
            // Cache duration is only reported when positive.
            if (statAdBean.getCacheTake() > 0) {
                object.put(StringDecoder.decode(""), statAdBean.getCacheTake());
            }

            object.put(StringDecoder.decode(""), statAdBean.getLimitType());
            if (!TextUtils.isEmpty(statAdBean.getLimitStg())) {
                object.put(StringDecoder.decode(""), statAdBean.getLimitStg());
            }
            // The limit ad id and platform lists are written only when non-null and non-empty, so
            // an empty list leaves the key out rather than sending [].
            if (statAdBean.getLimitAdId() != null && statAdBean.getLimitAdId().size() > 0) {
                object.put(StringDecoder.decode(""), statAdBean.getLimitAdId());
            }
            if (statAdBean.getLimitPlatform() != null && statAdBean.getLimitPlatform().size() > 0) {
                object.put(StringDecoder.decode(""), statAdBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(statAdBean.getMSessionId())) {
                object.put(StringDecoder.decode(""), statAdBean.getMSessionId());
            }
            object.put(StringDecoder.decode(""), statAdBean.getPreloadType());
            // putLimitInfo applies the same non-empty checks to the limit strategy and lists and
            // writes them with its own keys.
            putLimitInfo(object,statAdBean);

            putEventData(object, statAdBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 竞价结果：胜/负与上报给广告网络的价格（分）
     */
    public static void reportBiddingResult(StatisticsAdBean statAdBean, boolean win, int priceCents) {
        // Records the result of a bid: whether it was won and the price in cents reported to the
        // ad network, with the source, placement, eCPM and session. A null bean is ignored; a
        // JSONException only stops filling, and the partial object is still sent.
        if (statAdBean == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("win", win);
            object.put("price_cents", priceCents);
            object.put("source_id", statAdBean.getSourceId());
            object.put("placement_id", statAdBean.getPlacementId());
            object.put("ad_ecpm", statAdBean.getAdEcpm());
            object.put("session_id", statAdBean.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(object, statAdBean);
        AdStatisticsReporter.getInstance().sendAndUpload("ad_bidding_result", object);
    }

    /**
     * A null bean sends nothing. The boolean chooses one of two decoded values for the event type
     * field, and the code is sent as a String.
     */
    public static void reportAdSource(StatisticsAdBean statAdBean, boolean isSourceRequestEvent, int code) {
        if (statAdBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), StringDecoder.decode(isSourceRequestEvent ? "" : ""));
            object.put(StringDecoder.decode(""), String.valueOf(code));
            object.put(StringDecoder.decode(""), statAdBean.getSourceId());
            object.put(StringDecoder.decode(""), statAdBean.getPlacementId());
            object.put(StringDecoder.decode(""), statAdBean.getAdEcpm());
            // Picks the first non-empty session id: the request session id, then the general
            // session id, otherwise "". For example, with reqSessionId null and sessionId "s1",
            // "s1" is sent.
            if (!TextUtils.isEmpty(statAdBean.getReqSessionId())) {
                object.put(StringDecoder.decode(""),statAdBean.getReqSessionId());
            } else if(!TextUtils.isEmpty(statAdBean.getSessionId())){
                object.put(StringDecoder.decode(""),statAdBean.getSessionId());
            }else{
                object.put(StringDecoder.decode(""),"");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(object, statAdBean);
        AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 统计广告位的策略信息，如策略类型、策略id、策略的人群id、聚合模块等
     */
    public static void reportStrategy(StatisticsAdBean statAdBean) {
        // Reports the strategy resolved for a position together with the config result code and
        // message and the request timings. There is no null check on the bean.
        JSONObject object = new JSONObject();
        try {
            putPositionInfo(statAdBean, object);

            object.put(StringDecoder.decode(""), statAdBean.getStgType());
            object.put(StringDecoder.decode(""), statAdBean.getStgId());
            object.put(StringDecoder.decode(""), statAdBean.getStgName());
            object.put(StringDecoder.decode(""), statAdBean.getCrowdId());
            object.put(StringDecoder.decode(""), statAdBean.getAdModule());
            object.put(StringDecoder.decode(""), statAdBean.getAdModuleName());
            object.put(StringDecoder.decode(""), statAdBean.getConfigResultCode());
            object.put(StringDecoder.decode(""), statAdBean.getConfigResultMessage());
            object.put(StringDecoder.decode(""), statAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statAdBean.getAdRequestTake());
            object.put(StringDecoder.decode(""), statAdBean.getSessionId());
            // putLimitInfo throws JSONException, so it sits inside the same try; a failure there
            // leaves the fields already written in place, and the object is still sent.
            putLimitInfo(object,statAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(object, statAdBean);
        AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), object);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
//统计事件-end

    public static void reportEvent(String code, String msg) {
        // Sends a plain code and message pair through sendLocal only. The pair is not attached to
        // any ad bean, so no event data is merged.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), code);
            object.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 发送数据
        AdStatisticsReporter.getInstance().sendLocal(StringDecoder.decode(""), object);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sends callback code and message with the common position and strategy fields; it uses
     * sendLocal, so nothing goes to the third-party upload.
     */
    public static void reportAdCallback(AdRequestStatisticsBean statBaseBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putCommonFields(statBaseBean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), statBaseBean.getCallbackCode());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getCallbackMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 发送数据
        AdStatisticsReporter.getInstance().sendLocal(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Writes position and strategy identifiers shared by the AdRequestStatisticsBean reports. It
     * throws JSONException to the caller, so a failure stops the rest of that caller's puts as
     * well.
     */
    private static void putCommonFields(AdRequestStatisticsBean statBaseBean, JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPosId());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getPositionId());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPosDbId());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPosName());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPositionType());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPositionTypeName());
        // Without a virtual position id, the real position id and name are written under the
        // virtual keys, so those keys are filled in either case.
        if (TextUtils.isEmpty(statBaseBean.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getVAdPosId());
            jsonObject.put(StringDecoder.decode(""), statBaseBean.getVAdPosName());
        }
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getStgId());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getStgName());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getCrowdId());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdModule());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getAdModuleName());
        jsonObject.put(StringDecoder.decode(""), statBaseBean.getStgType());
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Passes a caller-built object straight to sendLocal under the caller's event code, so it
     * still gets the common parameters, network type, city and timestamp added.
     */
    public static void reportJson(String eventCode, JSONObject jsonObject) {
        AdStatisticsReporter.getInstance().sendLocal(eventCode, jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Merges the bean's extra event data, when present, into the outgoing object through
     * StatisticsDataAUtils.copyJson. Report methods call it after their own puts, so bean data is
     * applied last.
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean statAdBean) {
        if (statAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(statAdBean.getEventDataJsonObject(), jsonObject);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String defaultTag = StringDecoder.decode("");
    /**
     * Returns true when the result code is listed in errorMessages and its stored message matches
     * msg; codes that are not listed return false.
     */
    private static boolean isSourceBlocked(int resultCode, String msg) {

        if (errorMessages.containsKey(resultCode)) {
            String tmpAdOid = errorMessages.get(resultCode);
            // An empty stored message accepts any msg, including null.
            if (TextUtils.isEmpty(tmpAdOid)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
            if (null != tmpAdOid) {
                // A stored message that contains the delimiter is split, and msg must equal one
                // piece exactly. For example, with pieces A and B, msg A returns true but AB does
                // not. split treats the delimiter as a regular expression.
                if (tmpAdOid.contains(StringDecoder.decode(""))) {
                    String[] tmpOidArr = tmpAdOid.split(StringDecoder.decode(""));
                    for (String oid : tmpOidArr) {
                        if (oid.equals(msg)) {
                            for (int i = 0; i < 10; i++) {}
                            return true;
                        }
                    }
                } else {
                    // Without the delimiter, msg must equal the whole stored message; a null msg
                    // gives false.
                    boolean equals = tmpAdOid.equals(msg);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return equals;
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Also reached when a split message has no piece equal to msg.
        return false;
    }

    /**
     * Serialises any StatisticsBaseBean with fastjson, using a JsonFieldFilter built from the
     * bean's runtime class and no serializer features, then parses the text back into an org.json
     * object for sendAndUpload. If parsing fails, the stack trace is printed and nothing is sent.
     */
    public static void reportBean(StatisticsBaseBean statBaseBean) {
        String str = JSON.toJSONString(statBaseBean, new JsonFieldFilter(statBaseBean.getClass()),
                new SerializerFeature[0]);
        try {
            JSONObject json = new JSONObject(str);
            // 发送数据
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Writes the position info first and then the ad's source, strategy, creative and pricing
     * fields. JSONException is caught inside, so a failure stops only the remaining fields here
     * and the caller still continues with its own puts.
     */
    private static void putAdDetails(StatisticsAdBean statAdBean, JSONObject jsonObject) {
        putPositionInfo(statAdBean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(""), statAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getMediation());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getMediationId());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getStgType());
            // -1 means no stratify best waiting time was measured; any other value, including 0,
            // is written.
            long bidTime = statAdBean.getStratifyBestWaiting();
            if (bidTime != -1) {
                jsonObject.put(StringDecoder.decode(""), bidTime);
            }

            // The advertiser and creative text fields are optional and only written when
            // non-empty, so an ad without a title sends no title key.
            if (!TextUtils.isEmpty(statAdBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdDesc());
            }
            // The promotion eCPM is an object value and is added only when non-null.
            if (statAdBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdType());
            String styleName = statAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(styleName)) {
                jsonObject.put(StringDecoder.decode(""), styleName);
            }
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdMode());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getSessionId());
            // The request session id is written unconditionally, but Android's JSONObject.put with
            // a null value removes the key, so a null id leaves the payload without it.
            jsonObject.put(StringDecoder.decode(""), statAdBean.getReqSessionId());

            if (!TextUtils.isEmpty(statAdBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getSourceSessionId());
            }

            // The SDK version code is only sent together with a non-empty version name; the code
            // alone is not reported.
            if (!TextUtils.isEmpty(statAdBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdSdkVersionName());
            }
            // Fill type is meaningful only alongside a fill position, so both are skipped when the
            // position is empty.
            if (!TextUtils.isEmpty(statAdBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getFillType());
                jsonObject.put(StringDecoder.decode(""), statAdBean.getFillAdpos());
            }
            // The open-share flag from the bean is always written, but the configured share value
            // is added only when AdConfigManager supports sharing and returns a non-null share.
            boolean supportShare = AdConfigManager.isSupportShare();
            jsonObject.put(StringDecoder.decode(""), statAdBean.isOpenShare());
            if (supportShare) {
                Double share = AdConfigManager.getShare();
                if (share != null) {
                    jsonObject.put(StringDecoder.decode(""), share.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Writes position, configuration and request identifiers shared by most ad reports, plus the
     * user's current IP and city when a user service with login info is available. JSONException
     * is caught here, so callers can call it outside their own try.
     */
    private static void putPositionInfo(StatisticsAdBean statAdBean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), statAdBean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdPosDbId());
            String vAdPosId = statAdBean.getvAdPosId();
            // Falls back to the real position id and name under the virtual keys when no virtual
            // position id is set.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), statAdBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), statAdBean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getEcpmLimit());
            // The config version and group-package support flag are read from global SDK state at
            // report time, not from the bean.
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdSdkBootstrap.getSceneAdParams().isSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(""), statAdBean.getLoadMode());

            if (!TextUtils.isEmpty(statAdBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statAdBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(""), statAdBean.getPlacementRequestId());
            }

            // The user service may be absent, and it may return no login info; in either case the
            // IP and city keys are left out. A null IP or city also drops its key, because put
            // with null removes the key.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult userInfo = userService.getWxUserInfo();
                if (userInfo != null) {
                    String ip = userInfo.getCurrentIp();
                    String city = userInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(""), ip);
                    jsonObject.put(StringDecoder.decode(""), city);
                }
            }

            // The hash code of the ad worker that owns this bean lets events from the same worker
            // be linked.
            jsonObject.put(StringDecoder.decode(""),statAdBean.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Adds the limit strategy, ad id list and platform list, each only when non-empty. Unlike the
     * other helpers, it throws JSONException to the caller.
     */
    private static void putLimitInfo(JSONObject jsonObject,StatisticsAdBean statAdBean) throws JSONException {
        if (!TextUtils.isEmpty(statAdBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(""), statAdBean.getLimitStg());
        }
        if (statAdBean.getLimitAdId() != null && statAdBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), statAdBean.getLimitAdId());
        }
        if (statAdBean.getLimitPlatform() != null && statAdBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), statAdBean.getLimitPlatform());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Copies the limit settings from a position config onto the statistics bean before it is
     * reported. A non-empty limit strategy sets limit type 7 with that strategy, and otherwise
     * type 0. The ad id and platform lists are copied only when non-empty, so earlier values on
     * the bean stay otherwise. bean must be non-null.
     */
    public static void applyPositionLimits(StatisticsAdBean statAdBean, PositionConfigBean bean) {
        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            bean.getLimitStg();
            statAdBean.setLimitStg(bean.getLimitStg());
            statAdBean.setLimitType(7);
        } else {
            statAdBean.setLimitType(0);
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            if (AdSdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(bean.getLimitAdId());
            }
            statAdBean.setLimitAdId(bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            if (AdSdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(bean.getLimitPlatform());
            }
            statAdBean.setLimitPlatform(bean.getLimitPlatform());
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Reading InstanceHolder.instance here triggers the one-time construction on first use.
     */
    private static AdStatisticsReporter getInstance() {
        AdStatisticsReporter instance = InstanceHolder.instance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Builds the full payload and posts it through EventReportController only. A JSONException
     * while building drops the whole event without logging.
     */
    public void sendLocal(String eventCode, JSONObject jsonObject) {
        try {
            JSONObject object = buildPayload(eventCode, jsonObject);
            // 发送数据 - 本地化数据
            EventReportController.getInstance(AdSdkBootstrap.getApplication())
                    .postRequest(eventCode, object);
        } catch (JSONException e) {
            // do nothing
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Produces the payload that is posted: a new JSONObject copied from commonParams, so the
     * shared map is not changed, then the network type, the user's city and a java.sql.Timestamp
     * string in local time (yyyy-mm-dd hh:mm:ss.fffffffff), then the event fields.
     */
    private JSONObject buildPayload(String eventCode, JSONObject jsonObject) throws JSONException {
        JSONObject object = new JSONObject(commonParams);
        String networkType = NetworkTypeHelper.getNetworkTypeLabel(AdSdkBootstrap.getApplication());
        object.put(StringDecoder.decode(""), networkType);
        IUserService userService = ModuleService.getService(IUserService.class);
        // The city comes from the user service when it and its login info exist; if it is null,
        // put removes the key, so the payload simply lacks a city.
        WxUserLoginResult userInfo = userService != null ? userService.getWxUserInfo() : null;
        String city = userInfo != null ? userInfo.getCurrentCity() : null;
        object.put(StringDecoder.decode(""), city);
        object.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());

        // The event fields are merged after the common values, so the common parameters are the
        // base and the event's own fields are added on top.
        StatisticsDataAUtils.copyJson(jsonObject, object);

        // 网络数据
        object.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        object.put(StringDecoder.decode(""), networkType);
        object.put(StringDecoder.decode(""), true);

        // In debug mode, event codes starting with a specific decoded prefix are formatted with
        // only the caller's fields, and all others with the whole merged payload.
        if (AdSdkBootstrap.isDebugMode()) {
            JSONObject object0 = new JSONObject();
            if (eventCode.startsWith(StringDecoder.decode(""))) {
                object0.put(eventCode, jsonObject);
            } else {
                object0.put(eventCode, object);
            }
            JsonUtils.formatJson(object0.toString());
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return object;
    }

    /**
     * Posts the payload the same way as sendLocal. Only two specific event codes are also passed
     * to ThirdPartyStatisticsHolder, with the same merged object. A JSONException in buildPayload
     * skips both sends.
     */
    public void sendAndUpload(String eventCode, JSONObject jsonObject) {
        try {
            JSONObject object = buildPayload(eventCode, jsonObject);
            // 发送数据 - 本地化数据
            EventReportController.getInstance(AdSdkBootstrap.getApplication())
                    .postRequest(eventCode, object);
            // 第三方上报
            if (eventCode.equals(StringDecoder.decode("")) ||
                    eventCode.equals(StringDecoder.decode(""))) {
                ThirdPartyStatisticsHolder.getInstance().execUpload(AdSdkBootstrap.getApplication(), eventCode, object);
            }
        } catch (JSONException e) {
            // do nothing
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Delegates to SceneUtil.newSessionId; report methods read session ids from the beans, so this
     * only creates one for callers to store.
     */
    public static String createSessionId() {
        String sessionId = SceneUtil.newSessionId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sessionId;
    }
}

/*
 * Gathers the ad core's start-up configuration: per-source ad ids, keys and secrets, channels,
 * privacy, OAID and notification switches, and host callbacks and classes. Instances come from the
 * nested Builder, through builder() or toBuilder(). build() puts a fixed default into each field
 * whose matching Set flag is still false and passes every other field through as stored, so unset
 * ones arrive as null, false or 0. Many id and key getters go through get(), which prefers a
 * non-empty value from AdConfigManager's configs map over the locally set one. On a built object,
 * only channel, activityChannel, userIdentify, privacyPolicyListener and the per-source key map
 * have setters.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdConfigManager;
import unnamed.AdErrorFormatter;
import unnamed.AttributionController;
import unnamed.ItemFilter;
import unnamed.PrivacyPolicyListener;
import unnamed.ResultCallback;
import unnamed.UuidCallback;

/**
 * Holds its values by reference. The constructor stores, the getters return and toBuilder passes
 * on the same List, Map, array and callback objects it was given, so a change made through any
 * holder of those objects shows in every instance that shares them. Apart from the five setters
 * near the end of the class, a field changes only by building a new instance.
 */
public class SceneAdParams {

    /**
     * appId的对应索引
     */
    public static final int APP_ID = 0;
    /**
     * appkey
     */
    public static final int APP_KEY = 1;
    /**
     * 密钥
     */
    public static final int APP_SECRET = 2;

    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * 网络环境
     */
    private int netMode;

    /**
     * 客户端公开参数：是否是调试模式
     */
    private boolean isDebug;

    /**
     * Read back by getXiaomiAppId exactly as stored, with no lookup in AdConfigManager's configs.
     * It is null unless the Builder's setXiaomiAppId ran.
     */
    private String xiaomiAppId;

    /**
     * 客户端公开参数：优量汇广告 appid
     */
    private String gdtAppId;

    /**
     * 客户端公开参数：穿山甲广告 appid
     */
    private String csjAppId;

    /**
     * 客户端公开参数：穿山甲聚合广告 appid
     */
    private String csjMediationAppId;

    /**
     * Returned unchanged by getYmNovelAppId. Unlike the ids that pass through get(), no remote
     * value can replace it.
     */
    private String ymNovelAppId;

    /**
     * 客户端公开参数：百度广告 appid
     */
    private String baiduAppId;

    /**
     * uMiAppId and uMiAppSecret are both returned as stored. Neither getter consults the remote
     * configs, so only the Builder decides them.
     */
    private String uMiAppId;

    private String uMiAppSecret;

    /**
     * Returned unchanged by getDianjoyAppId. It is null when never set, since build() supplies no
     * default for it.
     */
    private String dianjoyAppId;

    /**
     * mercuryMediaId and mercuryMediaKey resolve through get() with APP_ID and APP_KEY, so a
     * non-empty remote appId or appKey replaces each of them at read time.
     */
    private String mercuryMediaId;

    private String mercuryMediaKey;

    /**
     * 客户端公开参数：Oneway广告 appid
     */
    private String oneWayAppId;

    /**
     * 客户端公开参数：产品id
     */
    private String prdid;

    /**
     * 客户端公开参数：政策页面地址
     */
    private String policyPageUrl;

    /**
     * Stored and returned as given, independently of policyPageUrl. build() applies no default, so
     * it is null when the Builder never set it.
     */
    private String agreementPageUrl;

    /**
     * 客户端公开参数：渠道号
     */
    private String channel;

    /**
     * Kept apart from channel. The Builder fills it through setActivityChannel or the
     * storedChannel shorthand, and setActivityChannel on the built object can replace it later.
     */
    private String activityChannel;

    /**
     * 客户端公开参数：用户唯一标识
     */
    private String userIdentify;

    /**
     * 客户端公开参数：App名称
     */
    private String appName;

    /**
     * 客户端公开参数：App包名
     */
    private String appPackageName;

    /**
     * 客户端公开参数：App版本号
     */
    private String appVersion;

    /**
     * 客户端公开参数：App版本code
     */
    private int appVersionCode;

    /**
     * An int with no set flag, so it is 0 unless setAppPversionCode ran. The versionCode shorthand
     * fills appVersionCode, not this field.
     */
    private int appPversionCode;

    /**
     * wxAppId and wxSecret are returned as stored and are never replaced by remote values.
     */
    private String wxAppId;

    private String wxSecret;

    /**
     * 客户端公开参数：百青藤appId
     */
    private String bQGameAppid;

    private String bQGameAppHost;

    private String rewardUnit;

    /**
     * Held by reference and handed back by getGotoLoginHandler. Nothing in this class invokes it.
     */
    private AdSdkBootstrap.InitCallback gotoLoginHandler;

    /**
     * 客户端公开参数：自动触发http请求的时候，添加请求头中的可拓展内容
     */
    private AdMarker requestHeaderHandler;

    /**
     * mobvistaAppId and mobvistaAppKey resolve through get() with APP_ID and APP_KEY respectively,
     * so each may be replaced by its own field of the remote entry.
     */
    private String mobvistaAppId;

    private String mobvistaAppKey;

    private String bingomobiAppId;

    /**
     * The three tuia values line up with the three index constants: getTuiaAppId passes APP_ID,
     * getTuiaAppKey passes APP_KEY and getTuiaAppSecret passes APP_SECRET. Each can therefore be
     * replaced by the matching field of one remote entry.
     */
    private String tuiaAppId;

    private String tuiaAppKey;

    private String tuiaAppSecret;

    private String tongWanAppKey;

    /**
     * kuaiShouAppId and kuaiShouAppKey resolve through get() with APP_ID and APP_KEY.
     * kuaiShouAppWebKey below does not.
     */
    private String kuaiShouAppId;

    private String kuaiShouAppKey;

    /**
     * Returned straight from the field by getkuaiShouAppWebKey, so unlike its two neighbours it
     * cannot be replaced by a remote value.
     */
    private String kuaiShouAppWebKey;

    private String hongYiAppId;

    /**
     * sigmobAppId and sigmobAppKey resolve through get() with APP_ID and APP_KEY. Each falls back
     * on its own, so one may come from the server while the other stays local.
     */
    private String sigmobAppId;

    private String sigmobAppKey;

    private String adTalkAppKey;

    /**
     * vloveplayerAppId and vloveplayerApiKey resolve through get() with APP_ID and APP_KEY.
     */
    private String vloveplayerAppId;

    private String vloveplayerApiKey;

    private String kleinAppId;

    private String plbAppKey;

    /**
     * 客户端公开参数：友盟统计appKey
     */
    private String umAppKey;

    /**
     * 客户端公开参数：友盟统计appSecret
     */
    private String umAppSecret;

    /**
     * inmobiAppId and iqiyiAppId both resolve through get() with APP_ID.
     */
    private String inmobiAppId;

    private String iqiyiAppId;

    private String mobtechAppKey;

    private String mobtechAppSecret;

    /**
     * 客户端公开参数：是否需要初始化 OAID
     */
    private boolean needInitOaid;

    /**
     * 客户端公开参数：是否为华为（荣耀） OAID 特殊模式
     */
    private boolean specialHuaweiOaid;

    /**
     * 客户端公开参数：应用宝
     */
    private String yingyongbaoChannel;

    /**
     * 客户端公开参数：小米
     */
    private String xiaomiChannel;

    /**
     * 禁止oaid的渠道号
     */
    private List<String> forbiddenOaidChannels;

    /**
     * Null unless setPrivacyDelayCallbackChannels ran. When set, it is the caller's own list, so
     * later changes to that list are visible here.
     */
    private List<String> privacyDelayCallbackChannels;

    /**
     * 获取IMEI
     */
    private boolean needRequestIMEI;

    /**
     * Has no set flag or default helper, so it is false unless setEnableInnerTrack(true) ran.
     */
    private boolean enableInnerTrack;

    /**
     * mustangAppKey and mustangSecurityKey are returned as stored. There is no matching app id
     * field; getMustangAppId reads AdSdkBootstrap instead.
     */
    private String mustangAppKey;

    private String mustangSecurityKey;

    /**
     * oppoAppId and vivoAppId both resolve through get() with APP_ID.
     */
    private String oppoAppId;

    private String vivoAppId;

    /**
     * 开屏 slogan 参数
     */
    private String SplashSlogan;

    /**
     * True when the Builder never called setEnableInnerAttribution, through
     * defaultEnableInnerAttribution. Only an explicit false turns it off.
     */
    private boolean enableInnerAttribution;

    /**
     * Has no set flag or default helper, so unlike enableInnerAttribution it is false until set.
     */
    private boolean enableLocationAttribution;

    /**
     * False through defaultForceNatureUser when the Builder never set it.
     */
    private boolean forceNatureUser;

    private String wangMaiAppKey;

    private String wangMaiApptoken;

    /**
     * Deprecated but still carried everywhere: build() defaults it to false, toBuilder copies it
     * and the Builder's toString prints it.
     */
    @Deprecated
    private boolean useTTCustomImei;

    private String notificationContent;

    /**
     * True through defaultCanShowNotification when the Builder never set it, so a bare
     * builder().build() reports true from isCanShowNotification.
     */
    private boolean canShowNotification;

    private String shuMengAppKey;

    /**
     * Returned unchanged by getShumeiAppId, while shuMengAppKey above gets a fallback whenever it
     * is empty.
     */
    private String shumeiAppId;

    /**
     * csjGameAppId and csjGameMinimumAdId are plain values with no default and no remote override,
     * unlike csjAppId.
     */
    private String csjGameAppId;

    // 最小的adId
    private String csjGameMinimumAdId;

    /**
     * RemoteViews held by reference. It is null unless setNotificationContentView ran.
     */
    private RemoteViews notificationContentView;

    /**
     * Has no set flag, so it is false unless setUseLocalAndroid(true) ran.
     */
    private boolean useLocalAndroid;

    /**
     * False through defaultCanWriteLogFile when never set.
     */
    private boolean canWriteLogFile;

    /**
     * -1 when the Builder never called setMaxAdCacheMinute. An explicit setMaxAdCacheMinute(0)
     * stays 0, because the set flag, not the value, decides whether the default applies.
     */
    private int maxAdCacheMinute;

    /**
     * supportGroupPackages, enableProductId and enableAidRiskManagement below all default to false
     * when unset, the same value an untouched boolean would hold.
     */
    private boolean supportGroupPackages;

    private boolean enableProductId;

    /**
     * A class name string, stored and returned exactly as given.
     */
    private String listenUsageTimeActivityFullName;

    private boolean enableAidRiskManagement;

    /**
     * A raw int with no default. It is 0 unless setFlags ran, and each call replaces the whole
     * value.
     */
    private int flags;

    /**
     * A Class object, not an instance. This class only stores and returns it.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

    /**
     * 客户端公开参数： 退出登录前的提示类
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    /**
     * Supplier held by reference. It is null unless setCurrentStepHandle ran.
     */
    private ValueSupplier<String> currentStepHandle;

    /**
     * Uses the same-package ResultCallback<Boolean>. The name is fully qualified because the
     * single-type import of unnamed.ResultCallback makes the simple name refer to that other type,
     * which shumengInitListener below uses.
     */
    private com.xm.ark.adcore.core.ResultCallback<Boolean> auditModeHandler;

    /**
     * 数盟初始化监听器回调
     */
    private ResultCallback shumengInitListener;

    /**
     * aid的回调
     */
    private UuidCallback aidListener;

    /**
     * 隐私政策回调
     */
    private PrivacyPolicyListener privacyPolicyListener;

    /**
     * 主页面
     */
    private Class<? extends Activity> mainActivityClass;

    /**
     * Another Class object that is stored and returned, never instantiated here.
     */
    private Class<? extends ItemFilter<Runnable>> launchPageChecker;

    /**
     * 自定义归因控制器
     */
    private AttributionController customAttributionController;

    /**
     * companyName and privacyCategory are plain strings with no default. They are null when never
     * set.
     */
    private String companyName;

    private String privacyCategory;

    /**
     * Null through defaultLogConfig when unset, so callers of getLogConfig must handle null even
     * on a fully built instance.
     */
    private LogConfigE[] logConfig;

    /**
     * Has no set flag, so it is false unless set by setEnableAdClickStatisticsInstall or by the
     * enableInstallCheck shorthand.
     */
    private boolean enableAdClickStatisticsInstall;

    /**
     * 0 through defaultPrivacyMode when unset, the same value an untouched int holds.
     */
    private int privacyMode;

    /**
     * A list kept by reference. It is null when never set.
     */
    private List<String> privacyActivityChannel;

    /**
     * 0 through defaultPrivacyDialogStyle when unset.
     */
    private int privacyDialogStyle;

    /**
     * Held by reference and returned unchanged. It is null unless setExtraRewardParamCreator ran.
     */
    private ParamFormatter extraRewardParamCreator;

    // 是否存在登录模块
    private boolean existsLoginModule;

    /**
     * 各个广告源的 key 列表
     */
    private Map<String, List<String>> mAppKeys;

    // builder变量的默认处理
    private static boolean defaultCanShowNotification() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // build() uses this true only while setCanShowNotification has not run. An explicit false
        // passed to that setter still wins.
        return true;
    }

    /**
     * Default for canWriteLogFile, applied by build() only while canWriteLogFileSet is false.
     */
    private static boolean defaultCanWriteLogFile() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Default for enableAidRiskManagement, used when its setter never ran.
     */
    private static boolean defaultEnableAidRiskManagement() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Default for enableInnerAttribution. isEnableInnerAttribution therefore returns true unless
     * setEnableInnerAttribution(false) ran.
     */
    private static boolean defaultEnableInnerAttribution() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * Default for enableProductId, used when its setter never ran.
     */
    private static boolean defaultEnableProductId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * Default for forceNatureUser, used when its setter never ran.
     */
    private static boolean defaultForceNatureUser() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Null is the default itself, not a missing value. build() stores it when setLogConfig never
     * ran.
     */
    private static LogConfigE[] defaultLogConfig() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Creates a new HashMap on every call. Instances built without setMAppKeys therefore never
     * share a map, and setAppKeysByAdSource can always put into it.
     */
    private static Map<String, List<String>> defaultMAppKeys() {
        HashMap<String, List<String>> map = new HashMap<>();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return map;
    }

    /**
     * build() stores this -1 when setMaxAdCacheMinute never ran, and getMaxAdCacheMinute returns
     * it as is.
     */
    private static int defaultMaxAdCacheMinute() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return -1;
    }

    /**
     * Example: a Builder that never calls setNetMode or netMode yields getNetMode() == 1, while
     * setNetMode(0) yields 0.
     */
    private static int defaultNetMode() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 1;
    }

    /**
     * Returns 0, the value an untouched int field already holds, so for privacyDialogStyle the set
     * flag does not change the built result.
     */
    private static int defaultPrivacyDialogStyle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * The same 0 as an untouched int, so privacyMode is 0 whether or not setPrivacyMode(0) ran.
     */
    private static int defaultPrivacyMode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * Default for supportGroupPackages, used when its setter never ran.
     */
    private static boolean defaultSupportGroupPackages() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Returns the result of StringDecoder.decode for its fixed argument. build() uses it only
     * while xiaomiChannelSet is false, so setXiaomiChannel(null) keeps null instead.
     */
    private static String defaultXiaomiChannel() {
        String xiaomiChannel = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return xiaomiChannel;
    }

    /**
     * Counterpart for yingyongbaoChannel, used only while yingyongbaoChannelSet is false.
     */
    private static String defaultYingyongbaoChannel() {
        String yingyongbaoChannel = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return yingyongbaoChannel;
    }

    /**
     * existsLoginModule defaults to true when setExistsLoginModule never ran.
     */
    private static boolean defaultExistsLoginModule() {
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    /**
     * Default for the deprecated useTTCustomImei, used when its setter never ran.
     */
    private static boolean defaultUseTTCustomImei() {
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }

    /**
     * Package-private, so code outside com.xm.ark.adcore.core gets instances only through
     * Builder.build(). Arguments are matched purely by position. Many neighbouring parameters are
     * Strings, so two swapped arguments in build() still compile and silently land in each other's
     * fields.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId,
            String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret,
            String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid,
            String policyPageUrl, String agreementPageUrl, String channel, String activityChannel, String userIdentify,
            String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode,
            String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit,
            AdSdkBootstrap.InitCallback gotoLoginHandler, AdMarker requestHeaderHandler, String mobvistaAppId,
            String mobvistaAppKey, String bingomobiAppId, String tuiaAppId, String tuiaAppKey, String tuiaAppSecret,
            String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
            String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey, String vloveplayerAppId,
            String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret,
            String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid,
            boolean specialHuaweiOaid, String yingyongbaoChannel, String xiaomiChannel,
            List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI,
            boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId,
            String vivoAppId, String splashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution,
            boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei,
            String notificationContent, boolean canShowNotification, String shuMengAppKey, String shumeiAppId,
            String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView,
            boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages,
            boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags,
            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
            Class<? extends IBeforeLogoutHint> beforeLogoutHint, ValueSupplier<String> currentStepHandle,
            com.xm.ark.adcore.core.ResultCallback<Boolean> auditModeHandler, ResultCallback shumengInitListener, UuidCallback aidListener,
            PrivacyPolicyListener privacyPolicyListener,
            Class<? extends Activity> mainActivityClass, Class<? extends ItemFilter<Runnable>> launchPageChecker,
            AttributionController customAttributionController, String companyName, String privacyCategory,
            LogConfigE[] logConfig,
            boolean enableAdClickStatisticsInstall, int privacyMode, List<String> privacyActivityChannel,
            int privacyDialogStyle, ParamFormatter extraRewardParamCreator, boolean existsLoginModule,
            Map<String, List<String>> mAppKeys) {
        // Plain assignment with no checks. Null lists, maps, arrays and callbacks are stored as
        // null, and defaults have already been chosen by Builder.build() before this runs.
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The field is spelled SplashSlogan with a capital S. getSplashSlogan and toBuilder read
        // it under that name.
        this.SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        // Kept by reference, so setAppKeysByAdSource writes into the same map the Builder held.
        // Any other instance built from that Builder sees the change.
        this.mAppKeys = mAppKeys;
    }

    /**
     * Each call returns a new Builder with every set flag false, so every flagged field gets its
     * default unless it is set before build().
     */
    public static Builder builder() {
        Builder builder = new Builder();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return builder;
    }

    /**
     * Resolves with APP_ID: a non-empty appId in the remote entry wins, otherwise csjAppId is
     * returned, possibly null. Nothing is cached, so each call reflects the configs map at that
     * moment.
     */
    public String getCsjAppId() {
        String csjAppId = get(this.csjAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return csjAppId;
    }

    /**
     * Example: a remote appId of "123" and a field of "456" return "123". A missing entry or an
     * empty remote appId returns "456".
     */
    public String getGdtAppId() {
        String gdtAppId = get(this.gdtAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return gdtAppId;
    }

    /**
     * APP_ID selects the remote entry's appId field as the override for tuiaAppId.
     */
    public String getTuiaAppId() {
        String tuiaAppId = get(this.tuiaAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return tuiaAppId;
    }

    /**
     * APP_KEY selects the remote entry's appKey. The tuia key can therefore come from the server
     * while the id stays local, or the other way round.
     */
    public String getTuiaAppKey() {
        String tuiaAppKey = get(this.tuiaAppKey, StringDecoder.decode(""), APP_KEY);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tuiaAppKey;
    }

    /**
     * The only getter in this class that passes APP_SECRET, so this is where the remote entry's
     * appSecret field is read.
     */
    public String getTuiaAppSecret() {
        String tuiaAppSecret = get(this.tuiaAppSecret, StringDecoder.decode(""), APP_SECRET);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tuiaAppSecret;
    }

    /**
     * Resolved in its own call to get() with APP_ID, independently of getCsjAppId.
     */
    public String getCsjMediationAppId() {
        String csjMediationAppId = get(this.csjMediationAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return csjMediationAppId;
    }

    /**
     * Passes APP_KEY. The lower-case k in the name is kept as is, and getkuaiShouAppWebKey below
     * shares that spelling.
     */
    public String getkuaiShouAppKey() {
        String kuaiShouAppKey = get(this.kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return kuaiShouAppKey;
    }

    /**
     * Resolves hongYiAppId with APP_ID. It returns null when the remote appId is empty or missing
     * and the field was never set.
     */
    public String getHongYiAppId() {
        String hongYiAppId = get(this.hongYiAppId, StringDecoder.decode(""), APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return hongYiAppId;
    }

    public String getAdTalkAppKey() {
        String adTalkAppKey = get(this.adTalkAppKey, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return adTalkAppKey;
    }

    /**
     * sigmobAppId through APP_ID. A remote entry whose appId is empty leaves the local value in
     * place.
     */
    public String getSigmobAppId() {
        String sigmobAppId = get(this.sigmobAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sigmobAppId;
    }

    /**
     * sigmobAppKey through APP_KEY. An empty remote appKey falls back to the field even if the
     * same entry's appId is filled.
     */
    public String getSigmobAppKey() {
        String sigmobAppKey = get(this.sigmobAppKey, StringDecoder.decode(""), APP_KEY);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sigmobAppKey;
    }

    /**
     * kuaiShouAppId through APP_ID. The key and the web key come from other getters with different
     * rules.
     */
    public String getKuaiShouAppId() {
        String kuaiShouAppId = get(this.kuaiShouAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return kuaiShouAppId;
    }

    public String getTongWanAppKey() {
        String tongWanAppKey = get(this.tongWanAppKey, StringDecoder.decode(""), APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return tongWanAppKey;
    }

    /**
     * bingomobiAppId through APP_ID. If both the remote value and the field are absent, the result
     * is null.
     */
    public String getBingomobiAppId() {
        String bingomobiAppId = get(this.bingomobiAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return bingomobiAppId;
    }

    /**
     * baiduAppId through APP_ID, read afresh from AdConfigManager on each call.
     */
    public String getBaiduAppId() {
        String baiduAppId = get(this.baiduAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return baiduAppId;
    }

    /**
     * mobvistaAppId through APP_ID, checked against the remote entry's appId.
     */
    public String getMobvistaAppId() {
        String mobvistaAppId = get(this.mobvistaAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return mobvistaAppId;
    }

    /**
     * mobvistaAppKey through APP_KEY, checked against the remote entry's appKey.
     */
    public String getMobvistaAppKey() {
        String mobvistaAppKey = get(this.mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
        for (int i = 0; i < 10; i++) {
        }
        return mobvistaAppKey;
    }

    /**
     * kleinAppId through APP_ID.
     */
    public String getKleinAppId() {
        String kleinAppId = get(this.kleinAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return kleinAppId;
    }

    public String getPlbAppKey() {
        String plbAppKey = get(this.plbAppKey, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return plbAppKey;
    }

    /**
     * iqiyiAppId through APP_ID.
     */
    public String getIqiyiAppId() {
        String iqiyiAppId = get(this.iqiyiAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return iqiyiAppId;
    }

    /**
     * inmobiAppId through APP_ID.
     */
    public String getInmobiAppId() {
        String inmobiAppId = get(this.inmobiAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return inmobiAppId;
    }

    public String getUmAppKey() {
        String umAppKey = get(this.umAppKey, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return umAppKey;
    }

    public String getUmAppSecret() {
        String umAppSecret = get(this.umAppSecret, StringDecoder.decode(""), APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return umAppSecret;
    }

    /**
     * APP_KEY picks the remote appKey as the override for vloveplayerApiKey.
     */
    public String getVloveplayerApiKey() {
        String vloveplayerApiKey = get(this.vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return vloveplayerApiKey;
    }

    /**
     * APP_ID picks the remote appId as the override for vloveplayerAppId.
     */
    public String getVloveplayerAppId() {
        String vloveplayerAppId = get(this.vloveplayerAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return vloveplayerAppId;
    }

    /**
     * Makes no get() call: the field is returned even when a remote entry exists.
     */
    public String getkuaiShouAppWebKey() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.kuaiShouAppWebKey;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either falls back to the StringDecoder.decode
     * result. Any non-empty value set on the Builder wins, and the remote configs are never
     * consulted.
     */
    public String getShuMengAppKey() {
        String shuMengAppKey = TextUtils.isEmpty(this.shuMengAppKey)
                ? StringDecoder.decode("")
                : this.shuMengAppKey;
        for (int i = 0; i < 10; i++) {
        }
        return shuMengAppKey;
    }

    /**
     * A plain read. It is null when never set, with neither a fallback nor a remote override.
     */
    public String getShumeiAppId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.shumeiAppId;
    }

    /**
     * A plain read, even though the paired uMi id and secret are the kind of values other getters
     * resolve remotely.
     */
    public String getUMiAppSecret() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.uMiAppSecret;
    }

    /**
     * APP_KEY selects the remote appKey as the override for mobtechAppKey.
     */
    public String getMobTechAppKey() {
        String mobTechAppKey = get(this.mobtechAppKey, StringDecoder.decode(""), APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mobTechAppKey;
    }

    public String getMobTechAppSecret() {
        String mobtechAppSecret = get(this.mobtechAppSecret, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mobtechAppSecret;
    }

    /**
     * A plain read: unlike getGdtAppId or getCsjAppId, no remote entry can replace xiaomiAppId.
     */
    public String getXiaomiAppId() {
        String xiaomiAppId = this.xiaomiAppId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return xiaomiAppId;
    }

    /**
     * Returns this instance's prdid. getMustangAppId reads AdSdkBootstrap.getPrdid() instead, so
     * the two are not tied together in this class.
     */
    public String getPrdid() {
        for (int i = 0; i < 10; i++) {
        }
        return this.prdid;
    }

    /**
     * oneWayAppId through APP_ID.
     */
    public String getOneWayAppId() {
        String oneWayAppId = get(this.oneWayAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return oneWayAppId;
    }

    /**
     * A plain read with no default, so it is null when never set.
     */
    public String getDianjoyAppId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.dianjoyAppId;
    }

    /**
     * mercuryMediaId through APP_ID.
     */
    public String getMercuryMediaId() {
        String mercuryMediaId = get(this.mercuryMediaId, StringDecoder.decode(""), APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mercuryMediaId;
    }

    /**
     * mercuryMediaKey through APP_KEY.
     */
    public String getMercuryMediaKey() {
        String mercuryMediaKey = get(this.mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
        for (int i = 0; i < 10; i++) {
        }
        return mercuryMediaKey;
    }

    /**
     * A plain read; no remote override applies.
     */
    public String getYmNovelAppId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.ymNovelAppId;
    }

    /**
     * A plain read, paired with getUMiAppSecret above.
     */
    public String getUMiAppId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.uMiAppId;
    }

    /**
     * Reads the field at call time, so it reflects any later setActivityChannel call on this
     * instance.
     */
    public String getActivityChannel() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.activityChannel;
    }

    /**
     * Returns channel as last set, either through the Builder or through setChannel on this
     * instance. It is distinct from activityChannel.
     */
    public String getChannel() {
        for (int i = 0; i < 10; i++) {
        }
        return this.channel;
    }

    public String getPolicyPageUrl() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.policyPageUrl;
    }

    public String getAgreementPageUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.agreementPageUrl;
    }

    /**
     * Reflects setUserIdentify calls made after build, because the field is read at call time.
     */
    public String getUserIdentify() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.userIdentify;
    }

    public String getAppName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.appName;
    }

    public String getAppPackageName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.appPackageName;
    }

    public String getAppVersion() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.appVersion;
    }

    /**
     * 0 unless setAppVersionCode or the versionCode shorthand ran.
     */
    public int getAppVersionCode() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.appVersionCode;
    }

    /**
     * 0 unless setAppPversionCode ran. No shorthand fills it.
     */
    public int getAppPversionCode() {
        for (int i = 0; i < 10; i++) {
        }
        return this.appPversionCode;
    }

    public String getWxAppId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.wxAppId;
    }

    public String getWxSecret() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.wxSecret;
    }

    public String getBQGameAppid() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.bQGameAppid;
    }

    public String getBQGameAppHost() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.bQGameAppHost;
    }

    public String getRewardUnit() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.rewardUnit;
    }

    public AdSdkBootstrap.InitCallback getGotoLoginHandler() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.gotoLoginHandler;
    }

    /**
     * Also filled by the Builder's requestHeaderProvider shorthand.
     */
    public AdMarker getRequestHeaderHandler() {
        for (int i = 0; i < 10; i++) {
        }
        return this.requestHeaderHandler;
    }

    /**
     * Returns the StringDecoder default when setXiaomiChannel never ran, otherwise the value
     * passed, null included.
     */
    public String getXiaomiChannel() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.xiaomiChannel;
    }

    /**
     * Same rule as getXiaomiChannel, driven by yingyongbaoChannelSet.
     */
    public String getYingyongbaoChannel() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.yingyongbaoChannel;
    }

    /**
     * May be null when the Builder never set it. The list is the caller's own object, not a copy.
     */
    public List<String> getForbiddenOaidChannels() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.forbiddenOaidChannels;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.privacyDelayCallbackChannels;
    }

    /**
     * false unless setNeedInitOaid(true) ran; there is no default helper.
     */
    public boolean isNeedInitOaid() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.needInitOaid;
    }

    /**
     * false unless setSpecialHuaweiOaid(true) ran.
     */
    public boolean isSpecialHuaweiOaid() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.specialHuaweiOaid;
    }

    /**
     * false unless setNeedRequestIMEI(true) ran.
     */
    public boolean isNeedRequestIMEI() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.needRequestIMEI;
    }

    public boolean isEnableInnerTrack() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.enableInnerTrack;
    }

    /**
     * Ignores every field of this instance, including mustangAppKey. The value comes from the
     * static AdSdkBootstrap.getPrdid(), not from this object's prdid field.
     */
    public String getMustangAppId() {
        String mustangAppId = AdSdkBootstrap.getPrdid();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mustangAppId;
    }

    public String getMustangAppKey() {
        for (int i = 0; i < 10; i++) {
        }
        return this.mustangAppKey;
    }

    public String getMustangSecurityKey() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.mustangSecurityKey;
    }

    /**
     * oppoAppId through APP_ID.
     */
    public String getOppoAppId() {
        String oppoAppId = get(this.oppoAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return oppoAppId;
    }

    /**
     * vivoAppId through APP_ID.
     */
    public String getVivoAppId() {
        String vivoAppId = get(this.vivoAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {
        }
        return vivoAppId;
    }

    /**
     * Reads the capitalised SplashSlogan field, filled from the Builder's splashSlogan.
     */
    public String getSplashSlogan() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.SplashSlogan;
    }

    /**
     * True by default; false only after setEnableInnerAttribution(false).
     */
    public boolean isEnableInnerAttribution() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.enableInnerAttribution;
    }

    /**
     * False by default. It has no default helper and no set flag.
     */
    public boolean isEnableLocationAttribution() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.enableLocationAttribution;
    }

    /**
     * False by default through defaultForceNatureUser.
     */
    public boolean isForceNatureUser() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.forceNatureUser;
    }

    public String getWangMaiAppKey() {
        for (int i = 0; i < 10; i++) {
        }
        return this.wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        for (int i = 0; i < 10; i++) {
        }
        return this.wangMaiApptoken;
    }

    /**
     * Deprecated, but it still returns whatever the Builder resolved, false by default.
     */
    @Deprecated
    public boolean isUseTTCustomImei() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.useTTCustomImei;
    }

    public String getNotificationContent() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.notificationContent;
    }

    /**
     * The RemoteViews object itself, shared with whoever supplied it.
     */
    public RemoteViews getNotificationContentView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.notificationContentView;
    }

    public boolean isUseLocalAndroid() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.useLocalAndroid;
    }

    /**
     * False by default through defaultCanWriteLogFile.
     */
    public boolean isCanWriteLogFile() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.canWriteLogFile;
    }

    /**
     * False by default through defaultEnableAidRiskManagement.
     */
    public boolean isEnableAidRiskManagement() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.enableAidRiskManagement;
    }

    /**
     * -1 unless setMaxAdCacheMinute ran. The value is not range-checked, so zero or any negative
     * number passes through.
     */
    public int getMaxAdCacheMinute() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.maxAdCacheMinute;
    }

    /**
     * 1 unless setNetMode or the netMode shorthand ran.
     */
    public int getNetMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.netMode;
    }

    /**
     * True by default; false only after setCanShowNotification(false).
     */
    public boolean isCanShowNotification() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return canShowNotification;
    }

    public String getCsjGameAppId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return csjGameMinimumAdId;
    }

    public boolean isEnableProductId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enableProductId;
    }

    public String getListenUsageTimeActivityFullName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listenUsageTimeActivityFullName;
    }

    public boolean isSupportGroupPackages() {
        for (int i = 0; i < 10; i++) {
        }
        return supportGroupPackages;
    }

    /**
     * The raw int given to setFlags, or 0.
     */
    public int getFlags() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return flags;
    }

    /**
     * The Builder stores this as debug, set by setDebug or by the isDebug(boolean) shorthand. It
     * is false when never set.
     */
    public boolean isDebug() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isDebug;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return thirdPartyStatisticsClass;
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return beforeLogoutHint;
    }

    public ValueSupplier<String> getCurrentStepHandle() {
        for (int i = 0; i < 10; i++) {
        }
        return currentStepHandle;
    }

    /**
     * The same-package ResultCallback<Boolean>, not the imported unnamed.ResultCallback that
     * getShumengInitListener returns.
     */
    public com.xm.ark.adcore.core.ResultCallback<Boolean> getAuditModeHandler() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return auditModeHandler;
    }

    public ResultCallback getShumengInitListener() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return shumengInitListener;
    }

    public UuidCallback getAidListener() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return aidListener;
    }

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privacyPolicyListener;
    }

    /**
     * A Class object. It is null unless setMainActivityClass ran.
     */
    public Class<? extends Activity> getMainActivityClass() {
        for (int i = 0; i < 10; i++) {
        }
        return mainActivityClass;
    }

    public Class<? extends ItemFilter<Runnable>> getLaunchPageChecker() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return launchPageChecker;
    }

    public AttributionController getCustomAttributionController() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return customAttributionController;
    }

    public String getCompanyName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return companyName;
    }

    public String getPrivacyCategory() {
        for (int i = 0; i < 10; i++) {
        }
        return privacyCategory;
    }

    /**
     * May be null, which is also the default from defaultLogConfig.
     */
    public LogConfigE[] getLogConfig() {
        for (int i = 0; i < 10; i++) {
        }
        return logConfig;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enableAdClickStatisticsInstall;
    }

    /**
     * 0 unless setPrivacyMode ran with another value.
     */
    public int getPrivacyMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privacyMode;
    }

    public List<String> getPrivacyActivityChannel() {
        for (int i = 0; i < 10; i++) {
        }
        return privacyActivityChannel;
    }

    /**
     * 0 unless setPrivacyDialogStyle ran with another value.
     */
    public int getPrivacyDialogStyle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privacyDialogStyle;
    }

    public ParamFormatter getExtraRewardParamCreator() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return extraRewardParamCreator;
    }

    /**
     * True unless setExistsLoginModule(false) ran, through defaultExistsLoginModule.
     */
    public boolean isExistsLoginModule() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return existsLoginModule;
    }

    /**
     * Returns the live map, not a copy. Changes made through it show in getKeysByAdSource and in
     * every instance sharing the map.
     */
    public Map<String, List<String>> getMAppKeys() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mAppKeys;
    }

    /**
     * Looks the source up by its exact key, with no upper-casing, unlike get(). It returns null
     * for a source never stored and an empty list for one stored with no keys. It throws
     * NullPointerException if the Builder's map was set to null.
     */
    public List<String> getKeysByAdSource(String adSource) {
        List<String> keys = mAppKeys.get(adSource);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return keys;
    }

    /**
     * Changes this built object in place. A toBuilder() taken earlier keeps the old value; one
     * taken later copies the new one.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores a fresh list of keys for one source. Example: setAppKeysByAdSource("X", "a", "b")
     * makes getKeysByAdSource("X") return [a, b]; a later setAppKeysByAdSource("X") makes it
     * return [] rather than null.
     */
    public void setAppKeysByAdSource(String adSource, String... appKeys) {
        // The local name matches the field, which is why the put below has to go through
        // this.mAppKeys.
        List<String> mAppKeys = new ArrayList<>();
        // A null or empty varargs array still stores an empty list, so the source stays present in
        // the map rather than being removed.
        if (appKeys != null && appKeys.length > 0) {
            mAppKeys.addAll(Arrays.asList(appKeys));
        }
        // Replaces any earlier list for the same source. It throws UnsupportedOperationException
        // if the map given to setMAppKeys is unmodifiable, and NullPointerException if that map is
        // null.
        this.mAppKeys.put(adSource, mAppKeys);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Changes channel on this built object only; activityChannel is left as it was.
     */
    public void setChannel(String channel) {
        this.channel = channel;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Replaces the listener on this built object. The Builder that produced it keeps its own
     * reference.
     */
    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Changes userIdentify in place. getUserIdentify and later toBuilder() calls see the new
     * value.
     */
    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Collects values before build(). Every setter stores its argument and returns this for
     * chaining. Fields with a companion Set flag get a default in build() when that flag is false;
     * all other fields pass through as they stand.
     */
    public static class Builder {

        private int netMode;
        /**
         * Records whether setNetMode ran, so build() can tell an explicit 0 from a value never
         * set. The flags are never cleared, so calling a setter twice keeps the last value.
         */
        private boolean netModeSet;
        /**
         * Feeds SceneAdParams.isDebug. It has no set flag, so it stays false unless setDebug or
         * the isDebug shorthand ran.
         */
        private boolean debug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdSdkBootstrap.InitCallback gotoLoginHandler;
        private AdMarker requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean needInitOaid;
        private boolean specialHuaweiOaid;
        private String yingyongbaoChannel;
        /**
         * Raised even when null is passed, so setYingyongbaoChannel(null) yields null instead of
         * the decoded default.
         */
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        /**
         * Same rule as yingyongbaoChannelSet, for xiaomiChannel.
         */
        private boolean xiaomiChannelSet;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String splashSlogan;
        private boolean enableInnerAttribution;
        /**
         * Needed because the default is true. Without this flag, an explicit false could not be
         * told apart from a field never set.
         */
        private boolean enableInnerAttributionSet;
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        private boolean forceNatureUserSet;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImei;
        private boolean useTTCustomImeiSet;
        private String notificationContent;
        private boolean canShowNotification;
        /**
         * Needed for the same reason as enableInnerAttributionSet, since canShowNotification also
         * defaults to true.
         */
        private boolean canShowNotificationSet;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        private boolean canWriteLogFileSet;
        private int maxAdCacheMinute;
        /**
         * Lets an explicit 0 or negative value survive build() instead of becoming -1.
         */
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackages;
        private boolean supportGroupPackagesSet;
        private boolean enableProductId;
        private boolean enableProductIdSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private boolean enableAidRiskManagementSet;
        private int flags;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private ValueSupplier<String> currentStepHandle;
        private com.xm.ark.adcore.core.ResultCallback<Boolean> auditModeHandler;
        private ResultCallback shumengInitListener;
        private UuidCallback aidListener;
        private PrivacyPolicyListener privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends ItemFilter<Runnable>> launchPageChecker;
        private AttributionController customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        /**
         * Raised even for a null array. Since the default is also null, the outcome is the same
         * either way.
         */
        private boolean logConfigSet;
        // 是否开启广告点击的安装上报
        private boolean enableAdClickStatisticsInstall;
        // 隐私策略模式
        private int privacyMode;
        /**
         * Paired with privacyMode, whose default of 0 equals the unset int value.
         */
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        /**
         * Paired with privacyDialogStyle, whose default of 0 equals the unset int value.
         */
        private boolean privacyDialogStyleSet;
        private ParamFormatter extraRewardParamCreator;
        // 是否有登陆模块
        private boolean existsLoginModule;
        /**
         * Needed because existsLoginModule defaults to true; only setExistsLoginModule(false) can
         * make it false.
         */
        private boolean existsLoginModuleSet;
        private Map<String, List<String>> mAppKeys;
        /**
         * While false, build() creates a new empty HashMap, so the per-source map is never null
         * unless setMAppKeys(null) ran.
         */
        private boolean mAppKeysSet;

        /**
         * Package-private, so outside code starts from SceneAdParams.builder() or toBuilder().
         */
        Builder() {
        }

        /**
         * Stores the caller's list itself. Later changes to that list show through
         * getForbiddenOaidChannels.
         */
        public Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Deprecated, yet it still raises useTTCustomImeiSet, so the passed value overrides the
         * false default.
         */
        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            useTTCustomImeiSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setOneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Any int is kept, negatives included. Example: setMaxAdCacheMinute(-1) and leaving it
         * unset both give -1, while setMaxAdCacheMinute(0) gives 0.
         */
        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            maxAdCacheMinuteSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Example: setNetMode(0) stores 0 and raises netModeSet, so build() keeps 0 instead of
         * defaultNetMode's 1.
         */
        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            netModeSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Raises xiaomiChannelSet whatever the argument is, so the decoded default is bypassed
         * from here on.
         */
        public Builder setXiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            xiaomiChannelSet = true;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setPlbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Raises supportGroupPackagesSet. Because the default is also false, only passing true
         * changes the result.
         */
        public Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            supportGroupPackagesSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setMercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Keeps the caller's list by reference; null is stored as null.
         */
        public Builder setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setInmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setGotoLoginHandler(AdSdkBootstrap.InitCallback gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setCurrentStepHandle(ValueSupplier<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Has no flag or default, and it replaces the whole int rather than combining with the
         * value already stored.
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setMercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setVloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setSigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setListenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setTuiaAppId(String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Takes the same-package ResultCallback<Boolean>, spelled out in full because of the
         * unnamed.ResultCallback import.
         */
        public Builder setAuditModeHandler(com.xm.ark.adcore.core.ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setUMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Also reached through the storedChannel shorthand. It sets activityChannel only and
         * leaves channel alone.
         */
        public Builder setActivityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises privacyModeSet. Since the default is 0, only a non-zero value changes the built
         * result.
         */
        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            privacyModeSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Stores the array itself, not a copy. setLogConfig(null) keeps null, the same as the
         * default.
         */
        public Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            logConfigSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * The only way to get false, because without this call build() uses
         * defaultEnableInnerAttribution, which is true.
         */
        public Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            enableInnerAttributionSet = true;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setYmNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setUserIdentify(String userIdentify) {
            this.userIdentify = userIdentify;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Raises enableAidRiskManagementSet. The default is false, so only true changes the built
         * result.
         */
        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            enableAidRiskManagementSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * 未设置过的参数使用默认值
         */
        public SceneAdParams build() {
            // Every flagged field follows one pattern: start from the stored value and swap in the
            // default helper only when the setter never ran, whatever the stored value is.
            int resolvedNetMode = this.netMode;
            // Example: an untouched Builder holds netMode 0 with the flag false, so 1 is used;
            // after setNetMode(0) the flag is true and 0 is kept.
            if (!netModeSet) {
                resolvedNetMode = defaultNetMode();
            }
            // A channel passed as null through setYingyongbaoChannel stays null here, because the
            // flag is already raised.
            String resolvedYingyongbaoChannel = this.yingyongbaoChannel;
            if (!yingyongbaoChannelSet) {
                resolvedYingyongbaoChannel = defaultYingyongbaoChannel();
            }
            String resolvedXiaomiChannel = this.xiaomiChannel;
            if (!xiaomiChannelSet) {
                resolvedXiaomiChannel = defaultXiaomiChannel();
            }
            // Example: without setEnableInnerAttribution this becomes true; after
            // setEnableInnerAttribution(false) it stays false.
            boolean resolvedEnableInnerAttribution = this.enableInnerAttribution;
            if (!enableInnerAttributionSet) {
                resolvedEnableInnerAttribution = defaultEnableInnerAttribution();
            }
            boolean resolvedForceNatureUser = this.forceNatureUser;
            if (!forceNatureUserSet) {
                resolvedForceNatureUser = defaultForceNatureUser();
            }
            boolean resolvedUseTTCustomImei = this.useTTCustomImei;
            if (!useTTCustomImeiSet) {
                resolvedUseTTCustomImei = defaultUseTTCustomImei();
            }
            // Same true-by-default case as enableInnerAttribution, so false needs an explicit
            // setter call.
            boolean resolvedCanShowNotification = this.canShowNotification;
            if (!canShowNotificationSet) {
                resolvedCanShowNotification = defaultCanShowNotification();
            }
            boolean resolvedCanWriteLogFile = this.canWriteLogFile;
            if (!canWriteLogFileSet) {
                resolvedCanWriteLogFile = defaultCanWriteLogFile();
            }
            // Becomes -1 only when the setter never ran; any explicitly set number is kept.
            int resolvedMaxAdCacheMinute = this.maxAdCacheMinute;
            if (!maxAdCacheMinuteSet) {
                resolvedMaxAdCacheMinute = defaultMaxAdCacheMinute();
            }
            boolean resolvedSupportGroupPackages = this.supportGroupPackages;
            if (!supportGroupPackagesSet) {
                resolvedSupportGroupPackages = defaultSupportGroupPackages();
            }
            boolean resolvedEnableProductId = this.enableProductId;
            if (!enableProductIdSet) {
                resolvedEnableProductId = defaultEnableProductId();
            }
            boolean resolvedEnableAidRiskManagement = this.enableAidRiskManagement;
            if (!enableAidRiskManagementSet) {
                resolvedEnableAidRiskManagement = defaultEnableAidRiskManagement();
            }
            // Both paths can yield null, so the built instance may hold a null logConfig.
            LogConfigE[] resolvedLogConfig = this.logConfig;
            if (!logConfigSet) {
                resolvedLogConfig = defaultLogConfig();
            }
            int resolvedPrivacyMode = this.privacyMode;
            if (!privacyModeSet) {
                resolvedPrivacyMode = defaultPrivacyMode();
            }
            int resolvedPrivacyDialogStyle = this.privacyDialogStyle;
            if (!privacyDialogStyleSet) {
                resolvedPrivacyDialogStyle = defaultPrivacyDialogStyle();
            }
            // Defaults to true, so only setExistsLoginModule(false) produces false.
            boolean resolvedExistsLoginModule = this.existsLoginModule;
            if (!existsLoginModuleSet) {
                resolvedExistsLoginModule = defaultExistsLoginModule();
            }
            // The default helper runs on each build(), so two builds from an unset Builder get
            // separate maps, whereas a map given to setMAppKeys is shared by every instance built
            // from it.
            Map<String, List<String>> resolvedAppKeys = this.mAppKeys;
            if (!mAppKeysSet) {
                resolvedAppKeys = defaultMAppKeys();
            }
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Unflagged fields, such as debug, channel and all the lists, go in as stored.
            SceneAdParams sceneAdParams = new SceneAdParams(
                    resolvedNetMode,
                    debug,
                    xiaomiAppId,
                    gdtAppId,
                    csjAppId,
                    csjMediationAppId,
                    ymNovelAppId,
                    baiduAppId,
                    uMiAppId,
                    uMiAppSecret,
                    dianjoyAppId,
                    mercuryMediaId,
                    mercuryMediaKey,
                    oneWayAppId,
                    prdid,
                    policyPageUrl,
                    agreementPageUrl,
                    channel,
                    activityChannel,
                    userIdentify,
                    appName,
                    appPackageName,
                    appVersion,
                    appVersionCode,
                    appPversionCode,
                    wxAppId, wxSecret, bQGameAppid, bQGameAppHost, rewardUnit, gotoLoginHandler, requestHeaderHandler,
                    mobvistaAppId, mobvistaAppKey,
                    bingomobiAppId, tuiaAppId, tuiaAppKey, tuiaAppSecret,
                    tongWanAppKey, kuaiShouAppId, kuaiShouAppKey,
                    kuaiShouAppWebKey, hongYiAppId, sigmobAppId, sigmobAppKey, adTalkAppKey,
                    vloveplayerAppId, vloveplayerApiKey,
                    kleinAppId, plbAppKey, umAppKey, umAppSecret, inmobiAppId, iqiyiAppId, mobtechAppKey,
                    mobtechAppSecret, needInitOaid, specialHuaweiOaid, resolvedYingyongbaoChannel, resolvedXiaomiChannel,
                    forbiddenOaidChannels, privacyDelayCallbackChannels, needRequestIMEI, enableInnerTrack,
                    mustangAppKey, mustangSecurityKey, oppoAppId, vivoAppId, splashSlogan,
                    resolvedEnableInnerAttribution, enableLocationAttribution,
                    resolvedForceNatureUser, wangMaiAppKey, wangMaiApptoken, resolvedUseTTCustomImei, notificationContent,
                    resolvedCanShowNotification, shuMengAppKey, shumeiAppId, csjGameAppId, csjGameMinimumAdId,
                    notificationContentView, useLocalAndroid, resolvedCanWriteLogFile, resolvedMaxAdCacheMinute,
                    resolvedSupportGroupPackages,
                    resolvedEnableProductId, listenUsageTimeActivityFullName, resolvedEnableAidRiskManagement, flags,
                    thirdPartyStatisticsClass,
                    beforeLogoutHint, currentStepHandle, auditModeHandler, shumengInitListener, aidListener,
                    privacyPolicyListener, mainActivityClass,
                    launchPageChecker, customAttributionController, companyName, privacyCategory, resolvedLogConfig,
                    enableAdClickStatisticsInstall, resolvedPrivacyMode, privacyActivityChannel,
                    resolvedPrivacyDialogStyle, extraRewardParamCreator, resolvedExistsLoginModule, resolvedAppKeys
            );

            for (int i = 0; i < 10; i++) {
            }
            // The Builder itself is left unchanged, so it can be adjusted and built again. Any
            // maps, lists and arrays are then shared between the two results.
            return sceneAdParams;
        }

        /**
         * No set flag; the value passes straight through to the built instance.
         */
        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setUmAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setAidListener(UuidCallback aidListener) {
            this.aidListener = aidListener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setSigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises canWriteLogFileSet. Since the default is false, only true changes the result.
         */
        public Builder setCanWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            canWriteLogFileSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises enableProductIdSet. Since the default is false, only true changes the result.
         */
        public Builder setEnableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            enableProductIdSet = true;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setShumengInitListener(ResultCallback shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The only way to get false from isCanShowNotification, since the default applied by
         * build() is true.
         */
        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            canShowNotificationSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Stores a Class object by reference. Nothing is instantiated or checked here.
         */
        public Builder setLaunchPageChecker(Class<? extends ItemFilter<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setPrivacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setKleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        /**
         * Also reached through the channel shorthand. It fills channel, never activityChannel.
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setSpecialHuaweiOaid(boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Also reached through the requestHeaderProvider shorthand.
         */
        public Builder setRequestHeaderHandler(AdMarker requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setVloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Has no shorthand, unlike appVersionCode, which versionCode also sets.
         */
        public Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setIqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setTuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Has no set flag; false unless this is called with true.
         */
        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setWxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setBQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        // 宿主用的简写

        public Builder isDebug(boolean debug) {
            // Forwards to setDebug. Although named like a getter, on the Builder it takes the
            // value and returns the Builder.
            return setDebug(debug);
        }

        /**
         * Forwards to setNetMode, so the netModeSet flag is raised the same way.
         */
        public Builder netMode(int netMode) {
            return setNetMode(netMode);
        }

        /**
         * Stores into prdid through setPrdid.
         */
        public Builder productId(String prdid) {
            return setPrdid(prdid);
        }

        public Builder channel(String channel) {
            return setChannel(channel);
        }

        public Builder appName(String appName) {
            return setAppName(appName);
        }

        public Builder packageName(String appPackageName) {
            return setAppPackageName(appPackageName);
        }

        /**
         * Fills appVersionCode; appPversionCode is untouched.
         */
        public Builder versionCode(int appVersionCode) {
            return setAppVersionCode(appVersionCode);
        }

        /**
         * Stores into userIdentify through setUserIdentify.
         */
        public Builder userId(String userIdentify) {
            return setUserIdentify(userIdentify);
        }

        public Builder requestHeaderProvider(AdMarker requestHeaderHandler) {
            return setRequestHeaderHandler(requestHeaderHandler);
        }

        /**
         * Fills activityChannel through setActivityChannel. Despite the name, channel is
         * unaffected.
         */
        public Builder storedChannel(String activityChannel) {
            return setActivityChannel(activityChannel);
        }

        /**
         * Forwards to setEnableAdClickStatisticsInstall.
         */
        public Builder enableInstallCheck(boolean enableAdClickStatisticsInstall) {
            return setEnableAdClickStatisticsInstall(enableAdClickStatisticsInstall);
        }

        // 宿主传入、SDK 不读的参数：只接受

        public Builder appId(String appId) { return this; }

        /**
         * Like appId above and the accept-only methods below, it stores nothing. The argument
         * never reaches build() or toString, so for example appKey(...) does not change what
         * getTuiaAppKey returns.
         */
        public Builder appKey(String appKey) { return this; }

        public Builder appSecret(String appSecret) { return this; }

        public Builder deviceId(String deviceId) { return this; }

        public Builder platform(String platform) { return this; }

        public Builder detectUninstall(boolean detectUninstall) { return this; }

        public Builder enablePreload(boolean enablePreload) { return this; }

        public Builder flavorKey(String flavorKey) { return this; }

        public Builder showDebugView(boolean showDebugView) { return this; }

        /**
         * Takes an int but, like its neighbours, only returns this. It has no effect on channel or
         * activityChannel.
         */
        public Builder specialChannel(int specialChannel) { return this; }

        public Builder autoConfig(boolean autoConfig) { return this; }

        /**
         * Has no set flag; debug goes to the instance as given, false by default.
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Also reached through the versionCode shorthand.
         */
        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setExtraRewardParamCreator(ParamFormatter extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises forceNatureUserSet. Since the default is false, only true changes the result.
         */
        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            forceNatureUserSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Raises privacyDialogStyleSet. Since the default is 0, only a non-zero value changes the
         * result.
         */
        public Builder setPrivacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            privacyDialogStyleSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Fills the Builder's splashSlogan, which ends up in the instance's SplashSlogan field.
         */
        public Builder setSplashSlogan(String splashSlogan) {
            this.splashSlogan = splashSlogan;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Also reached through the productId shorthand.
         */
        public Builder setPrdid(String prdid) {
            this.prdid = prdid;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * The only way to get false, since build() otherwise uses defaultExistsLoginModule, which
         * is true.
         */
        public Builder setExistsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            existsLoginModuleSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setMobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Raises yingyongbaoChannelSet whatever the argument is, so the decoded default is
         * bypassed from here on.
         */
        public Builder setYingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            yingyongbaoChannelSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * The map is kept by reference and later written by setAppKeysByAdSource, so it has to be
         * a mutable, non-null map for that method to work.
         */
        public Builder setMAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            mAppKeysSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setHongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Also reached through the enableInstallCheck shorthand. It has no set flag.
         */
        public Builder setEnableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setCustomAttributionController(AttributionController customAttributionController) {
            this.customAttributionController = customAttributionController;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            for (int i = 0; i < 10; i++) {
            }
            return this;
        }

        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Describes the Builder's raw fields, not the values build() would produce. An untouched
         * Builder passes netMode 0 and canShowNotification false to the formatters, though build()
         * would give 1 and true. The Set flags themselves are not printed.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            AdErrorFormatter.appendInt(sb, netMode, "HRBQSndTVEVUBQ==");
            AdErrorFormatter.appendBoolean(sb, debug, "");
            AdErrorFormatter.appendString(sb, xiaomiAppId, "");
            AdErrorFormatter.appendString(sb, gdtAppId, "");
            AdErrorFormatter.appendString(sb, csjAppId, "");
            AdErrorFormatter.appendString(sb, csjMediationAppId, "");
            AdErrorFormatter.appendString(sb, ymNovelAppId, "");
            AdErrorFormatter.appendString(sb, baiduAppId, "");
            AdErrorFormatter.appendString(sb, uMiAppId, "");
            AdErrorFormatter.appendString(sb, uMiAppSecret, "");
            AdErrorFormatter.appendString(sb, dianjoyAppId, "");
            AdErrorFormatter.appendString(sb, mercuryMediaId, "");
            AdErrorFormatter.appendString(sb, mercuryMediaKey, "");
            AdErrorFormatter.appendString(sb, oneWayAppId, "");
            AdErrorFormatter.appendString(sb, prdid, "");
            AdErrorFormatter.appendString(sb, policyPageUrl, "");
            AdErrorFormatter.appendString(sb, agreementPageUrl, "");
            AdErrorFormatter.appendString(sb, channel, "");
            AdErrorFormatter.appendString(sb, activityChannel, "");
            AdErrorFormatter.appendString(sb, userIdentify, "");
            AdErrorFormatter.appendString(sb, appName, "");
            AdErrorFormatter.appendString(sb, appPackageName, "");
            AdErrorFormatter.appendString(sb, appVersion, "");
            AdErrorFormatter.appendInt(sb, appVersionCode, "");
            AdErrorFormatter.appendInt(sb, appPversionCode, "HRBOQXJGRnlXBQ==");
            AdErrorFormatter.appendString(sb, wxAppId, "HRBOQWBTVUJWTAw=");
            AdErrorFormatter.appendString(sb, wxSecret, "");
            AdErrorFormatter.appendString(sb, bQGameAppid, "");
            AdErrorFormatter.appendString(sb, bQGameAppHost, "");
            AdErrorFormatter.appendString(sb, rewardUnit, "");
            // Callback and class fields have no formatter helper. They go through
            // StringBuilder.append(Object), which uses the object's own toString or writes null
            // for a null reference.
            sb.append(gotoLoginHandler);
            sb.append(StringDecoder.decode(""));
            sb.append(requestHeaderHandler);
            sb.append(StringDecoder.decode(""));
            AdErrorFormatter.appendString(sb, mobvistaAppId, "");
            AdErrorFormatter.appendString(sb, mobvistaAppKey, "");
            AdErrorFormatter.appendString(sb, bingomobiAppId, "");
            AdErrorFormatter.appendString(sb, tuiaAppId, "");
            AdErrorFormatter.appendString(sb, tuiaAppKey, "");
            AdErrorFormatter.appendString(sb, tuiaAppSecret, "");
            AdErrorFormatter.appendString(sb, tongWanAppKey, "");
            AdErrorFormatter.appendString(sb, kuaiShouAppId, "");
            AdErrorFormatter.appendString(sb, kuaiShouAppKey, "");
            AdErrorFormatter.appendString(sb, kuaiShouAppWebKey, "");
            AdErrorFormatter.appendString(sb, hongYiAppId, "");
            AdErrorFormatter.appendString(sb, sigmobAppId, "");
            AdErrorFormatter.appendString(sb, sigmobAppKey, "");
            AdErrorFormatter.appendString(sb, adTalkAppKey, "");
            AdErrorFormatter.appendString(sb, vloveplayerAppId, "");
            AdErrorFormatter.appendString(sb, vloveplayerApiKey, "");
            AdErrorFormatter.appendString(sb, kleinAppId, "");
            AdErrorFormatter.appendString(sb, plbAppKey, "");
            AdErrorFormatter.appendString(sb, umAppKey, "");
            AdErrorFormatter.appendString(sb, umAppSecret, "");
            AdErrorFormatter.appendString(sb, inmobiAppId, "");
            AdErrorFormatter.appendString(sb, iqiyiAppId, "");
            AdErrorFormatter.appendString(sb, mobtechAppKey, "");
            AdErrorFormatter.appendString(sb, mobtechAppSecret, "");
            AdErrorFormatter.appendBoolean(sb, needInitOaid, "");
            AdErrorFormatter.appendBoolean(sb, specialHuaweiOaid, "");
            AdErrorFormatter.appendString(sb, yingyongbaoChannel, "");
            AdErrorFormatter.appendString(sb, xiaomiChannel, "");
            // The lists are appended the same way, so a null list prints as null and a set one
            // uses the list's toString.
            sb.append(forbiddenOaidChannels);
            sb.append(StringDecoder.decode(""));
            sb.append(privacyDelayCallbackChannels);
            sb.append(StringDecoder.decode(""));
            AdErrorFormatter.appendBoolean(sb, needRequestIMEI, "");
            AdErrorFormatter.appendBoolean(sb, enableInnerTrack, "");
            AdErrorFormatter.appendString(sb, mustangAppKey, "");
            AdErrorFormatter.appendString(sb, mustangSecurityKey, "");
            AdErrorFormatter.appendString(sb, oppoAppId, "");
            AdErrorFormatter.appendString(sb, vivoAppId, "");
            AdErrorFormatter.appendString(sb, splashSlogan, "");
            AdErrorFormatter.appendBoolean(sb, enableInnerAttribution, "");
            AdErrorFormatter.appendBoolean(sb, enableLocationAttribution, "");
            AdErrorFormatter.appendBoolean(sb, forceNatureUser, "");
            AdErrorFormatter.appendString(sb, wangMaiAppKey, "");
            AdErrorFormatter.appendString(sb, wangMaiApptoken, "");
            AdErrorFormatter.appendBoolean(sb, useTTCustomImei, "");
            AdErrorFormatter.appendString(sb, notificationContent, "");
            AdErrorFormatter.appendBoolean(sb, canShowNotification, "");
            AdErrorFormatter.appendString(sb, shuMengAppKey, "");
            AdErrorFormatter.appendString(sb, shumeiAppId, "");
            AdErrorFormatter.appendString(sb, csjGameAppId, "");
            AdErrorFormatter.appendString(sb, csjGameMinimumAdId, "");
            sb.append(notificationContentView);
            sb.append(StringDecoder.decode(""));
            AdErrorFormatter.appendBoolean(sb, useLocalAndroid, "");
            AdErrorFormatter.appendBoolean(sb, canWriteLogFile, "");
            AdErrorFormatter.appendInt(sb, maxAdCacheMinute, "");
            AdErrorFormatter.appendBoolean(sb, supportGroupPackages, "");
            AdErrorFormatter.appendBoolean(sb, enableProductId, "");
            AdErrorFormatter.appendString(sb, listenUsageTimeActivityFullName, "");
            AdErrorFormatter.appendBoolean(sb, enableAidRiskManagement, "HRBfVVJRRQ0=");
            AdErrorFormatter.appendInt(sb, flags, "");
            sb.append(thirdPartyStatisticsClass);
            sb.append(StringDecoder.decode(""));
            sb.append(beforeLogoutHint);
            sb.append(StringDecoder.decode(""));
            sb.append(currentStepHandle);
            sb.append(StringDecoder.decode(""));
            sb.append(auditModeHandler);
            sb.append(StringDecoder.decode(""));
            sb.append(shumengInitListener);
            sb.append(StringDecoder.decode(""));
            sb.append(aidListener);
            sb.append(StringDecoder.decode(""));
            sb.append(privacyPolicyListener);
            sb.append(StringDecoder.decode(""));
            sb.append(mainActivityClass);
            sb.append(StringDecoder.decode(""));
            sb.append(launchPageChecker);
            sb.append(StringDecoder.decode(""));
            sb.append(customAttributionController);
            sb.append(StringDecoder.decode(""));
            AdErrorFormatter.appendString(sb, companyName, "");
            AdErrorFormatter.appendString(sb, privacyCategory, "");
            // Arrays.deepToString renders each element and returns null for a null array, so
            // logConfig needs no null check here.
            AdErrorFormatter.appendString(sb, Arrays.deepToString(logConfig), "");
            AdErrorFormatter.appendBoolean(sb, enableAdClickStatisticsInstall, "");
            AdErrorFormatter.appendInt(sb, privacyMode, "");
            sb.append(privacyActivityChannel);
            sb.append(StringDecoder.decode(""));
            AdErrorFormatter.appendInt(sb, privacyDialogStyle, "");
            sb.append(extraRewardParamCreator);
            sb.append(StringDecoder.decode(""));
            AdErrorFormatter.appendBoolean(sb, existsLoginModule, "");
            // The map is appended through its own toString, or as null when setMAppKeys(null) ran.
            return sb.append(mAppKeys).append(StringDecoder.decode("")).toString();
        }
    }

    /**
     * Copies every field back through its setter, which also raises every Set flag, so a rebuilt
     * object keeps current values instead of re-applying defaults. Example: an instance built with
     * maxAdCacheMinute unset holds -1, and toBuilder().build() holds -1 as an explicitly set
     * value.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.setNetMode(this.netMode);
        // The isDebug field feeds setDebug, the Builder's name for the same value.
        builder.setDebug(this.isDebug);
        builder.setXiaomiAppId(this.xiaomiAppId);
        builder.setGdtAppId(this.gdtAppId);
        builder.setCsjAppId(this.csjAppId);
        builder.setCsjMediationAppId(this.csjMediationAppId);
        builder.setYmNovelAppId(this.ymNovelAppId);
        builder.setBaiduAppId(this.baiduAppId);
        builder.setUMiAppId(this.uMiAppId);
        builder.setUMiAppSecret(this.uMiAppSecret);
        builder.setDianjoyAppId(this.dianjoyAppId);
        builder.setMercuryMediaId(this.mercuryMediaId);
        builder.setMercuryMediaKey(this.mercuryMediaKey);
        builder.setOneWayAppId(this.oneWayAppId);
        builder.setPrdid(this.prdid);
        builder.setPolicyPageUrl(this.policyPageUrl);
        builder.setAgreementPageUrl(this.agreementPageUrl);
        builder.setChannel(this.channel);
        // Copies the current values, including changes made by setChannel or setActivityChannel
        // after the first build.
        builder.setActivityChannel(this.activityChannel);
        builder.setUserIdentify(this.userIdentify);
        builder.setAppName(this.appName);
        builder.setAppPackageName(this.appPackageName);
        builder.setAppVersion(this.appVersion);
        builder.setAppVersionCode(this.appVersionCode);
        builder.setAppPversionCode(this.appPversionCode);
        builder.setWxAppId(this.wxAppId);
        builder.setWxSecret(this.wxSecret);
        builder.setBQGameAppid(this.bQGameAppid);
        builder.setBQGameAppHost(this.bQGameAppHost);
        builder.setRewardUnit(this.rewardUnit);
        builder.setGotoLoginHandler(this.gotoLoginHandler);
        builder.setRequestHeaderHandler(this.requestHeaderHandler);
        builder.setMobvistaAppId(this.mobvistaAppId);
        builder.setMobvistaAppKey(this.mobvistaAppKey);
        builder.setBingomobiAppId(this.bingomobiAppId);
        builder.setTuiaAppId(this.tuiaAppId);
        builder.setTuiaAppKey(this.tuiaAppKey);
        builder.setTuiaAppSecret(this.tuiaAppSecret);
        builder.setTongWanAppKey(this.tongWanAppKey);
        builder.setKuaiShouAppId(this.kuaiShouAppId);
        builder.setKuaiShouAppKey(this.kuaiShouAppKey);
        builder.setKuaiShouAppWebKey(this.kuaiShouAppWebKey);
        builder.setHongYiAppId(this.hongYiAppId);
        builder.setSigmobAppId(this.sigmobAppId);
        builder.setSigmobAppKey(this.sigmobAppKey);
        builder.setAdTalkAppKey(this.adTalkAppKey);
        builder.setVloveplayerAppId(this.vloveplayerAppId);
        builder.setVloveplayerApiKey(this.vloveplayerApiKey);
        builder.setKleinAppId(this.kleinAppId);
        builder.setPlbAppKey(this.plbAppKey);
        builder.setUmAppKey(this.umAppKey);
        builder.setUmAppSecret(this.umAppSecret);
        builder.setInmobiAppId(this.inmobiAppId);
        builder.setIqiyiAppId(this.iqiyiAppId);
        builder.setMobtechAppKey(this.mobtechAppKey);
        builder.setMobtechAppSecret(this.mobtechAppSecret);
        builder.setNeedInitOaid(this.needInitOaid);
        builder.setSpecialHuaweiOaid(this.specialHuaweiOaid);
        builder.setYingyongbaoChannel(this.yingyongbaoChannel);
        builder.setXiaomiChannel(this.xiaomiChannel);
        // Passes the list object itself, so the original and the rebuilt instance share it.
        builder.setForbiddenOaidChannels(this.forbiddenOaidChannels);
        builder.setPrivacyDelayCallbackChannels(this.privacyDelayCallbackChannels);
        builder.setNeedRequestIMEI(this.needRequestIMEI);
        builder.setEnableInnerTrack(this.enableInnerTrack);
        builder.setMustangAppKey(this.mustangAppKey);
        builder.setMustangSecurityKey(this.mustangSecurityKey);
        builder.setOppoAppId(this.oppoAppId);
        builder.setVivoAppId(this.vivoAppId);
        // Reads the capitalised field and passes it to the Builder's lower-case splashSlogan.
        builder.setSplashSlogan(this.SplashSlogan);
        builder.setEnableInnerAttribution(this.enableInnerAttribution);
        builder.setEnableLocationAttribution(this.enableLocationAttribution);
        builder.setForceNatureUser(this.forceNatureUser);
        builder.setWangMaiAppKey(this.wangMaiAppKey);
        builder.setWangMaiApptoken(this.wangMaiApptoken);
        // Copies the deprecated flag as well, through its deprecated setter.
        builder.setUseTTCustomImei(this.useTTCustomImei);
        builder.setNotificationContent(this.notificationContent);
        builder.setCanShowNotification(this.canShowNotification);
        builder.setShuMengAppKey(this.shuMengAppKey);
        builder.setShumeiAppId(this.shumeiAppId);
        builder.setCsjGameAppId(this.csjGameAppId);
        builder.setCsjGameMinimumAdId(this.csjGameMinimumAdId);
        builder.setNotificationContentView(this.notificationContentView);
        builder.setUseLocalAndroid(this.useLocalAndroid);
        builder.setCanWriteLogFile(this.canWriteLogFile);
        builder.setMaxAdCacheMinute(this.maxAdCacheMinute);
        builder.setSupportGroupPackages(this.supportGroupPackages);
        builder.setEnableProductId(this.enableProductId);
        builder.setListenUsageTimeActivityFullName(this.listenUsageTimeActivityFullName);
        builder.setEnableAidRiskManagement(this.enableAidRiskManagement);
        builder.setFlags(this.flags);
        builder.setThirdPartyStatisticsClass(this.thirdPartyStatisticsClass);
        builder.setBeforeLogoutHint(this.beforeLogoutHint);
        builder.setCurrentStepHandle(this.currentStepHandle);
        builder.setAuditModeHandler(this.auditModeHandler);
        builder.setShumengInitListener(this.shumengInitListener);
        builder.setAidListener(this.aidListener);
        builder.setPrivacyPolicyListener(this.privacyPolicyListener);
        builder.setMainActivityClass(this.mainActivityClass);
        builder.setLaunchPageChecker(this.launchPageChecker);
        builder.setCustomAttributionController(this.customAttributionController);
        builder.setCompanyName(this.companyName);
        builder.setPrivacyCategory(this.privacyCategory);
        // The same array object is handed on; a null array raises logConfigSet and stays null.
        builder.setLogConfig(this.logConfig);
        builder.setEnableAdClickStatisticsInstall(this.enableAdClickStatisticsInstall);
        builder.setPrivacyMode(this.privacyMode);
        builder.setPrivacyActivityChannel(this.privacyActivityChannel);
        builder.setPrivacyDialogStyle(this.privacyDialogStyle);
        builder.setExtraRewardParamCreator(this.extraRewardParamCreator);
        builder.setExistsLoginModule(this.existsLoginModule);
        // Passes the same map object, so setAppKeysByAdSource on either the original or the
        // rebuilt instance is seen by both.
        builder.setMAppKeys(this.mAppKeys);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }

    /**
     * 获得各个广告源的键值
     * 优先取 {@link AdConfigManager#getConfigs()} 中对应广告源的配置，取不到时使用本地值
     *
     * @param def     兜底用的参数
     * @param channel 判断是那个广告的
     * @param index   APP_ID / APP_KEY / APP_SECRET，为 -1 时直接返回兜底值
     * @return 最终广告key
     */
    private String get(String def, String channel, int index) {
        // -1 skips the remote lookup entirely and returns the fallback. No getter in this class
        // passes -1; each uses APP_ID, APP_KEY or APP_SECRET.
        if (-1 == index) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return def;
        }

        // Read on every call and not cached, so the result follows the configs map as it is at
        // call time.
        Map<String, AdSourceIDConfig> configs = AdConfigManager.getInstance().getConfigs();
        // The source name is upper-cased before the lookup, so entries must be keyed in upper case
        // to be found. A key stored in lower case is never matched, and the fallback is returned.
        String key = channel.toUpperCase();
        // Both containsKey and the null check below must pass; a key mapped to null falls through
        // to the fallback.
        if (configs.containsKey(key)) {
            AdSourceIDConfig item = configs.get(key);
            if (null != item) {
                String result = null;
                // The index picks one of the entry's three string fields. Any other value leaves
                // result null, which then counts as empty.
                switch (index) {
                    case APP_ID:
                        result = item.appId;
                        break;
                    case APP_KEY:
                        result = item.appKey;
                        break;
                    case APP_SECRET:
                        result = item.appSecret;
                        break;
                    default:
                        break;
                }
                // TextUtils.isEmpty treats null and "" alike, so a remote entry with an empty
                // field does not hide the local value. Example: with index APP_KEY, a remote
                // appKey of "" and def "k" return "k", while a remote appKey of "r" returns "r".
                if (!TextUtils.isEmpty(result)) {
                    AdErrorFormatter.concat("", "", "");
                    for (int i = 0; i < 10; i++) {
                    }
                    return result;
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Reached when the source is absent, its entry is null, or the chosen field is empty. def
        // itself may be null, and it is returned unchanged.
        return def;
    }
}

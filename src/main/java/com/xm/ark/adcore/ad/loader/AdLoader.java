/*
 * Represents one ad-source request for a placement and carries it from loading, through the load
 * result, to a single show. The constructor copies a PositionConfigItem into fields, a
 * StatisticsAdBean and an AdInfo, and wraps the caller's listener in AdListenerWrapper, which
 * reports statistics around each callback. load() posts a timeout on a main-looper Handler, runs
 * the subclass's loadAfterInit, and the result goes to the parent AdLoaderStratifyGroup on the UI
 * thread: LoadSucceedNotifier from onAdLoaded, LoadFailureNotifier from loadNext. Loaders are
 * linked through nextLoader and preLoader, and two bit sets hold state: mode for cache and pool
 * membership, loadingStatus for bidding progress. A loaded loader can be parked with toCache,
 * revived with toEntity, and passes through show() once, after which checkPushCache refills the
 * caches.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CacheBootstrap;
import com.xm.ark.adcore.ad.loader.cache.LoaderCacheManager;
import com.xm.ark.adcore.ad.loader.cache.StatisticsAdCache;
import com.xm.ark.adcore.ad.loader.manager.CachePoolRemoveOperatorFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamFormatter;
import com.xm.ark.adcore.core.bean.BeanStub;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivateParams;
import unnamed.AdErrorFormatter;
import unnamed.AdRecord;
import unnamed.AdStatisticsReporter;
import unnamed.AdUtils;
import unnamed.EventDispatcher;
import unnamed.InstallStatisticsCache;

/**
 * 正在加载 ---> 加载成功或者失败 ---> 任意展示（直接展示、用户交互广告展示、流出广告展示）
 *
 * @description 广告基类
 */
public abstract class AdLoader extends LifeCycleLoader {
    /**
     * Bound to the main looper in the constructor; both load() and startCountTime post their
     * timeouts here, and resetLoadAdTimeOutHandler clears every pending callback on it, so
     * cancelling one path also cancels the other.
     */
    private final Handler timeOutHandler;
    /**
     * 资源类型
     */
    private AdSource source;
    /**
     * Replaced in setParentAdLoaderStratifyGroup by the parent's log prefix followed by the source
     * type; show() passes it to the cache pool remove operator.
     */
    public String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * 用户主动设置的广告缓存时间
     */
    private int cacheExpireTime = 30;
    /**
     * 广告加载模式
     * -- 正常加载模式
     */
    private static final int MODE_NORMAL = 0x1;
    /**
     * 广告加载模式
     * -- 广告缓存模式
     */
    private static final int MODE_CACHE = 0x2;
    /**
     * 广告加载模式
     * -- 广告高价缓存池加载
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 0x8;
    /**
     * 广告加载模式
     * -- 利用与代码位共用缓存池加载
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 0x10;
    /**
     * 点位ID直接在广告源SDK加载广告模式
     */
    private static final int MODE_VAD_POS_ID_REQUEST = 0x4;

    /**
     * load() stops issuing requests once tryLoadCount reaches this value; with 1, a loader makes
     * at most one real request, and a second load() call goes straight to loadNext plus a failure
     * stat.
     */
    private static final int ERROR_THRESHOLD = 1;

    /**
     * Reported one-based by getTransparentStatistics (mCurrentIndex + 1), so index 0 is sent as 1.
     */
    private int mCurrentIndex;
    protected long cacheTime;
    ///////////////////////////////////////////////////////////////////////////
    //
    // 广告模式相关
    //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 通过广告加载模式进行位操作来保存模式
     */
    private int mode = 0;

    /**
     * The mode bits above are distinct powers of two (0x1, 0x2, 0x4, 0x8, 0x10), so several can be
     * held in the mode int at once; mode starts at 0, so a fresh loader has no mode bit set, not
     * even MODE_NORMAL.
     */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * Undoes addCacheQuoteCount, clamped at 0 so extra calls cannot make the count negative;
     * checkPushCache refills the code-share pool only while this count is above 1.
     */
    void subCacheQuoteCount() {
        cacheQuoteCount--;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    public int getPositionType() {
        return positionType;
    }


    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.mSceneAdRequest = sceneAdRequest;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public void setTargetWorker(AdWorker adWorker, String positionId) {
        // The strategy type is chosen by priority: high-ECPM fill mode first, then high-ECPM pool
        // mode, otherwise the default; the worker's hash code and load mode are copied too, so
        // later reports can tie this loader to the worker that requested it.
        this.mTargetWorker = adWorker;
        if (this.mTargetWorker.isFillHighEcpmMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));

        } else {
            if (this.mTargetWorker.isFillHighEcpmPoolMode()) {
                mStatisticsAdBean.setStgType(StringDecoder.decode(""));

            } else {
                mStatisticsAdBean.setStgType(StringDecoder.decode(""));

            }
        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(adWorker.hashCode());
        mStatisticsAdBean.setLoadMode(this.mTargetWorker.getLoadMode());

        // Looked up with the positionId argument, not the field, so callers may pass a different
        // position than the one this loader was built with.
        mStatisticsAdBean.setSourceRequestUpload(this.mTargetWorker.isPositionIsSourceRequestUpload(positionId));

    }

    /**
     * 是否支持广告缓存
     */
    public boolean isSupportCache() {
        // Base loaders always accept caching; subclasses override to opt out, and isSupportPreLoad
        // follows this value.
        return true;
    }

    /**
     * 是否支持提前加载
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }

        return true;
    }

    /**
     * 是否支持原生渲染
     */
    public boolean isSupportNativeRender() {
        // True only once a subclass has stored nativeAdData, which renderNativeView and
        // renderNativeInteraction both render.
        return nativeAdData != null;
    }

    protected boolean hasLoadMode(int tag) {
        // True only when every bit of tag is set: with loadingStatus 0x3 (0x1|0x2),
        // hasLoadMode(0x2) gives 0x3&0x2 = 0x2, true, while hasLoadMode(0x6) gives 0x2, not 0x6,
        // false.
        return (loadingStatus & tag) == tag;
    }

    protected void addLoadMode(int tag) {
        // OR-ing leaves other bits untouched, so STATUS_NONE (0x1) stays set after bidding bits
        // are added.
        this.loadingStatus |= tag;
    }

    protected void removeLoadMode(int tag) {
        loadingStatus &= (~tag);
    }

    /**
     * 是否支持展示能力
     */
    public boolean isShow() {
        return false;
    }

    /**
     * 是否支持自己计算ECPM
     */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    private boolean hasMode(int tag) {
        // Same all-bits test as hasLoadMode, applied to the mode int instead of loadingStatus.
        return (mode & tag) == tag;
    }

    private void addMode(int tag) {
        this.mode |= tag;
    }

    private void removeMode(int tag) {
        this.mode &= (~tag);
    }

    protected boolean isOneOfCacheAd() {
        // True when any of the three cache bits is set, whichever pool the loader came from.
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache();
    }

    public void setCacheTime(long time) {
        this.cacheTime = time;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public void markParentHasProcess() {
        // Set by biddingS2SGetPriceSuccess just before the loader is handed to an
        // AbstractBiddingStratifyGroup, so the group can tell it has already processed this
        // loader.
        this.parentHasProcess = true;
    }
    public boolean isParentHasProcess(){
        return parentHasProcess;
    }

    /**
     * Delay in milliseconds before a load is treated as timed out, used by both load() and
     * startCountTime; initialised from the config's best-waiting value and overridable through
     * setBestWaiting.
     */
    @Keep
    protected long bestWaiting;

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    /**
     * Source session id created once per loader in the constructor; it keys StatisticsAdCache at
     * show time and goes into transparent statistics and reward extra data, separate from
     * sessionId, which is set from outside for request-level reporting.
     */
    private String mSessionId;

    /**
     * 当前ECPM价格
     */
    protected Double curADSourceEcpmPrice;

    /**
     * These two flags are written in loadNext and biddingS2SGetPriceSuccess next to the matching
     * loadingStatus bits; the isBiddingStatus checks read the bits, not these flags.
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;

    /**
     * Raised by addCacheQuoteCount and lowered by subCacheQuoteCount; read only in checkPushCache.
     */
    private int cacheQuoteCount;

    public void addCacheQuoteCount(){
        cacheQuoteCount ++;
    }
    /**
     * 是否已经调用过展示
     */
    private boolean hasTransferShow;

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }


    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    /**
     * 第三方广告SDK的版本信息
     */
    private AdVersionRegistry.AdVersionInfo mVersionInfo;

    protected int getThridPartAdSdkVc() {
        // A positive version code reported by the source wins; otherwise the registry entry for
        // the source type is loaded once into mVersionInfo and reused, and 0 comes back when no
        // entry exists.
        int vc = source.getVersionCode();
        if (vc > 0) {
            return vc;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getCode() : 0;
    }

    protected String getThridPartAdSdkVn() {
        // Mirrors getThridPartAdSdkVc for the name: the source's non-empty name first, then the
        // cached registry entry, then a decoded fallback string.
        String vn = source.getVersionName();
        if (!TextUtils.isEmpty(vn)) {
            return vn;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadVersionInfo(source.getSourceType());
        }
        if (mVersionInfo != null) {
            String name = mVersionInfo.name;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return name;
        }
        return StringDecoder.decode("");
    }

    public double getEcpmByProperty() {
        // Bidding (5) and multilevel (2) loaders use only the dynamic price, others only the
        // config price, each treating null as 0; with property 5, no dynamic price and thirdEcpm
        // 3.0 this returns 0 while getEcpm returns 3.0.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        } else {
            return thirdEcpm == null ? 0 : thirdEcpm;
        }
    }

    /**
     * Copied from config; a priority of 0 is reported as a decoded default string instead of "0",
     * and weightL is also returned by getIndex.
     */
    private int priorityS;
    private int weightL;

    /**
     * 请求参数
     */
    protected AdWorkerParams params;

    /**
     * 请求配置数据消耗的时间
     */
    private long mRequestConfigTimeCost;
    /**
     * 统计ECPM价格
     */
    private Double mEcpmPrice;
    /**
     * 广告加载回调ID
     */
    private String mCsjCallbackId;
    /**
     * Filled by subclasses once material arrives; its listener is cleared by disconnect, destroy
     * and toCache and pointed at a new wrapper by toEntity.
     */
    public NativeAd<?> nativeAdData;
    /**
     * Config ECPM, replaced in the constructor by the reveal ECPM when the config value is missing
     * or 0; getEcpm falls back to it when no dynamic price is set.
     */
    protected Double thirdEcpm;

    /**
     * Makes loadFailStat report at most once per loader, even if both a timeout and an SDK failure
     * try to report.
     */
    private boolean hasCallLoadFailStat;

    /**
     * 是否已做展示失败打点
     */
    private boolean hadShowFailStat;

    /**
     * 是否做加载请求下一个操作
     */
    private boolean hadCallLoadNext;

    /**
     * 是否调用广告加载失败或者广告失败
     */
    protected boolean hasCallBackADLoadORADFailed;

    private boolean parentHasProcess;

    protected int randomCsjSeqId;

    protected String targetCSJPrimeId;

    /**
     * 点位的实际ID
     */
    protected String productADId;
    /**
     * 内部点位ID
     */
    protected String sceneAdId;
    /**
     * 公开点位ID
     */
    protected String vAdPosId;
    /**
     * 广告类型
     */
    protected int adType;
    /**
     * 广告样式
     */
    protected int adStyle;
    /**
     * 展示时指定的广告样式
     */
    private int mSpecifyAdStyle = -1;
    /**
     * 生成广告时间
     */
    private long adLoadedTakeTime;
    /**
     * Nulled by destroy and toCache and restored by toEntity; checkAndInit uses the application
     * when it is null.
     */
    protected Context context;
    /**
     * Taken from AdSdkBootstrap when the field is initialised, before the constructor body runs,
     * and used for statistics and native rendering so they do not depend on context.
     */
    protected Application application = AdSdkBootstrap.getApplication();
    /**
     * Starts at STATUS_NONE (0x1) and collects the BIDDING_STATUS bits; getLoadMode prints it in
     * binary.
     */
    protected int loadingStatus = STATUS_NONE;
    /**
     * Final config property: 2 selects multilevel, 5 bidding, any other value fixed-price ECPM
     * handling.
     */
    protected final int property;
    /**
     * 广告加载监听器
     */
    public IAdListener adListener;
    /**
     * 推广用的ID
     */
    protected String positionId;
    /**
     * First two parts of the config ad id after getConfigAdIds splits it; portionId2 is empty when
     * the id has no separator.
     */
    protected String portionId;
    protected String portionId2;
    /**
     * Copied from the config's share flag and reported in the statistics bean as the open-share
     * value.
     */
    protected boolean enablePutSharePool;

    /**
     * 错误点击率
     */
    private int errorClickRate;

    /**
     * 最大倒计时时间
     */
    private int maxCountDownTime;
    /**
     * 下一个广告加载器
     */
    private AdLoader nextLoader;

    /**
     * 前一个广告加载器
     */
    private AdLoader preLoader;

    private boolean isWriteLog;

    /**
     * 父级广告分层组，用于通知加载结果
     */
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;


    /**
     * Counts only requests that reached the SDK; the cache, retry-limit and dispatcher-blocked
     * paths of load() return before the increment.
     */
    private int tryLoadCount = 0;

    /**
     * Set when any load outcome arrives, success in onAdLoaded or failure in loadNext.
     */
    protected boolean mHasLoadResult;

    protected boolean isVideo() {
        // getAdSourceType returns null in this base class, so this is false unless a subclass
        // reports reward or full-screen video.
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }


    /**
     * 是否为预加载缓存广告
     *
     * @return 是否预加载缓存
     */
    public boolean isCache() {
        // Set only through toCache, so a loader that has not been parked reports false even when
        // it came from a pool.
        return hasMode(MODE_CACHE);
    }


    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * 广告的展示顺序
     */
    private int impressionOrder;

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    /**
     * 是否为VADPOSID,请求广告方式
     */
    public boolean isVADPosIdRequest() {
        // Set through setVADPosIdRequest; toEntity revives such loaders like cached ones, and
        // checkPushCache preloads the parent group for them.
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * 将这个设置为普通缓存模式
     */
    private void setIsCache() {
        // Called only from toCache; removing MODE_NORMAL does nothing unless that bit was set
        // earlier.
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    public void setHighEcpmPoolCache() {
        // The two pool bits are kept exclusive: setting one clears the other, while MODE_CACHE is
        // left as it is.
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    /**
     * 广告展位的广告类型
     */
    protected int positionType;

    public long getCacheTime() {
        return cacheTime;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public double getEcpm() {
        //动态ECPM
        if (curADSourceEcpmPrice == null) {
            //兜底ECPM
            if (thirdEcpm == null) {
                return 0;
            }
            return thirdEcpm;
        }
        return curADSourceEcpmPrice;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    private AdInfo mAdInfo;

    public AdInfo getAdInfo() {
        // Returns the same AdInfo instance each time, created in the constructor with thirdEcpm;
        // its ECPM is updated here rather than in setCurADSourceEcpmPrice, so callers see the
        // dynamic price only through this getter.
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        getAdSourceTypeSafe();
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        getStatisticsAdBean().getAdAppPackageName();
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mAdInfo;
    }

    /**
     * 包装外部监听器，在回调前后做统计
     */
    private class AdListenerWrapper implements IAdListenerProxy {
        /**
         * Mutable so disconnect, destroy and toCache can cut off the caller without replacing the
         * wrapper; every callback checks it for null before forwarding.
         */
        IAdListener sourceListener;

        AdListenerWrapper(IAdListener sourceListener) {
            this.sourceListener = sourceListener;
        }

        @Override
        public IAdListener getSourceListener() {
            IAdListener listener = sourceListener;
            for (int i = 0; i < 10; i++) {}
            return listener;
        }

        @Override
        public void onAdClicked() {
            // Forwards the click first, then stores the current time in shared preferences, marks
            // install when the advertised package is already present, and sends click statistics.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onAdClicked();
            }

            Application application = AdSdkBootstrap.getApplication();
            SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(application, StringDecoder.decode(""));
            sharePrefenceUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            String pack = mStatisticsAdBean.getAdAppPackageName();
            // The install flag is only ever set to true here, never cleared, and only when a
            // package name is known.
            if (!TextUtils.isEmpty(pack)) {
                if (AppUtils.isAppInstalled(pack)) {
                    mStatisticsAdBean.setInstall(true);
                }

            }

            doAdClickStatistics(mSceneAdRequest);

            // Records a snapshot of the bean, built with AdRecord.fromBean, in the install
            // statistics cache after the click statistics have been sent.
            InstallStatisticsCache.getInstance().onAdClicked(AdRecord.fromBean(mStatisticsAdBean));
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * 广告关闭回调
         */
        @Override
        public void onAdClosed() {
            // Marks the ad closed, reports the close with unit request data only when a target
            // worker exists, forwards to the caller, then calls the inherited removeObserver.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");
            mIsClose = true;

            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                // Unit request number and type are looked up by sessionId, the request session,
                // not by mSessionId.
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }
            if (sourceListener != null) {
                sourceListener.onAdClosed();
            }

            removeObserver();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }

        @Override
        public void onAdExtraReward(BeanStub beanStub) {
            // The reward is reported only when a target worker exists, and forwarded only to
            // listeners implementing IAdListener2; a plain IAdListener gets no callback.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }
            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdExtraReward(beanStub);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * 广告加载失败回调
         *
         * @param message 具体的失败信息
         */
        @Override
        public void onAdFailed(String message) {
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");
            // Once the load timeout has fired, a late SDK failure is dropped, because the timeout
            // already called loadNext and loadFailStat; otherwise the timer is cancelled before
            // the hook and the caller run.
            if (isTimeOut) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            resetLoadAdTimeOutHandler();

            onLoadAdFailed(message);

            if (sourceListener != null) {
                sourceListener.onAdFailed(message);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * 广告加载成功回调
         */
        @Override
        public void onAdLoaded() {
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");
            // A fill that arrives after the timeout is dropped, so loadSucceed stays false and the
            // parent group, which was already told of a failure, is not told of a success.
            if (isTimeOut) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            AdUtils.reportLoadResult(sessionId, positionId, getSource().getSourceType(), 200, "");
            resetLoadAdTimeOutHandler();

            // Both flags are set before statistics and the parent are notified, so show() and
            // getSucceedLoader already treat the loader as loaded when they run.
            mHasLoadResult = true;

            loadSucceed = true;

            setAdvertisersEvent();

            // Copies title, description, icon and first image from nativeAdData into the bean
            // before the load is reported, so the fill report includes them.
            mergeAdInfoStatistcs();

            // One timestamp is used for both the finish time and the S2S material time, so the two
            // match exactly.
            long takeTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(takeTime);
            mStatisticsAdBean.setS2sRequestMaterialTime(takeTime);

            doAdLoadStatistics();
            AdLoader.this.toString();
            StringDecoder.decode("");
            String productId = productADId;
            StringDecoder.decode("");
            String loadedSceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String loadedPosId = positionId;
            StringDecoder.decode("");
            long takeTimeCost = adLoadedTakeTime;
            boolean writeLog = isWriteLog;
            // The reverse of loadNext: in server-side bidding a fill sets the has-ad bit and
            // clears no-ad, which getSucceedLoaderConsiderS2S depends on.
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                //移除无广告标识
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }

            // The parent group learns of the success through LoadSucceedNotifier posted to the UI
            // thread, not synchronously on the SDK callback thread.
            if (getParentAdLoaderStratifyGroup() != null) {
                final AdLoaderStratifyGroup adCodeLoader = getParentAdLoaderStratifyGroup();
                final AdLoader adLoader = AdLoader.this;
                //将广告加载成功任务分发到主线程里面执行
                ThreadUtils.runInUIThread(new LoadSucceedNotifier(adCodeLoader, adLoader), false);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onAdShowFailed() {
            // Forwards the plain show failure to the caller; nothing is reported here, unlike
            // showFailStat.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = AdLoader.this.positionId;
            StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void onAdShowed() {
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");

            SystemClock.uptimeMillis();

            // SDK show callbacks can repeat; the flag makes only the first one count, and it is
            // set at the end of this method, after all reporting.
            if (mIsNotifyShowEvent) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // The load is recorded first so the today and total counts read back for positionType
            // already include this show.
            AdShowCounter.getInstance().recordLoad(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdShowCounter.getInstance().getLoadCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdShowCounter.getInstance().getShowCount(positionType));

            AdLoaderCache.recordShowTime(AdLoader.this);
            ActivateParams.getInstance().onAdShow(AdLoader.this);
            // Per-source show counting, keyed by recordShowCountKey, happens only when
            // setNeedRecordShowCount(true) was called.
            if (needRecordShowCount) {
                AdShowCounter.getInstance().recordSourceShow(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                String showCountKey = recordShowCountKey;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            // The bean is stored under mSessionId at show time, after the start time is set, so
            // later lookups by that session id see this show.
            StatisticsAdCache.getInstance().putBean(mSessionId, mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            doAdShowStatistics(mSceneAdRequest);

            mIsNotifyShowEvent = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        @Override
        public void onRewardFinish() {
            // The reward-finish callback is forwarded first; the video status is sent only for
            // reward and full-screen video types.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onSkippedVideo() {
            // Unlike the finish callbacks, the skip is reported as video status without an isVideo
            // check.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onSkippedVideo();
            }
            doVideoAdStatistics(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void onStimulateSuccess() {
            // The reward completion is reported before the caller is told, and only when a target
            // worker exists.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");


            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdRewardComplete(mStatisticsAdBean);
            }

            if (sourceListener != null) {
                sourceListener.onStimulateSuccess();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onVideoFinish() {
            // The caller is told first; video status follows only for reward and full-screen video
            // types.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = positionId;
            StringDecoder.decode("");

            if (sourceListener != null) {
                sourceListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * 具体失败原因查看{@link ErrorInfo#getCode()}
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // This overload reaches only IAdListener2 listeners; a plain IAdListener gets nothing
            // from it, while the private onAdShowFailed(ErrorInfo) of AdLoader falls back to the
            // no-argument callback.
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");

            String posId = AdLoader.this.positionId;
            StringDecoder.decode("");
            errorInfo.toString();

            if (sourceListener != null && sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(errorInfo);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Request session id set through setSessionId; used in load result reports, dispatcher
     * notifications and unit request lookups.
     */
    private String sessionId;
    /**
     * Set only by onAdLoaded; show() refuses to show without it, and getSucceedLoader stops at the
     * first loader where it is true.
     */
    protected boolean loadSucceed;

    /**
     * 原生广告在内部进行渲染
     */
    protected void renderNativeView() {
        // Passing null makes renderNativeView inflate with the application context instead of an
        // activity.
        renderNativeView(null);
    }

    /**
     * 展示原生交互广告
     */
    protected void renderNativeInteraction(Activity activity) {
        // The view is built on the application context and its callbacks go to adListener, the
        // wrapper, so show and close statistics still run; wrapRender sends the render through
        // this loader's wrapperRender so subclasses can decorate it.
        NativeInteractionView2 view = new NativeInteractionView2(application,
                adStyle,
                params, nativeAdData, new AdEventListener() {
            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdClosed() {
                // A close from the view dismisses the dialog only while it is showing, then
                // forwards the close.
                if (mNativeInteractionDialog != null) {
                    if (mNativeInteractionDialog.isShowing()) {
                        mNativeInteractionDialog.dismiss();
                    }
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }) {
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                IInteractionAdRender wrapped = AdLoader.this.wrapperRender(render);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return wrapped;
            }
        };

        view.setErrorClickRate(errorClickRate);
        view.setTotalCountdownTime(maxCountDownTime);
        view.initView();

        // Without an activity the view is initialised but no dialog is created, so nothing appears
        // on screen.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(view);
            mNativeInteractionDialog.show();
        }
    }

    /**
     * Created per renderNativeInteraction call with an activity; destroy dismisses it.
     */
    protected NativeInteractionDialog mNativeInteractionDialog;

    /**
     * 原生广告在内部进行渲染
     */
    protected void renderNativeView(Activity activity) {
        // Without params or a banner container the method returns silently and nothing is
        // rendered.
        if (params == null) {
            return;
        }
        Context context = activity == null ? application : activity;
        ViewGroup viewGroup = params.getBannerContainer();
        if (viewGroup == null) {
            return;
        }
        INativeAdRender nativeAdRender = null;

        // A custom render factory from params is tried first; the built-in layout factory for
        // adStyle is used only when it yields no render.
        if (params.getCusStyleRenderFactory() != null) {
            nativeAdRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, context, viewGroup, nativeAdData);
        }

        if (nativeAdRender == null) {
            nativeAdRender = NativeAdLayFactory.getNativeAdRender(adStyle, context, viewGroup, nativeAdData);
        }


        // Style and shake settings are applied to the base render before wrapping, so a wrapper
        // built on top of it sees the configured render.
        if (nativeAdRender instanceof BaseNativeAdRender) {
            BaseNativeAdRender baseNativeAdRender = ((BaseNativeAdRender) nativeAdRender);
            baseNativeAdRender.setAdStyle(adStyle);
            baseNativeAdRender.setShakeEnable(enableShakeViewNRender);
        }

        nativeAdRender = wrapperRender(nativeAdRender);

        nativeAdRender.setEnableDownloadGuide(false);
        nativeAdRender.setWrapHeight(isWrapHeight());
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        int viewWidth = viewGroup.getWidth();
        final ViewGroup adContainer = nativeAdRender.getAdContainer();
        final ViewGroup bannerContainer = nativeAdRender.getBannerContainer();
        // Width is 0 before the host is laid out, so explicit left and right bounds are set only
        // when the host has already been measured.
        if (viewWidth > 0) {
            adContainer.setLeft(0);
            adContainer.setRight(viewWidth);
            bannerContainer.setLeft(0);
            bannerContainer.setRight(viewWidth);
        }

        // An Android view can have only one parent and addView throws IllegalStateException
        // otherwise, so a container reused from an earlier render is detached first.
        if (adContainer.getParent() != null) {
            String adContainerTag = adContainer + StringDecoder.decode("");
            if (adContainer.getParent() instanceof ViewGroup) {
                String adContainerparentTag = adContainer + StringDecoder.decode("");
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
        }
        viewGroup.addView(adContainer);
        nativeAdRender.setNativeDate(nativeAdData);
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        nativeAdRender.getAdContainer().setClickable(true);
        // Binds the added container to the host through AdConfigConverter with a
        // RemoveViewListener for this loader, after the native data is set.
        AdConfigConverter.bindAdView(viewGroup, adContainer, new RemoveViewListener(this));
    }


    /**
     * Identity hook; subclasses override it to decorate native renders before they are attached.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * Hook called from onAdLoaded before statistics are merged; empty in this base class.
     */
    protected void setAdvertisersEvent() {

    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    /**
     * Null until setTargetWorker; many reporting paths skip their worker-specific part when it is
     * null.
     */
    @Nullable
    private AdWorker mTargetWorker;

    /**
     * true : 表示广告已经上报展示
     */
    protected boolean mIsNotifyShowEvent;
    /**
     * Stored for subclasses; only mIsClose is set in this base class, in the close callback.
     */
    protected boolean mIsClick;
    protected boolean mIsClose;

    /**
     * getAdSourceType is called from this constructor through assertAdSourceType, so a subclass
     * override must not rely on its own fields, which Java has not yet assigned at that point.
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener,
                    AdWorkerParams adWorkerParams,
                    String sceneAdId) {
        this.context = context;
        this.source = source;
        this.adType = configItem.getAdType();
        // A wrapper is installed even when adListener is null; callbacks then report statistics
        // but forward nothing.
        this.adListener = new AdListenerWrapper(adListener);
        this.params = adWorkerParams;
        this.productADId = configItem.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = configItem.getVAdPosId();
        this.adStyle = configItem.getAdStyle();
        this.errorClickRate = configItem.getErrorClickRate();
        this.maxCountDownTime = configItem.getScreenAdCountDown();
        this.positionId = configItem.getAdId();
        this.bestWaiting = configItem.getBestWaiting();
        this.positionType = configItem.getAdPositionType();
        this.recordShowCountKey = configItem.getRecordShowCountKey();
        this.property = configItem.getProperty();
        this.enablePutSharePool = configItem.isOpenShare();

        String[] portionPosId = getConfigAdIds(configItem.getAdId());
        this.portionId = portionPosId[0];
        this.portionId2 = portionPosId[1];
        this.mRequestConfigTimeCost = 0;
        // Scaled from the raw config ECPM, without the reveal fallback: config 1.5 gives 150000.0,
        // while a missing config value gives 0.0 even if thirdEcpm is later taken from the reveal
        // ECPM.
        this.mEcpmPrice = (configItem.getThirdEcpm() != null ? configItem.getThirdEcpm() : 0.0) * 100000.0;
        this.mCsjCallbackId = UUID.randomUUID().toString();
        this.thirdEcpm = configItem.getThirdEcpm() == null ? 0.0 : configItem.getThirdEcpm();
        // Config ECPM null or 0 falls back to the reveal ECPM: with null and reveal 2.0, thirdEcpm
        // becomes 2.0 while the bean's AdEcpm stays 0.0.
        if (this.thirdEcpm == 0.0) {
            this.thirdEcpm = configItem.getRevealEcpm();
        }
        this.priorityS = configItem.getPriorityS();
        this.weightL = configItem.getWeightL();
        timeOutHandler = new Handler(Looper.getMainLooper());
        assertAdSourceType();

        // Filled in a local and stored into the field only at the end, so the field is still null
        // while the SDK version helpers run.
        StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPositionId(this.productADId);
        mStatisticsAdBean.setAdPosId(this.sceneAdId);
        mStatisticsAdBean.setOpenShare(this.enablePutSharePool);
        mStatisticsAdBean.setAdPosDbId(configItem.getCpAdPosId());
        mStatisticsAdBean.setvAdPosId(configItem.getVAdPosId());
        mStatisticsAdBean.setvAdPosName(configItem.getVadPosName());
        mStatisticsAdBean.setAdPosName(configItem.getAdPosName());
        mStatisticsAdBean.setAdPositionType(configItem.getAdPositionType());
        mStatisticsAdBean.setAdPositionTypeName(configItem.getAdPositionTypeName());

        //adSource
        mStatisticsAdBean.setSourceId(source.getSourceType());
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setMediation(StringDecoder.decode(""));
        mStatisticsAdBean.setMediationId(this.sceneAdId);
        mStatisticsAdBean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        mStatisticsAdBean.setWeight(weightL);
        mStatisticsAdBean.setAdType(adType);
        mStatisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        //source ecpm
        mStatisticsAdBean.setAdMode(StringDecoder.decode(TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : ""));
        mStatisticsAdBean.setAdEcpm(configItem.getThirdEcpm() == null ? 0.0 : configItem.getThirdEcpm());
        // Fixed-price loaders report their config ECPM as the reveal value; bidding and multilevel
        // loaders report 0, since their price arrives later through setCurADSourceEcpmPrice.
        if (property != PROPERTY_IS_BIDDING_MODE && property != PROPERTY_IS_MULTILEVEL_MODE) {
            mStatisticsAdBean.setAdEcpmReveal(thirdEcpm);
        } else {
            mStatisticsAdBean.setAdEcpmReveal(0.0);
        }
        mStatisticsAdBean.setStgType(StringDecoder.decode(""));//默认策略类型
        mStatisticsAdBean.setStgId(configItem.getStgId());
        mStatisticsAdBean.setStgName(configItem.getStgName());
        mStatisticsAdBean.setCrowdId(configItem.getCrowdId());
        mStatisticsAdBean.setAdModule(configItem.getModuleId());
        mStatisticsAdBean.setAdModuleName(configItem.getModuleName());
        mStatisticsAdBean.setAdStyleName(configItem.getAdTypeName());

        //third sdk
        mStatisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        mStatisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        mStatisticsAdBean.setEcpmLimit(configItem.getEcpmLimit());
        mStatisticsAdBean.setShowLimit(configItem.getMaxShowCount());

        if (adWorkerParams != null) {
            mStatisticsAdBean.setEventDataJsonObject(adWorkerParams.getEventDataJsonObject());

        }
        // Created here once, so every report for this loader carries the same source session id.
        mSessionId = AdStatisticsReporter.createSessionId();
        mStatisticsAdBean.setSourceSessionId(mSessionId);
        this.mStatisticsAdBean = mStatisticsAdBean;

        //初始化广告参数
        mAdInfo = new AdInfo();
        mAdInfo.setSourceType(source.getSourceType());
        long currentTimeMillis = System.currentTimeMillis();
        long sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        mAdInfo.setEcpm(thirdEcpm);
        configItem.getStgId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
        // Stored for subclasses; muted and shake settings come straight from the config item.
        mutedConfig = configItem.getMuted();

        enableShakeViewNRender = configItem.isShakeStatus();

    }

    public void show(Activity activity) {
        // -1 means no requested style, so the loader's own adStyle is used.
        show(activity, -1);
    }

    /**
     * 尝试直接展示（如果有缓存广告，就展示缓存广告，没有走传统加载模式）
     */
    public void show(final Activity activity, int mExpectedAdType) {
        // fillRealStatistics runs before temp is saved, so a style corrected by fixCacheAdStyle
        // persists, while the requested style applies only during this call: adStyle 3, corrected
        // to 7, requested 5 shows with 5 and leaves 7.
        this.mSpecifyAdStyle = mExpectedAdType;
        this.fillRealStatistics();
        boolean hasSpecifyAdStyle = mSpecifyAdStyle >= 0;
        int adStyle = this.adStyle;
        if (hasSpecifyAdStyle) {
            adStyle = this.mSpecifyAdStyle;
        }
        int temp = this.adStyle;
        this.adStyle = adStyle;
        if (loadSucceed) {
            // A second show on a loaded loader is passed to the parent group when this is a cached
            // loader with a parent, so another ad can be shown; otherwise the caller gets
            // FAILED_AD_HAS_SHOW.
            if (this.hasTransferShow) {
                this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.show(activity, mExpectedAdType);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Set before doShow so a re-entrant show call during display takes the repeat
                // path.
                this.hasTransferShow = true;
                String cacheKey = null;
                if (this.mTargetWorker != null) {
                    cacheKey = this.mTargetWorker.getCacheKey();
                    // The operator type follows the pool bits: 1 for the high-ECPM pool, 2 for the
                    // code-share pool, 0 otherwise; the cache key is captured first because
                    // checkPushCache needs it after the show.
                    CachePoolRemoveOperatorFactory.create(isHighEcpmPoolCache() ? 1 :
                                    (isAdCodeSharePoolCache() ? 2 : 0),
                            this.mTargetWorker, AD_LOG_TAG).operate(mStatisticsAdBean, this);
                    StringDecoder.decode("");
                    this.getSceneAdId();
                    StringDecoder.decode("");
                    this.getPositionId();
                    StringDecoder.decode("");
                    this.toString();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (parentAdLoaderStratifyGroup != null) {
                        String parentTamp = parentAdLoaderStratifyGroup.adCode;
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                    }
                }
                AdWorker worker;
                // The cache worker set by toEntity wins over the target worker; one of them must
                // be set, since the chosen worker is dereferenced without a check.
                if (getShowCacheAdWorker() != null) {
                    worker = getShowCacheAdWorker();
                } else {
                    worker = getTargetWorker();
                }

                long showTime = worker.getCallShowTime(worker.getAdLoaderStratifyGroup().adSourceId);
                mStatisticsAdBean.setBeforeShowTime(showTime);
                // preDoShow, doShow and postDoShow run in that order; postDoShow gets the banner
                // container and the banner and feed types.
                preDoShow(activity);

                this.doShow(activity);
                if (params != null) {
                    ViewGroup bannerContainer = params.getBannerContainer();
                    postDoShow(bannerContainer, positionType, new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }

                // After the show, the pools this ad came from are refilled, using the key read
                // before the remove operator ran.
                checkPushCache(cacheKey);

            }
        } else {
            // A show before any successful load takes the same path as a repeat show: the parent
            // group is tried for a cached loader, otherwise FAILED_AD_HAS_SHOW is sent.
            this.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.show(activity, mExpectedAdType);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }

        this.adStyle = temp;
    }

    private void onAdShowFailed(ErrorInfo errorInfo) {
        // Without a listener, after toCache for example, the failure is silently dropped.
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    /**
     * 重新填充真正广告加载记录策略信息
     */
    private void fillRealStatistics() {
        // The worker actually showing the ad, the cache worker if present, else the target worker,
        // supplies params, event data and the requesting position, so show reports describe the
        // request that consumed the ad rather than the one that loaded it.
        AdWorker sCAW = getShowCacheAdWorker();
        String fillPosId = null;
        String fillRequestPosId = null;
        if (sCAW != null) {
            if (sCAW.getParams() != null) {
                this.params = sCAW.getParams();
                mStatisticsAdBean.setEventDataJsonObject(this.params.getEventDataJsonObject());
            }

            fillPosId = sCAW.getVAdPosId();
            fillRequestPosId = sCAW.getPosition();


            mStatisticsAdBean.setLoadMode(sCAW.getLoadMode());

        } else {

            AdWorker worker = this.getTargetWorker();
            if (worker != null) {
                fillPosId = worker.getVAdPosId();
                fillRequestPosId = worker.getPosition();

                if (worker.getParams() != null) {
                    this.params = worker.getParams();
                    mStatisticsAdBean.setEventDataJsonObject(this.params.getEventDataJsonObject());
                }
            }

        }

        StringDecoder.decode("");
        String sessionId = mStatisticsAdBean.getReqSessionId();
        // The original ad position is captured before it is overwritten, and is reported as the
        // fill position when the requesting position's config is found.
        String requestPosId = mStatisticsAdBean.getAdPosId();
        PositionConfigBean config = AdConfigCache.loadPositionConfig(fillRequestPosId);


        // Overwritten even when no config is found, and set to null when no worker exists.
        mStatisticsAdBean.setAdPosId(fillRequestPosId);

        if (config != null) {
            mStatisticsAdBean.setAdPosName(config.getAdPosName());
            mStatisticsAdBean.setvAdPosId(config.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(config.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(config.getVadPosName());

            mStatisticsAdBean.setFillAdpos(requestPosId);
            // Fill type for the code-share pool: same scene id gives 0; a different scene id with
            // the same vAdPosId gives 1; a different vAdPosId gives 2; the high-ECPM pool always
            // gives 3.
            if (isAdCodeSharePoolCache()) {
                int type = 0;
                if (!sceneAdId.equals(fillRequestPosId)) {
                    type = 1;
                    if (this.vAdPosId == null || !this.vAdPosId.equals(fillPosId)) {
                        type = 2;
                    }
                }

                mStatisticsAdBean.setFillType(type);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else {
                // Outside the pools, 0 means filled by its own position (or vAdPosId unknown) and
                // 1 means another position's request; sceneAdId must be non-null here.
                if (vAdPosId == null || sceneAdId.equals(fillRequestPosId)) {
                    mStatisticsAdBean.setFillType(0);
                } else {
                    mStatisticsAdBean.setFillType(1);
                }
            }

        }

        fixCacheAdStyle();
    }

    private void mergeAdInfoStatistcs() {
        // Without native data the bean keeps whatever advertiser fields it had; only the first
        // image URL is copied.
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    private void fixCacheAdStyle() {
        // Runs only for ads shown through a cache worker: the style of that position's first ad
        // config, or its first bid config when no ad config exists, replaces adStyle and the
        // bean's style if it is positive.
        AdWorker sCAW = getShowCacheAdWorker();
        int adStyle = -1;
        if (sCAW != null) {
            PositionConfigBean config = AdConfigCache.loadPositionConfig(sCAW.getPosition());
            if (config != null) {
                if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
                    adStyle = config.getAdConfig().get(0).getAdStyle();
                } else if (config.getBidConfigs() != null && config.getBidConfigs().size() > 0) {
                    adStyle = config.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        if (adStyle > 0) {

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            mStatisticsAdBean.setAdStyle(String.valueOf(adStyle));
            this.adStyle = adStyle;

        }
    }

    /**
     * Hook read by renderNativeView; false keeps the render's default height handling.
     */
    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * Called once per loader, from show(), after preDoShow and before postDoShow.
     */
    protected abstract void doShow(Activity activity);

    public void setLimitConfig(PositionConfigBean positionConfigBean) {
        // Position limits go through AdStatisticsReporter, and the local strategy flag is taken
        // from the config's cache flag.
        AdStatisticsReporter.applyPositionLimits(mStatisticsAdBean, positionConfigBean);
        mStatisticsAdBean.setUseLocalStg(positionConfigBean.isCache());
    }

    protected void startCountTime() {
        // Pending callbacks are cleared first so only one timeout is ever queued;
        // LoadTimeoutRunnable fires after bestWaiting milliseconds.
        resetLoadAdTimeOutHandler();
        LoadTimeoutRunnable runnable = new LoadTimeoutRunnable(this);
        timeOutHandler.postDelayed(runnable, bestWaiting);
    }


    protected void resetLoadAdTimeOutHandler() {
        // A null token makes Handler remove every callback and message, including the lambda
        // timeout posted by load().
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    protected String[] getConfigAdIds(String configAdPosid) {
        // Splits only when the separator is present and yields more than one part; otherwise the
        // id is returned whole with an empty second part, so the constructor can always read
        // indexes 0 and 1.
        if (!TextUtils.isEmpty(configAdPosid) && configAdPosid.contains(StringDecoder.decode(""))) {
            String[] values = configAdPosid.split(StringDecoder.decode(""));
            if (values.length > 1) {
                return values;
            }
        }

        return new String[]{configAdPosid, ""};
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    public int getAdStyle() {
        return this.adStyle;
    }

    public int getAdType() {
        return this.adType;
    }

    protected abstract void loadAfterInit();

    /**
     * Set last by the load timeout; from then on the load callbacks, loadNext and loadFailStat are
     * ignored for this loader.
     */
    public boolean isTimeOut;

    public void loadNext() {
        // Reports failure to the parent group at most once and never after the timeout; it does
        // not load nextLoader itself, the parent decides what runs next.
        if (isTimeOut) {
            return;
        }
        if (hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        // In server-side bidding a failure sets no-ad and clears has-ad before the subclass hook
        // runs, the reverse of onAdLoaded.
        if (isBiddingMode() && isBiddingModeS2s()) {
            //标记无广告
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            //移除有广告标识
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }

        // Cancels the pending timeout, so a failure reported before bestWaiting does not also
        // trigger the timeout path.
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {

            StringDecoder.decode("");
            final AdLoaderStratifyGroup adCodeLoader = getParentAdLoaderStratifyGroup();
            final AdLoader loadAdLoader = AdLoader.this;
            //将加载结果任务分发到主线程里面执行
            LoadFailureNotifier task = new LoadFailureNotifier(adCodeLoader, loadAdLoader);
            ThreadUtils.runInUIThread(task, false);
        }
    }

    protected void biddingS2sHadLoadGetNoAD() {

    }

    public void loadFailStat(String errorMsg) {
        String prdid = getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The timeout lambda calls this before setting isTimeOut, so its own failure is still
        // reported; later failures are not.
        if (isTimeOut) {
            return;
        }

        if (hasCallLoadFailStat) {
            return;
        }
        hasCallLoadFailStat = true;

        if (getSource() == null) {
            return;
        }

        int errorCode = FAILED_DEFAULT;
        String realMsg = errorMsg;
        if (!TextUtils.isEmpty(errorMsg)) {
            // Two message shapes yield a code: a known prefix, where the code is the decoded
            // prefix plus the second part, or a separator after the first character, where the
            // code is the first part; for a number, the separator and a text, the code is that
            // number and realMsg that text.
            boolean isOtherError = errorMsg.startsWith(StringDecoder.decode(""));
            if (isOtherError || errorMsg.indexOf(StringDecoder.decode("")) > 0) {
                String[] array = errorMsg.split(StringDecoder.decode(""));
                try {
                    if (isOtherError) {
                        errorCode = Integer.valueOf(StringDecoder.decode("") + array[1]);
                    } else {
                        errorCode = Integer.valueOf(array[0]);

                    }
                } catch (Exception e) {
                }

                if (array.length > 1) {
                    realMsg = array[array.length - 1];
                } else {
                    realMsg = "";
                }
            }
        } else {
            realMsg = "";
        }

        // Fill statistics are refreshed so the failure report carries the requesting position and
        // fill type.
        fillRealStatistics();
        final long time = SystemClock.uptimeMillis();
        mStatisticsAdBean.setFinishRequestTime(time);
        if (isBiddingMode() && isBiddingModeS2s()) {
            // The S2S price time is set only if no price step recorded one, so an earlier price
            // time is kept.
            if (mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                mStatisticsAdBean.setS2sRequestPriceTime(time);
            }
        }
        mStatisticsAdBean.setS2sRequestMaterialTime(time);

        AdStatisticsReporter.reportAdResult(mStatisticsAdBean, errorCode, realMsg);
        AdUtils.reportLoadResult(sessionId, positionId, getSource().getSourceType(), errorCode, realMsg);
    }


    protected void loadFailStat(int errorCode, String errorMsg) {
        // Joins the formatted code and message with AdErrorFormatter and parses them again in
        // loadFailStat.
        loadFailStat(AdErrorFormatter.join("", AdErrorFormatter.toText(errorCode), errorMsg));
    }

    protected void showFailStat(String errorMsg) {
        // Reported at most once, not after a timeout, and only when a target worker and source
        // exist; the message is parsed the same way as in loadFailStat.
        if (isTimeOut || hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        if (mTargetWorker == null || getSource() == null) {
            return;
        }
        int errorCode = FAILED_DEFAULT;
        String realMsg = errorMsg;
        if (!TextUtils.isEmpty(errorMsg)) {
            boolean isOtherError = errorMsg.startsWith(StringDecoder.decode(""));
            if (isOtherError || errorMsg.indexOf(StringDecoder.decode("")) > 0) {
                String[] array = errorMsg.split(StringDecoder.decode(""));
                try {
                    errorCode = isOtherError ? Integer.valueOf(StringDecoder.decode("") + array[1]).intValue()
                            : Integer.valueOf(array[0]).intValue();
                } catch (Exception e) {
                }
                if (array.length > 1) {
                    realMsg = array[array.length - 1];
                } else {
                    realMsg = "";
                }
            }
        } else {
            realMsg = "";
        }
        String typeStr = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
        int order = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(typeStr);
        mStatisticsAdBean.setImpressionOrder(order);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        // The impression failure is paired with the prepare statistics of the worker that showed
        // the ad, the cache worker when present.
        AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
        AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, worker.getAdPrepareGetStatisticsBean(), errorCode, realMsg);
    }

    public void disconnect() {
        // Cuts the caller and the native ad's callbacks but keeps the wrapper, params and context,
        // unlike destroy.
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).sourceListener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }


    }

    public void destroy() {
        String logTag = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");

        // The dialog is dismissed first, any exception from it is swallowed, and teardown goes on
        // regardless.
        try {
            if (mNativeInteractionDialog != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (final Exception e) {

        }


        this.context = null;
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).sourceListener = null;
        }


        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }

        // Destroys every later loader down the chain; preLoader is left untouched.
        if (nextLoader != null) {
            nextLoader.destroy();
        }

        this.params = null;
        removeObserver();

    }

    public AdLoader toCache() {
        // Drops everything tied to the caller, context, listener, parent group and params, so a
        // parked loader holds no activity; show() then has no listener to report to until toEntity
        // runs.
        this.context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).sourceListener = null;
        }
        this.adListener = null;
        this.parentAdLoaderStratifyGroup = null;
        this.params = null;
        setIsCache();
        // The strategy type is reset to the default and then replaced by the worker's mode in
        // priority order: high-ECPM fill, high-ECPM pool, then plain cache.
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isFillHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    public AdLoader toEntity(Context context, AdWorker showCacheAdWorker, AdWorkerParams params, String reqSessionId,
                             IAdListener2 listener) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The request session id is recorded in every case; only cached or VAD-position loaders
        // are revived, others are returned unchanged.
        mStatisticsAdBean.setReqSessionId(reqSessionId);
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;
        // A new wrapper replaces the one cut off by toCache and becomes the native ad's listener
        // too, so SDK callbacks reach the new caller.
        AdListenerWrapper wrapper = new AdListenerWrapper(listener);
        this.adListener = wrapper;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(wrapper);
        }
        this.params = params;
        // Setting the cache worker changes later behaviour: fillRealStatistics, fixCacheAdStyle,
        // impression reporting and checkPushCache all prefer it over the target worker; the parent
        // group is not restored here.
        this.showCacheAdWorker = showCacheAdWorker;
        if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
            mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getPosition());
        }
        return this;
    }

    protected Map<String, Object> getExtraStatistics() {
        // Native fields are added only when material exists; one decoded entry is always present.
        Map<String, Object> maps = new HashMap<>();
        if (nativeAdData != null) {
            maps.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            maps.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        maps.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return maps;
    }

    protected void doAdClickStatistics(SceneAdRequest request) {
        // Uses this loader's position and source type for the click report.
        this.doAdClickStatistics(request, positionId, getSource().getSourceType());
    }

    protected void doAdClickStatistics(SceneAdRequest request, final String requestPositionId, final String requestSource) {
        if (getSource() == null) {
            return;
        }
        // Three click reports are sent in turn; an exception in any of them is printed and
        // swallowed so it cannot break the click callback.
        try {
            StatisticsManager.getInstance(application)
                    .reportSceneAd(request, requestSource, requestPositionId, this.adStyle, getExtraStatistics(), getTransparentStatistics());
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            }
            StatisticsManager.getInstance(application)
                    .reportUroiAdEvent(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    protected void doAdLoadStatistics() {
        if (getSource() == null) {
            return;
        }
        // Code 200 marks a successful fill; the UROI fill event uses the scaled config ECPM in
        // mEcpmPrice.
        AdStatisticsReporter.reportAdResult(mStatisticsAdBean, 200, "");
        StatisticsManager.getInstance(application)
                .reportUroiAdEvent(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
    }

    protected void doAdShowStatistics(SceneAdRequest request) {
        // Uses this loader's position and source type for the show report.
        this.doAdShowStatistics(request, positionId, getSource().getSourceType());
    }

    protected void doAdShowStatistics(SceneAdRequest request, final String requestPositionId, final String requestSource) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application)
                    .reportSceneAdExtra(request, requestSource, requestPositionId, this.adStyle, getExtraStatistics(), getTransparentStatistics());
            if (mTargetWorker != null) {
                // The impression type follows the target worker's cache mode, and the order comes
                // from setImpressionOrder.
                String typeStr = mTargetWorker.isCacheMode() ? StringDecoder.decode("") : StringDecoder.decode("");
                int imageOrderIndex = -1;
                imageOrderIndex = getImpressionOrder();
                mStatisticsAdBean.setImpressionType(typeStr);
                mStatisticsAdBean.setImpressionOrder(imageOrderIndex);
                AdWorker worker;
                if (getShowCacheAdWorker() != null) {
                    worker = getShowCacheAdWorker();
                } else {
                    worker = mTargetWorker;
                }
                AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, worker.getAdPrepareGetStatisticsBean(), 200, "");

            }


            StatisticsManager.getInstance(application)
                    .reportUroiAdEvent(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice,
                            nativeAdData != null ? nativeAdData.getTitle() : null);
            int defaultValue = AdSdkBootstrap.defaultValue;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected Map<String, Object> getTransparentStatistics() {
        // The index is sent one-based; the dynamic price takes precedence over the config ECPM,
        // and the ad type is added only when it can be resolved.
        Map<String, Object> maps = new HashMap<>();
        maps.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        maps.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        maps.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            maps.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else {
            if (thirdEcpm != null) {
                maps.put(StringDecoder.decode(""), thirdEcpm);
            }
        }
        maps.put(StringDecoder.decode(""), mSessionId);
        maps.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType adSourceType = getAdSourceTypeSafe();
        if (adSourceType != null) {
            maps.put(StringDecoder.decode(""), adSourceType.getType());
        }


        return maps;
    }

    private void doVideoAdStatistics(String action) {

        if (getSource() == null) {
            return;
        }
        try {
            HashMap<String, Object> infos = new HashMap<>();
            infos.put(StringDecoder.decode(""), action);
            Map<String, Object> transparentMaps = getTransparentStatistics();
            if (transparentMaps != null) {
                infos.putAll(transparentMaps);
            }
            StatisticsManager.getInstance(application)
                    .reportAdStatus(sceneAdId, getSource().getSourceType(), positionId, this.adStyle, infos);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    /**
     * 上报客户端竞价结果
     */
    protected void trackC2SBidResult(boolean isWin, AdLoader otherAdLoader) {
        // Only client-side bidding reports results; the other loader's ECPM is scaled by 100 and
        // truncated, so 1.234 becomes 123, and no other loader means 0.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            int remoteEcpm = 0;
            if (otherAdLoader != null) {
                remoteEcpm = (int) (otherAdLoader.getEcpm() * 100);
            }
            AdStatisticsReporter.reportAdSource(mStatisticsAdBean, isWin, remoteEcpm);

        }

    }

    protected String makeRewardCallbackExtraData() {
        // A non-empty URL from the configured parameter creator takes precedence; otherwise a JSON
        // object carrying device ids, ECPM, position and both session ids is returned.
        ParamFormatter paramCreator = AdSdkBootstrap.getSceneAdParams().getExtraRewardParamCreator();
        if (paramCreator != null) {
            HashMap<String, String> values = new HashMap<>();
            values.put(StringDecoder.decode(""), source.getSourceType());
            values.put(StringDecoder.decode(""), sceneAdId);
            values.put(StringDecoder.decode(""), positionId);
            values.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            values.put(StringDecoder.decode(""), mSessionId);
            String url = paramCreator.buildUrl(values);
            if (!TextUtils.isEmpty(url)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return url;
            }
        }

        try {
            JSONObject extraObject = new JSONObject();
            extraObject.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            extraObject.put(StringDecoder.decode(""), AdSdkBootstrap.getDeviceIdInfo().getCdid());
            extraObject.put(StringDecoder.decode(""), getEcpm());
            extraObject.put(StringDecoder.decode(""), positionId);
            extraObject.put(StringDecoder.decode(""), positionType);
            extraObject.put(StringDecoder.decode(""), mSessionId);
            extraObject.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            return extraObject.toString();
        } catch (final JSONException e) {
            e.printStackTrace();
            return StringDecoder.decode("");
        }
    }


    protected String makeRewardCallbackUserid() {
        return String.format(StringDecoder.decode(""), AdSdkBootstrap.getPrdid(), Machine.getAndroidId(application));
    }

    protected String getLoadMode() {
        // 返回二进制字符串
        return Integer.toBinaryString(loadingStatus);
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public int getWeightL() {
        return weightL;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        // The parent and source must be non-null, since both are dereferenced to rebuild
        // AD_LOG_TAG.
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        StringBuilder builder = new StringBuilder();
        AdErrorFormatter.append(builder, parentAdLoaderStratifyGroup.logPrefix, "");
        AD_LOG_TAG = builder.append(source.getSourceType()).toString();
    }

    public void setCurADSourceEcpmPrice(Double ecpm) {
        // A non-null price overwrites the bean's ECPM and zeroes its reveal value; null clears the
        // dynamic price but leaves the bean as it was.
        this.curADSourceEcpmPrice = ecpm;
        if (mStatisticsAdBean != null && ecpm != null) {
            mStatisticsAdBean.setAdEcpm(ecpm);
            mStatisticsAdBean.setAdEcpmReveal(0.0);
        }
    }


    /**
     * 广告加载
     */
    public void load() {
        // A request is made only after passing three gates in order: the loader is not parked, the
        // retry limit is not reached, and the event dispatcher returns 0; every failed gate hands
        // the result to loadNext.
        this.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Parked loaders never request; they fail over at once, with loadNext running before the
        // failure stat.
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        if (tryLoadCount >= ERROR_THRESHOLD) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        // The timeout is queued before any request; when it fires it reports code 500, fails over
        // and reports the failure, and only then sets isTimeOut so late SDK callbacks are dropped.
        timeOutHandler.postDelayed(() -> {
            AdUtils.reportLoadResult(sessionId, positionId, source.getSourceType(), FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        String positionId = this.positionId;
        String sourceType = source.getSourceType();
        String crowdId = mStatisticsAdBean.getCrowdId();
        // Both bidding and multilevel count as dynamic pricing for the dispatcher, and an ECPM of
        // exactly 0 is flagged as invalid.
        boolean isAirBid = property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE;
        boolean isEcpmInvalid = mStatisticsAdBean.getAdEcpm() == 0;
        int code = EventDispatcher.getInstance().dispatchForResult(positionId, sourceType, crowdId, isAirBid, isEcpmInvalid);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A non-zero dispatcher code reports the request as blocked and fails over without a load
        // failure stat; loadNext also cancels the timeout just queued.
        if (code != 0) {
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatisticsReporter.reportAdRequest(mStatisticsAdBean, code);
            loadNext();
            return;
        }
        // The source SDK is initialised before the subclass request, which relies on an
        // initialised SDK.
        checkAndInit();
        this.loadAfterInit();

        //发起请求，然后通知
        String sessionId = this.sessionId;
        String positionId2 = this.positionId;
        String sourceType2 = source.getSourceType();
        EventDispatcher.getInstance().notifyEvent(sessionId, positionId2, sourceType2);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (source != null) {
            String csjReqId = mCsjCallbackId;
            String positionCsjId = this.positionId;
            String sourceCsjId = source.getSourceType();
            Double priceCsjId = mEcpmPrice;
            StatisticsManager.getInstance(application)
                    .reportUroiAdEvent(csjReqId, positionCsjId, UROIAdEnum.Operate.ad_request, sourceCsjId, priceCsjId, null);
        }
        // Counted after the request is started, so ERROR_THRESHOLD compares against requests
        // actually issued.
        tryLoadCount++;
    }

    /**
     * 初始化广告源SDK
     */
    private void checkAndInit() {
        // Double-checked: isReady is tested again inside the lock, so threads that waited on the
        // same source-type String do not initialise the SDK twice.
        Context context = this.context == null ? AdSdkBootstrap.getApplication() : this.context.getApplicationContext();
        if (source != null && !source.isReady()) {
            String sourceChildType = source.getSourceType();
            synchronized (sourceChildType) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    String sourceType = source.getSourceType();
                    StringDecoder.decode("");
                    source.init(context, AdSdkBootstrap.getSceneAdParams());
                    StringDecoder.decode("");
                    sourceType = source.getSourceType();
                    StringDecoder.decode("");

                }
            }
        }
    }

    public void setStatisticsAdBean(StatisticsAdBean adBean) {
        // Replaces the bean used by all later reports, including those from the wrapper, which
        // reads the field at callback time.
        this.mStatisticsAdBean = adBean;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /**
     * 上层应用统计对象
     */
    protected StatisticsAdBean mStatisticsAdBean;

    protected SceneAdRequest mSceneAdRequest;

    public AdSource getSource() {
        return source;
    }

    protected IAdListener getSourceListener() {
        // Returns the caller's listener, or null after disconnect, destroy or toCache has cut it
        // off.
        if (adListener != null && adListener instanceof AdListenerWrapper) {
            IAdListener listener = ((AdListenerWrapper) adListener).sourceListener;
            for (int i = 0; i < 10; i++) {}
            return listener;
        }
        return null;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    private final String recordShowCountKey;
    private boolean needRecordShowCount;

    private AdWorker showCacheAdWorker;

    private void assertAdSourceType() {
        // A type resolved as OTHER makes the constructor throw, so such a loader can never be
        // built; a null from the resolver passes.
        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) {
            sourceType = AdSourceTypeResolver.resolveSourceType(this);
        }
        if (sourceType == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    private AdSourceType getAdSourceTypeSafe() {
        // Same resolution as assertAdSourceType, without the check; can still return null.
        AdSourceType sourceType = getAdSourceType();
        return sourceType == null ? AdSourceTypeResolver.resolveSourceType(this) : sourceType;
    }

    protected AdSourceType getAdSourceType() {
        // Hook returning null here, so AdSourceTypeResolver decides the type unless a subclass
        // overrides this.
        return null;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getIndex() {
        // Returns the weight, not mCurrentIndex.
        return this.getWeightL();
    }

    protected boolean isBiddingModeS2s() {
        // False here, so every server-side bidding branch in this class is inactive unless a
        // subclass overrides this.
        return false;
    }

    private void checkPushCache(final String cacheKey) {
        StringDecoder.decode("");
        if (isHighEcpmPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // AdCachePool's event listener must be a LoaderCacheManager, or this cast throws; the
            // high-ECPM pool is refilled only when no loader is held for the key.
            LoaderCacheManager cacheManager = (LoaderCacheManager) AdCachePool.getEventListener();

            if (!cacheManager.hasLoader(cacheKey)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                HighEcpmPoolLoader.getInstance().preloadPosition(cacheKey);
            }

        } else {
            StringDecoder.decode("");
            AdWorker worker;
            if (getShowCacheAdWorker() != null) {
                worker = getShowCacheAdWorker();
            } else {
                worker = getTargetWorker();
            }
            if (worker != null) {
                // Refilling happens only when the normal cache slot of the showing worker is
                // empty.
                AdLoader adLoader = AdCachePool.getCacheManager().getLoader(worker.getNormalCacheKey());
                StringDecoder.decode("");
                if (adLoader == null) {


                    CacheBootstrap cacheBootstrap = AdCachePool.getAdConfig();
                    String normalCacheKey = worker.getNormalCacheKey();
                    String codePosCacheKey = worker.getAdCodeSharePoolCacheKey();
                    // When neither the normal nor the code-share key is cached, the parent group
                    // is preloaded with the flag true; AdCachePool's config must be an
                    // AdLoaderCache for this cast.
                    if (!((com.xm.ark.adcore.ad.loader.cache.AdLoaderCache) cacheBootstrap).hasCachedLoader(normalCacheKey, codePosCacheKey)) {
                        StringDecoder.decode("");
                        PreLoadManager.getInstance().loadCachedAd(parentAdLoaderStratifyGroup, true);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    } else {
                        StringDecoder.decode("");
                    }

                    //在代码位缓存池中查询
                    if (this.isAdCodeSharePoolCache()) {
                        StringDecoder.decode("");
                        CacheBootstrap loaderCache = AdCachePool.getAdConfig();
                        String cacheKey2 = worker.getAdCodeSharePoolCacheKey();
                        boolean hasLoad = ((com.xm.ark.adcore.ad.loader.cache.AdLoaderCache) loaderCache).isCached(cacheKey2);
                        StringDecoder.decode("");
                        if (!hasLoad) {
                            StringDecoder.decode("");
                            isCache();
                            if (this.isCache()) {
                                // A code-share refill happens only when this parked loader was
                                // quoted more than once: a count of 2 preloads the target worker's
                                // group, or the parent, and returns early; a count of 1 falls
                                // through to the high-ECPM fill.
                                if (cacheQuoteCount > 1) {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    if (cacheQuoteCount > 1) {
                                        StringDecoder.decode("");
                                    }


                                    if (getTargetWorker() != null) {
                                        PreLoadManager.getInstance().loadCachedAd(getTargetWorker().getAdLoaderStratifyGroup(), false);
                                    } else {
                                        PreLoadManager.getInstance().loadCachedAd(parentAdLoaderStratifyGroup, false);
                                    }
                                    return;

                                } else {
                                    //不进行补充广告
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                }


                            } else {
                                StringDecoder.decode("");
                            }

                        } else {
                            StringDecoder.decode("");
                        }
                    } else if (this.isVADPosIdRequest()) {

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // VAD-position loaders preload the parent group and return, skipping the
                        // high-ECPM fill below.
                        PreLoadManager.getInstance().loadCachedAd(parentAdLoaderStratifyGroup, false);
                        return;

                    }

                } else {
                    StringDecoder.decode("");
                }
            }

            if (worker != null) {
                StringDecoder.decode("");
                // Reached by every non-pool path that did not return early, and only when a worker
                // exists.
                PreLoadManager.getInstance().fillHighEcpmFromCache(worker);
            }

        }

    }

    public AdLoader getSucceedLoader() {
        // Walks the chain from this loader: A failed then B loaded returns B; recursion depth
        // equals the remaining chain length.
        if (loadSucceed) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoader() : null;
    }

    public AdLoader getSucceedLoaderConsiderS2S() {
        // A server-side bidding loader that already has a price and is not marked no-ad counts as
        // succeeded before its material loads.
        if (loadSucceed) {
            return this;
        }

        if (isBiddingMode()) {

            if (isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess()) {
                if (!isBiddingStatusS2sHasLoadNoAd()) {
                    return this;
                }
            }


        }
        return nextLoader != null ? nextLoader.getSucceedLoaderConsiderS2S() : null;
    }

    protected void onLoadAdFailed(String errorMsg) {
        // Hook called from the failure callback before the caller is told; the base version only
        // logs empty fields.
        AdErrorFormatter.logMessage("", "", "", "");
    }

    protected void biddingECPMWin(AdLoader secondLoader) {
        // Only the C2S win report has an effect; since this loader is passed as the comparison,
        // the reported remote ECPM is its own getEcpm times 100.
        if (secondLoader != null) {
            StringDecoder.decode("");
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String adposid = positionId;
            StringDecoder.decode("");

            double ecpm = getEcpmByProperty();
            StringDecoder.decode("");
            String seccondPrdId = secondLoader.getSource().getSourceType();
            StringDecoder.decode("");

            String secondPosDd = secondLoader.getPositionId();
            StringDecoder.decode("");

            double secondEcpm = secondLoader.getEcpmByProperty();

        } else {
            StringDecoder.decode("");
            String prdid = getSource().getSourceType();
            StringDecoder.decode("");

            String adposid = positionId;
            StringDecoder.decode("");

            double ecpm = getEcpmByProperty();
            StringDecoder.decode("");

        }
        trackC2SBidResult(true, this);

    }

    protected void biddingECPMLoss(AdLoader otherLoader) {
        // otherLoader must be non-null, since it is dereferenced before the loss is reported with
        // its ECPM.
        StringDecoder.decode("");
        String prdid = getSource().getSourceType();
        StringDecoder.decode("");

        String adposid = positionId;
        StringDecoder.decode("");

        double ecpm = getEcpmByProperty();
        StringDecoder.decode("");
        String seccondPrdId = otherLoader.getSource().getSourceType();
        StringDecoder.decode("");

        String secondPosDd = otherLoader.getPositionId();
        StringDecoder.decode("");

        double secondEcpm = otherLoader.getEcpmByProperty();
        trackC2SBidResult(false, otherLoader);


    }


    protected void biddingS2SGetPriceSuccess() {
        // Runs on the caller's thread, unlike load success, which is posted to the UI thread; only
        // an AbstractBiddingStratifyGroup parent is told, through handleBiddingLoaderResult when
        // useOptimized is set, else onLoaderResult.
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        final AdLoaderStratifyGroup loader = getParentAdLoaderStratifyGroup();
        if (loader instanceof AbstractBiddingStratifyGroup) {
            markParentHasProcess();
            if (((AbstractBiddingStratifyGroup) loader).useOptimized) {
                ((AbstractBiddingStratifyGroup) loader).handleBiddingLoaderResult(this);
            } else {
                ((AbstractBiddingStratifyGroup) loader).onLoaderResult(AdLoader.this);
            }
        }
    }


    protected void debugToast(String msg) {

        // Shows a toast only in debug mode, using context as it stands.
        if (AdSdkBootstrap.isDebugMode()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.mRequestConfigTimeCost = requestConfigTimeCost;
    }


    /**
     * Distinct bits combined in loadingStatus; STATUS_NONE is the initial value and stays set
     * because additions use OR.
     */
    protected static final int
            STATUS_NONE = 0x1,
            BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 0x2,
            BIDDING_STATUS_SUCCESS = 0x4,
            BIDDING_STATUS_LOSS = 0x8,
            BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 0x10,
            BIDDING_STATUS_S2S_HAS_LOAD_AD = 0x20;

    //ad error
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    /**
     * 503 is sent both for a second show and for a show before any successful load.
     */
    public static final int FAILED_AD_HAS_SHOW = 503;
    /**
     * 500 is reported by the load timeout; -500 is the default when a failure message has no
     * parsable code.
     */
    public static final int
            FAILED_AD_SOURCE_LOADING_TIMEOUT = 500,
            FAILED_DEFAULT = -500,
            GDT_S2S_GET_TOKEN_FAILED = 504,
            GDT_S2S_BIDDING_FAILED = 505,
    FAIL_ALL_AD_LOAD_FAIL = 509;

    /**
     * Values compared against property: 2 multilevel, 5 bidding.
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2,
            PROPERTY_IS_BIDDING_MODE = 5;

    /**
     * Kept for subclasses; shake enablement is applied to base native renders in renderNativeView.
     */
    protected final int mutedConfig;

    private final boolean enableShakeViewNRender;


    // 场景广告
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 0x1FB;
    /**
     * In decimal these scene codes are 507, 508, 509 and 506; 509 also equals
     * FAIL_ALL_AD_LOAD_FAIL, so that number alone does not tell the two apart.
     */
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 0x1FC;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 0x1FD;

    public static final int SCENEAD_AD_SHOW_IS_LOADING = 0x1FA;
}

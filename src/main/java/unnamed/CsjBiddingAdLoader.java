/*
 * Base for ad loaders that run a server-to-server bid before requesting an ad through the TTAdSdk
 * ad SDK. loadAfterInit either sends a bid request with the subclass's token through
 * BiddingRequestController or, outside bidding mode, starts bidding directly. Bid results are
 * handed to BidResultRunnable on the UI thread, and failures go to onBiddingFailed. After the
 * auction, onBiddingWon requests each URL in the JSON array s2sBidToken, while onBiddingLost and
 * the no-ad path request each URL in s2sExtra after placeholder substitution. buildAdSlot combines
 * bidPayload, renderControlEnabled and prime settings into the AdSlot, and setAdvertisersEvent and
 * applyRequestIds copy ad metadata into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BaseS2sBiddingLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * des：穿山甲的Bidding广告加载
 */
public abstract class CsjBiddingAdLoader extends BaseS2sBiddingLoader {

    protected CsjBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String padding2) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, padding2);
    }

    /**
     * Bid string passed to AdSlot.Builder.withBid when it is non-empty; startBiddingRound writes
     * the converted price into it before the round starts, unless price filling is disabled.
     */
    protected String bidPayload;

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder.
     */
    protected boolean renderControlEnabled;

    /**
     * Token sent with the bid request; if it is null or empty, loadAfterInit fails the bid with
     * code 504 and makes no request.
     */
    protected abstract String getBiddingToken();

    /**
     * 拼接prime信息
     */
    protected void applyPrimeRit(AdSlot.Builder adSlotBuilder) {
        // Prime id and load sequence are added only when the config manager enables prime;
        // otherwise the builder is left unchanged.
        if (AdConfigManager.getInstance().isCsjPrimeEnabled()) {
            AdErrorFormatter.reportBiddingError("", "", "");
            adSlotBuilder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * S2S竞价加载后无广告时，上报S2S链接
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        // The base handling runs first; then each URL in the JSON string array s2sExtra gets one
        // placeholder replaced and is sent as a GET request. If parsing yields null, nothing is
        // sent.
        super.biddingS2sHadLoadGetNoAD();
        List<String> forwards = JSON.parseArray(s2sExtra, String.class);
        if (forwards != null) {
            for (String forward : forwards) {
                // Only the local copy is rewritten, so the parsed list keeps the raw URLs.
                forward = forward.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                StringDecoder.decode("");
                StringDecoder.decode("");
                GETNetRequest get = (GETNetRequest) GETNetRequest
                        .requestBuilder(AdSdkBootstrap.getApplication())
                        .Url(forward)
                        .Success(new ResponseSuccessListener(this))
                        .Fail(new VolleyErrorListener(this))
                        .build();
                // Each request is fired on its own; the loop does not wait for any answer.
                get.request();
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        // Outside bidding mode no bid request is made and onBiddingStarted runs at once.
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBiddingToken())) {
                // Code 504 is used both for a missing token and for a failed request; the failure
                // is posted to the UI thread, the same thread as the success path.
                String errorCode = String.valueOf(504);
                String msg = StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> {
                    onBiddingFailed(errorCode, msg);
                });
                return;
            }
            // The token is read again here, so getBiddingToken must return the same value on
            // repeated calls for the check above to cover what is sent.
            BiddingRequestController.getInstance().requestBidding(getBiddingToken(), sceneAdId, positionId, new ICommonRequestListener<CSJS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(CSJS2SBiddingBean.Resp resp) {
                    // BidResultRunnable receives this loader and the response and runs on the UI
                    // thread.
                    ThreadUtils.runInUIThread(new BidResultRunnable(CsjBiddingAdLoader.this, resp));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onFail(String s) {
                    // The request's own message becomes the failure message.
                    String errorCode = String.valueOf(504);
                    ThreadUtils.runInUIThread(() -> {
                        onBiddingFailed(errorCode, s);
                    });
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
        } else {
            onBiddingStarted();
        }
    }

    /**
     * A new TTAdNative bound to the loader's context is created on each call.
     */
    protected TTAdNative createAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    protected void onBiddingLost() {
        // Loss reporting needs both loss URLs and bidding mode; if either is missing, nothing is
        // sent.
        if (s2sExtra == null || !isBiddingMode()) {
            return;
        }
        String sourceType = "";
        // The source type of lossLoader is mapped to the label put into the URL; with no
        // lossLoader or no matching type, the label stays empty.
        if (lossLoader != null) {
            String lossSourceType = lossLoader.getSource().getSourceType();
            if (lossSourceType.equals(StringDecoder.decode(""))) {
                sourceType = StringDecoder.decode("");
            } else if (lossSourceType.equals(StringDecoder.decode(""))) {
                sourceType = StringDecoder.decode("");
            } else if (lossSourceType.equals(StringDecoder.decode(""))) {
                sourceType = StringDecoder.decode("");
            } else if (lossSourceType.equals(StringDecoder.decode(""))) {
                sourceType = StringDecoder.decode("");
            } else if (lossSourceType.equals(StringDecoder.decode(""))) {
                sourceType = StringDecoder.decode("");
            } else if (lossSourceType.equals(StringDecoder.decode(""))) {
                sourceType = StringDecoder.decode("");
            }
        }
        // Each URL gets three substitutions in order: one fixed replacement, then lossPriceCents
        // as text, then the mapped source type.
        List<String> forwards = JSON.parseArray(s2sExtra, String.class);
        if (forwards != null) {
            for (String forward : forwards) {
                forward = forward
                        .replace(StringDecoder.decode(""), StringDecoder.decode(""))
                        .replace(StringDecoder.decode(""), String.valueOf(lossPriceCents))
                        .replace(StringDecoder.decode(""), sourceType);
                StringDecoder.decode("");
                StringDecoder.decode("");
                String.valueOf(lossPriceCents);
                StringDecoder.decode("");
                GETNetRequest get = (GETNetRequest) GETNetRequest
                        .requestBuilder(AdSdkBootstrap.getApplication())
                        .Url(forward)
                        .Success(new ResponseSuccessListener(this))
                        .Fail(new VolleyErrorListener(this))
                        .build();
                get.request();
            }
        }
    }

    @Override
    protected void onBiddingWon() {
        // Win notices are sent only in bidding mode and when s2sBidToken is set; each URL is
        // requested unchanged, with answers going to ResponseForwarder and ErrorForwarder.
        if (s2sBidToken == null || !isBiddingMode()) {
            return;
        }
        List<String> forwards = JSON.parseArray(s2sBidToken, String.class);
        if (forwards != null) {
            for (String forward : forwards) {
                GETNetRequest request = (GETNetRequest) GETNetRequest
                        .requestBuilder(AdSdkBootstrap.getApplication())
                        .Url(forward)
                        .Success(new ResponseForwarder(this))
                        .Fail(new ErrorForwarder(this))
                        .build();
                request.request();
            }
        }
    }

    public void onBiddingFailed(String errorCode, String msg) {
        // A failure that arrives after the loader has timed out is dropped, and none of the steps
        // below run.
        if (isTimeOut) {
            return;
        }
        // 竞价失败，加载下一个
        loadNext();
        // The next loader is started before the failure is recorded and before the loss URLs are
        // requested; the error code is formatted before it goes into the failure stat.
        loadFailStat(AdErrorFormatter.formatFailure("", AdErrorFormatter.formatErrorCode(errorCode), msg));
        onBiddingLost();
    }

    @Override
    protected void startBiddingRound() {
        // priceCents is divided by 1000 and then by 100, so 250000 becomes 2.5; this is the value
        // written into bidPayload.
        double priceDollar = (priceCents / 1000.0) / 100.0;
        // When the config disables bid price filling, bidPayload keeps its old content; in either
        // case the base round starts only after the payload is final.
        if (!AdConfigManager.getInstance().isBidPriceFillDisabled()) {
            bidPayload = bidPayload.replace(StringDecoder.decode(""), String.valueOf(priceDollar));
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            getSceneAdId();
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
        }
        super.startBiddingRound();
    }

    protected AdSlot buildAdSlot() {

        // Slot sizes default to the app screen size, in pixels for images and in dp for express
        // views.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        // The slot asks for one ad, supports deep links, uses orientation 1, and carries the
        // reward callback user id and extra data.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Prime settings, render control and the bid string are applied after the base settings;
        // withBid is skipped for a null or empty payload.
        applyPrimeRit(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidPayload)) {
            builder.withBid(bidPayload);
        }

        //针对开屏广告的处理
        if (getAdSourceType() == AdSourceType.SPLASH) {
            // For splash ads, the banner container's measured size replaces the screen size; for
            // example, at density 3 a 1080x1920 px container gives 360x640 dp. A container not yet
            // laid out (width or height 0) keeps the screen size, and a missing params or
            // container changes nothing.
            if (params != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                if (viewGroup != null) {
                    int viewGroupWidth = viewGroup.getWidth();
                    int viewGroupHeight = viewGroup.getHeight();

                    if (viewGroupWidth > 0 && viewGroupHeight > 0) {
                        builder.setImageAcceptedSize(viewGroupWidth, viewGroupHeight);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(viewGroupWidth), SizeUtils.px2dp(viewGroupHeight));
                    } else {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    }
                }
            }
        }

        return builder.build();
    }

    /**
     * Two request ids are copied into the stat bean, each only if its value is a String; a null
     * map or a missing or non-String value leaves that field unchanged.
     */
    protected void applyRequestIds(Map<String, Object> adInfoMap) {
        if (adInfoMap != null) {
            Object requestId = adInfoMap.get(StringDecoder.decode(""));
            Object csjRequestId = adInfoMap.get(StringDecoder.decode(""));

            if (requestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }

            if (csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject csjAdvertisers = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null && advertisersInformation.has(StringDecoder.decode(""))) {
                // The nested value is itself JSON text; two fields from the outer object are added
                // to it. A cast or parse failure lands in the catch below.
                csjAdvertisers = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                csjAdvertisers.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                csjAdvertisers.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable throwable) {
            // 解析广告主信息失败时，记录广告对象的类名
            try {
                StringDecoder.decode("");
                // csjAdvertisers is non-null here only if the failure happened after the nested
                // JSON was parsed.
                if (getAdInstance() != null) {
                    mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
                }
            } catch (Throwable ex) {
                // If reading the class name throws as well, any parsed fields are still copied
                // before that error is rethrown.
                if (csjAdvertisers != null) {
                    mStatisticsAdBean.setAdAppName(csjAdvertisers.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdAppDeveloperName(csjAdvertisers.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdAppPackageName(csjAdvertisers.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdDesc(csjAdvertisers.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdTitle(csjAdvertisers.optString(StringDecoder.decode(""), null));
                }
                throw ex;
            }
            // The same five fields are copied as on the normal path; the return then skips that
            // path.
            if (csjAdvertisers != null) {
                mStatisticsAdBean.setAdAppName(csjAdvertisers.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(csjAdvertisers.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(csjAdvertisers.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(csjAdvertisers.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(csjAdvertisers.optString(StringDecoder.decode(""), null));
            }
            return;
        }

        // With no nested advertiser data, nothing is recorded.
        if (csjAdvertisers == null) {
            return;
        }
        mStatisticsAdBean.setAdAppName(csjAdvertisers.optString(StringDecoder.decode(""), null));
        mStatisticsAdBean.setAdAppDeveloperName(csjAdvertisers.optString(StringDecoder.decode(""), null));
        mStatisticsAdBean.setAdAppPackageName(csjAdvertisers.optString(StringDecoder.decode(""), null));
        mStatisticsAdBean.setAdDesc(csjAdvertisers.optString(StringDecoder.decode(""), null));
        mStatisticsAdBean.setAdTitle(csjAdvertisers.optString(StringDecoder.decode(""), null));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * The base returns null, so setAdvertisersEvent records no class name on failure unless a
     * subclass returns its ad object.
     */
    protected Object getAdInstance() {
        return null;
    }
}

/*
 * Base for KsAdSDK ad loaders that adds server-to-server bidding on top of BaseS2sBiddingLoader.
 * In bidding mode, loadAfterInit asks the SDK for a bid request token and sends it through
 * KuaiShouBiddingController. A usable bid is rewritten, stored in bidResponse and reported through
 * onBiddingS2sPrice, and createSceneBuilder then attaches that response to the scenes subclasses
 * build. Without bidding mode it goes straight to onBiddingStarted. Win and loss results are sent
 * as GET requests built from URL templates in s2sBidToken and s2sExtra, and bidding failures go
 * through handleLoadFailure, which also fires the loss notice.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BaseS2sBiddingLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;

public abstract class KuaishouAdLoaderBase extends BaseS2sBiddingLoader {
    /**
     * JSON text of the rewritten bid response from onSuccess. While it is null or empty,
     * createSceneBuilder leaves it off the scene.
     */
    protected String bidResponse;

    public KuaishouAdLoaderBase(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    protected KsScene.Builder createSceneBuilder() {
        // positionId must be numeric, because Long.parseLong throws a NumberFormatException
        // otherwise. The map carries the reward callback user id and the reward callback extra
        // data under two fixed keys.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        HashMap<String, String> localExtraData = new HashMap<>();
        localExtraData.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        localExtraData.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(localExtraData);
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            String betToken;
            // A missing load manager is handled the same way as an empty token: the load fails
            // with code 504, the code used on every bidding failure path in this method.
            if (KsAdSDK.getLoadManager() == null) {
                betToken = null;
            } else {
                betToken = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
            }
            if (TextUtils.isEmpty(betToken)) {
                String errorCode = String.valueOf(504);
                String errorMsg = StringDecoder.decode("");
                // Failure handling is posted to the UI thread, as it is on every failure path in
                // this method.
                ThreadUtils.runInUIThread(() -> handleLoadFailure(errorCode, errorMsg));
                return;
            }
            KuaiShouBiddingController.getInstance().requestBidding(betToken, positionId,
                    new ICommonRequestListener() {
                        @Override
                        public void onFail(String failMsg) {
                            String errorCode = String.valueOf(504);
                            ThreadUtils.runInUIThread(() -> handleLoadFailure(errorCode, failMsg));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onSuccess(Object bean) {
                            // Assumes the bean is a Resp, since any other type throws a
                            // ClassCastException here. Only the first AdBids entry is considered.
                            KuaiShouS2SBiddingBean.KsOriginResponse ksResponse =
                                    ((KuaiShouS2SBiddingBean.Resp) bean).getKsOriginResponse();
                            final List<KuaiShouS2SBiddingBean.AdBids> ks = ksResponse.getAdBidsList();
                            boolean bidHandled = false;
                            if (!ks.isEmpty()) {
                                KuaiShouS2SBiddingBean.AdBids adBids = ks.get(0);
                                if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                                    String win = adBids.getWinNoticeUrl();
                                    long ecpm = adBids.getEcpm();
                                    if (!TextUtils.isEmpty(win)) {
                                        // Fills the price placeholder in the win notice URL with
                                        // the bid's eCPM before the response is rebuilt.
                                        win = win.replace(StringDecoder.decode(""), String.valueOf(ecpm));
                                    }
                                    try {
                                        // Rebuilds the protobuf response with the first bid's
                                        // bidEcpm set to its eCPM and its win URL set to the
                                        // filled one, then prints it as JSON into bidResponse for
                                        // later scenes. Any exception here leaves bidHandled
                                        // false, so the bid fails below.
                                        KuaiShouS2SBiddingBean.KsOriginResponse buildOrigin = ksResponse.toBuilder()
                                                .setAdBids(0, ksResponse.getAdBids(0).toBuilder()
                                                        .setBidEcpm(ecpm).setWinNoticeUrl(win).build())
                                                .build();
                                        bidResponse = new JsonFormat().printToString(buildOrigin);
                                        // The eCPM is divided by 100; for example, an eCPM of 1234
                                        // gives a bid price of 12.34.
                                        double bidPrice = (double) adBids.getEcpm() / 100;
                                        String loss = adBids.getLossNoticeUrl();
                                        onBiddingS2sPrice(bidResponse, bidPrice, win, loss);
                                        bidHandled = true;
                                        for (int i = 0; i < 10; i++) {
                                        }
                                    } catch (Exception e) {
                                        // handled as a failed bid below
                                    }
                                }
                            }
                            // Reached on an empty bid list, and also when building the response
                            // threw.
                            if (!bidHandled) {
                                String errorCode = String.valueOf(504);
                                String errorMsg = StringDecoder.decode("");
                                ThreadUtils.runInUIThread(() -> handleLoadFailure(errorCode, errorMsg));
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    });
        } else {
            // Without bidding mode, no token or bid request is made and the load starts at once.
            onBiddingStarted();

        }
    }

    @Override
    protected void onBiddingLost() {
        // s2sExtra holds the loss notice URL template, and nothing is sent without it. lossLoader
        // must be set whenever s2sExtra is, or getSource throws a NullPointerException.
        if (s2sExtra != null) {
            String sourceType = lossLoader.getSource().getSourceType();
            int lossReason;
            // Reason 1 applies when the winning loader's source type equals one fixed value. Any
            // other source gives reason 2, which also needs a winner label.
            if (sourceType.equals(StringDecoder.decode(""))) {
                lossReason = 1;
            } else {
                lossReason = 2;
            }
            String fillWinSource = StringDecoder.decode("");
            if (lossReason == 2) {
                int winnerIndex = -1;
                // Maps the source type to an index by hash code, and equals guards against hash
                // collisions. Unmatched types keep -1 and fall to the default label.
                switch (sourceType.hashCode()) {
                    case 67034:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            winnerIndex = 0;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            winnerIndex = 1;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            winnerIndex = 2;
                        }
                        break;
                }
                switch (winnerIndex) {
                    case 0:
                        fillWinSource = StringDecoder.decode("");
                        break;
                    case 1:
                        fillWinSource = StringDecoder.decode("");
                        break;
                    case 2:
                        fillWinSource = StringDecoder.decode("");
                        break;
                    default:
                        fillWinSource = StringDecoder.decode("");
                        break;
                }
            }
            // fill the placeholders of the loss notice URL
            String lossNoticeUrl = s2sExtra.replace(StringDecoder.decode(""), String.valueOf(lossPriceCents))
                    .replace(StringDecoder.decode(""), String.valueOf(lossReason))
                    .replace(StringDecoder.decode(""), fillWinSource);

            StringDecoder.decode("");

            StringDecoder.decode("");

            StringDecoder.decode("");
            StringDecoder.decode("");

            // The request is fire-and-forget: both listeners are given this loader, and nothing
            // here waits on the result.
            GETNetRequest request = GETNetRequest.requestBuilder(AdSdkBootstrap.getApplication())
                    .Url(lossNoticeUrl)
                    .Success(new StringResponseListener(this))
                    .Fail(new TaskErrorListener(this)).build();
            request.request();
        }

    }

    @Override
    protected void onBiddingWon() {
        // s2sBidToken serves here as the win notice URL template, and nothing is sent while it is
        // null.
        if (s2sBidToken != null) {
            StringDecoder.decode("");

            StringDecoder.decode("");
            getEcpmByProperty();
            // fill the placeholders of the win notice URL
            String winNoticeUrl = s2sBidToken.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()));
            // The second placeholder takes priceCents, so the URL carries both the eCPM from
            // getEcpmByProperty and this price.
            winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(priceCents));

            StringDecoder.decode("");
            StringDecoder.decode("");

            GETNetRequest request = GETNetRequest.requestBuilder(AdSdkBootstrap.getApplication())
                    .Url(winNoticeUrl)
                    .Success(new StringResponseListener(this))
                    .Fail(new VolleyErrorListener3(this)).build();
            request.request();
        }
    }

    protected void runWhenSdkReady(Runnable run) {
        // The task runs synchronously only when the SDK load manager exists. Otherwise the
        // waterfall moves to the next loader, the failure is recorded, and the task never runs.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));

        } else {
            run.run();
        }
    }

    public void handleLoadFailure(String errorCode, String errorMsg) {
        // After a timeout the failure is ignored, so neither loadNext nor the loss notice is
        // triggered from here.
        if (isTimeOut) {
            return;
        }
        loadNext();
        // The message is formatted with the code parsed from errorCode. onBiddingLost then sends a
        // loss notice only if s2sExtra is set.
        String detailMsg = AdErrorFormatter.format("", AdErrorFormatter.parseCode(errorCode), errorMsg);
        loadFailStat(detailMsg);
        onBiddingLost();
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            // A null model returns early. Any Throwable is printed and also ends the method
            // without recording anything, including a ClassCastException when the model is not an
            // AdInfo.
            Object model = getAdvertisersInformation();
            if (model == null) return;
            adInfo = (AdInfo) model;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            StringDecoder.decode("");
            return;
        }
        AdInfo.AdBaseInfo baseInfo = adInfo.adBaseInfo;
        if (baseInfo != null) {
            // When an app name is present, the developer and package are recorded with it;
            // otherwise the product name fills the app name field. The description is recorded in
            // both cases.
            if (!TextUtils.isEmpty(baseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);

        }
    }
}

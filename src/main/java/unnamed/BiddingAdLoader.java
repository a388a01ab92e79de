/*
 * Shared base for bidding loaders built on BaseS2sBiddingLoader. When property is 5 and
 * biddingMode is 1, loadAfterInit asks BiddingNetController for a server-side bid and turns the
 * returned price into onBiddingS2sPrice. In that mode the stored win or loss URLs are later filled
 * with macros and fired as GET requests. Other combinations clear the S2S request id and price and
 * call onBiddingStarted directly. Subclass win and loss hooks are called only outside S2S mode,
 * and advertiser information is copied into the statistics bean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdSourceTypeResolver;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseS2sBiddingLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader extends BaseS2sBiddingLoader {
    /**
     * Placeholder tokens for the report URLs: countMacro takes the price in cents, idMacro the
     * source id and priceMacro the result code.
     */
    private static final String countMacro = StringDecoder.decode("");
    private static final String idMacro = StringDecoder.decode("");
    private static final String priceMacro = StringDecoder.decode("");
    /**
     * Read once per loader at construction; 1 means server-to-server bidding, as isBiddingModeS2s
     * shows.
     */
    protected final int biddingMode = AdConfigManager.getInstance().getBiddingMode();
    /**
     * Taken from the context, or from the top activity when the context yields none;
     * isSupportCache is true only when it is non-null.
     */
    protected Activity activity;

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem placeHolder, IAdListener adListener, AdWorkerParams adWorkerParams, String sspAdSourceId) {
        super(context, adSource, placeHolder, adListener, adWorkerParams, sspAdSourceId);
        this.activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Called from biddingECPMLoss only in bidding mode without S2S, with one of two winner labels
     * and the loss price in cents.
     */
    protected abstract void notifyBiddingLoss(String winnerName, int price);

    protected abstract void notifyBiddingWin();

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return new NativeAdRenderWrapper(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return new InteractionAdRenderWrapper(render);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveSourceType(this);
    }

    @Override
    public boolean isSupportCache() {
        return this.activity != null;
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return this.biddingMode == 1;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        // In S2S mode the subclass is not told; loss reporting there goes through onBiddingLost
        // and sendReportUrl.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            notifyBiddingLoss(winLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), this.lossPriceCents);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader loadResult) {
        super.biddingECPMWin(loadResult);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            notifyBiddingWin();
        }
    }

    @Override
    protected void loadAfterInit() {
        // Property 5 with biddingMode 1 is the only path that requests a server-side bid; every
        // other case clears the S2S state and starts bidding at once.
        if (this.property == 5) {
            if (this.biddingMode == 1) {
                // The buyer id, built from an empty parameter map, is sent as the token of the bid
                // request.
                String token = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                BiddingNetController.getInstance().requestBid(((GDTSource) getSource()).getAppId(), this.positionId, token, new ICommonRequestListener() {

                    private void reportFailure(String nbr, String msg) {
                        // Failures are posted to the UI thread as a LoadFailureTask carrying the
                        // no-bid reason and message.
                        ThreadUtils.runInUIThread(new LoadFailureTask(BiddingAdLoader.this, nbr, msg));
                    }

                    @Override
                    public void onSuccess(Object data) {
                        GDTS2SBiddingBean.Resp result = (GDTS2SBiddingBean.Resp) data;
                        ThreadUtils.runInUIThread(() -> handleBidResponse(result));
                    }

                    private void handleBidResponse(GDTS2SBiddingBean.Resp result) {
                        // A response that arrives after the loader timed out is dropped without
                        // reporting success or failure.
                        if (BiddingAdLoader.this.isTimeOut) {
                            return;
                        }
                        String token = result.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatBids = result.getSeatbidList();
                        if (!seatBids.isEmpty()) {
                            // Only the first bid of the first seat is used; an empty seat or bid
                            // list falls through to the failure report.
                            List<GDTS2SBiddingBean.Bid> bids = seatBids.get(0).getBidList();
                            if (!bids.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bids.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        // The price is divided by 100, so 1250 becomes 12.5, and
                                        // is passed on with the token, nurl and lurl.
                                        BiddingAdLoader.this.onBiddingS2sPrice(token, Double.valueOf(((double) bid.getPrice()) / 100.0d), bid.getNurl(), bid.getLurl());
                                        return;
                                    } catch (Exception e) {
                                        // reported as a failed bid below
                                    }
                                }
                            }
                        }
                        // Reached for an empty response or when onBiddingS2sPrice throws, with the
                        // response's nbr as the code.
                        reportFailure(result.getNbr(), StringDecoder.decode(""));
                    }

                    @Override
                    public void onFail(String reason) {
                        reportFailure(String.valueOf(504), reason);
                    }
                });
                return;
            }
            this.s2sRequestId = null;
            this.s2sPrice = null;
            onBiddingStarted();
            return;
        }
        this.s2sRequestId = null;
        this.s2sPrice = null;
        onBiddingStarted();
    }

    /**
     * S2S mode uses the stored s2sPrice and does nothing when it is null. Other property-5 modes
     * divide priceCents by 100 unless it is -1, so 800 gives 8.0. Any other property parses
     * eCpmPrice and leaves the price unset when that fails.
     */
    protected void reportEcpmPrice(int priceCents, String eCpmPrice) {
        if (this.property == 5) {
            if (this.biddingMode == 1) {
                Double d = this.s2sPrice;
                if (d != null) {
                    setCurADSourceEcpmPrice(d);
                    return;
                }
                return;
            } else if (priceCents != -1) {
                setCurADSourceEcpmPrice(((double) priceCents) / 100.0d);
                return;
            } else {
                return;
            }
        }
        try {
            setCurADSourceEcpmPrice(Double.valueOf(eCpmPrice));
        } catch (Exception ignore) {
        }
    }

    /**
     * Runs only in S2S mode with a stored s2sExtra. A zero price becomes an empty string in the
     * count macro. The filled URL is written back to s2sExtra, so a second call finds no macros
     * left to replace.
     */
    protected void sendReportUrl(String sourceId, int priceCents, int code) {
        if (this.s2sExtra != null && this.property == 5 && this.biddingMode == 1) {
            this.s2sExtra = this.s2sExtra.replace(countMacro, priceCents == 0 ? "" : String.valueOf(priceCents)).replace(idMacro, sourceId).replace(priceMacro, String.valueOf(code));
            StringDecoder.decode("");
            StringDecoder.decode("");
            GETNetRequest.requestBuilder(AdSdkBootstrap.getApplication()).Url(this.s2sExtra).Success(new VolleyResponseListener2(this)).Fail(new VolleyErrorForwarder(this)).build().request();
        }
    }

    @Override
    protected void onBiddingLost() {
        // The winning loader's source type is MD5-hashed before being sent as the source id, with
        // result code 1.
        sendReportUrl(Md5Utils.MD5Encode(lossLoader.getSource().getSourceType()), this.lossPriceCents, 1);
    }

    @Override
    protected void onBiddingWon() {
        // Only the count macro is filled here, from this loader's priceCents, and the result is
        // stored back in s2sBidToken before the request is sent.
        if (this.s2sBidToken != null && this.property == 5 && this.biddingMode == 1) {
            this.s2sBidToken = this.s2sBidToken.replace(countMacro, this.priceCents == 0 ? "" : String.valueOf(this.priceCents));
            GETNetRequest.requestBuilder(AdSdkBootstrap.getApplication()).Url(this.s2sBidToken).Success(new VolleyResponseListener2(this)).Fail(new VolleyErrorForwarder(this)).build().request();
        }
    }

    /**
     * Null maps, missing keys and non-string values leave the placement request id unchanged.
     */
    protected void applyPlacementRequestId(Map<String, Object> paramsMap) {
        Object obj;
        if (paramsMap != null && (obj = paramsMap.get(StringDecoder.decode(""))) != null && (obj instanceof String)) {
            this.mStatisticsAdBean.setPlacementRequestId((String) obj);
        }
    }

    /**
     * Listeners implementing IAdListener2 get the code and message as ErrorInfo, plain listeners
     * get the no-argument callback, and a null listener is skipped.
     */
    protected void notifyAdShowFailed(int code, String msg) {
        if (this.adListener != null) {
            IAdListener iAdListener = this.adListener;
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                iAdListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Stays null when getAdvertisersInformation returns null, and then the finally block sets
        // nothing.
        JSONObject advertisers = null;
        try {
            JSONObject info = (JSONObject) getAdvertisersInformation();
            if (info != null) {
                advertisers = new JSONObject();
                advertisers.put(StringDecoder.decode(""), info.optString(StringDecoder.decode(""), null));
                advertisers.put(StringDecoder.decode(""), info.optString(StringDecoder.decode(""), null));
                advertisers.put(StringDecoder.decode(""), info.optString(StringDecoder.decode(""), null));
                // A nested JSON string is parsed for two more values; a parse error skips them and
                // goes to the catch.
                JSONObject extraInfo = new JSONObject(info.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertisers.put(StringDecoder.decode(""), extraInfo.optString(StringDecoder.decode(""), null));
                advertisers.put(StringDecoder.decode(""), extraInfo.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
        } finally {
            // whatever was collected before a failure is still reported
            if (advertisers != null) {
                this.mStatisticsAdBean.setAdAppName(advertisers.optString(StringDecoder.decode(""), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(advertisers.optString(StringDecoder.decode(""), null));
                this.mStatisticsAdBean.setAdAppPackageName(advertisers.optString(StringDecoder.decode(""), null));
                this.mStatisticsAdBean.setAdDesc(advertisers.optString(StringDecoder.decode(""), null));
                this.mStatisticsAdBean.setAdTitle(advertisers.optString(StringDecoder.decode(""), null));
            }
        }
    }
}

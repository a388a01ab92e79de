/*
 * Loads a full-screen video interstitial from the com.qq.e SDK as one bidding source, relays its
 * callbacks to the shared IAdListener, and shows or destroys it on request. onBiddingStarted
 * creates interstitialAd, and the bidding, show, destroy and advertiser-information methods act on
 * that object, so it has to run first. A received ad reports its eCPM and request id, sets
 * loadSucceed, notifies onAdLoaded and attaches a media listener. Every failure path calls
 * loadNext and then loadFailStat, so the next source gets its turn.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class InterstitialAdWorker extends BiddingAdLoader {

    /**
     * Set only in onBiddingStarted and null until then; the null checks in notifyBiddingWin,
     * notifyBiddingLoss, destroy and doShow make those methods do nothing before a load.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem configItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String appID) {
        super(ctx, source, configItem, adListener, adWorkerParams, appID);
    }

    /**
     * 通过反射逐层读取广告商返回的信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Two levels up the ad's class hierarchy is the class that declares the first field read.
        // Each later step reads one field from the object the step before returned, and the last
        // step reads from its object's superclass. The result is cast to JSONObject, and a failure
        // at any step is thrown to the caller.
        Class cls = interstitialAd.getClass().getSuperclass();
        Class superCls = cls.getSuperclass();
        Object nativeADUnifiedObj = FieldHelp.getField(interstitialAd, superCls, StringDecoder.decode(""));
        Object iLoaderObj = FieldHelp.getField(nativeADUnifiedObj, nativeADUnifiedObj.getClass(), StringDecoder.decode(""));
        Object bViewObj = FieldHelp.getField(iLoaderObj, iLoaderObj.getClass(), StringDecoder.decode(""));
        Object b0Obj = FieldHelp.getField(bViewObj, bViewObj.getClass(), StringDecoder.decode(""));
        Object qojectObj = FieldHelp.getField(b0Obj, b0Obj.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) qojectObj;
    }

    /**
     * 是否支持 ECPM 计算
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, so this source's eCPM counts in bidding.
        return true;
    }

    /**
     * 是否是视频插屏
     */
    @Override
    protected boolean isVideo() {
        // Always true, to match the loadFullScreenAD call in onBiddingStarted.
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        if (interstitialAd != null) {
            // Sends the priceCents held by the base loader as the winning price.
            interstitialAd.sendWinNotification(priceCents);
        }
    }

    @Override
    protected void notifyBiddingLoss(String winBidSourceType, int higherPriceCents) {
        // higherPriceCents：競勝價的價格
        if (interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Reports the loss with the winning price, a fixed reason code of 1 and the winner's
            // source type.
            interstitialAd.sendLossNotification(higherPriceCents, 1, winBidSourceType);
        }
    }

    @Override
    protected void onBiddingStarted() {
        // The SDK ad is built with an activity, so without one the loader fails over at once and
        // records the error. The toast appears only when the SDK params say debug.
        if (activity == null) {
            String errorInfo = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorInfo);
            if (AdSdkBootstrap.getSceneAdParams().isDebug()) {
                Toast.makeText(context, AdErrorFormatter.appendAll(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", errorInfo), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                //當廣告素材加載到達可以展示的時候此回調
                String logMsg = StringDecoder.decode("");

                // The price and its level are reported, and the request id taken from the ad's
                // extra info, before loadSucceed is set and onAdLoaded fires.
                reportEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());

                applyPlacementRequestId(interstitialAd.getExtraInfo());

                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after an ad is received. Of its callbacks,
                // only onVideoComplete reaches adListener, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        final String logMsg = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoLoading() {
                        final String logMsg = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        final String logMsg = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoStart() {
                        final String logMsg = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPause() {
                        final String logMsg = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoComplete() {
                        final String logMsg = StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        final String logMsg = StringDecoder.decode("");
                        String errInfo = "";
                        if (error != null) {
                            // When an error is given, its message and code are joined into
                            // errInfo.
                            errInfo = StringDecoder.decode("") + error.getErrorMsg() + StringDecoder.decode("") + error.getErrorCode();
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        final String logMsg = StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        final String logMsg = StringDecoder.decode("");
                    }
                });
            }

            @Override
            public void onADExposure() {
                //广告成功曝光
                String logMsg = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                //廣告點擊
                String logMsg = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
                //廣告離開應用
            }

            @Override
            public void onADOpened() {
                //廣告彈出遮罩
                String logMsg = StringDecoder.decode("");
            }

            @Override
            public void onADClosed() {
                //廣告關閉
                String logMsg = StringDecoder.decode("");
                if (adListener != null) {
                    // Closing fires onRewardFinish and then onAdClosed, in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderFail() {
                //廣告渲染失敗
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onVideoCached() {
                final String logMsg = StringDecoder.decode("");
            }

            @Override
            public void onNoAD(AdError error) {
                // The miss is reported through sendReportUrl before failing over.
                sendReportUrl("", 0, 3);
                String logMsg = StringDecoder.decode("");
                String errMsg = error.getErrorMsg();
                loadNext();
                // Records the failure as the error code followed by the message.
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }
        };

        // With no server-to-server request id the three-argument constructor is used. Otherwise
        // the five-argument form passes s2sRequestId, with null as the fourth argument.
        if (TextUtils.isEmpty(s2sRequestId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener, null, s2sRequestId);
        }

        // Results arrive through the listener above.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed if one exists.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Shows the ad in the activity passed here, which need not be the one it was loaded
            // with.
            interstitialAd.showFullScreenAD(activity);
        }
    }
}

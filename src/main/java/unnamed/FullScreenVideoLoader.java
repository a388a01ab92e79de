/*
 * Loads and shows a full-screen video ad through the imported ad SDK within the bidding flow of
 * its parent loader. getBiddingToken and onBiddingStarted each build the same portrait slot, which
 * also carries any bid payload. The load callback stores the returned ad and a freshly built
 * interaction listener in two fields. doShow and getAdvertisersInformation read those fields
 * later, so both rely on a successful load having happened first. Playback events are relayed to
 * the shared IAdListener, and a floating tip is shown when the ad appears and hidden when the
 * video completes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DefaultDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告加载器。
 * <p>
 * 继承自 {@link CsjBiddingAdLoader}，支持竞价广告方式加载全屏视频广告。
 * 特点：
 * <ul>
 *   <li>支持竞价（Bidding）加载方式</li>
 *   <li>竖屏方向</li>
 *   <li>固定广告位尺寸 500x500</li>
 * </ul>
 * </p>
 */
public class FullScreenVideoLoader extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad; it stays null after a failed load, which makes doShow
     * do nothing.
     */
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Built together with fullScreenAd in the load callback and attached again on every show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * 构造方法。
     *
     * @param context    上下文
     * @param adSource   广告源配置
     * @param configItem 广告位配置项
     * @param adListener 广告事件监听器
     * @param params     广告请求参数
     * @param positionId 广告位 ID
     */
    public FullScreenVideoLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener adListener,
                                 AdWorkerParams params,
                                 String positionId) {
        super(context, adSource, configItem, adListener, params, positionId);
    }

    /**
     * 构建广告位请求参数。
     * <p>构建 {@link AdSlot} 时设置以下属性：</p>
     * <ul>
     *   <li>广告位ID</li>
     *   <li>期望的视图尺寸：500x500</li>
     *   <li>支持深度链接</li>
     *   <li>竖屏方向</li>
     *   <li>竞价载荷（若有）</li>
     *   <li>{@link #applyPrimeRit(AdSlot.Builder)} 追加的参数</li>
     * </ul>
     *
     * @return 构建好的广告位请求参数
     */
    private AdSlot buildAdSlot2() {
        // Width and height 500 are passed as the accepted express view size, and orientation 1 is
        // the value used here for portrait.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                // 竖屏
                .setOrientation(1);
        // The bid payload is only attached when non-empty, so the same builder serves requests
        // with and without a payload.
        if (!TextUtils.isEmpty(bidPayload)) {
            builder.withBid(bidPayload);
        }
        // applyPrimeRit runs after the base fields are set, so whatever it adds goes into the same
        // built slot.
        applyPrimeRit(builder);
        return builder.build();
    }

    /**
     * 执行广告展示逻辑。
     * <p>在 Activity 中显示全屏视频广告，使用 {@link TTAdConstant.RitScenes#GAME_GIFT_BONUS}
     * 场景标识进行展示。若广告已加载且传入了有效的 Activity，则会调用广告的展示方法。</p>
     *
     * @param activity 用于展示广告的 Activity 实例，若为 null 则不执行展示
     */
    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an Activity the show call is skipped silently and no listener is
        // told.
        if (fullScreenAd != null && activity != null) {
            // Listeners are set again right before showing, so the ad shows with a new
            // DefaultDownloadListener and the interaction listener made at load time.
            fullScreenAd.setDownloadListener(new DefaultDownloadListener());
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    /**
     * 获取广告源类型。
     *
     * @return {@link AdSourceType#REWARD_VIDEO}，表示激励视频/全屏视频广告类型
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Requires a loaded ad: with fullScreenAd still null the getClass call throws
     * NullPointerException. The declared Throwable also lets a missing field or method, a failed
     * invoke, or a result that is not a JSONObject reach the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告对象内部字段，并调用其方法取得广告主信息
        Class<? extends TTFullScreenVideoAd> adClass = fullScreenAd.getClass();
        // getDeclaredField looks only at the ad's runtime class, not its superclasses, and
        // setAccessible lets a private field be read.
        Field declaredField = adClass.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) declaredMethod.invoke(fieldValue);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected String getBiddingToken() {
        // Builds a new slot on each call, so any bid payload and applyPrimeRit parameters present
        // at that moment are included.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 8);
    }

    @Override
    protected void onBiddingStarted() {
        // A fresh native instance from createAdNative loads the slot, and results arrive only
        // through the callbacks below.
        AdSlot slot = buildAdSlot2();
        TTAdNative adNative = createAdNative();
        adNative.loadFullScreenVideoAd(slot,
                new TTAdNative.FullScreenVideoAdListener() {
                    /**
                     * 广告加载失败回调
                     *
                     * @param errorCode 错误码
                     * @param message 错误描述信息
                     */
                    @Override
                    public void onError(int errorCode, String message) {
                        toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // On failure the chain moves to the next source before recording the
                        // failure statistic, whose text joins a fixed prefix, the error code as a
                        // string and the SDK message.
                        loadNext();
                        loadFailStat(AdErrorFormatter.concat("HA==", AdErrorFormatter.intToString(errorCode), message));
                    }

                    /**
                     * 广告加载成功回调
                     */
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd full) {
                        toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        fullScreenAd = full;
                        // Request IDs are taken from the media extra info before any listener is
                        // notified, so they are in place when onAdLoaded runs.
                        applyRequestIds(fullScreenAd.getMediaExtraInfo());
                        fullScreenAd.setDownloadListener(new DefaultDownloadListener());
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                // Each relay to adListener is null-checked, but the floating tip
                                // is still shown, using the video tips from params or an empty
                                // string when params is null.
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }

                                VideoAdFloatController
                                        .getIns(application)
                                        .showTip(params != null ? params.getVideoTips() : "");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    // On close the reward-finish event is sent before the closed
                                    // event, with no check on whether the video was skipped.
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }
                            }

                            //视频播放完成回调
                            @Override
                            public void onVideoComplete() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                // Hides the tip shown in onAdShow; within this loader only the
                                // completion event does so.
                                VideoAdFloatController.getIns(application).hideTip();
                            }

                            //跳过视频回调
                            @Override
                            public void onSkippedVideo() {
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                            }
                        };
                        // Attached right after creation here, and again in doShow before showing.
                        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                        // onAdLoaded fires last, after the ad, its request IDs and its listeners
                        // are all set up.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    /**
                     * 视频缓存完成回调
                     */
                    @Override
                    public void onFullScreenVideoCached() {
                        toString();
                        StringDecoder.decode("");
                    }

                    /**
                     * 视频缓存完成回调
                     */
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                    }
                });
    }

}

package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;

/**
 * 开屏点睛动画结束后清掉点睛状态
 */
final class SplashReadyCallback implements SplashClickEyeManager.AnimationCallBack {

    private final SplashAdWorker.SplashClickEyeHandler handler;
    private final CSJSplashAd splashAd;

    SplashReadyCallback(SplashAdWorker.SplashClickEyeHandler handler, CSJSplashAd splashAd) {
        this.handler = handler;
        this.splashAd = splashAd;
    }

    @Override
    public void animationStart(int animationTime) {
    }

    @Override
    public void animationEnd() {
        handler.onSplashClickEyeClose();
    }
}

/*
 * Splash worker that, when the params carry a banner container, renders through a SplashStyle
 * bound to that container; otherwise the base class's wrapping is returned. At most one
 * SplashStyle is held, and it is destroyed when replaced or when the worker is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAdWorker2 extends BaseSplashAdWorker {

    /**
     * Last style returned by wrapperRender; this worker owns it and must destroy it.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String posId) {
        super(ctx, adSource, positionConfigItem, adListener, workerParams, posId);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        // Both missing params and a missing container fall back to the base render.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            INativeAdRender render = super.wrapperRender(adRender);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return render;
        }
        // The new style is created before the old one is destroyed, so a second call replaces the
        // first style and releases it.
        SplashStyle style = new SplashStyle(application,container);
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = style;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return splashStyle;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            // Cleared so a later destroy call does not destroy the same style twice.
            splashStyle = null;
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Always reports the splash source type.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }
}

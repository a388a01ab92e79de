/*
 * A splash ad worker that keeps BaseSplashAdWorker's loading behaviour and changes only how the ad
 * is displayed. doShow draws the ad through renderNativeInteraction on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 展示时以原生互动样式渲染
 */
public class NativeInteractionAd extends BaseSplashAdWorker {

    /**
     * Passes every argument unchanged to BaseSplashAdWorker.
     */
    public NativeInteractionAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag
    ) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adLogTag);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
        for(int i=0;i<10;i++){}
    }

}

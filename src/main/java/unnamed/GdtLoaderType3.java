/*
 * Loads through GdtNativeAdLoader, whose constructor gets every argument as given, and shows by
 * rendering the native view of the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通自渲染信息流（类型3）：原生素材按信息流渲染
 */
public class GdtLoaderType3 extends GdtNativeAdLoader {

    public GdtLoaderType3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing ignores the passed activity and calls renderNativeView from the base loader.
        renderNativeView();
    }
}

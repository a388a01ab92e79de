/*
 * A native-ad loader that adds only a constructor. Unlike the sibling type loaders shown here, it
 * does not override doShow, so showing follows GdtNativeAdLoader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通自渲染插屏（类型9）：原生素材按插屏渲染
 */
public class GdtLoaderType9 extends GdtNativeAdLoader {

    public GdtLoaderType9(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

}

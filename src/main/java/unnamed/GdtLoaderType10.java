/*
 * A native-ad loader whose constructor only passes its arguments up to GdtNativeAdLoader and whose
 * show step renders the native view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通横幅（类型10）：原生素材渲染到横幅容器
 */
public class GdtLoaderType10 extends GdtNativeAdLoader {

    public GdtLoaderType10(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity argument is not used; drawing is left to the base loader's
        // renderNativeView.
        renderNativeView();
    }
}

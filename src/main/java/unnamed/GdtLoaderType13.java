/*
 * An interstitial worker with no behaviour of its own. The constructor passes every argument to
 * InterstitialAdWorker unchanged, so loading and showing are inherited.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通插屏（类型13）
 */
public class GdtLoaderType13 extends InterstitialAdWorker {

    public GdtLoaderType13(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

}

/*
 * A video ad loader that behaves exactly like BaseVideoAdLoader, except that its constructor sets
 * timeoutSeconds to 45.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class VideoAdLoaderVariant extends BaseVideoAdLoader {

    public VideoAdLoaderVariant(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        // Set after super returns, so it replaces any value the base constructor assigned.
        this.timeoutSeconds = 45;
    }


}

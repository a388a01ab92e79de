/*
 * A reward video worker with no behaviour of its own. Every constructor argument goes unchanged to
 * RewardVideoAdWorker2, which supplies loading and showing.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通激励视频（类型22）
 */
public class GdtLoaderType22 extends RewardVideoAdWorker2 {

    public GdtLoaderType22(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

}

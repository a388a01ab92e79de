/*
 * A Kuaishou native adapter with no code of its own. Every argument passes to KsNativeAdAdapter,
 * so loading and showing are that adapter's.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手横幅（类型4）：信息流素材渲染到横幅容器
 */
public class KuaiShouLoaderType4 extends KsNativeAdAdapter {

    public KuaiShouLoaderType4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}

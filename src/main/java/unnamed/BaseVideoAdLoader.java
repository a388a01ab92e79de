package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.SourceAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 视频广告加载器的基类：加载等待时间由 {@link #timeoutSeconds} 决定（不设时用广告位配置的等待时间）
 */
public abstract class BaseVideoAdLoader extends SourceAdLoader {

    protected int timeoutSeconds;

    protected BaseVideoAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, source, item, adListener, params, adSourceId);
    }

    @Override
    public void load() {
        if (timeoutSeconds > 0) {
            bestWaiting = timeoutSeconds * 1000L;
        }
        super.load();
    }
}

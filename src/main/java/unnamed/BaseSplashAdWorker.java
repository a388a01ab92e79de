package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.SourceAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 自渲染广告的加载器基类：加载到的广告数据在展示时渲染进广告容器
 */
public abstract class BaseSplashAdWorker extends SourceAdLoader {

    protected BaseSplashAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, source, item, adListener, params, adSourceId);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }
}

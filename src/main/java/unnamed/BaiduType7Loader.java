package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度横幅广告（类型7）：用信息流素材渲染横幅
 */
public class BaiduType7Loader extends NativeAdLoader {

    public BaiduType7Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adModelType) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
    }
}

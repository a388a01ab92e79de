/*
 * Loader built around an AdSource, storing the source type and the configured ad platform. When no
 * source is given, it substitutes an AlwaysReadyAdSource, which getSource then returns.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.AlwaysReadyAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SourceAdLoader extends AdLoader {

    /**
     * 广告源类型
     */
    protected String sourceType;
    protected String adPlatform;
    protected AdSource source;

    protected SourceAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                          IAdListener adWorkerListener, AdWorkerParams params, String adSourceId) {
        super(context, source, item, adWorkerListener, params, adSourceId);

        // The type is read before the null substitution, so a null source leaves sourceType as ""
        // even though this.source becomes an AlwaysReadyAdSource; super still receives the
        // original argument.
        this.sourceType = source != null ? source.getSourceType() : "";
        this.adPlatform = item.getAdPlatform();

        if (source == null) {
            source = new AlwaysReadyAdSource();
        }
        this.source = source;
    }

    @Override
    protected void doShow(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdSource getSource() {
        AdSource source = this.source;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return source;
    }

    /**
     * Reports ERROR for every instance unless a subclass overrides this.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.ERROR;
    }

    /**
     * Throws AbstractMethodError, so any subclass whose loading path reaches this method must
     * override it.
     */
    protected void loadAfterInit() {
        throw new AbstractMethodError();
    }

}

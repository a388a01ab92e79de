/*
 * Acts as a source loader that requests no ad itself: once initialized, it records a load-failure
 * stat built from the ad type, source type and platform, then calls the inherited loadNext. Its
 * failure callback picks a source label for a formatted message, using the platform when the
 * source type is empty or equals a fixed value.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.AdErrorFormatter;

public class FallbackAdLoader extends SourceAdLoader {

    /**
     * Passes every argument unchanged to SourceAdLoader, so the inherited fields such as adType,
     * sourceType and adPlatform come from there.
     */
    protected FallbackAdLoader(
            Context context,
            AdSource sourceConfig,
            PositionConfigBean.PositionConfigItem sceneConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String tab
    ) {
        super(context, sourceConfig, sceneConfigItem, adListener, adWorkerParams, tab);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void loadAfterInit() {

        // The stat text is assembled in a fixed order: prefix, ad type, source type, then platform
        // and a closing suffix.
        StringBuilder templateBuilder = AdErrorFormatter.createBuilder("");
        templateBuilder.append(StringDecoder.decode(""));
        AdErrorFormatter.appendAdType(templateBuilder, this.adType, "");
        AdErrorFormatter.appendSourceType(templateBuilder, this.sourceType, "");
        loadFailStat(templateBuilder.append(this.adPlatform).append(StringDecoder.decode("")).toString());
        // Runs only after loadFailStat, so this loader's failure is recorded before whatever
        // loadNext starts.
        loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onLoadAdFailed(String msg) {
        String sourceType = this.sourceType;
        // A null or empty sourceType falls back to adPlatform, as does a value matching the
        // decoded constant.
        if (TextUtils.isEmpty(this.sourceType) || StringDecoder.decode("").equals(this.sourceType)) {
            sourceType = this.adPlatform;
        }
        // The format arguments are, in order, the class's simple name, the scene ad id, the
        // position id and the chosen source label.
        String.format(Locale.CHINA, StringDecoder.decode(""), FallbackAdLoader.class.getSimpleName(), this.sceneAdId, this.positionId, sourceType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

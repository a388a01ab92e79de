/*
 * Picks the concrete ad loader for one ad position on this second network, following the same
 * steps as GDTAdLoaderGenerator. It reads the source type and ad type number with null-safe
 * defaults and returns null when the source type fails the decoded-constant checks. Otherwise it
 * maps the ad type to one of eight loader classes typed as KuaishouAdLoaderBase. No state is kept
 * between calls.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdErrorFormatter;
import unnamed.RewardVideoAdapter;
import unnamed.KsFullScreenVideoAdapter;
import unnamed.KsAdRequestBuilderHolder;
import unnamed.KsNativeAdAdapter;
import unnamed.KuaiShouLoaderType4;
import unnamed.DrawAdController;
import unnamed.KuaiShouLoaderType7;
import unnamed.AdLoaderController;
import unnamed.KuaishouAdLoaderBase;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        // A null adSource leaves the empty string and a null position item leaves -1, which
        // matches no case below.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // On a case-insensitive mismatch the method returns null before any loader is built.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (AdErrorFormatter.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        // Re-reads both values into the same locals before the case-sensitive check.
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }

        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        // Every class in the switch must be assignable to KuaishouAdLoaderBase, which is returned
        // as an AdLoader.
        KuaishouAdLoaderBase loader = null;
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Types 1 and 2, the two that KuaiShouSource.isVideoAd reports as video, map to
            // RewardVideoAdapter and KsAdRequestBuilderHolder.
            switch (adType) {
                case 2:
                    loader = new KsAdRequestBuilderHolder(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 1:
                    loader = new RewardVideoAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 3:
                    loader = new KsNativeAdAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 7:
                    loader = new KuaiShouLoaderType7(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 4:
                    loader = new KuaiShouLoaderType4(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 5:
                    loader = new DrawAdController(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 9:
                    loader = new AdLoaderController(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 10:
                    loader = new KsFullScreenVideoAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                // Numbers not listed, such as 6 or 8, leave loader null.
                default:
                    break;
            }
        }
        if (loader != null) {
            StringDecoder.decode("");
            loader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Null means a source mismatch or an unmapped ad type; the caller must handle both.
        return loader;
    }
}

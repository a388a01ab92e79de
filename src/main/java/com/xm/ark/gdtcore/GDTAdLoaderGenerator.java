/*
 * Picks the concrete ad loader for one ad position on this network. The source type comes from the
 * AdSource and the ad type number from the position config item. A source type that fails the
 * decoded-constant checks yields null. Otherwise a switch maps the ad type to one of eleven loader
 * classes, each given the same context, source, item, listener, params and sid. No state is kept
 * between calls.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.InterstitialAdWorker;
import unnamed.GdtLoaderType13;
import unnamed.GdtLoaderType22;
import unnamed.RewardVideoAdWorker;
import unnamed.GdtLoaderType3;
import unnamed.RewardVideoAdWorker2;
import unnamed.GdtLoaderType7;
import unnamed.SplashAdAdapter;
import unnamed.GdtLoaderType9;
import unnamed.BiddingAdLoader;
import unnamed.GdtLoaderType10;
import unnamed.GdtNativeAdLoader;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        // Null inputs don't throw: a null adSource leaves the source type as the empty string, and
        // a null position item leaves the ad type at -1, which no switch case matches.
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
        // Case-insensitive gate: any source whose type doesn't match this decoded constant gets
        // null, so callers must expect a null loader for foreign sources.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return null;
        }

        // Both values are read again from the same objects into the same locals before the
        // case-sensitive match below.
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }

        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        // Declared as BiddingAdLoader, so every class built in the switch must be assignable to
        // it; it is returned as the AdLoader the interface requires.
        BiddingAdLoader loader = null;
        if (sourceType.equals(StringDecoder.decode(""))) {
            // The ad type number alone picks the class. For example, adType 8 builds a
            // SplashAdAdapter and 12 an InterstitialAdWorker, and all get the same six arguments
            // unchanged.
            switch (adType) {
                case 13:
                    loader = new GdtLoaderType13(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 9:
                    loader = new GdtLoaderType9(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 23:
                    loader = new RewardVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                // Type 6 is one of the two types GDTSource.isVideoAd reports as video, and the
                // only one its canCache accepts.
                case 6:
                    loader = new RewardVideoAdWorker2(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 12:
                    loader = new InterstitialAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 3:
                    loader = new GdtLoaderType3(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 8:
                    loader = new SplashAdAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 11:
                    loader = new GdtNativeAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 7:
                    loader = new GdtLoaderType7(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;

                case 22:
                    loader = new GdtLoaderType22(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                case 10:
                    loader = new GdtLoaderType10(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
                    break;
                // Unlisted numbers, such as 1, 5 or the -1 left by a null position item, leave
                // loader null.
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
        // Null here means either a source type mismatch or an unmapped ad type.
        return loader;
    }
}

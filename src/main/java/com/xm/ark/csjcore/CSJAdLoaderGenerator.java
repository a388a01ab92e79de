/*
 * Builds the ad loader for one ad placement when the ad source belongs to this adapter.
 * createLoader first rejects any source whose type does not match a decoded constant, returning
 * null. It then maps the placement's numeric ad type to one concrete loader class, each a
 * CsjBiddingAdLoader subtype built with the same six arguments. Unknown ad types also yield null,
 * so callers must treat null as meaning this generator cannot serve the placement.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.CsjBiddingAdLoader;
import unnamed.FullScreenVideoLoader;
import unnamed.CSJType15Loader;
import unnamed.CSJType16Loader;
import unnamed.CSJType17Loader;
import unnamed.CSJType1Loader;
import unnamed.CSJType20Loader;
import unnamed.CSJType21Loader;
import unnamed.ToutiaoFullScreenSource;
import unnamed.CSJType23Loader;
import unnamed.CSJType25Loader;
import unnamed.CSJType26Loader;
import unnamed.CSJType27Loader;
import unnamed.TtRewardVideoAdapter;
import unnamed.TtNativeAdLoader;
import unnamed.FullScreenVideoAdWorker;
import unnamed.CSJType6Loader;
import unnamed.SplashAdWorker;
import unnamed.CSJType8Loader;
import unnamed.StringComparer;

/**
 * Holds no state apart from the TAG constant; each createLoader call builds a fresh loader and
 * keeps no reference to it.
 */
public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String users) {
        // A null source or position item is replaced by an empty type string or -1 here, instead
        // of throwing a NullPointerException on the getter call.
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 matches no case in the switch, so a null position item ends with a null loader even
        // when the source type checks pass.
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        StringDecoder.decode("");

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Case-insensitive gate: any source type that does not match returns null at once, before
        // any loader is built.
        if (!sourceType
                .equalsIgnoreCase(StringDecoder.decode(""))) {
            if (StringComparer.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }


        CsjBiddingAdLoader adLoader = null;
        // Uses case-sensitive equals, unlike the gate above; if this test fails, the switch is
        // skipped and null is returned.
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Ad type codes are sparse: 0, 3, 9 to 11, 13, 14, 18, 19, 24, negatives and anything
            // above 27 fall to default. For example, adType 7 builds a SplashAdWorker, while
            // adType 3 leaves adLoader null.
            switch (adType) {
                case 1:
                    adLoader = new CSJType1Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 2:
                    // Type 2 is one of the two types that CSJSource.isVideoAd reports as video;
                    // type 5 below is the other.
                    adLoader = new TtRewardVideoAdapter(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 4:
                    adLoader = new TtNativeAdLoader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 5:
                    adLoader = new FullScreenVideoAdWorker(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 6:
                    adLoader = new CSJType6Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 7:
                    adLoader = new SplashAdWorker(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 8:
                    adLoader = new CSJType8Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 12:
                    // Type 12 is also listed by CSJSource.canCache, together with types 2, 4, 6
                    // and 8.
                    adLoader = new FullScreenVideoLoader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 15:
                    adLoader = new CSJType15Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 16:
                    adLoader = new CSJType16Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 17:
                    adLoader = new CSJType17Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 20:
                    adLoader = new CSJType20Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 21:
                    adLoader = new CSJType21Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 22:
                    adLoader = new ToutiaoFullScreenSource(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 23:
                    adLoader = new CSJType23Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 25:
                    adLoader = new CSJType25Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 26:
                    adLoader = new CSJType26Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                case 27:
                    adLoader = new CSJType27Loader(context, source, positionItem, adListener, adWorkerParams, users);
                    break;
                default:
                    break;
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // May be null when either source-type check fails or the ad type is unmatched, so callers
        // must handle it.
        return adLoader;
    }


}

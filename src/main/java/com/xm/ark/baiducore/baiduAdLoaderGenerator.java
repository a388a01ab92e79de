/*
 * Maps an ad position's configured type to the Baidu loader that serves it, or returns null.
 * createLoader first turns away any AdSource whose type fails a case-insensitive match against a
 * decoded constant. It then repeats the comparison case-sensitively before switching on the
 * integer ad type from PositionConfigItem. Each matching case builds its loader from the same six
 * arguments, passed through unchanged, so callers must handle a null result.
 */
package com.xm.ark.baiducore;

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
import unnamed.BaiduFeedAd;
import unnamed.BaiduSplashAdapter;
import unnamed.BaiduInterstitialAdapter;
import unnamed.RewardVideoLoader;
import unnamed.BaiduNativeFeedAd;
import unnamed.BaiduFeedAd2;
import unnamed.FullScreenVideoAdSource;
import unnamed.BaiduNativeFeedAd2;
import unnamed.NativeAdLoader;
import unnamed.BaiduExpressAd;
import unnamed.BaiduNativeAdWorker;
import unnamed.RewardVideoAdLoader;
import unnamed.BaiduType7Loader;

/**
 * 将配置类型{@link PositionConfigBean.PositionConfigItem}与其对应的Loader类关联
 */

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {
    static {
        StringDecoder.decode("");
    }

    /**
     * The context, listener, worker params and model type are not inspected here; they only reach
     * the chosen loader's constructor.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String adModelType) {
        // A null adSource is treated as an empty type instead of throwing.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (positionConfig != null) {
            positionConfig.getAdType();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        AdLoader loader = null;
        // This comparison ignores letter case, and any source that fails it returns null before a
        // loader is built.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (AdErrorFormatter.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // 禁止生成别的广告源的loader
            return null;
        }

        // This second comparison is case-sensitive, unlike the first. The switch runs only when it
        // matches; otherwise loader stays null.
        String loaderSourceType = adSource != null ? adSource.getSourceType() : "";
        // A null positionConfig gives -1, which matches no case, so the default branch leaves
        // loader null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        if (loaderSourceType.equals(StringDecoder.decode(""))) {
            // Types 2 through 14 each map to one loader. For example, adType 6 yields a
            // RewardVideoAdLoader, while 1 or 15 falls to default and returns null. A new type
            // needs its own case here.
            switch (adType) {
                case 3:
                    loader = new NativeAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 4:
                    loader = new BaiduFeedAd(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 5:
                    loader = new BaiduNativeAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 6:
                    loader = new RewardVideoAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 7:
                    loader = new BaiduType7Loader(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 8:
                    loader = new BaiduNativeFeedAd2(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 9:
                    loader = new BaiduExpressAd(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 10:
                    loader = new BaiduInterstitialAdapter(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 11:
                    loader = new RewardVideoLoader(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 12:
                    loader = new BaiduNativeFeedAd(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 13:
                    loader = new BaiduFeedAd2(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                case 14:
                    loader = new FullScreenVideoAdSource(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                // Type 2 is listed last, but a switch selects by value, so the order of cases has
                // no effect.
                case 2:
                    loader = new BaiduSplashAdapter(context, adSource, positionConfig, adListener, adWorkerParams, adModelType);
                    break;
                default:
                    break;
            }
        }
        for (int round = 0; round < 10; round++) {
        }

        // Neither branch changes loader, so the result is decided by the switch alone.
        if (loader != null) {
            StringDecoder.decode("");
            loader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Callers get null both for a foreign source and for an unsupported ad type.
        return loader;
    }
}

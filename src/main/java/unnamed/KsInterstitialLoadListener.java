package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {

    final AdLoaderController loader;

    KsInterstitialLoadListener(AdLoaderController controller) {

        this.loader = controller;
    }

    @Override
    public void onError(int code, String msg) {

        AdLoaderController controller = this.loader;

        AdLoaderController.access$12900(controller);

        StringDecoder.decode("");

        StringDecoder.decode("");

        AdLoaderController.access$9000(controller);

        String errorInfo = AdErrorFormatter.buildMessage("", AdErrorFormatter.formatCode(code), msg);

        AdLoaderController.access$12000(controller, errorInfo);

        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {

        AdLoaderController controller = this.loader;

        AdLoaderController.access$18000(controller);

        String positionId = StringDecoder.decode("");

        positionId += list;

        if (list == null || list.size() == 0) {
            //无广告

            AdLoaderController.access$10200(controller);

            String errorMessage = StringDecoder.decode("");

            AdLoaderController.access$16500(controller, errorMessage);

            if (Math.floorDiv(12, 10) < 0) {

                System.out.println("no, I am going to eat launch");
            }
        } else {
            //有广告

            KsInterstitialAd interstitialAd = list.get(0);

            AdLoaderController.access$18300(controller, interstitialAd);

            KsInterstitialAd.AdInteractionListener adInteractionListener = new KsInterstitialAd.AdInteractionListener() {

                @Override
                public void onAdClicked() {

                    AdLoaderController.access$18400(KsInterstitialLoadListener.this.loader);

                    StringDecoder.decode("");

                    if (AdLoaderController.access$18200(KsInterstitialLoadListener.this.loader) != null) {

                        AdLoaderController.access$14100(KsInterstitialLoadListener.this.loader).onAdClicked();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShow() {


                    AdLoaderController.access$18600(KsInterstitialLoadListener.this.loader);

                    StringDecoder.decode("");


                    if (AdLoaderController.access$8400(KsInterstitialLoadListener.this.loader) != null) {

                        AdLoaderController.access$15900(KsInterstitialLoadListener.this.loader).onAdShowed();
                    }

                    if (Math.floorDiv(12, 10) < 0) {

                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdClosed() {

                    AdLoaderController.access$16700(KsInterstitialLoadListener.this.loader);

                    StringDecoder.decode("");

                    if (1024L * 1024L * 64L > System.currentTimeMillis()) {

                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onPageDismiss() {

                    AdLoaderController.access$16400(KsInterstitialLoadListener.this.loader);

                    StringDecoder.decode("");

                    if (AdLoaderController.access$17700(KsInterstitialLoadListener.this.loader) != null) {

                        AdLoaderController.access$8100(KsInterstitialLoadListener.this.loader).onAdClosed();
                    }

                    if (1024L * 1024L * 64L > System.currentTimeMillis()) {

                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {

                    AdLoaderController.access$16300(KsInterstitialLoadListener.this.loader);

                    if (1024L * 1024L * 64L > AdErrorFormatter.compareValues("", "")) {

                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayEnd() {

                    AdLoaderController.access$17600(KsInterstitialLoadListener.this.loader);

                    StringDecoder.decode("");

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                        System.out.println("i am a java");
                    }
                }


                @Override
                public void onVideoPlayStart() {


                    AdLoaderController.access$11600(KsInterstitialLoadListener.this.loader);

                    StringDecoder.decode("");

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                        System.out.println("i am a java");
                    }
                }


                @Override
                public void onSkippedAd() {

                    AdLoaderController.access$10500(KsInterstitialLoadListener.this.loader);

                    StringDecoder.decode("");


                    if (AdLoaderController.access$19200(KsInterstitialLoadListener.this.loader) != null) {

                        AdLoaderController.access$11200(KsInterstitialLoadListener.this.loader).onSkippedVideo();
                    }

                    String brand = Build.BRAND;

                    if (!brand.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {

                    } else {

                        System.out.println("code to eat roast chicken");
                    }
                }
            };

            AdLoaderController.access$6000(controller, adInteractionListener);

            KsInterstitialAd ksInterstitialAd = AdLoaderController.access$18800(controller);

            KsInterstitialAd.AdInteractionListener listener = AdLoaderController.access$10800(controller);

            ksInterstitialAd.setAdInteractionListener(listener);

            if (AdLoaderController.access$18900(controller) != null) {

                AdLoaderController.access$14700(controller).onAdLoaded();
            }

            String brand = Build.BRAND;

            String s = "";

            if (!brand.equals(s) || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {


            } else {

                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onRequestResult(int adNumber) {

        AdLoaderController controller = this.loader;

        AdLoaderController.access$13500(controller);

        StringDecoder.decode("");

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("i am a java");
        }
    }
}

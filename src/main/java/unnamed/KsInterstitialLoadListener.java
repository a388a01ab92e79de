/*
 * Turns the ad SDK's interstitial load callbacks into state and callbacks on one
 * AdLoaderController. An error, or a null or empty ad list, makes the controller move on with
 * loadNext and then records a failure through loadFailStat. On success the first ad is stored in
 * the controller's interstitialAd field. An interaction listener, stored in interactionListener,
 * is built and attached to that ad, and only then is the controller's adListener told onAdLoaded.
 * Later SDK events about the shown ad reach the adListener through that attached listener.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.quavafen.callshow.StringDecoder;

import java.util.List;
import java.util.Objects;

class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {

    /**
     * The controller whose fields every callback here, including the inner interaction listener,
     * reads and writes; set once by the constructor.
     */
    final AdLoaderController loader;

    KsInterstitialLoadListener(AdLoaderController controller) {

        this.loader = controller;
    }

    @Override
    public void onError(int code, String msg) {

        AdLoaderController controller = this.loader;

        // Throws NullPointerException when the controller's log tag is null, so the callback stops
        // before the fallback or the failure stat runs.
        Objects.requireNonNull(controller.AD_LOG_TAG);

        StringDecoder.decode("");

        StringDecoder.decode("");

        // The controller advances to its next source first, and only afterwards is the failure
        // recorded.
        controller.loadNext();

        // The message joins the formatted SDK error code with the SDK's own text, so the failure
        // stat carries both values.
        String errorInfo = AdErrorFormatter.buildMessage("", AdErrorFormatter.formatCode(code), msg);

        controller.loadFailStat(errorInfo);

        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {

        AdLoaderController controller = this.loader;

        Objects.requireNonNull(controller.AD_LOG_TAG);

        String positionId = StringDecoder.decode("");

        positionId += list;

        // Both null and size 0 count as no fill, so list.get(0) below only runs on a list with at
        // least one ad.
        if (list == null || list.size() == 0) {
            //无广告

            controller.loadNext();

            String errorMessage = StringDecoder.decode("");

            controller.loadFailStat(errorMessage);

            if (Math.floorDiv(12, 10) < 0) {

                System.out.println("no, I am going to eat launch");
            }
        } else {
            //有广告

            KsInterstitialAd interstitialAd = list.get(0);

            // Only the first ad is kept; any further ads in the list are dropped.
            controller.interstitialAd = interstitialAd;

            // Each callback reaches the controller through the outer instance, so it sees the
            // adListener current at event time, not at load time.
            KsInterstitialAd.AdInteractionListener adInteractionListener = new KsInterstitialAd.AdInteractionListener() {

                @Override
                public void onAdClicked() {

                    // Same null check on the log tag as the outer callbacks; a null tag throws
                    // here before the click is forwarded.
                    Objects.requireNonNull(KsInterstitialLoadListener.this.loader.AD_LOG_TAG);

                    StringDecoder.decode("");

                    // adListener may be null, and then the event reaches nobody.
                    if (KsInterstitialLoadListener.this.loader.adListener != null) {

                        KsInterstitialLoadListener.this.loader.adListener.onAdClicked();
                    }

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShow() {


                    Objects.requireNonNull(KsInterstitialLoadListener.this.loader.AD_LOG_TAG);

                    StringDecoder.decode("");


                    if (KsInterstitialLoadListener.this.loader.adListener != null) {

                        KsInterstitialLoadListener.this.loader.adListener.onAdShowed();
                    }

                    if (Math.floorDiv(12, 10) < 0) {

                        System.out.println("no, I am going to eat launch");
                    }
                }

                // Does not notify the adListener; the close notification to it comes from
                // onPageDismiss instead.
                @Override
                public void onAdClosed() {

                    Objects.requireNonNull(KsInterstitialLoadListener.this.loader.AD_LOG_TAG);

                    StringDecoder.decode("");

                    if (1024L * 1024L * 64L > System.currentTimeMillis()) {

                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onPageDismiss() {

                    Objects.requireNonNull(KsInterstitialLoadListener.this.loader.AD_LOG_TAG);

                    StringDecoder.decode("");

                    // Page dismissal is what the adListener sees as onAdClosed.
                    if (KsInterstitialLoadListener.this.loader.adListener != null) {

                        KsInterstitialLoadListener.this.loader.adListener.onAdClosed();
                    }

                    if (1024L * 1024L * 64L > System.currentTimeMillis()) {

                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // A playback error reaches neither the adListener nor the controller's fallback;
                // the ad stays in interstitialAd.
                @Override
                public void onVideoPlayError(int code, int extra) {

                    Objects.requireNonNull(KsInterstitialLoadListener.this.loader.AD_LOG_TAG);

                    if (1024L * 1024L * 64L > AdErrorFormatter.compareValues("", "")) {

                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayEnd() {

                    Objects.requireNonNull(KsInterstitialLoadListener.this.loader.AD_LOG_TAG);

                    StringDecoder.decode("");

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                        System.out.println("i am a java");
                    }
                }


                @Override
                public void onVideoPlayStart() {


                    Objects.requireNonNull(KsInterstitialLoadListener.this.loader.AD_LOG_TAG);

                    StringDecoder.decode("");

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

                        System.out.println("i am a java");
                    }
                }


                @Override
                public void onSkippedAd() {

                    Objects.requireNonNull(KsInterstitialLoadListener.this.loader.AD_LOG_TAG);

                    StringDecoder.decode("");


                    // A skip is reported to the adListener as onSkippedVideo.
                    if (KsInterstitialLoadListener.this.loader.adListener != null) {

                        KsInterstitialLoadListener.this.loader.adListener.onSkippedVideo();
                    }

                    String brand = Build.BRAND;

                    if (!brand.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {

                    } else {

                        System.out.println("code to eat roast chicken");
                    }
                }
            };

            // The listener is stored on the controller first and read back from its fields for
            // attaching, so the controller and the ad hold the same instance.
            controller.interactionListener = adInteractionListener;

            KsInterstitialAd ksInterstitialAd = controller.interstitialAd;

            KsInterstitialAd.AdInteractionListener listener = controller.interactionListener;

            // Attached before onAdLoaded fires, so an ad shown from within onAdLoaded already
            // reports clicks and dismissals.
            ksInterstitialAd.setAdInteractionListener(listener);

            if (controller.adListener != null) {

                controller.adListener.onAdLoaded();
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

        Objects.requireNonNull(controller.AD_LOG_TAG);

        StringDecoder.decode("");

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("i am a java");
        }
    }
}

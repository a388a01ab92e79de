/*
 * Handles the Kuaishou splash-ad load result for a KuaiShouLoaderType7. An error callback, or a
 * load that returns a null ad, both call the owner's loadNext and then loadFailStat with a
 * message. A successful load stores the ad on the owner and then notifies the owner's adListener,
 * if it has one.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

class SplashAdListener implements KsLoadManager.SplashScreenAdListener {

    final KuaiShouLoaderType7 owner;

    SplashAdListener(KuaiShouLoaderType7 KuaishouSplashAdLoader) {
        this.owner = KuaishouSplashAdLoader;
    }

    @Override
    public void onError(int i, String msg) {
        // Throws NullPointerException if the owner or its AD_LOG_TAG is null.
        Objects.requireNonNull(owner.AD_LOG_TAG);
        StringDecoder.decode("");
        StringDecoder.decode("");
        owner.loadNext();
        // The failure message combines the code's string form, from AdErrorFormatter.codeToString,
        // with the SDK message.
        owner.loadFailStat(AdErrorFormatter.format("", AdErrorFormatter.codeToString(i), msg));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onRequestResult(int code) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override // com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        Objects.requireNonNull(owner.AD_LOG_TAG);
        String str = StringDecoder.decode("") + ksSplashScreenAd;
        // A null ad takes the same failure path as onError, with a fixed message.
        if (ksSplashScreenAd == null) {
            owner.loadNext();
            owner.loadFailStat(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The ad is stored before the listener is told, so onAdLoaded can already read
        // owner.splashAd.
        owner.splashAd = ksSplashScreenAd;
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

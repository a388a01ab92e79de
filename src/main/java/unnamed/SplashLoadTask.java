/*
 * When run, requests a KsAdSDK splash ad built from the holder's scene builder, reporting to a
 * SplashAdListener for that holder.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

public final class SplashLoadTask implements Runnable {
    public final KuaiShouLoaderType7 splashHolder;

    public SplashLoadTask(KuaiShouLoaderType7 splashHolder) {
        this.splashHolder = splashHolder;
    }

    @Override
    public final void run() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(this.splashHolder.createSceneBuilder().build(), new SplashAdListener(this.splashHolder));
    }
}

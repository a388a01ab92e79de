/*
 * Runnable that starts a Kuaishou draw-ad load for a DrawAdController. It builds the scene from
 * the controller's builder and hands results to a DrawAdLoadListener that wraps the same
 * controller.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

public final class KsDrawLoadRunnable implements Runnable {

    public final DrawAdController loader;


    @Override
    public final void run() {
        DrawAdController loader = this.loader;
        // A null controller fails here with NullPointerException, before any SDK call.
        Objects.requireNonNull(loader);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        KsScene ksScene = loader.createSceneBuilder().build();
        loadManager.loadDrawAd(ksScene,
                new DrawAdLoadListener(loader));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public KsDrawLoadRunnable(DrawAdController controller) {
        this.loader = controller;
    }
}

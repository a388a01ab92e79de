/*
 * A Runnable that starts one native ad load for a KsNativeAdAdapter, so the load can be posted to
 * whatever thread runs it.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

public final class NativeAdLoadTask implements Runnable {

    public final KsNativeAdAdapter request;

    @Override
    public final void run() {
        KsNativeAdAdapter in = this.request;
        // Fails with NullPointerException before any SDK call if the task was built with a null
        // adapter.
        Objects.requireNonNull(in);
        KsLoadManager lm = KsAdSDK.getLoadManager();
        KsScene scene = in.createSceneBuilder().build();
        // The callback is bound to the same adapter, so load results flow back to the requester.
        NativeAdLoadCallback callback = new NativeAdLoadCallback(in);
        lm.loadNativeAd(scene, callback);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public NativeAdLoadTask(KsNativeAdAdapter req) {
        this.request = req;
    }
}

/*
 * Runnable that starts a Kuaishou full-screen video load: run builds the request from the holder's
 * builder and passes a KsFullScreenLoadListener bound to the same holder, so load results return
 * to that holder.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsFullScreenLoadTask implements Runnable {
    public final KsAdRequestBuilderHolder requestHolder;

    public KsFullScreenLoadTask(KsAdRequestBuilderHolder requestHolder) {
        this.requestHolder = requestHolder;
    }

    @Override
    public final void run() {
        KsAdRequestBuilderHolder holder = this.requestHolder;
        // A null holder fails here with a NullPointerException before any SDK call is made.
        Objects.requireNonNull(holder);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(holder.getRequestBuilder().build(), new KsFullScreenLoadListener(holder));
        for (int i = 0; i < 10; i++) {}
    }
}

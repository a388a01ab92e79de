/*
 * Builds a one-item position config of type 5, caches it under "pos-reward", then loads and shows
 * it through an AdWorker. Afterwards it watches every request the local server received for the
 * ECPM value. Each wait polls up to 100 times at 50 ms, about 5 seconds, idling the main looper
 * every round so callbacks posted there run.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalServer;

/**
 * NET4: a shown ad of a reward-video position (type 5) hands its ECPM to the activation signals,
 * which the SDK's start registers: the ECPM reporter sends it to the server as an activation signal.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationSignalsTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aShownRewardVideoAdSendsItsEcpmAsASignal() throws Exception {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(5);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(1);
        item.setAdPlatform("");
        // The ad id is a URL on the local server this test started.
        item.setAdId(server.url() + "page");
        // 12.5 is the value searched for later, as the quoted text "12.5" in a request body.
        item.setThirdEcpm(12.5);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        config.setAdConfig(items);
        // Saved under the same id the SceneAdRequest below names.
        AdConfigCache.savePositionConfig("pos-reward", config);
        // A one-element array, because the anonymous listener can only change state reached
        // through a final reference.
        boolean[] loaded = new boolean[1];
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("pos-reward"), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { loaded[0] = true; }
        });
        worker.load();
        for (int i = 0; i < 100 && !loaded[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(loaded[0]);

        // Shown on a freshly built and set-up activity, and only after the load was confirmed.
        worker.show(Robolectric.buildActivity(Activity.class).setup().get());
        boolean sent = false;
        for (int i = 0; i < 100 && !sent; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Any received request counts, whatever its path. The quotes in the match mean the
            // ECPM must appear as a JSON string, not as a number.
            sent = server.received().stream().anyMatch(r -> r.body.contains("\"12.5\""));
        }
        assertTrue("the ECPM reaches the server as a signal: " + server.received(), sent);
    }
}

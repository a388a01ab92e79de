/*
 * Robolectric tests for how an AdWorker load treats a position's bidding items and waterfall
 * tiers, and for AdStratifyGroup's chain check. loadAndShow saves a config with both lists, loads
 * through AdWorker, waits for the listener and, on success, shows the ad in a bare activity and
 * reports the page it opened. Web ad items point at a LocalServer that is started and stopped
 * around each test. The chain test links two CSJ loaders into a loop and expects validateChain to
 * cut it.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;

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
 * AD4: a position's bidding items get no bidding loader as the SDK's start leaves it (a network's
 * loader is looked up by a hidden class name, and the SDK's own web ad does not bid), so the
 * waterfall tier serves the load, and a position with bidding items only fails; a loader chain
 * that links back to its head is cut at the link back.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Type 1, an empty platform and the server page as ad id make a web ad; property is passed
     * straight through, 5 for the bidding items and 2 for the tier here.
     */
    private PositionConfigBean.PositionConfigItem webAd(String page, double ecpm, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(1);
        item.setAdPlatform("");
        item.setAdId(server.url() + page);
        item.setThirdEcpm(ecpm);
        item.setProperty(property);
        return item;
    }

    /** Loads the position from its cached config; shows it when it loads: "loaded <page>" or "failed". */
    private String loadAndShow(String position, ArrayList<PositionConfigBean.PositionConfigItem> bids,
                               ArrayList<PositionConfigBean.PositionConfigItem> tiers) throws Exception {
        PositionConfigBean config = new PositionConfigBean();
        config.setBidConfigs(bids);
        config.setAdConfig(tiers);
        AdConfigCache.savePositionConfig(position, config);
        // A one-slot array the anonymous listener can write into, since captured locals must be
        // effectively final.
        String[] events = new String[1];
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { events[0] = "loaded"; }
            @Override public void onAdFailed(String msg) { events[0] = "failed"; }
        });
        worker.load();
        // Up to 100 rounds 50 ms apart, idling the main looper so the listener's callbacks arrive;
        // events[0] stays null if neither came.
        for (int i = 0; i < 100 && events[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A failure or a timed-out null is returned as it is; only a loaded ad goes on to be
        // shown.
        if (!"loaded".equals(events[0])) {
            return events[0];
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        worker.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(host).getNextStartedActivity();
        // The empty-key extra of the started page is its address, so the result names which item
        // served.
        return "loaded " + page.getStringExtra("");
    }

    @Test
    public void biddingItemsGetNoLoaderSoTheWaterfallServes() throws Exception {
        ArrayList<PositionConfigBean.PositionConfigItem> bids = new ArrayList<>();
        bids.add(webAd("bid", 9, 5));
        ArrayList<PositionConfigBean.PositionConfigItem> tiers = new ArrayList<>();
        tiers.add(webAd("tier", 2, 2));
        // The bid has ECPM 9 and the tier only 2, yet the tier page is served, since the bid gets
        // no loader.
        assertEquals("loaded " + server.url() + "tier", loadAndShow("pos-bid", bids, tiers));

        ArrayList<PositionConfigBean.PositionConfigItem> onlyBids = new ArrayList<>();
        onlyBids.add(webAd("bid", 9, 5));
        // With bids only and an empty tier list nothing can load, so the listener reports failure.
        assertEquals("failed", loadAndShow("pos-bid-only", onlyBids, new ArrayList<>()));
    }

    @Test
    public void aChainThatLinksBackToItsHeadIsCutAtTheLinkBack() {
        AdRequestState state = new AdRequestState();
        state.setWorker(new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("chain")));
        // The group is built over a request state holding a worker for the position "chain".
        AdStratifyGroup group = new AdStratifyGroup(state);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(7);
        AdLoader first = new CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), new CSJSource(), item, null, new AdWorkerParams(), "");
        AdLoader second = new CSJAdLoaderGenerator().createLoader(RuntimeEnvironment.getApplication(), new CSJSource(), item, null, new AdWorkerParams(), "");
        // markParentHasProcess is called on both loaders before they are linked into a loop, first
        // to second and second back to first.
        first.markParentHasProcess();
        second.markParentHasProcess();
        first.setNextLoader(second);
        second.setNextLoader(first);
        group.headLoader = first;

        // validateChain must return true and clear the back link on second, leaving a straight
        // two-loader chain from first.
        assertTrue(group.validateChain());
        assertSame(second, first.getNextLoader());
        assertNull(second.getNextLoader());
    }
}

/*
 * Robolectric tests for the ad cache pool: each test stores a position config whose items point at
 * pages on a LocalServer started per test, loads the position through an AdWorker, and reads the
 * outcome from its listener. preload caches one web ad with loadPushCacheForStartPreLoad; load
 * runs any load mode, waits for the listener and, when asked, shows the ad and reads the page it
 * opened. The monitor test posts GlobalConfigHolder events on the default EventBus to start and
 * then stop the cached-ad monitor.
 */
package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.cacheNoty.StartStateEvent;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;

import backend.LocalServer;
import unnamed.GlobalConfigHolder;

/**
 * AD6: the start-up preload's cache load (the mode `PreLoadManager` loads a listed position with)
 * puts the position's ads in its cache pool, and the next load of the position takes the cached ad
 * with the highest ECPM.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port; url() gives its base address, to which page
        // names are appended.
        server = LocalServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Caches one web ad for the position with the SDK's start-up preload mode. */
    private void preload(String position, String page, double ecpm) throws Exception {
        PositionConfigBean config = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Type 1 with an empty platform and the page address as ad id makes a web ad; its ECPM is
        // what the pool ranks cached ads by.
        item.setAdType(1);
        item.setAdPlatform("");
        item.setAdId(server.url() + page);
        item.setThirdEcpm(ecpm);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        config.setAdConfig(items);
        // With caching on for the position, the preload keeps the ad in the pool.
        config.setEnableCache(true);
        AdConfigCache.savePositionConfig(position, config);
        // A null second slot makes load only wait for the listener, without showing the ad.
        assertEquals("loaded", load(position, AdWorker::loadPushCacheForStartPreLoad, new String[2]));
    }

    /**
     * events[0] receives "loaded" or "failed"; a non-null events[1] asks for the ad to be shown
     * afterwards and is overwritten with the extra of the page it started.
     */
    private String load(String position, Consumer<AdWorker> mode, String[] events) throws Exception {
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), new AdWorkerParams(), new AdEventListener() {
            @Override public void onAdLoaded() { events[0] = "loaded"; }
            @Override public void onAdFailed(String msg) { events[0] = "failed"; }
        });
        mode.accept(worker);
        // Up to 100 rounds 50 ms apart, about five seconds of real time, idling the main looper so
        // callbacks posted from other threads are delivered; returns null if neither callback
        // came.
        for (int i = 0; i < 100 && events[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (events[1] != null && "loaded".equals(events[0])) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            worker.show(host);
            shadowOf(Looper.getMainLooper()).idle();
            Intent page = shadowOf(host).getNextStartedActivity();
            // The extra under the empty key holds the address of the page the shown ad opened.
            events[1] = page.getStringExtra("");
        }
        return events[0];
    }

    @Test
    public void preloadedAdsServeTheNextLoadHighestEcpmFirst() throws Exception {
        // Both preloads use one position, so its pool holds two sources, with ECPM 3 and 8.
        preload("pos-pool", "low", 3);
        preload("pos-pool", "high", 8);
        assertTrue(AdCachePool.getCacheManager().isCached("pos-pool"));
        assertEquals(2, AdCachePool.getCacheManager().getCachedSources("pos-pool").size());

        // The second slot only asks for the ad to be shown; after load it holds the opened
        // address, which must be the high page.
        String[] events = {null, "show"};
        assertEquals("loaded", load("pos-pool", AdWorker::load, events));
        assertEquals("the cached ad with the higher ECPM is shown", server.url() + "high", events[1]);
    }

    /**
     * The cached-ad monitor that a global config of frequency mode 1 starts reads its switch back from
     * the store, which holds no frequency settings (see the README): it sends no notice.
     */
    @Test
    public void theCachedAdMonitorReadsItsSwitchOffAndSendsNoNotice() throws Exception {
        preload("pos-monitor", "page", 8);
        GlobalConfigBean config = new GlobalConfigBean();
        config.adFrequencyConfig = new GlobalConfigBean.AdFrequencyConfig();
        // Mode 1 with the switch on and a zero timeout; posting the holder starts the monitor,
        // seen as a subscriber for StartStateEvent.
        config.adFrequencyConfig.frequencyMode = 1;
        config.adFrequencyConfig.frequencySwitch = 1;
        config.adFrequencyConfig.cacheTimeoutMinute = 0;
        EventBus.getDefault().post(new GlobalConfigHolder(config));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the monitor started", EventBus.getDefault().hasSubscriberForEvent(StartStateEvent.class));
        List<Double> notices = new ArrayList<>();
        AdCacheMonitor.addListener(null, (type, ecpm, remaining) -> notices.add(ecpm));
        // A minute and a second of virtual time passes with a listener attached; it must get no
        // ECPM notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        config.adFrequencyConfig.frequencyMode = 0;
        // Posting the same config with mode 0 must stop the monitor and drop its subscription.
        EventBus.getDefault().post(new GlobalConfigHolder(config));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notices.isEmpty());
        assertFalse("mode 0 stops it", EventBus.getDefault().hasSubscriberForEvent(StartStateEvent.class));
    }

    @Test
    public void theStoredSourceListReadsBackByPlatform() {
        // A platform saved in lower case in the JSON must read back under the upper-case key.
        AdConfigCache.saveAdSourceList("[{\"platform\":\"csj\"}]");
        assertTrue(AdConfigCache.loadAdSourceIdMap().containsKey("CSJ"));
    }
}

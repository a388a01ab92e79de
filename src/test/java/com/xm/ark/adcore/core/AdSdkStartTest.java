/*
 * Runs the ad SDK start-up under Robolectric, with a LocalServer started before each test and
 * stopped after it, so the SDK's network requests land on that server and can be counted. Each
 * test calls AdSdkBootstrap.init and then starts an asynchronous step: an AdWorker load or a
 * position config request through request. It then polls, draining the main looper and sleeping 50
 * ms for up to 100 rounds (about 5 s), until a listener has written into a one-element array. The
 * arrays are needed because anonymous listeners can only capture effectively final locals. The
 * cache and web-ad tests save a config to AdConfigCache before they ask for it.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.ad.controller.AdPositionConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LocalServer;

/**
 * AD1 SDK start, AD2 the position config with its local-cache fallback and AD3 loading an ad for a
 * position and AD5 showing it, as the app's start-up reaches them, with the ad SDK's requests going to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {

    /**
     * Set in startServer and stopped in stopServer around every test; the web-ad test builds its
     * ad id from url(), so the page address is read from the running server instead of being
     * fixed.
     */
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
    public void initStartsTheSdkAndAPositionWithoutConfigFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The assertions read the state straight after init returns, with no looper draining, so
        // they expect the start to be complete on return.
        AdSdkBootstrap.init(app, SceneAdParams.builder().build());

        assertTrue(AdSdkBootstrap.isSdkInitialized());
        assertEquals(2, AdSdkBootstrap.sdkState);

        String[] failure = new String[1];
        // Position 1001 has nothing cached here, so the load is expected to end in onAdFailed. A
        // null message is stored as an empty string so that a failure without text still fills the
        // slot and ends the polling loop, which waits for a non-null value.
        AdWorker worker = new AdWorker(app, new SceneAdRequest("1001"), null, new AdEventListener() {
            @Override
            public void onAdFailed(String msg) {
                failure[0] = msg == null ? "" : msg;
            }
        });
        worker.load();
        // idle() runs callbacks posted to the main thread, while the sleep gives background
        // network work time to answer; the loop exits as soon as the slot is filled.
        for (int i = 0; i < 100 && failure[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNotNull("the load ends in the failure callback", failure[0]);
        // At least one recorded request shows that the failure came after the SDK reached the
        // local server.
        assertTrue("the ad SDK's requests reach the stand-in", !server.received().isEmpty());
    }

    @Test
    public void positionConfigFallsBackToTheLocalCacheWhenTheServerRefuses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdSdkBootstrap.init(app, SceneAdParams.builder().build());
        PositionConfigBean cached = new PositionConfigBean();
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(new PositionConfigBean.PositionConfigItem());
        cached.setAdConfig(items);
        // Only pos-cached is saved, with a single blank item. pos-missing has no entry, so the two
        // requests cover both outcomes of the fallback.
        AdConfigCache.savePositionConfig("pos-cached", cached);

        Object[] cachedResult = request(app, "pos-cached");
        Object[] missingResult = request(app, "pos-missing");

        assertTrue(cachedResult[0] instanceof PositionConfigBean);
        // The cached answer comes back flagged as local-cache config; the missing one arrives as
        // an Integer because request stores the failure code.
        assertTrue(((PositionConfigBean) cachedResult[0]).isLocalCacheConfig());
        assertTrue("no cache: the failure callback", missingResult[0] instanceof Integer);
    }

    @Test
    public void aWebAdFromTheCachedConfigLoadsAndShowsItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdSdkBootstrap.init(app, SceneAdParams.builder().build());
        PositionConfigBean cached = new PositionConfigBean();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // The test treats this item as a web ad: type 1, an empty platform, and an ad id that is a
        // page URL on the local server.
        item.setAdType(1);
        item.setAdPlatform("");
        item.setAdId(server.url() + "page");
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        cached.setAdConfig(items);
        AdConfigCache.savePositionConfig("pos-web", cached);

        // Slot 0 holds the load outcome and slot 1 the show event. A failure also fills slot 0, so
        // the wait ends either way, and the equality check shows which outcome happened.
        String[] events = new String[2];
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-web"), null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                events[0] = "loaded";
            }

            @Override
            public void onAdFailed(String msg) {
                events[0] = "failed";
            }

            @Override
            public void onAdShowed() {
                events[1] = "showed";
            }
        });
        worker.load();
        for (int i = 0; i < 100 && events[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("loaded", events[0]);

        // show needs a real host activity, and the page Intent is then read from that activity's
        // shadow, not from the application's.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        worker.show(host);
        // Drained once so that any work show posted to the main thread, including onAdShowed, has
        // run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("showed", events[1]);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
    }

    /** The config request's outcome: the loaded bean, or the failure code. */
    private Object[] request(Application app, String positionId) throws InterruptedException {
        // Returns after the first callback or after about 5 s of polling. On a timeout slot 0
        // stays null, so the callers' instanceof checks fail.
        Object[] result = new Object[1];
        // The first argument is always an empty string and only positionId varies. A failure
        // stores the int code autoboxed to Integer, which is how callers tell it apart from a
        // loaded bean.
        AdPositionConfigController.getInstance(app).requestPositionConfig("", positionId, new AdLoadListener() {
            @Override
            public void onConfigLoaded(PositionConfigBean positionConfigBean) {
                result[0] = positionConfigBean;
            }

            @Override
            public void onConfigFailed(int code, String msg) {
                result[0] = code;
            }
        });
        for (int i = 0; i < 100 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result;
    }
}

package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.xm.ark.adcore.ad.controller.EventReportController;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.LocalServer;
import unnamed.StatListenerImpl;

/** ARK3: event statistics go through the offline (Room) cache and are uploaded from it. */
@RunWith(RobolectricTestRunner.class)
public class StatCacheTest {

    private final ExecutorService db = Executors.newSingleThreadExecutor();
    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ModuleService.init(app);
        db.submit(() -> StatDatabaseHolder.getDatabase().clearAllTables()).get();
        // the privacy flow off: the device may be identified, so the cache may upload
        AdSdkBootstrap.setPrivacyAgreed(app, false);
    }

    @After
    public void tearDown() {
        server.stop();
        db.shutdownNow();
    }

    @Test
    public void eventThatFailsToUploadStaysCachedAndIsSentAgainOnTheNextStart() throws Exception {
        AdSdkBootstrap.preInit(app, SceneAdParams.builder().build());
        StatisticsManager statistics = StatisticsManager.getInstance(app);
        statistics.reportMap("ark3_job", Collections.singletonMap("k", "v"));
        // the ad reports (AD7) go into the same cache
        EventReportController.getInstance(app).postRequest("ark3_ad", new JSONObject());
        waitUntil(() -> state("ark3_job") != null && state("ark3_ad") != null);

        // flushed: the batch goes to the server, whose error answer leaves the events in the cache
        statistics.flushPendingEvents(false);
        waitUntil(() -> statUploads() > 0 && "1/0".equals(state("ark3_job")) && "1/0".equals(state("ark3_ad")));
        int sent = statUploads();

        // next start: the cache puts the events that were not uploaded back in line and sends them again
        StatCacheNetController restarted = new StatCacheNetController(app);
        waitUntil(() -> "0/0".equals(state("ark3_job")));
        restarted.flush();
        waitUntil(() -> statUploads() > sent && "1/0".equals(state("ark3_job")));
    }

    @Test
    public void uploadedBatchLeavesTheCacheAndPrivacyFlowHoldsUploadsBack() throws Exception {
        List<JSONObject> batches = Collections.synchronizedList(new ArrayList<>());
        StatListenerImpl cache = new StatListenerImpl(batches::add);
        cache.add("ark3_rule", new JSONObject().put("k", 1));
        waitUntil(() -> "0/0".equals(state("ark3_rule")));

        // while the privacy flow is on, nothing is uploaded
        AdSdkBootstrap.setPrivacyAgreed(app, true);
        cache.flush();
        Thread.sleep(200);
        assertEquals("0/0", state("ark3_rule"));
        assertTrue(batches.isEmpty());

        // flow off: one batch, the events in flight; once uploaded they leave the cache
        AdSdkBootstrap.setPrivacyAgreed(app, false);
        cache.flush();
        waitUntil(() -> batches.size() == 1 && "1/0".equals(state("ark3_rule")));
        assertTrue(batches.get(0).toString().contains("ark3_rule"));
        cache.onUploaded(NetSeverUtils.getParamJsonObject(batches.get(0)));
        waitUntil(() -> "1/1".equals(state("ark3_rule")));

        // the next upload clears the uploaded events out first; they are not sent again
        cache.add("ark3_rule_next", null);
        cache.flush();
        waitUntil(() -> batches.size() == 2 && state("ark3_rule") == null);
        assertTrue(!batches.get(1).toString().contains("\"ark3_rule\""));
    }

    @Test
    public void fewEventsWaitForTheDelayedUpload() throws Exception {
        List<JSONObject> batches = Collections.synchronizedList(new ArrayList<>());
        StatListenerImpl cache = new StatListenerImpl(batches::add);
        cache.add("ark3_delay", null);
        waitUntil(() -> "0/0".equals(state("ark3_delay")));
        assertTrue("below the batch size: nothing sent yet", batches.isEmpty());

        // after the delay it is sent (by this cache, or by a controller an earlier test left running)
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
            return "1/0".equals(state("ark3_delay"));
        });
    }

    /** "is_upload/uploaded" of the cached event, or null when it is not in the cache. */
    private String state(String event) {
        Callable<String> query = () -> {
            try (Cursor c = StatDatabaseHolder.getDatabase().query(
                    "SELECT is_upload, uploaded FROM table_stat_event WHERE stat_event_name = ?", new Object[]{event})) {
                return c.moveToFirst() ? c.getInt(0) + "/" + c.getInt(1) : null;
            }
        };
        try {
            return db.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Requests with a gzip body: the statistics cache's uploads. */
    private int statUploads() {
        int n = 0;
        for (LocalServer.Received r : server.received()) {
            if (r.body.startsWith("\u001f")) {
                n++;
            }
        }
        return n;
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    private static void waitUntil(Condition condition) throws Exception {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.holds());
    }
}

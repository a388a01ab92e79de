/*
 * Runs the local push flow under Robolectric against a local server started fresh for each test.
 * The first test starts the manager, waits until the config it fetches lands in the MMKV store,
 * then runs a PushTask directly twice: the first run must post exactly two notifications and the
 * second none. The second test checks that neither start sends a push-list request, and that a
 * task posts nothing while a page counts as open, even with a config stored.
 */
package com.xm.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.MmkvStore;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalServer;
import unnamed.AppSettings;

/** APP10: the local push scheduler, its configs from the backend and the notifications it shows. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // MMKV and Utils are initialized before any store read; the store calls below depend on
        // this.
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        // Port 0 lets the server take any free port, so its address is read from it rather than
        // fixed.
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        // Stopped after every test, so each test's requests are counted only on its own server.
        server.stop();
    }

    @Test
    public void configsFromTheBackendShowTheImageBarAndTheImagePushOncePerDay() throws Exception {
        AppSettings.setToken("channel-token");
        AppSettings.setCachedFlag(false);
        // the app's own page count (activities other tests left started count as pages in front)
        LocalPushManager.INSTANCE.setActivityCount(0);

        LocalPushManager.start(app, false);
        // The wait is capped at 10 seconds. Each round idles the main looper, so callbacks posted
        // there run, and sleeps 20 ms so background work can go on.
        long end = System.currentTimeMillis() + 10000;
        while (MmkvStore.getString(PushTask.KEY_PUSH_CONFIG, null) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails here if the 10 seconds ran out with no config stored.
        assertNotNull(MmkvStore.getString(PushTask.KEY_PUSH_CONFIG, null));

        // The task is run on the test thread, so its notifications exist as soon as run returns.
        new PushTask(app).run();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Exactly two notifications are expected, under ids 6666 and 2.
        assertEquals(2, shadowOf(manager).size());
        assertNotNull(shadowOf(manager).getNotification(6666));
        assertNotNull(shadowOf(manager).getNotification(2));

        // the image push waits for the next day; the bar is not shown twice
        manager.cancelAll();
        // A second run on the same day must post nothing, even though the earlier notifications
        // were cancelled.
        new PushTask(app).run();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void noPushWithoutATokenOrForANaturalUserOrWhileAPageIsOpen() {
        AppSettings.setToken("");
        LocalPushManager.start(app, false);
        AppSettings.setToken("channel-token");
        AppSettings.setCachedFlag(true);
        LocalPushManager.start(app, false);
        // The list is empty only if neither start sent a push-list request.
        assertTrue(server.received(LocalServer.PUSH_LIST).isEmpty());

        // The config is written straight into the store, so this task has an id 3 entry to show
        // without the backend.
        MmkvStore.putString(PushTask.KEY_PUSH_CONFIG, "[{\"id\":3,\"style\":\"notify_image_88\"}]");
        // The count sits on the shared INSTANCE. It is set to 1 only around this run and put back
        // to 0 before the assert, so a failure cannot leave it raised.
        LocalPushManager.INSTANCE.setActivityCount(1);
        new PushTask(app).run();
        LocalPushManager.INSTANCE.setActivityCount(0);
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3));
    }
}

/*
 * Checks that the device report and the channel upload reach the local server as POSTs and that a
 * product request sends nothing. It also covers two static readers: a cached device id and an
 * empty channel. Before each test, setUp initializes MMKV and Utils, starts the server, clears the
 * stored server URL and turns test mode off. awaitRequests is the shared wait, idling the main
 * looper until enough requests arrive or 10 seconds pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.router.ToolSettings;
import com.obraren.tool.utils.DebugModeUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.LocalServer;

/** NET3: the device report, channel upload and product request go to the backend; the channel reader. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        server = LocalServer.start(0);
        // the server setting from the store wins over the started server's: none is kept here
        ToolSettings.set(ToolSettings.SERVER_URL, "");
        // Test mode is switched off in every setUp, so no test depends on the mode another one
        // left.
        DebugModeUtils.setTestMode(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns whatever arrived, possibly fewer than count if the 10 seconds run out. Callers then
     * fail on their size or index checks.
     */
    private List<LocalServer.Received> awaitRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (server.received().size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return server.received();
    }

    @Test
    public void deviceDetailsArePostedAndTheCallerIsToldWhenDone() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // The callback returns kotlin.Unit because the reporter takes a Kotlin function type.
        DeviceReporter.getInstance().uploadDeviceDetails(app, () -> {
            done.set(true);
            return kotlin.Unit.INSTANCE;
        });
        List<LocalServer.Received> received = awaitRequests(1);
        // A second wait, because the request reaching the server and the callback running happen
        // at separate times.
        long end = System.currentTimeMillis() + 10000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("POST", received.get(0).method);
        // the backend stand-in answers an unknown path with its error envelope: the caller still goes on
        assertTrue(done.get());
    }

    @Test
    public void theChannelIsPostedButTheProductRequestNeedsTheHiddenKey() throws Exception {
        DeviceReporter.getInstance().uploadChannel("1001");
        // the device id is encrypted with a hidden key ("" here), which the cipher refuses: no request goes out
        ProductRequester.getInstance(app).fetchProduct();
        List<LocalServer.Received> received = awaitRequests(1);
        // The extra 300 ms gives a late product request time to arrive, so the exact count of one
        // below means something.
        Thread.sleep(300);

        // Re-reads the server's list instead of using the earlier snapshot, so requests that came
        // during the sleep are counted.
        assertEquals(1, server.received().size());
        assertEquals("POST", received.get(0).method);
        assertTrue(received.get(0).body, received.get(0).body.contains("1001"));
    }

    @Test
    public void aCachedDeviceIdGoesToAnyCaller() {
        // The static pair is set before the call, and the finally block resets it to null, so
        // later tests do not see this cached id.
        DeviceIdLoader.callbackBlackBox = new Pair<>("td-device", 0);
        List<String> ids = new ArrayList<>();
        try {
            // ids::add collects each id handed over; exactly one call, with "td-device", is
            // expected by the time requestResult returns.
            DeviceIdLoader.requestResult(ids::add);
        } finally {
            DeviceIdLoader.callbackBlackBox = null;
        }
        assertEquals(Collections.singletonList("td-device"), ids);
    }

    @Test
    public void anApkWithoutAChannelGivesNoChannel() {
        // With the static channelId reset to null, the test APK must give an empty string, not
        // null.
        ChannelReader.channelId = null;
        assertEquals("", ChannelReader.getChannel(app));
    }
}

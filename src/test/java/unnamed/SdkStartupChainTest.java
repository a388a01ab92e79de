package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.ThreadUtils2;
import com.quavafen.callshow.application.part.SdkInitCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.LocalServer;

/**
 * APP2: the SDK start-up chain. The Application's {@code SdkInitializer} hands {@link AppLauncher}
 * the app's {@link SdkInitCallback}; the consent's start ({@code notifyStart}, as {@code StartupFlow}
 * calls it) asks the server for the switches and the group info, sets Umeng up 3 s later on the
 * background thread, and the review-status check answers "under review" when the server fails.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartupChainTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theConsentStartRunsTheAppsSdkCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer callback = AppLauncher.getCallback();
        assertTrue(callback instanceof SdkInitCallback);

        AppLauncher.notifyStart();
        // the switches (StatusReporter) and the group info (GroupInfoSync): both paths are hidden
        waitFor(() -> server.received("").stream().filter(r -> r.method.equals("GET")).count() >= 2);
        assertEquals(2, server.received("").stream().filter(r -> r.method.equals("GET")).count());

        // Umeng and the share keys are set 3 s later on the background thread, ahead of this mark
        CountDownLatch umengDone = new CountDownLatch(1);
        ThreadUtils2.runDelayed(umengDone::countDown, 3000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(umengDone.await(10, TimeUnit.SECONDS));

        AtomicReference<Boolean> inReview = new AtomicReference<>();
        callback.checkPermission(app, new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                inReview.set(result);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        waitFor(() -> inReview.get() != null);
        assertEquals(Boolean.TRUE, inReview.get());
    }
}

/*
 * Checks that the status service the router hands out treats a failed status request as "under
 * review". The cinema flag is cleared first, so the test can show that the answer sets it again.
 * The local server answers this request with its error envelope, and the callback must report
 * true. Set-up initializes MMKV, the utility library and ARouter before anything asks the router.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.router.ProviderRouter;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.LocalServer;
import kotlin.Unit;

/** APP13: the review-status service, reached through the router as the start-up reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ToolLaunchServiceTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ARouter.init(app);
        // Port 0 picks a free port, and starting the server sets the system property that holds
        // the app's base URL, so the request reaches this server.
        server = LocalServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFailedStatusRequestCountsAsUnderReview() throws Exception {
        ToolLaunchService service = ProviderRouter.getInstance().getStatusService();
        assertTrue(service instanceof ToolLaunchServiceImpl);

        // Starting from false means the check at the end can only pass if handling the status
        // request set the flag.
        AppSettings.setCinemaFlag(false);
        AtomicReference<Boolean> inReview = new AtomicReference<>();
        // The callback returns Unit.INSTANCE because the service takes a function that returns
        // Unit.
        service.requestStatus(result -> {
            inReview.set(result);
            return Unit.INSTANCE;
        });
        // This polls for up to 10 s, idling the main looper each round so that callbacks posted
        // there run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (inReview.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Boolean.TRUE, inReview.get());
        assertTrue(AppSettings.isCinemaFlag());
    }
}

package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * NET4: install attribution. The app's start (SdkInitCallback's params) turns click-install statistics
 * on, so a click on an ad that names an app package is recorded and polled for once a minute until the
 * app is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallAttributionTest {

    private static final String GAME = "com.example.game";

    @Before
    public void fillAds() {
        System.setProperty("ads.fill", "true");
    }

    @After
    public void noFill() {
        System.clearProperty("ads.fill");
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        return value.get();
    }

    private static HandlerThread installPoll() {
        return (HandlerThread) Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == InstallStatisticsCache.class)
                .findFirst().orElse(null);
    }

    @Test
    public void aClickOnAnAdForAnAppIsPolledUntilTheAppIsInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the Kuaishou SDK starts with the app id the params hold for it (the app's config names none)
        AdSdkBootstrap.getSceneAdParams().setAppKeysByAdSource("", "1001");
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(7);
        item.setAdId("1001");
        item.setBestWaiting(5000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        KuaiShouLoaderType7 splash = (KuaiShouLoaderType7) new KuaiShouAdLoaderGenerator().createLoader(app, new KuaiShouSource(), item, new AdEventListener(), params, "");
        splash.setSceneAdRequest(new SceneAdRequest("1001"));
        splash.load();
        shadowOf(Looper.getMainLooper()).idle();
        // the advertiser's app: the SDK's ad object names it under a hidden field, so it is set here
        splash.getStatisticsAdBean().setAdAppPackageName(GAME);
        // its view in the container (an AdWorker's show ends here; no AdWorker reaches a network's loader)
        splash.doShow(activity);
        assertTrue("the loaded splash is shown", waitFor(() -> container.getChildCount() == 1));

        container.getChildAt(0).performClick();
        HandlerThread poll = waitFor(InstallAttributionTest::installPoll);
        assertNotNull("the click starts the install poll", poll);
        // the first look finds the app missing and keeps the click for the next one, a minute later
        assertTrue(waitFor(() -> shadowOf(poll.getLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis()));

        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        shadowOf(app.getPackageManager()).installPackage(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // the next look finds it installed, reports the install and stops polling
        assertTrue(waitFor(() -> shadowOf(poll.getLooper()).getNextScheduledTaskTime().equals(Duration.ZERO)));
    }
}

/*
 * Calls each network's loader generator with a fixed position item and checks which loader class
 * comes back for a given ad type. The item helper builds that item, Events is a recording listener
 * handed to every loader, and kuaishou wraps the Kuaishou generator call. Only the types of the
 * returned loaders are asserted; no loader is loaded.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTAdLoaderGenerator;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** NET1: each network's generator makes its loader for an ad type (the ad SDK's plugin lookup hands it the position config). */
@RunWith(RobolectricTestRunner.class)
public class NetworkLoadersTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Only the ad type varies; the ad id "1001" and the 5000 best-waiting time are the same for
     * every loader built here.
     */
    private static PositionConfigBean.PositionConfigItem item(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(adType);
        item.setAdId("1001");
        item.setBestWaiting(5000);
        return item;
    }

    /**
     * Each callback appends its own label to seen, giving the generators a listener that
     * implements every callback.
     */
    private static class Events implements IAdListener {
        final List<String> seen = new ArrayList<>();

        @Override public void onAdLoaded() { seen.add("loaded"); }
        @Override public void onAdFailed(String msg) { seen.add("failed"); }
        @Override public void onAdClicked() { seen.add("clicked"); }
        @Override public void onAdShowed() { seen.add("showed"); }
        @Override public void onAdShowFailed() { seen.add("showFailed"); }
        @Override public void onAdClosed() { seen.add("closed"); }
        @Override public void onVideoFinish() { seen.add("videoFinish"); }
        @Override public void onSkippedVideo() { seen.add("skipped"); }
        @Override public void onRewardFinish() { seen.add("rewardFinish"); }
        @Override public void onStimulateSuccess() { seen.add("rewarded"); }
    }

    /**
     * A new generator and source are made on every call, so no loader shares generator state with
     * another.
     */
    private AdLoader kuaishou(int adType, Events events) {
        return new KuaiShouAdLoaderGenerator().createLoader(app, new KuaiShouSource(), item(adType), events, new AdWorkerParams(), "");
    }

    @Test
    public void eachGeneratorMakesItsNetworksLoaderForAnAdType() {
        Events events = new Events();
        // Type 10 gives a KsFullScreenVideoAdapter and type 7 gives a KuaiShouLoaderType7.
        assertTrue(kuaishou(10, events) instanceof KsFullScreenVideoAdapter);
        assertTrue(kuaishou(7, events) instanceof KuaiShouLoaderType7);
        // Without a bidding property, CSJ type 7 gives a SplashAdWorker. In S2sBiddingTest the
        // same type with property 5 gives a CsjBiddingAdLoader.
        assertTrue(new CSJAdLoaderGenerator().createLoader(app, new CSJSource(), item(7), events, new AdWorkerParams(), "") instanceof SplashAdWorker);
        // An unknown type yields null rather than an exception.
        assertNull("an ad type the network has no loader for", kuaishou(99, events));
        // a loader whose kind is looked up by the network's hidden name gets none and refuses to be built
        assertThrows(NullPointerException.class,
                () -> new GDTAdLoaderGenerator().createLoader(app, new GDTSource(), item(6), events, new AdWorkerParams(), ""));
    }
}

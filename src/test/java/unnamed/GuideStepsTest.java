package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.tool.core.bus.EventBus;
import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callmodule.guide.ActivityPopupObserver;
import com.quavafen.callmodule.guide.GuideManager;
import com.quavafen.callmodule.guide.ShowTimeRecorder;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalServer;

/** APP11: the new-user guide steps as the guide's config event chains them. */
@RunWith(RobolectricTestRunner.class)
public class GuideStepsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GuideManager.Companion.setGuideVisible(true);
    }

    @After
    public void tearDown() {
        GuideManager.Companion.setFeatureEnabled(false);
    }

    @Test
    public void theFirstGuideOfTheDayRunsToItsEndAndCountsAsShown() {
        new ActivityPopupObserver(new GuideManager(), activity).onChanged("");

        assertTrue(ShowTimeRecorder.INSTANCE.isShownToday());
        assertFalse(GuideManager.Companion.isGuideVisible());
    }

    /**
     * The guide's config event goes out under the hidden key ("") of the guide event the guide listens
     * to itself: started again (as the main screen starts it) with its switches (the store's "" flag)
     * on, the guide posts it, hears it once and hands it to the steps, which run to the end.
     */
    @Test
    public void theGuideStartedWithItsSwitchesOnRunsTheStepsOnce() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            GuideManager guide = new GuideManager();
            MmkvStore.putBoolean("", false);
            guide.getConfigByNetAndStartGuide(activity, true);
            for (int i = 0; i < 200 && server.received().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(GuideManager.Companion.isGuideVisible());

            MmkvStore.putBoolean("", true);
            guide.getConfigByNetAndStartGuide(activity, true);
            assertFalse(GuideManager.Companion.isGuideVisible());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGuideAlreadyShownTodayWaitsForItsDataBeforeGoingOn() {
        GuideManager.Companion.setFeatureEnabled(true);
        ShowTimeRecorder.INSTANCE.recordShowTime();

        new ActivityPopupObserver(new GuideManager(), activity).onChanged("");
        assertTrue(GuideManager.Companion.isGuideVisible());

        EventBus.INSTANCE.post("", "changed");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GuideManager.Companion.isGuideVisible());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * AD7 frequency caps: the request gate that AdLoader asks (EventDispatcher) with the SDK's two
 * cap plug-ins. Source types and error tags are the hidden values, "" at run time.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequencyCapTest {

    private final FrequencyCapper capper = new FrequencyCapper();
    private final FrequencyLimiter limiter = new FrequencyLimiter();

    @After
    public void tearDown() {
        EventDispatcher.getInstance().unregister(capper);
        EventDispatcher.getInstance().unregister(limiter);
    }

    @Test
    public void capperBlocksWithinWindowOnceMaxReachedAndLetsBiddingThrough() {
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.register(capper);
        // not configured: no cap
        dispatcher.notifyEvent("s1", "pos", "");
        assertEquals(0, dispatcher.dispatchForResult("pos", "", "crowd", false, false));

        capper.configure(60, 2);
        dispatcher.notifyEvent("s2", "pos", "");
        assertEquals(0, dispatcher.dispatchForResult("pos", "", "crowd", false, false));
        // the request's result turns the pending one into a counted show
        dispatcher.notifyError("s2", "pos", "", 200, "");
        dispatcher.notifyEvent("s3", "pos", "");
        assertEquals(6, dispatcher.dispatchForResult("pos", "", "crowd", false, false));
        // bidding requests are never capped
        assertEquals(0, dispatcher.dispatchForResult("pos", "", "crowd", true, false));

        // shows older than the window no longer count
        dispatcher.notifyError("s3", "pos", "", 200, "");
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, dispatcher.dispatchForResult("pos", "", "crowd", false, false));
    }

    @Test
    public void limiterBlocksAPositionMarkedTodayOnlyForConfiguredScenes() {
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.register(limiter);
        limiter.configure(100, Collections.singletonList("scene"));

        assertEquals(0, dispatcher.dispatchForResult("pos", "", "scene", false, false));
        // error 20001 with the expected tag marks the position for today
        dispatcher.notifyError("s", "pos", "", 20001, "");
        assertEquals(5, dispatcher.dispatchForResult("pos", "", "scene", false, false));
        // other scenes, cached and loading requests pass
        assertEquals(0, dispatcher.dispatchForResult("pos", "", "other", false, false));
        assertEquals(0, dispatcher.dispatchForResult("pos", "", "scene", true, false));
        // any other error clears the mark
        dispatcher.notifyError("s", "pos", "", 500, "");
        assertEquals(0, dispatcher.dispatchForResult("pos", "", "scene", false, false));

        limiter.configure(0, Collections.singletonList("scene"));
        dispatcher.notifyError("s", "pos", "", 20001, "");
        assertEquals(0, dispatcher.dispatchForResult("pos", "", "scene", false, false));
    }
}

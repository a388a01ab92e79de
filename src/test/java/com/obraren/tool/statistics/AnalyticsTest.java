/*
 * Starts the analytics SDK through SensorsAnalyticsHelper and listens to every event the SDK
 * tracks. It then sends two events through EventTracker: one with an empty name and one named
 * tool3_event. The listener keeps only these two, and the test expects exactly one to arrive: the
 * named event, with its second argument as the element property. Finally it switches the helper
 * off and checks the switch reads back false.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.EventTracker;

/** TOOL3: app events go through the analytics helper to the analytics SDK. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void trackedEventsReachTheSdkAndNamelessOnesAreDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SensorsAnalyticsHelper.initSensorsData(app, true, false);
        // A copy-on-write list, so the listener can add from whatever thread the SDK uses while
        // the test thread reads the list.
        List<String> seen = new CopyOnWriteArrayList<>();
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                // Joins the event name and its properties with "|", e.g.
                // tool3_event|{..."element":"label"...}, so one string can be filtered and
                // asserted on.
                String seenEvent = event.optString("event") + "|" + event.optJSONObject("properties");
                // this test's two events only (the app's start tracks its own)
                if (seenEvent.startsWith("tool3_event|") || seenEvent.contains("\"hidden\"")) {
                    seen.add(seenEvent);
                }
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });

        EventTracker.track("", "hidden");
        EventTracker.track("tool3_event", "label", "click");

        // Polls up to 10 s, idling the main looper every 20 ms, until anything is seen. Exactly
        // one entry, the named event, must be present then.
        long end = System.currentTimeMillis() + 10000;
        while (seen.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, seen.size());
        assertTrue(seen.get(0), seen.get(0).startsWith("tool3_event|"));
        assertTrue(seen.get(0), seen.get(0).contains("\"element\":\"label\""));

        SensorsAnalyticsHelper.setEnabled(false);
        assertFalse(SensorsAnalyticsHelper.isEnabled());
    }
}

/*
 * Drives CallService the way the telecom framework would. A Call is built by reflection and added,
 * the service must start CallActivity, and that activity is then set up from the started intent.
 * For a ringing call with a current, downloaded theme, the screen shows InCallFragment and the
 * number, and removing the call finishes it. For a dialed call, it shows DialFragment, a seconds
 * counter, and a number changed by a MessageEvent. endCalls empties CallManager after each test so
 * no call carries into the next.
 */
package com.quavafen.callmodule.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.ui.fragment.DialFragment;
import com.quavafen.callmodule.ui.fragment.InCallFragment;
import com.quavafen.callmodule.util.FlagStore;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.common.MessageEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * CALL1: as the default dialer, the telecom service hands the app a call; the call screen it
 * starts shows the incoming call with the caller's theme, or the outgoing screen for a dialed call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    /**
     * Robolectric makes bare Call and Call.Details instances, and the handle, details and state
     * are set straight into their fields. The number goes in as a tel URI, e.g. 95588 becomes
     * tel:95588.
     */
    private static Call call(int state, String number) {
        Call.Details details = Shadow.newInstanceOf(Call.Details.class);
        ReflectionHelpers.setField(details, "mHandle", Uri.fromParts("tel", number, null));
        Call call = Shadow.newInstanceOf(Call.class);
        ReflectionHelpers.setField(call, "mDetails", details);
        ReflectionHelpers.setField(call, "mState", state);
        return call;
    }

    /** The telecom service adds the call; returns the call screen it asked to start. */
    private static Intent addCall(Call call) {
        Application app = RuntimeEnvironment.getApplication();
        // A freshly created service is used each time. Only onCallAdded matters here, and the
        // activity it asks to start is read back from the application's shadow.
        CallService service = Robolectric.buildService(CallService.class).create().get();
        service.onCallAdded(call);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @After
    public void endCalls() {
        Call current;
        // Removes calls until getCurrentCall gives null, then puts the call state back to 2.
        while ((current = CallManager.getInstance().getCurrentCall()) != null) {
            CallManager.getInstance().removeCall(current);
        }
        CallManager.getInstance().setCallState(2);
    }

    @Test
    public void ringingCallShowsTheCurrentThemeOnTheCallScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ObjectBox.init(app);
        // The theme is marked current with its video downloaded. This is the case in which the
        // call screen is expected to show call_view for the ringing number.
        FlagStore.setFirstFlag(true);
        ThemeData theme = new ThemeData();
        theme.setId("ring1");
        theme.setVideoUrl("http://v/ring1.mp4");
        theme.setCurrentTheme(true);
        theme.setVideoDownloadSuccess(true);
        ThemeDao.INSTANCE.put(theme);

        Call call = call(Call.STATE_RINGING, "95588");
        Intent intent = addCall(call);
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, intent).setup();
        // Idling runs the work posted during setup, so the fragment sits in its container before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CallActivity activity = controller.get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_call_container) instanceof InCallFragment);
        View callView = activity.findViewById(R.id.call_view);
        assertEquals(View.VISIBLE, callView.getVisibility());
        assertEquals("95588", ((TextView) callView.findViewById(R.id.tv_phone_number)).getText().toString());

        // the call goes away: the call screen closes
        Robolectric.buildService(CallService.class).create().get().onCallRemoved(call);
        // The removal reaches the activity through posted work, so the looper is idled before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Takes the activity through its remaining lifecycle before endCalls clears CallManager.
        controller.pause().stop().destroy();
    }

    @Test
    public void dialedCallShowsTheOutgoingScreen() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Intent intent = addCall(call(Call.STATE_DIALING, "10010"));
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_call_container) instanceof DialFragment);
        assertEquals("10010", ((TextView) controller.get().findViewById(R.id.tv_phone_number)).getText().toString());

        // the call timer counts the seconds on the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The counter shows two digits, so 2 seconds of looper time read "02".
        assertEquals("02", ((TextView) controller.get().findViewById(R.id.tv_call_info)).getText().toString());

        // the number changes; no area is known for it, so only the number shows
        DialFragment dial = (DialFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_call_container);
        // A MessageEvent with code 8 and the new number is handed straight to onCallEvent, and the
        // number view must then show it alone.
        dial.onCallEvent(new MessageEvent(8, "10086"));
        assertEquals("10086", ((TextView) controller.get().findViewById(R.id.tv_phone_number)).getText().toString());
        controller.pause().stop().destroy();
    }
}

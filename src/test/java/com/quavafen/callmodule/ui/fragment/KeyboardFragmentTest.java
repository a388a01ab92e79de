/*
 * Adds KeyboardFragment to a bare FragmentActivity, presses keys through setPressed and reads the
 * display, then registers a Listener on the default EventBus to catch what the close button posts.
 * The listener is registered only around the click and unregistered in finally, because the
 * default bus is shared by the whole process.
 */
package com.quavafen.callmodule.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.xm.ark.base.common.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CALL4: the in-call keypad shows the keys pressed and its close button asks the call screen to hide it. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardFragmentTest {

    public static class Listener {
        final List<Integer> events = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            events.add(event.getWhat());
        }
    }

    @Test
    public void pressedKeysAreShownAndCloseAsksToHideTheKeypad() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KeyboardFragment fragment = new KeyboardFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the lines below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.requireView().findViewById(R.id.key_five).setPressed(true);
        fragment.requireView().findViewById(R.id.key_five).setPressed(false);
        // Pound is only pressed, never released, yet appears in the display, so a key's character
        // is entered on press.
        fragment.requireView().findViewById(R.id.key_pound).setPressed(true);
        EditText display = fragment.requireView().findViewById(R.id.et_display);
        assertEquals("5#", display.getText().toString());

        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // @Subscribe's default thread mode delivers on the posting thread, so the event
            // arrives before unregister runs.
            fragment.requireView().findViewById(R.id.iv_close_keyboard).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // A single close click must post exactly one event, and its what value must be 4.
        assertEquals(1, listener.events.size());
        assertEquals(4, (int) listener.events.get(0));
    }
}

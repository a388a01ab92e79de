package com.quavafen.callmodule.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.telecom.InCallService;

import com.quavafen.callshow.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ongoing-call notification's mute button (CALL3): its broadcast reaches the in-call action
 * receiver, which switches the microphone of the bound in-call service on and off.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallActionReceiverTest {

    /** The telecom service the system binds while a call is up. */
    public static class BoundInCallService extends InCallService {
    }

    @Test
    public void muteActionSwitchesTheMicrophoneOffAndOnAgain() {
        Application app = RuntimeEnvironment.getApplication();
        CallManager.getInstance().setInCallService(Robolectric.setupService(BoundInCallService.class));
        // The notification's mute action, with the code's hidden extra name and value as they are at run time.
        Intent mute = new Intent().putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        new InCallActionReceiver().onReceive(app, mute);
        assertTrue(CallManager.getInstance().isMuted());

        new InCallActionReceiver().onReceive(app, mute);
        assertFalse(CallManager.getInstance().isMuted());
        CallManager.getInstance().setInCallService(null);
    }
}

package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.quavafen.callmodule.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * CALL5: the after-call popup shows the caller and the time the call rang, once for each call it
 * was asked for; closing it finishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallDialogTest {

    /** The popup as its own start builds it: the call's extras under the names of the popup's fields. */
    private static Intent callIntent(Application app, long ringTime) {
        return new Intent(app, AfterCallDialog.class)
                .putExtra("phoneNumber", "13800138000")
                .putExtra("isAfterOffHook", true)
                .putExtra("ringingTime", ringTime);
    }

    @Test
    public void showsTheCallOnceAndClosesOnClose() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Calendar ring = Calendar.getInstance();
        ring.set(Calendar.HOUR_OF_DAY, 15);
        ring.set(Calendar.MINUTE, 7);

        AfterCallDialog.setShouldShow(true);
        AfterCallDialog dialog = Robolectric.buildActivity(AfterCallDialog.class, callIntent(app, ring.getTimeInMillis())).setup().get();
        assertFalse(dialog.isFinishing());
        assertEquals("138 0013 8000", ((TextView) dialog.findViewById(R.id.phone_number_text)).getText().toString());
        assertEquals("13800138000", ((TextView) dialog.findViewById(R.id.contact_name)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.time_text)).getText().toString().endsWith("15:7"));

        dialog.findViewById(R.id.close_button).performClick();
        assertTrue(dialog.isFinishing());

        // asked once: started again for the same call, it goes away at once
        AfterCallDialog again = Robolectric.buildActivity(AfterCallDialog.class, callIntent(app, ring.getTimeInMillis())).setup().get();
        assertTrue(again.isFinishing());
    }
}

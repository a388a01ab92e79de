package com.quavafen.callmodule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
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
 * CALL5: the after-call popup shows the time the call rang, once for each call it was asked for;
 * closing it finishes it. Its three extras go under one hidden key (""), so the ring time, put last,
 * is the one there: the number reads as none and the call as missed.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallDialogTest {

    /** The popup as its own start builds it: the number, the off-hook flag and the ring time, each under "". */
    private static Intent callIntent(Application app, long ringTime) {
        return new Intent(app, AfterCallDialog.class)
                .putExtra("", "13800138000")
                .putExtra("", true)
                .putExtra("", ringTime);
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
        assertEquals("", ((TextView) dialog.findViewById(R.id.phone_number_text)).getText().toString());
        assertEquals("", ((TextView) dialog.findViewById(R.id.contact_name)).getText().toString());
        assertEquals(R.mipmap.ic_dialog_miss_call,
                shadowOf(((ImageView) dialog.findViewById(R.id.call_icon)).getDrawable()).getCreatedFromResId());
        assertTrue(((TextView) dialog.findViewById(R.id.time_text)).getText().toString().endsWith("15:7"));

        dialog.findViewById(R.id.close_button).performClick();
        assertTrue(dialog.isFinishing());

        // asked once: started again for the same call, it goes away at once
        AfterCallDialog again = Robolectric.buildActivity(AfterCallDialog.class, callIntent(app, ring.getTimeInMillis())).setup().get();
        assertTrue(again.isFinishing());
    }
}

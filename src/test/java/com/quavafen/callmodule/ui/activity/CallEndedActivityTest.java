/*
 * Builds CallEndedActivity through its full lifecycle, clicks the close icon and checks
 * isFinishing, which turns true once the click has called finish.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertTrue;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CALL5: the page after a call closes when the user closes it. */
@RunWith(RobolectricTestRunner.class)
public class CallEndedActivityTest {

    @Test
    public void closeLeavesThePage() {
        CallEndedActivity activity = Robolectric.buildActivity(CallEndedActivity.class).setup().get();

        activity.findViewById(R.id.iv_close).performClick();

        assertTrue(activity.isFinishing());
    }
}

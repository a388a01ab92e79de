/*
 * Opens the feedback page, sets four characters in the title field, and checks only that the
 * counter starts with 4/, leaving the limit after the slash unpinned.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CALL16: the feedback page counts what the user types. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void typingShowsTheLength() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_title)).setText("abcd");

        TextView count = activity.findViewById(R.id.tv_count);
        assertTrue(count.getText().toString().startsWith("4/"));
    }
}

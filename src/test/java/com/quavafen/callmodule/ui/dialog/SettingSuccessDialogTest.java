/*
 * Opens RuyiSettingSuccessDialog through its companion's newInstance on a FragmentActivity's
 * manager, finds it among the manager's fragments, checks that its dialog is showing, then clicks
 * close. newInstance shows the dialog itself, so findDialog is how the test gets hold of it.
 */
package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CALL9: the dialog that tells the user the call show is set, as the theme pages open it. */
@RunWith(RobolectricTestRunner.class)
public class SettingSuccessDialogTest {

    @Test
    public void ruyiSuccessDialogShowsAndItsCloseButtonClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();

        RuyiSettingSuccessDialog.Companion.newInstance(manager);
        // Idling lets the fragment transaction started by newInstance commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        RuyiSettingSuccessDialog dialog = findDialog(manager);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());

        View close = dialog.getDialog().findViewById(R.id.close_button);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the close click and an idle, the manager no longer holds the dialog fragment.
        assertFalse(manager.getFragments().contains(dialog));
    }

    /**
     * Returns the first RuyiSettingSuccessDialog among the manager's fragments, or null when none
     * was added.
     */
    private static RuyiSettingSuccessDialog findDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof RuyiSettingSuccessDialog) {
                return (RuyiSettingSuccessDialog) fragment;
            }
        }
        return null;
    }
}

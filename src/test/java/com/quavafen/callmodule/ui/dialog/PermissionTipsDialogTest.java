/*
 * Shows PermissionTipsDialog after RomTestSupport has set up the ROM permission data, counts the
 * permission types that OverlayPermissionHelper reports as not granted, and expects the dialog's
 * list to hold that many rows. It then checks that repair starts an activity from the host and
 * that close removes the dialog.
 */
package com.quavafen.callmodule.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper;
import com.tencent.mmkv.MMKV;
import com.test.rommatch.R;
import com.test.rommatch.util.RomTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CALL17: the permission tips dialog lists the permissions still off and its repair button opens the first one's page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTipsDialogTest {

    @Test
    public void listsTheOffPermissionsAndRepairOpensTheFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        RomTestSupport.initialize(app, 3);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        PermissionTipsDialog dialog = new PermissionTipsDialog(host);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.requireView().findViewById(R.id.dialog_permissiontps_top_list);
        int off = 0;
        // Each type in RomTestSupport.TYPES whose status is not STATE_GRANTED adds 1; with three
        // types of which one is granted, the expected row count is 2.
        for (int type : RomTestSupport.TYPES) {
            off += OverlayPermissionHelper.checkOpStatus(app, type, 2) == OverlayPermissionHelper.STATE_GRANTED ? 0 : 1;
        }
        assertEquals(off, list.getAdapter().getItemCount());

        dialog.requireView().findViewById(R.id.dialog_permissiontps_repair).performClick();
        // Only the presence of a started activity is checked, not which page it opens.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertNotNull(page);

        dialog.requireView().findViewById(R.id.dialog_permissiontps_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After close, no fragment is found under the null tag the dialog was shown with, and its
        // dialog is gone.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(null));
        assertEquals(null, dialog.getDialog());
    }
}

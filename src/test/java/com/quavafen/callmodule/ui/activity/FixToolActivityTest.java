/*
 * Covers the repair page and two ways into permission handling. setUp initialises MMKV, Utils,
 * ObjectBox, ARouter and RomTestSupport before each test. The tests then read the repair page's
 * expandable list, click the open button of the strong permission dialog, and check which buttons
 * AixinPermissionListActivity leaves enabled for a given permission state.
 */
package com.quavafen.callmodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.PermissionItemInfo;
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog;
import com.quavafen.callmodule.ui.permission.fake.AixinPermissionListActivity;
import com.tencent.mmkv.MMKV;
import com.test.rommatch.util.RomTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** CALL17: the repair page lists the permissions to repair, off ones first; the strong permission dialog leads to it; Huawei's permission list. */
@RunWith(RobolectricTestRunner.class)
public class FixToolActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        ObjectBox.init(app);
        ARouter.init(app);
        RomTestSupport.initialize(app, 3);
    }

    @Test
    public void repairPageListsEveryPermissionWithTheOtherItems() {
        FixToolActivity activity = Robolectric.buildActivity(FixToolActivity.class).setup().get();
        // Idling runs work the page posted while loading, so the adapter is complete before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // Collects the permission id of every child in every group, so the checks below hold
        // whatever group an item sits in and whatever order the items take.
        ExpandableListAdapter list = ((ExpandableListView) activity.findViewById(R.id.expand_list_view)).getExpandableListAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int group = 0; group < list.getGroupCount(); group++) {
            for (int child = 0; child < list.getChildrenCount(group); child++) {
                ids.add(((PermissionItemInfo) list.getChild(group, child)).getPermissionId());
            }
        }
        // every permission of the module, device admin (14) and battery optimisation (15)
        for (int type : RomTestSupport.TYPES) {
            // The collected ids serve as the failure message, so a missing id shows what was there
            // instead.
            assertTrue(ids.toString(), ids.contains(type));
        }
        assertTrue(ids.toString(), ids.contains(14) && ids.contains(15));
    }

    @Test
    public void strongDialogOpenLeadsToTheRepairPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built with the companion's CALLSHOW value and shown on a bare AppCompatActivity, so any
        // activity the dialog starts is recorded on that host.
        PermissionStrongDialog dialog = new PermissionStrongDialog(PermissionStrongDialog.Companion.getCALLSHOW());
        dialog.show(host.getSupportFragmentManager(), null);
        // Idling runs the dialog fragment's transaction, so requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.tv_open).performClick();
        // Returns the intent the host recorded for the activity the click started; null would mean
        // the click started nothing.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FixToolActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void huaweiPermissionListDisablesTheButtonOfTheGrantedPermission() {
        // the floating window is allowed, changing system settings is not
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // The page reads both permission states while it is created, so the shadows are set before
        // the activity is built.
        AixinPermissionListActivity list = Robolectric.buildActivity(AixinPermissionListActivity.class).setup().get();

        // The granted overlay permission gets a disabled button, and the ungranted settings
        // permission keeps a clickable one.
        assertFalse(list.findViewById(R.id.btn_flow_window).isEnabled());
        assertTrue(list.findViewById(R.id.btn_system_setting).isEnabled());
    }
}

/*
 * Robolectric tests for PermissionListActivity opened the way RomPermissionManager opens it: a
 * bare host activity calls startPermissionRequestDefault with request code 7, and the intent it
 * records is built into the list screen. Each test runs RomTestSupport.initialize first; the
 * Xiaomi tests set the manufacturer before it so the module loads for that ROM. The tests cover
 * the list, tips and progress pages, a recreated screen, the tips buttons, and the one-key repair
 * driven through AccessibilityController, where the test plays the accessibility service's part by
 * calling onServiceAction on the active flow. Outcomes are read from the shadow activity's result
 * intent under PermissionExtras.RESULT_EXTRA_KEY.
 */
package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityController;
import com.test.rommatch.R;
import com.test.rommatch.entity.PermissionExtras;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionListActivityTest {
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** Opens the list screen as RomPermissionManager.startPermissionRequestDefault does, from a host activity. */
    private PermissionListActivity openListScreen() {
        // A bare Activity gives an activity context to start from; its shadow records the intent
        // the manager sends.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RomPermissionManager.getInstance().startPermissionRequestDefault(host, 7);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionListActivity.class, intent).setup().get();
    }

    /**
     * Returns the first fragment of the given class that the support manager holds, or null; the
     * callers expect exactly one of each kind.
     */
    private static Fragment fragment(PermissionListActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Runs everything already due on the main looper without moving the clock, so fragment
     * transactions committed by showProcessFragment take effect before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ROM3: the list screen with its list, tips and progress pages
    @Test
    public void listScreenShowsTheListThenTheProgress() throws Exception {
        RomTestSupport.initialize(context, 0);
        PermissionListActivity activity = openListScreen();

        // Three fragments: the list plus the tips and process pages, which are added hidden so
        // only the list shows at first.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(fragment(activity, PermissionTipsFragment.class).isHidden());
        assertTrue(fragment(activity, PermissionProcessFragment.class).isHidden());

        activity.showProcessFragment();
        idle();
        PermissionProcessFragment process = (PermissionProcessFragment) fragment(activity, PermissionProcessFragment.class);
        assertFalse(process.isHidden());
        View list = process.getView().findViewById(R.id.permissionopenprogress_list);
        assertNotNull(list);
        // the float window (type 1) always counts as done: 1 of 6
        TextView progress = process.getView().findViewById(R.id.tv_progress);
        // Only checks that the progress text is not empty, not its exact wording.
        assertTrue(progress.getText().length() > 0);
        // a repair report marks the item of that type
        activity.updateProcess(32, 2);
        // The check reads index 2 of the loaded list, so it depends on the order the list was
        // loaded in.
        assertEquals(2, PermissionManager.getAllPermissions().get(2).getPermissionState());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back must finish the screen with the extra set to false; the default of true in
        // getBooleanExtra makes a missing extra fail this check.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra(PermissionExtras.RESULT_EXTRA_KEY, true));
    }

    @Test
    public void aRecreatedScreenKeepsOneSetOfPages() throws Exception {
        RomTestSupport.initialize(context, 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RomPermissionManager.getInstance().startPermissionRequestDefault(host, 7);
        ActivityController<PermissionListActivity> controller =
                Robolectric.buildActivity(PermissionListActivity.class, shadowOf(host).getNextStartedActivity()).setup();

        // recreate destroys the activity and builds it again with its saved state; the count of
        // three shows restored fragments are not joined by a second set.
        controller.recreate();
        PermissionListActivity activity = controller.get();
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        activity.showProcessFragment();
        idle();
        assertFalse(fragment(activity, PermissionProcessFragment.class).isHidden());
    }

    @Test
    public void tipsPageStartsTheRepairOrCloses() throws Exception {
        RomTestSupport.initialize(context, 0);
        PermissionListActivity activity = openListScreen();
        View tips = fragment(activity, PermissionTipsFragment.class).getView();

        tips.findViewById(R.id.start_permission_btn).performClick();
        // without accessibility and with nothing listed, the repair ends at once with success
        assertTrue(activity.isFinishing());
        // The default here is false, so only an extra explicitly set to true passes.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(PermissionExtras.RESULT_EXTRA_KEY, false));

        // A fresh screen is opened because the first one is already finishing.
        PermissionListActivity second = openListScreen();
        fragment(second, PermissionTipsFragment.class).getView().findViewById(R.id.close_iv).performClick();
        assertTrue(second.isFinishing());
    }

    // ROM4: one-key repair through the accessibility service
    @Test
    public void oneKeyRepairRunsEachStepToTheResult() throws Exception {
        // The manufacturer is set before initialize so the module loads for that ROM and decides
        // that accessibility is needed.
        ShadowBuild.setManufacturer("Xiaomi");
        // Lists this package's PermissionAccessibilityService in the secure settings, so the
        // repair finds the service on.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                context.getPackageName() + "/com.imusic.ringshow.accessibilitysuper.service.PermissionAccessibilityService");
        RomTestSupport.initialize(context, 0);
        assertTrue(RomPermissionManager.getInstance().needsAccessibility());
        PermissionListActivity activity = openListScreen();

        // refreshList starts the repair; once the looper is idled the process page must be
        // showing.
        activity.refreshList();
        idle();
        assertFalse(fragment(activity, PermissionProcessFragment.class).isHidden());
        // the first step opened a settings page; the service switches it on
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        AccessibilityController.getInstance().getActiveFlow().onServiceAction();
        idle();
        // the next step gets no action from the service and times out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        // the rest are switched on by the service
        for (int i = 0; i < 10 && AccessibilityController.getInstance().getActiveFlow() != null; i++) {
            AccessibilityController.getInstance().getActiveFlow().onServiceAction();
            idle();
        }
        assertNull(AccessibilityController.getInstance().getActiveFlow());
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(PermissionExtras.RESULT_EXTRA_KEY, false));
    }

    @Test
    public void repairStopsWhenTheServiceIsOff() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        RomTestSupport.initialize(context, 0);
        PermissionListActivity activity = openListScreen();

        activity.refreshList();
        idle();
        // With the service not listed, the repair opens the system accessibility settings and
        // leaves the screen open.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // initialize had set the manager's enabled flag to true, so false here shows the repair
        // turned it off.
        assertFalse(RomPermissionManager.isEnabled());
        assertFalse(activity.isFinishing());
    }
}

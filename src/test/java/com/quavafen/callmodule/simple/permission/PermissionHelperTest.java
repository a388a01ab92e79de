/*
 * Drives the permission builder singleton against a Robolectric activity and records each
 * callback, in order, into answers. A test can then check both which callback fired and that it
 * fired only once. Each test first sets the permission state: either a granted runtime permission
 * or an MMKV flag under the permission's own name. It then calls withPermissions, withCallback and
 * request, and idles the main looper so posted work runs before the checks. Both tests also check
 * that no system permission request was made, which shows the answer came from the checks rather
 * than from asking.
 */
package com.quavafen.callmodule.simple.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.obraren.tool.utils.MmkvStore;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The permission requester that setting a call show goes through: what is granted answers granted
 * and the request page closes, what the user refused for good is not asked again but reported as
 * refused for good.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * Filled by the callback below; one string per call keeps the order visible, and a list rather
     * than a flag exposes a callback that ran twice.
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void grated() {
            answers.add("granted");
        }

        @Override
        public void denied() {
            answers.add("denied");
        }

        @Override
        public void forceDenied() {
            answers.add("forceDenied");
        }
    };
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is initialised for every test because the second one writes through MmkvStore
        // before the request runs.
        MMKV.initialize(app);
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    @Test
    public void grantedPermissionsAnswerGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        PermissionHelper.Builder.INSTANCE
                .withPermissions(Collections.singletonList(Manifest.permission.READ_CONTACTS))
                .withCallback(callback)
                .request(activity);
        // Idling runs any work the request posted to the main looper, so the answers list is
        // complete before it is checked.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(Collections.singletonList("granted"), answers);
        // Null means no system permission request was made, so the granted answer came from the
        // check alone.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The helper's own asking dialog must not be left in the fragment manager once the answer
        // is given.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PermissionAsKDialog.class.getSimpleName()));
    }

    @Test
    public void permissionRefusedForGoodIsReportedNotAskedAgain() {
        // Stores true under the permission's own name, which the helper takes as the user having
        // refused it for good; READ_CALL_LOG is never granted in this test.
        MmkvStore.putBoolean(Manifest.permission.READ_CALL_LOG, true);

        PermissionHelper.Builder.INSTANCE
                .withPermissions(Collections.singletonList(Manifest.permission.READ_CALL_LOG))
                .withCallback(callback)
                .request(activity);
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(Collections.singletonList("forceDenied"), answers);
        // Still no system request: a permission refused for good is reported without being asked
        // again.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}

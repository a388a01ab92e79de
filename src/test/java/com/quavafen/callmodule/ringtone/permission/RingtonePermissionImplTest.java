package com.quavafen.callmodule.ringtone.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.util.RomPermissionManager;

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
 * The ringtone permission flow (CALL20): with the base permissions and the special one (writing
 * system settings) the ringtone may be set at once; without the special one its own page is opened
 * and the caller waits for the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtonePermissionImplTest {

    private final List<Boolean> answers = new ArrayList<>();
    private Application app;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the app's start gives the permission module its context (PermissionChecker2.uploadPermissionInfo)
        RomPermissionManager.initContext(app);
        // The base permissions' names are the code's hidden values, as they are at run time.
        shadowOf(app).grantPermissions(StringDecoder.decode(""));
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    private void request() {
        new RingtonePermissionImpl().checkAndRequestPermission(activity, granted -> {
            answers.add(granted);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Test
    public void allPermissionsGrantedAnswersAtOnce() {
        request();

        assertEquals(Collections.singletonList(true), answers);
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(SpecialPermissionFragment.class.getSimpleName()));
    }

    @Test
    public void withoutTheSpecialPermissionItsPageOpensAndTheCallerWaits() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);

        request();

        SpecialPermissionFragment page = (SpecialPermissionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SpecialPermissionFragment.class.getSimpleName());
        assertNotNull(page);
        assertTrue(answers.isEmpty());

        // the user turns it on and comes back with the back key: the settings page answers "cancelled"
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        page.onActivityResult(31, Activity.RESULT_CANCELED, null);

        assertEquals(Collections.singletonList(true), answers);
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(SpecialPermissionFragment.class.getSimpleName()));
    }
}

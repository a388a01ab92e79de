/*
 * Robolectric tests for the permission module's setup and checks: how initialize and
 * applyPermissionConfig choose the permission list, how RomChecker reads the maker from Build, how
 * each type's state comes from system settings or stored repair flags, and how runtime permissions
 * are checked. Tests that need a loaded module go through RomTestSupport, whose config lists types
 * 1, 31, 32, 100, 3 and 2; the ROM is chosen per test by setting manufacturer, brand and model on
 * ShadowBuild.
 */
package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySettings;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.service.PermissionDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ResponseWrapper;

@RunWith(RobolectricTestRunner.class)
public class PermissionModuleTest {
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Keeps list order, so the assertions compare order as well as members.
     */
    private static List<Integer> types(List<AutoPermission> permissions) {
        List<Integer> types = new ArrayList<>();
        for (AutoPermission permission : permissions) {
            types.add(permission.getPermissionType());
        }
        return types;
    }

    // ROM1: init reads the bundled config and keeps the permissions this ROM offers, in the config's order
    @Test
    public void initializeAppliesTheBundledConfig() throws Exception {
        RomTestSupport.initialize(context, 3);

        assertTrue(PermissionManager.isLoaded());
        assertEquals(List.of(1, 31, 32, 100, 3, 2), types(PermissionManager.getAllPermissions()));
        assertEquals(types(PermissionManager.getAllPermissions()), types(PermissionManager.getRequiredPermissions()));
        // One entry per configured type, six in all.
        assertEquals(6, RomPermissionManager.permissionMap.size());
        assertEquals(3, RomPermissionManager.getInstance().getRomVersionCode());
        assertEquals(context.getPackageName(), RomPermissionManager.getPackageName());

        // init also starts the config download service; with no address to fetch it stops itself
        Intent download = shadowOf(context).getNextStartedService();
        assertEquals(PermissionDownloadService.class.getName(), download.getComponent().getClassName());
        // Runs onCreate and onStartCommand with flags 0 and start id 1; isStoppedBySelf shows the
        // service called stopSelf during that command.
        PermissionDownloadService service = Robolectric.buildService(PermissionDownloadService.class, download).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // ROM1 fallback: no matched config item gives the default list, which depends on the ROM
    @Test
    public void noConfigGivesTheDefaultListOfTheRom() {
        // A mode-0 config, then an empty response: with no matched item the default for the
        // current ROM is used, which for Robolectric's default maker is four types.
        RomPermissionManager.getInstance().initialize(context, RomTestSupport.config(0));
        PermissionManager.applyPermissionConfig(context, ResponseWrapper.create());
        assertEquals(List.of(1, 31, 3, 2), types(PermissionManager.getAllPermissions()));

        // Applying again after changing the manufacturer rebuilds the list, so each result follows
        // only the Build values of that moment.
        ShadowBuild.setManufacturer("Xiaomi");
        PermissionManager.applyPermissionConfig(context, ResponseWrapper.create());
        assertEquals(List.of(1, 31, 32, 100, 3, 2), types(PermissionManager.getAllPermissions()));

        ShadowBuild.setManufacturer("vivo");
        ShadowBuild.setModel("any");
        PermissionManager.applyPermissionConfig(context, ResponseWrapper.create());
        // lock screen on listed-out models, background pop-up above Android 6
        assertEquals(List.of(1, 31, 32, 100, 3, 2), types(PermissionManager.getAllPermissions()));
    }

    @Test
    public void romCheckerReadsTheMakerFromBuild() {
        // Robolectric's default Build values must not be recognised as a custom ROM.
        assertFalse(RomChecker.isCustomRom());
        ShadowBuild.setManufacturer("HUAWEI");
        assertTrue(RomChecker.isHuawei());
        assertTrue(RomChecker.isRomType(RomChecker.TYPE_HUAWEI));
        // check takes a ROM name: with a HUAWEI maker "EMUI" matches and "miui" does not.
        assertTrue(RomChecker.check("EMUI"));
        assertFalse(RomChecker.check("miui"));
        ShadowBuild.setManufacturer("unknown");
        // With an unknown manufacturer the brand alone must be enough to match OPPO.
        ShadowBuild.setBrand("OPPO");
        assertTrue(RomChecker.isOppo());
        assertFalse(RomChecker.isMiui());
    }

    // ROM2: state per permission type, 3 = granted
    @Test
    public void permissionStatesComeFromTheSystemOrTheRepairFlags() throws Exception {
        RomTestSupport.initialize(context, 0);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Type 3's state is taken from this stored repair flag, which is why states.get(3) reads
        // true.
        AccessibilitySettings.getInstance(context).putBoolean(OverlayPermissionHelper.flagKey(3), true);

        Map<Integer, Boolean> states = PermissionManager.getPermissionStates(context);
        assertTrue(states.get(1));
        assertFalse(states.get(2));
        assertTrue(states.get(3));
        assertFalse(states.get(32));
        // With some types false, both all-granted checks report false.
        assertFalse(PermissionManager.checkAllStatesGranted());
        assertFalse(PermissionManager.areAllPermissionsGranted());
        assertEquals(OverlayPermissionHelper.STATE_GRANTED, OverlayPermissionHelper.checkOpStatus(context, 1, 2));

        // filterPermissions keeps items not yet granted: type 1, granted, is dropped and type 2
        // stays.
        ArrayList<AutoPermission> open = OverlayPermissionHelper.filterPermissions(PermissionManager.getAllPermissions());
        assertFalse(types(open).contains(1));
        assertTrue(types(open).contains(2));
    }

    @Test
    public void runtimePermissionCheck() {
        assertFalse(PermissionManager.isPermissionGranted(Manifest.permission.READ_CONTACTS, context));
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(PermissionManager.isPermissionGranted(Manifest.permission.READ_CONTACTS, context));
        assertTrue(PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS, context));
        // An empty permission name is reported as not granted.
        assertFalse(PermissionUtils.hasPermission("", context));
    }
}

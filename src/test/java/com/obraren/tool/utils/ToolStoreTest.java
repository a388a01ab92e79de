/*
 * Covers static helpers in two tests. First, MmkvStore writes each value type and a Parcelable,
 * reads them back, and returns defaults for keys never written. Second, the app name, OS version,
 * root flag and test-server switch must give what the platform and the preset switches dictate.
 */
package com.obraren.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.xm.push.bean.PushBehaviorCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TOOL5: the key-value store, device and app helpers, and the debug switches. */
@RunWith(RobolectricTestRunner.class)
public class ToolStoreTest {

    @Test
    public void storeKeepsEachTypeAndParcelables() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvStore.putString("s", "text");
        MmkvStore.putInt("i", 7);
        MmkvStore.putLong("l", 8L);
        MmkvStore.putBoolean("b", true);
        MmkvStore.putDouble("d", 1.5);
        // After the round trip, the read-back PushBehaviorCache is compared by equals against a
        // new instance with the same three values.
        MmkvStore.putParcelable("p", new PushBehaviorCache(3, 2, 99L));

        assertEquals("text", MmkvStore.getString("s", null));
        assertEquals(7, MmkvStore.getInt("i", 0));
        assertEquals(8L, MmkvStore.getLong("l", 0L));
        assertTrue(MmkvStore.getBoolean("b", false));
        assertEquals(1.5, MmkvStore.getDouble("d", 0), 0.0);
        assertEquals(new PushBehaviorCache(3, 2, 99L), MmkvStore.getParcelable("p", PushBehaviorCache.class));
        // For a key never written, the int getter returns the default passed in, e.g. 5, and the
        // Parcelable getter returns null.
        assertEquals(5, MmkvStore.getInt("missing", 5));
        assertNull(MmkvStore.getParcelable("missing", PushBehaviorCache.class));
    }

    @Test
    public void appAndDeviceHelpersAndDebugSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(),
                AppHelper.getAppName(app, app.getPackageName()));
        assertEquals(android.os.Build.VERSION.RELEASE, DeviceInfo.getOsVersion());

        // the root check's shell command is hidden, so only the preset switch turns it on
        RootDetector.refreshRootState(false);
        assertFalse(RootDetector.isRooted());
        RootDetector.refreshRootState(true);
        assertTrue(RootDetector.isRooted());

        DebugModeUtils.setTestMode(false);
        assertFalse(DebugModeUtils.isTestServer());
    }
}

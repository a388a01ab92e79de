/*
 * Checks that DeviceIdEdit sets an override that Machine.getAndroidId returns in place of the
 * system ANDROID_ID, while getDeviceAndroidId keeps returning the system value. DeviceIdOverride
 * is set through a static call, so clearOverride resets it to null after each test to keep it out
 * of other tests.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.utils.device.Machine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdEditTest {

    @After
    public void clearOverride() {
        DeviceIdOverride.setDeviceId(null);
    }

    /** AD10 (debug panel): an edited device id stands in for the device's own; empty input gives the device's own back. */
    @Test
    public void editedDeviceIdReplacesTheDevicesOwn() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-own");
        // All four constructor strings are empty; only onChangeValue is exercised.
        DeviceIdEdit edit = new DeviceIdEdit("", "", "", "");

        assertTrue(edit.onChangeValue(app, "edited-id"));
        assertEquals("edited-id", Machine.getAndroidId(app));
        assertEquals("device-own", Machine.getDeviceAndroidId(app));

        edit.onChangeValue(app, "");
        assertEquals("device-own", Machine.getAndroidId(app));
    }
}

/*
 * Checks base utilities against the Robolectric application context. Each check either calls a
 * utility twice to show its first value is kept, or brackets the call with clock readings to show
 * a fresh time is added.
 */
package com.xm.ark.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.AndroidIdUtils;
import com.xm.ark.base.utils.device.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArkBaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** AD10: the device identity is the system ANDROID_ID, read once and then kept. */
    @Test
    public void androidIdComesFromTheDeviceAndIsKept() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", AndroidIdUtils.getAndroidId(context, "k"));
        // Changing the system value after the first read and getting "a1b2c3" back again shows
        // that the first read is kept.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        assertEquals("a1b2c3", AndroidIdUtils.getAndroidId(context, "k"));
    }

    @Test
    public void firstLaunchTimeIsRecordedOnce() throws Exception {
        long first = AppUtils.getAppFirstLaunchTime(context);
        // The 5 ms pause makes a recomputed timestamp differ, so equality means the first value
        // was stored rather than read again.
        Thread.sleep(5);
        assertTrue(first > 0);
        assertEquals(first, AppUtils.getAppFirstLaunchTime(context));
    }

    /** Request URLs: host, service and path, then the current time. */
    @Test
    public void urlIsHostServicePathThenTime() {
        long before = System.currentTimeMillis();
        // No separators are added between the parts. Everything after host/fun/path must parse as
        // one long, and it must lie between the clock readings taken around the call.
        String url = NetSeverUtils.getUrl("host", "/fun", "/path");
        assertTrue(url.startsWith("host/fun/path"));
        long time = Long.parseLong(url.substring("host/fun/path".length()));
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }
}

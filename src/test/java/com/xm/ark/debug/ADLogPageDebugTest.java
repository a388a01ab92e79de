/*
 * Checks that ADLogPageDebug builds one switch per LogConfigE constant, and that flipping the NET
 * switch enables only that category, both in LogManagement and in the static list from
 * getLogConfigs. Utils.init is called with the application before the switches are built.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac.DebugModelItemSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADLogPageDebugTest {

    /** ARK10: the debug panel's log page turns one log category on and off. */
    @Test
    public void logSwitchTurnsItsCategoryOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        List<DebugModelItemSwitch.ISettingSwitch> switches = new ADLogPageDebug().createSwitches();
        assertEquals(LogConfigE.values().length, switches.size());
        // Indexing by ordinal assumes the switches come in declaration order; the size check above
        // only proves the count.
        DebugModelItemSwitch.ISettingSwitch net = switches.get(LogConfigE.NET.ordinal());
        assertTrue(net.canClick());

        net.onChangeValue(app, true);
        assertTrue(net.defaultValue());
        // isDisEnable is true for a disabled category, so after NET is switched on it reads false
        // for NET and still true for AD_SHOW.
        assertFalse(LogManagement.getInstance().isDisEnable(LogConfigE.NET.getValue()));
        assertTrue(LogManagement.getInstance().isDisEnable(LogConfigE.AD_SHOW.getValue()));
        // getLogConfigs is static and lists every enabled category, which here is exactly NET.
        assertArrayEquals(new LogConfigE[]{LogConfigE.NET}, ADLogPageDebug.getLogConfigs());

        net.onChangeValue(app, false);
        assertFalse(net.defaultValue());
        // Switching NET off empties the list, which also shows that no other category was left
        // enabled.
        assertEquals(0, ADLogPageDebug.getLogConfigs().length);
    }
}

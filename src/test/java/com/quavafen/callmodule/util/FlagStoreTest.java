package com.quavafen.callmodule.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feature flags the call module keeps (call show on, hang-up state, guide steps...): each
 * keeps its own value, so switching one leaves the others as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class FlagStoreTest {

    @Test
    public void eachFlagKeepsItsOwnValue() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertTrue(FlagStore.isFirstFlagSet());
        FlagStore.setFirstFlag(false);
        FlagStore.setSixthFlag(true);
        FlagStore.setThirdFlag(false);

        assertFalse(FlagStore.isFirstFlagSet());
        assertTrue(FlagStore.INSTANCE.isSixthFlagSet());
        assertFalse(FlagStore.isThirdFlagSet());
        assertTrue(FlagStore.isSecondFlagSet());
        assertFalse(FlagStore.INSTANCE.isSeventhFlagSet());
        assertFalse(FlagStore.isFifthFlagSet());
    }
}

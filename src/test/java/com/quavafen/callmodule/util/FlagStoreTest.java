package com.quavafen.callmodule.util;

import static org.junit.Assert.assertEquals;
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
        // the store outlives one test (the app keeps it): the others are compared with what they were
        boolean second = FlagStore.isSecondFlagSet();
        boolean seventh = FlagStore.INSTANCE.isSeventhFlagSet();
        boolean fifth = FlagStore.isFifthFlagSet();
        FlagStore.setFirstFlag(true);
        FlagStore.setFirstFlag(false);
        FlagStore.setSixthFlag(true);
        FlagStore.setThirdFlag(false);

        assertFalse(FlagStore.isFirstFlagSet());
        assertTrue(FlagStore.INSTANCE.isSixthFlagSet());
        assertFalse(FlagStore.isThirdFlagSet());
        assertEquals(second, FlagStore.isSecondFlagSet());
        assertEquals(seventh, FlagStore.INSTANCE.isSeventhFlagSet());
        assertEquals(fifth, FlagStore.isFifthFlagSet());
    }
}

/*
 * Checks PermissionAccessibilityService.clickFirstUnchecked on node trees built by hand through
 * Robolectric shadows. In the first tree there is a switch that is on, then a clickable row
 * holding a switch that is off. The method must leave the on switch alone and click the row
 * exactly once. When every switch is on, it must return false.
 */
package com.imusic.ringshow.accessibilitysuper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** ROM4's service rule: on a settings page it clicks the first switch that is off (or its clickable row). */
@RunWith(RobolectricTestRunner.class)
public class PermissionAccessibilityServiceTest {

    /**
     * Builds a node carrying only the three flags the rule reads. obtain gives a fresh node, and
     * children are attached afterwards through its shadow.
     */
    private static AccessibilityNodeInfo node(boolean checkable, boolean checked, boolean clickable) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setCheckable(checkable);
        node.setChecked(checked);
        node.setClickable(clickable);
        return node;
    }

    @Test
    public void clicksTheFirstSwitchThatIsOff() {
        AccessibilityNodeInfo page = node(false, false, false);
        AccessibilityNodeInfo on = node(true, true, true);
        AccessibilityNodeInfo row = node(false, false, true);
        // The off switch is not clickable itself, so the click is expected to land on its
        // clickable parent row.
        AccessibilityNodeInfo off = node(true, false, false);
        shadowOf(page).addChild(on);
        shadowOf(page).addChild(row);
        shadowOf(row).addChild(off);

        assertTrue(PermissionAccessibilityService.clickFirstUnchecked(page));
        assertTrue(shadowOf(on).getPerformedActions().isEmpty());
        List<Integer> rowActions = shadowOf(row).getPerformedActions();
        assertEquals(List.of(AccessibilityNodeInfo.ACTION_CLICK), rowActions);
    }

    @Test
    public void nothingToClickWhenEverySwitchIsOn() {
        AccessibilityNodeInfo page = node(false, false, false);
        shadowOf(page).addChild(node(true, true, true));
        assertFalse(PermissionAccessibilityService.clickFirstUnchecked(page));
    }
}

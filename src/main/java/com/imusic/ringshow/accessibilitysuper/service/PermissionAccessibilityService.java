package com.imusic.ringshow.accessibilitysuper.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityController;

/**
 * The accessibility service of the one-key repair: on the settings page a repair step opened, it
 * switches the first switch that is off, goes back and tells the flow.
 */
public class PermissionAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityController.StepReceiver flow = AccessibilityController.getInstance().getActiveFlow();
        if (flow == null || event == null
                || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null || getPackageName().contentEquals(root.getPackageName() == null ? "" : root.getPackageName())) {
            return;
        }
        if (clickFirstUnchecked(root)) {
            performGlobalAction(GLOBAL_ACTION_BACK);
            flow.onServiceAction();
        }
    }

    static boolean clickFirstUnchecked(AccessibilityNodeInfo node) {
        if (node == null) {
            return false;
        }
        if (node.isCheckable() && !node.isChecked()) {
            AccessibilityNodeInfo target = node;
            while (target != null && !target.isClickable()) {
                target = target.getParent();
            }
            return target != null && target.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (clickFirstUnchecked(node.getChild(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onInterrupt() {
    }
}

// Stand-in for the video-call show module's accessibility service (com.tiger.wxshow; not served):
// a service that watches no window.
package com.tiger.wxshow.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class WxShowAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}

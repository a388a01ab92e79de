package com.imusic.ringshow.accessibilitysuper.util;

/**
 * Joins the accessibility service to the repair flow that runs: the service hands each settings
 * page it acted on to the flow that is attached here.
 */
public class AccessibilityController {
    /** What the service reports to. */
    public interface StepReceiver {
        /** The service switched a setting on the page the step opened. */
        void onServiceAction();
    }

    private static final AccessibilityController INSTANCE = new AccessibilityController();
    private StepReceiver activeFlow;

    public static AccessibilityController getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(StepReceiver flow) {
        activeFlow = flow;
    }

    public synchronized StepReceiver getActiveFlow() {
        return activeFlow;
    }

    /** Lets go of the flow: the service acts on no page until the next flow attaches. */
    public synchronized void release() {
        activeFlow = null;
    }
}

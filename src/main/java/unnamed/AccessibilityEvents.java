/*
 * Integer codes 1 to 4 for start, step, done and stop, delivered through EventListener.onEvent;
 * the class cannot be instantiated.
 */
package unnamed;

/** Events of the one-key repair flow. */
public final class AccessibilityEvents {
    public static final int EVENT_START = 1;
    public static final int EVENT_STEP = 2;
    public static final int EVENT_DONE = 3;
    public static final int EVENT_STOP = 4;

    private AccessibilityEvents() {
    }

    public interface EventListener {
        void onEvent(int event);
    }
}

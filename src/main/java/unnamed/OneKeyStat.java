package unnamed;

import com.test.rommatch.util.PermissionManager;

/** Analytics of the one-key permission repair: a click on it, its result, leaving it. */
public class OneKeyStat {
    private static final String EVENT = "one_key_fix";
    private static final OneKeyStat INSTANCE = new OneKeyStat();

    public static OneKeyStat getInstance() {
        return INSTANCE;
    }

    public void reportClick() {
        EventTracker.trackAction(EVENT, "click");
    }

    /** Whether every permission the repair asks for is granted now. */
    public void reportResult() {
        EventTracker.track(EVENT, String.valueOf(PermissionManager.checkAllStatesGranted()), "result");
    }

    public void reportExit() {
        EventTracker.trackAction(EVENT, "exit");
    }
}

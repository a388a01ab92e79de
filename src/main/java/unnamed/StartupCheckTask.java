/*
 * Shared Runnable that reads ConfigHolder.mode and then calls StartupChecker.check.
 */
package unnamed;

public final class StartupCheckTask implements Runnable {
    /**
     * The one shared instance, since the constructor is private.
     */
    public static final StartupCheckTask instance = new StartupCheckTask();

    private StartupCheckTask() {
    }

    @Override
    public final void run() {
        // the value itself is not used
        int mode = ConfigHolder.mode;
        StartupChecker.check();
    }
}

/*
 * Runnable wrapper that clears its wrapped task after a successful run, so later runs do nothing.
 * It also carries a delay value for whatever schedules it and swallows any Throwable, printing all
 * except NoClassDefFoundError.
 */
package unnamed;

public class SafeRunnable implements Runnable {
    private Runnable bak;

    public SafeRunnable(Runnable realRunnable, long delayMs) {
        this.bak = realRunnable;
        this.delayMillis = delayMs;

    }

    public long delayMillis;

    @Override
    public void run() {
        try {
            Runnable runnable = bak;
            if (runnable != null) {
                runnable.run();
                // Cleared only after run returns normally; a task that throws stays set and runs
                // again on the next call.
                bak = null;
            }
        } catch (Throwable th) {
            if (!(th instanceof NoClassDefFoundError)) {
                th.printStackTrace();
            }
        }
    }
}

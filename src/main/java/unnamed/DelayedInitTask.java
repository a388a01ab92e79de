package unnamed;

/** Ten seconds after start-up: the stored nature flag is read again, for the checks that come later. */
public final class DelayedInitTask implements Runnable {
    public static final DelayedInitTask instance = new DelayedInitTask();

    private DelayedInitTask() {
    }

    @Override
    public void run() {
        NatureChecker.prepare();
    }
}

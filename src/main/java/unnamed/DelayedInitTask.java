package unnamed;

/**
 * 启动一段时间后上报一次启动
 */
final class DelayedInitTask implements Runnable {

    static final DelayedInitTask instance = new DelayedInitTask();

    private DelayedInitTask() {
    }

    @Override
    public void run() {
        DeviceReporter.getInstance().uploadStartup();
    }
}

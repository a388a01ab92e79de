package unnamed;

/** Started a second after activation for a user who came through a channel: crash reporting, as the launcher does for such users. */
class ServiceInitTask implements Runnable {
    final StartupFlow flow;

    ServiceInitTask(StartupFlow flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        if (AppLauncher.getCallback() != null) {
            AppLauncher.getCallback().initLogger(AppContextHolder.getApplication());
        }
    }
}

package unnamed;

/**
 * 非自然量用户：激活后稍后初始化日志服务
 */
final class ServiceInitTask implements Runnable {

    private final StartupFlow flow;

    ServiceInitTask(StartupFlow flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        AppInitializer callback = AppLauncher.getCallback();
        if (callback != null) {
            callback.initLogger(com.xm.ark.adcore.core.AdSdkBootstrap.getApplication());
        }
    }
}

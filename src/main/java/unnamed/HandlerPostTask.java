package unnamed;

/**
 * 主进程启动后在主线程初始化广告
 */
final class HandlerPostTask implements Runnable {

    @Override
    public void run() {
        AppInitializer callback = AppLauncher.getCallback();
        if (callback != null) {
            callback.initAds(com.xm.ark.adcore.core.AdSdkBootstrap.getApplication());
        }
    }
}

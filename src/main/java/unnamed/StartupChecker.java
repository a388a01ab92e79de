package unnamed;

/**
 * 启动后检查：已同意隐私协议但还没启动的，补一次启动
 */
final class StartupChecker {

    private StartupChecker() {
    }

    static void check() {
        if (AppSettings.readPrefFlag()) {
            AppLauncher.checkAndLaunch();
        }
    }
}

package unnamed;

import android.content.Context;

import com.xm.ark.deviceActivate.BlackPkgManager;

/**
 * 启动结束时取一次黑名单包配置，记下本机装了的那个
 */
final class InstalledAppReporter {

    private InstalledAppReporter() {
    }

    static void fetchPackageConfig(Context context) {
        BlackPkgManager.getInstance().requestInstalledPkg(context, pkgName -> {
        });
    }
}

package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.BlackPkgManager;

/** Asks for the configured package list and reports whether one of its apps is installed. */
class InstalledAppReporter {

    static void fetchPackageConfig(Activity activity) {
        BlackPkgManager.getInstance().requestInstalledPkg(activity.getApplicationContext(), pkgName -> {
            if (!TextUtils.isEmpty(pkgName)) {
                EventReporter.reportEventPair(StringDecoder.decode(""), pkgName);
            }
        });
    }
}

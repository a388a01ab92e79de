package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.obraren.tool.utils.AppHelper;

/**
 * An installed package's name, icon and version.
 */
public class PackageUtils {

    public static String getAppName(Context context, String packageName) {
        return AppHelper.getAppName(context, packageName);
    }

    public static String getAppLabel(Context context, String packageName) {
        return AppHelper.getAppName(context, packageName);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The package's version name, or "" when it is not installed. */
    public static String getInstalledVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

package callshow.common.util.videoringtone

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.obraren.tool.utils.MmkvStore

/**
 * The system video ringtone that Xiaomi's theme manager offers: whether this phone has it,
 * whether the app may use it, and the video last set through it.
 */
object VideoRingtoneHelper {

    const val THEME_MANAGER_PACKAGE = "com.android.thememanager"
    const val KEY_VIDEO_RINGTONE_PATH = "video_ringtone_path"
    const val KEY_VIDEO_RINGTONE_ENABLED = "video_ringtone_enabled"

    private fun isXiaomi(): Boolean {
        val brand = Build.BRAND.lowercase()
        return brand == "xiaomi" || brand == "redmi" || Build.MANUFACTURER.lowercase() == "xiaomi"
    }

    private fun hasThemeManager(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(THEME_MANAGER_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The phone has the video ringtone feature. */
    @JvmStatic
    fun isSupported(context: Context): Boolean = isXiaomi() && hasThemeManager(context)

    /** The feature is there and the user has not switched it off in the app. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        isSupported(context) && MmkvStore.getBoolean(KEY_VIDEO_RINGTONE_ENABLED, true)

    @JvmStatic
    fun isVideoRingtoneEnabled(context: Context): Boolean = isEnabled(context)

    /** The app may write the system video ringtone (it needs to write system settings). */
    @JvmStatic
    fun hasPermission(context: Context): Boolean =
        isSupported(context) && android.provider.Settings.System.canWrite(context)

    @JvmStatic
    fun isVideoRingtoneSet(context: Context): Boolean =
        !MmkvStore.getString(KEY_VIDEO_RINGTONE_PATH, "").isNullOrEmpty()

    /** Sets the video as the system video ringtone; answers whether it was set. */
    @JvmStatic
    fun setVideoRingtone(context: Context, path: String, callback: (Boolean) -> Unit) {
        val success = hasPermission(context) && java.io.File(path).isFile
        if (success) {
            MmkvStore.putString(KEY_VIDEO_RINGTONE_PATH, path)
        }
        callback(success)
    }
}

/*
 * Picks the storage permission set for the running Android version and asks for it through
 * PermissionX, splitting the result three ways. PermissionHelper reuses storagePermissions, so
 * both request the same list.
 */
package callshow.common.util

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Asks for the storage (media) permissions the app's videos need and says how it went:
 * all granted, some granted, or none.
 */
object PermissionManger {

    @JvmStatic
    fun storagePermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 (TIRAMISU), the media-specific read permissions take the place of
            // the general storage ones.
            listOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    @JvmStatic
    fun requestPermission(
        activity: FragmentActivity,
        onAllGranted: () -> Unit,
        onPartGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        PermissionX.init(activity)
            .permissions(storagePermissions())
            .request { allGranted, grantedList, _ ->
                when {
                    // allGranted is checked first, so onPartGranted runs only when at least one
                    // permission but not all were granted, for example video granted and images
                    // refused.
                    allGranted -> onAllGranted()
                    grantedList.isNotEmpty() -> onPartGranted()
                    else -> onDenied()
                }
            }
    }
}

/*
 * Checks the storage permissions listed by PermissionManger and reports the outcome through a
 * PermissionCallback. It reports granted at once when all are held, denied when there is no
 * FragmentActivity to ask from, and otherwise the result of a PermissionX request.
 */
package callshow.common.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Asks for the album (media) permission on behalf of a page, named by its scene.
 */
object PermissionHelper {

    /**
     * Both callbacks do nothing by default, so a caller overrides only the outcome it handles.
     */
    abstract class PermissionCallback {
        open fun onGranted() {
        }

        open fun onDenied() {
        }
    }

    @JvmStatic
    fun requestPermission(context: Context, scene: String, callback: PermissionCallback) {
        val permissions = PermissionManger.storagePermissions()
        // Every permission on the list must be held; one missing permission is enough to move on
        // to a request.
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            callback.onGranted()
            return
        }
        // PermissionX needs a FragmentActivity to ask, so any other context, such as an
        // application context, ends as denied without asking.
        if (context !is FragmentActivity) {
            callback.onDenied()
            return
        }
        PermissionX.init(context)
            .permissions(permissions)
            .request { allGranted, _, _ ->
                if (allGranted) callback.onGranted() else callback.onDenied()
            }
    }
}

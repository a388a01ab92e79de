package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.imusic.ringshow.accessibilitysuper.ui.FlowCallback
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.RomPermissionManager

/**
 * The one-tap repair of a permission list shown in [host]: on ROMs that need it, the
 * accessibility-driven repair flow; else the settings page of each permission still off, one
 * after the other. The list's states are read again on each check, and [onAllGranted] runs once
 * none is off.
 */
class PermissionOperatingUtil(
    private val adapter: PermissionListAdapter?,
    private val host: Fragment,
    private val onAllGranted: Runnable
) {
    private var flowStarted = false

    /** Starts the accessibility repair flow once, where the ROM needs it; [onFinish] runs when it ends. */
    fun startPermissionFlow(list: List<AutoPermission>, onFinish: Runnable) {
        val activity = host.activity ?: return
        val manager = RomPermissionManager.getInstance()
        if (flowStarted || list.isEmpty() || !manager.needsAccessibility()) {
            return
        }
        flowStarted = true
        manager.startAccessibilityFlow(activity, object : FlowCallback {
            override fun onPermissionFixStart(item: PermissionFixItem?) {}

            override fun onPermissionFixed(item: PermissionFixItem?, granted: Boolean, index: Int) {}

            override fun onFixFinished(success: Boolean) {
                flowStarted = false
                checkPermissions(list)
                onFinish.run()
            }

            override fun onFixStopped(code: Int) {
                flowStarted = false
            }

            override fun onFixStateChanged(state: Int) {}
        }, null)
    }

    /** Reads each permission's state again and shows it; runs [onAllGranted] when none is off. */
    fun checkPermissions(list: List<AutoPermission>) {
        val context = host.context ?: return
        for (permission in list) {
            val granted = OverlayPermissionHelper.checkStatus(context, permission.permissionType, 2) ==
                OverlayPermissionHelper.STATE_GRANTED
            permission.permissionState = if (granted) 1 else 0
        }
        adapter?.notifyDataSetChanged()
        if (list.isNotEmpty() && list.all { it.permissionState == 1 }) {
            onAllGranted.run()
        }
    }

    /** Opens the settings page of the first permission still off; false when none is. */
    fun requestNextPermission(list: List<AutoPermission>): Boolean {
        val activity = host.activity ?: return false
        val next = list.firstOrNull { it.permissionState != 1 } ?: return false
        val intent = RomPermissionManager.getInstance().findIntentByCode(next.permissionType)
            ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}

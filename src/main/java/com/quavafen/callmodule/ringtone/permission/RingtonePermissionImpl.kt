/*
 * Obtains the ringtone feature's permissions in two stages. The first is a group of runtime
 * permissions, checked with ContextCompat and requested through SimplePermissionManager. The
 * second is the overlay permission that hasSpecialPermission tests, requested through a headless
 * SpecialPermissionFragment driven by RomPermissionManager. checkAndRequestPermission is the entry
 * point, after which requestSpecialPermission and requestPermissions call each other, each
 * rechecking both stages, until the callback gets a final Boolean. The canRequest flag, kept
 * across calls on one instance, limits the overlay re-ask dialog to one showing, which stops that
 * mutual recursion from repeating. Retries are only offered when AdUtils.isEnabled() is true;
 * otherwise a denial ends in false.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import callshow.common.util.ext.putArguments
import com.quavafen.callmodule.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.ToastNotifier
import unnamed.AdUtils
import unnamed.EventTracker

/**
 * 铃声权限实现
 *
 * 先申请基础权限，再申请特殊权限
 */
class RingtonePermissionImpl : ISettingPermission {

    /**
     * Holds the fragment added by requestSpecialPermission so that removeSpecialFragment can
     * detach that same instance once its result arrives.
     */
    private var specialFragment: SpecialPermissionFragment? = null
    /**
     * Starts true and is set false the first time the re-ask dialog is shown; nothing here resets
     * it, so one instance shows that dialog at most once.
     */
    private var canRequest: Boolean = true

    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        callback: (granted: Boolean) -> Unit
    ) {
        val permissionGroups = getPermissionGroups()
        val extraPermissions = getExtraPermissions()
        // Three cases follow: base group granted and overlay held gives true at once; base group
        // granted without overlay goes straight to the overlay stage; otherwise the base group is
        // requested first.
        val hasPermission = checkAllPermissionsGranted(activity, permissionGroups)

        if (hasPermission && hasSpecialPermission(activity)) {
            callback(true)
        } else if (hasPermission) {
            requestSpecialPermission(activity, callback)
        } else {
            val permissionManger = SimplePermissionManager()
            // Whatever the user answers for the base group, the flow moves on to the overlay stage
            // unless the overlay is already held; a denial with AdUtils disabled ends in false
            // plus a settings toast.
            permissionManger.listener = (object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    if (hasSpecialPermission(activity)) {
                        callback(true)
                    } else {
                        requestSpecialPermission(activity, callback)
                    }
                }

                override fun denied(deniedList: List<String>?) {
                    checkSpecialThenRequest(activity, callback)
                }

                override fun forceDenied() {
                    checkSpecialThenRequest(activity, callback)
                }

            })
            permissionManger.show(activity, permissionGroups, extraPermissions, StringDecoder.decode(""))

        }
    }

    /**
     * 检查所有权限是否已授予
     */
    private fun checkAllPermissionsGranted(
        activity: Activity,
        permissionGroups: ArrayList<List<String>>
    ): Boolean {
        // Returns false at the first permission reported as PERMISSION_DENIED in any group; an
        // empty group list or empty groups give true.
        for (permissions in permissionGroups) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 请求权限
     */
    private fun requestPermissions(
        activity: FragmentActivity,
        callback: (granted: Boolean) -> Unit
    ) {
        // Runs after the overlay stage. With the overlay held, the base group decides: all granted
        // gives true, any never-ask-again permission gives false plus a toast, and otherwise a
        // disagree-tips dialog may offer one more system request.
        if (hasSpecialPermission(activity)) {
            if (checkAllPermissionsGranted(activity, getPermissionGroups())) {
                callback(true)
            } else {
                // 检查权限组中是否有被永久拒绝的权限
                var isNeverAskAgain = false
                for (permissions in getPermissionGroups()) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissions)) {
                        isNeverAskAgain = true
                        break
                    }
                }
                if (isNeverAskAgain) {
                    callback(false)
                    ToastUtils.show(getSettingAction())
                    return
                } else {
                    if (AdUtils.isEnabled()) {
                        val disagreeTipsDialog = PermissionDisagreeTipsDialog(activity)
                        val binding: DialogPermissionDisagreeTipsBinding = disagreeTipsDialog.showAndGetBinding()

                        // The re-request reports through PermissionResultListener, so its result
                        // goes straight to the callback without another overlay check, because the
                        // overlay is already held in this branch.
                        binding.btnConfirm.setOnClickListener { view ->
                            disagreeTipsDialog.dismiss()

                            val rePermissionManger = SimplePermissionManager()
                            rePermissionManger.listener = ( PermissionResultListener(callback))
                            rePermissionManger.show(activity, getPermissionGroups(), getExtraPermissions(), StringDecoder.decode(""))

                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    } else {
                        callback(false)
                    }
                }
            }

        } else if (AdUtils.isEnabled() && canRequest) {
            canRequest = false
            PermissionRequestAgainDialog.show(activity, true) { isAgree ->
                if (isAgree) {
                    requestSpecialPermission(activity, callback)
                } else {
                    callback(false)
                }
            }
        } else {
            callback(false)
        }
    }

    /**
     * Called after the base group is denied. With AdUtils enabled the overlay stage still runs,
     * and requestPermissions later re-evaluates the base group; otherwise it reports false and
     * shows the settings hint.
     */
    private fun checkSpecialThenRequest(
        activity: FragmentActivity,
        callback: (granted: Boolean) -> Unit
    ) {
        if (AdUtils.isEnabled()) {
            requestSpecialPermission(activity, callback)
        } else {
            callback(false)
            ToastUtils.show(getSettingAction())
        }
    }

    /**
     * 请求特殊权限
     */
    private fun requestSpecialPermission(
        activity: FragmentActivity,
        callback: (granted: Boolean) -> Unit
    ) {
        // If the overlay is already held, no fragment is needed, and requestPermissions settles
        // the base group.
        if (hasSpecialPermission(activity)) {
            requestPermissions(activity, callback)
        } else {
            val fragment = SpecialPermissionFragment()
            fragment.putArguments(StringDecoder.decode("") to false)
            // Only results with request code 31, the same code passed to startPermissionFragment
            // below, continue the flow; other codes are ignored.
            fragment.result = { requestCode, resultCode, data ->
                if (requestCode == 31) {
                    ToastNotifier.release()
                    // Records one of two events, chosen by whether the overlay permission is
                    // granted on return.
                    if (OverlayPermissionHelper.hasPermission(activity)) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    } else {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    }

                    // The fragment is removed before re-evaluating, so a later overlay request
                    // adds a fresh one.
                    removeSpecialFragment(activity)
                    requestPermissions(activity, callback)
                }
            }
            val transaction = activity.supportFragmentManager.beginTransaction()
            val tag = SpecialPermissionFragment::class.java.simpleName
            transaction.add(fragment, tag)
            // commitNowAllowingStateLoss runs synchronously, so the fragment is attached before
            // RomPermissionManager starts from it, and it still commits after the activity has
            // saved its state.
            transaction.commitNowAllowingStateLoss()
            specialFragment = fragment

            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            RomPermissionManager.getInstance().startPermissionFragment(
                fragment,
                31,
                31
            )
        }
    }

    /**
     * 移除特殊权限页面
     */
    private fun removeSpecialFragment(activity: FragmentActivity) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        val fragment = specialFragment
        // Nothing is committed when no fragment was recorded.
        if (fragment != null) {
            transaction.remove(fragment)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * 获取权限组
     * 仅包含一组基础权限
     */
    private fun getPermissionGroups(): ArrayList<List<String>> {
        // Built fresh on each call: a single group holding two permission names, used for both
        // checking and requesting.
        val permissionGroups = ArrayList<List<String>>()
        val baseAllPermission: MutableList<String> = ArrayList()
        baseAllPermission.add(StringDecoder.decode(""))
        baseAllPermission.add(StringDecoder.decode(""))

        permissionGroups.add(baseAllPermission)

        return permissionGroups
    }

    /**
     * 获取额外权限
     */
    private fun getExtraPermissions(): ArrayList<String> {
        // Passed to SimplePermissionManager alongside the groups but never checked by
        // checkAllPermissionsGranted, so it does not decide whether the base stage counts as
        // granted.
        return arrayListOf(StringDecoder.decode(""))
    }

    /**
     * Message toasted when a denial cannot be retried in the app: after a never-ask-again result,
     * or after a base denial with AdUtils disabled.
     */
    private fun getSettingAction(): String {
        return StringDecoder.decode("")
    }

    private fun hasSpecialPermission(activity: FragmentActivity): Boolean {
        // The special stage is the overlay permission as reported by OverlayPermissionHelper.
        return OverlayPermissionHelper.hasPermission(activity)
    }
}

/*
 * Runs a two-stage permission flow that ends by calling the caller's block with true or false.
 * First, runtime permissions, grouped into sublists, are requested through
 * SimplePermissionManager. Second, special permissions are requested: overlay always, and
 * accessibility only on pre-O devices where video ringtones are off. These are handled by a
 * headless SpecialPermissionFragment that opens settings screens and gets their results back
 * through a lambda keyed by request codes 31, 1 and 100, which the jump methods pass in. Each
 * finished route goes through checkAllPermissionIsSuccess, which rechecks both stages before
 * giving the verdict.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.DeviceFlags
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.AixinPermissionListActivity
import com.quavafen.callmodule.util.PermissionToast
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.ToastNotifier
import unnamed.AdUtils
import unnamed.AppContextHolder
import unnamed.EventTracker

/**
 * source is passed unchanged to every EventTracker call and to each SimplePermissionManager.show
 * call, so the events and dialogs of one flow share the same origin tag.
 */
class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Set in requestSpecialPermission before any jump method runs, because every settings screen
     * is started with this fragment as its host; removePermissionFragment detaches it but leaves
     * the field pointing at it.
     */
    private var permissionFragment: SpecialPermissionFragment? = null
    /**
     * Lets the retry dialog in checkAllPermissionIsSuccess appear at most once per instance,
     * because nothing sets it back to true.
     */
    private var isFirst = true

    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        // The two lists are built under the same conditions, so they always have the same length
        // and index i of the tips list belongs to sublist i.
        val permissionList = getPermissionList(activity)
        val permissionTipsList = getPermissionTipsList(activity)
        // Fast path: when every runtime and special permission is already held, no dialog or
        // fragment is created.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)
            && isAllSpecialPermissionAllow(activity)
        ) {
            block(true)
            return
        }
        // At this point runtime permissions are granted but a special one is missing, so the
        // runtime dialog is skipped.
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            requestSpecialPermission(activity, block)
            return
        }

        val simplePermissionManager = SimplePermissionManager()
        simplePermissionManager.listener = object : SimplePermissionManager.PermissionListener {
            // After runtime permissions are granted, the special stage runs only if something is
            // still missing.
            override fun grated() {
                if (isAllSpecialPermissionAllow(activity)) {
                    block(true)
                } else {
                    requestSpecialPermission(activity, block)
                }
            }

            override fun denied(deniedList: List<String>?) {
                handleDenied(activity, block)
            }

            // A permanent denial takes the same route as an ordinary denial.
            override fun forceDenied() {
                handleDenied(activity, block)
            }

        }
        simplePermissionManager.show(activity, permissionList, permissionTipsList, source)
    }

    private fun handleDenied(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // On new-flow ROMs a denial does not end the flow; checkAllPermissionIsSuccess later
        // checks the runtime permissions again, so the denial is still reported there.
        if (AdUtils.isNewFlowRom()) {
            requestSpecialPermission(activity, block)
        } else {
            block(false)
            PermissionToast.show(getDeniedTips(activity))
        }
    }

    /**
     * Stops at the first denied permission in any sublist; an empty list, or empty sublists, count
     * as all granted.
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        for (sublist in permissionList) {
            for (permission in sublist) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Example: on a ROM that is not new-flow, with the extra-permission flag set, video ringtones
     * disabled and API 26 or higher, this yields four sublists of 2, 1, 2 and 1 entries; below API
     * 26 the third sublist has a single entry.
     */
    private fun getPermissionList(context: Context): ArrayList<List<String>> {
        val permissions = arrayListOf(
            listOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        ).apply {
            if (!AdUtils.isNewFlowRom() && DeviceFlags.hasExtraPermission()) {
                add(listOf(StringDecoder.decode("")))
            }
            if (!VideoRingtoneHelper.isEnabled(context) || AdUtils.isLegacyRom()) {
                add(
                    mutableListOf(StringDecoder.decode("")).apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            add(StringDecoder.decode(""))
                        }
                    })
                add(listOf(StringDecoder.decode("")))
            }
        }
        return permissions
    }

    /**
     * The conditions here must stay identical to those in getPermissionList, or the tips would no
     * longer line up with their permission groups.
     */
    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        return arrayListOf(
            StringDecoder.decode(""),
        ).apply {
            if (!AdUtils.isNewFlowRom() && DeviceFlags.hasExtraPermission()) {
                add(StringDecoder.decode(""))
            }
            if (!VideoRingtoneHelper.isEnabled(context) || AdUtils.isLegacyRom()) {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
        }
    }

    private fun getDeniedTips(context: Context): String {
        // The first message covers the case where the video-ringtone groups were requested.
        return if (!VideoRingtoneHelper.isEnabled(context) || AdUtils.isLegacyRom()) {
            StringDecoder.decode("")
        } else {
            // This condition is the exact negation of the one that adds the extra group in
            // getPermissionList, so it picks the message according to whether that group was
            // requested.
            if (AdUtils.isNewFlowRom() || !DeviceFlags.hasExtraPermission()) StringDecoder.decode("") else StringDecoder.decode("")
        }
    }

    /**
     * Accessibility is required only when video ringtones are off and the API level is below 26;
     * overlay is required on every device.
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        if (!VideoRingtoneHelper.isEnabled(activity) &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        ) {
            if (!AccessibilityHelper.isAccessibilityEnabled(activity)) {
                return false
            }
        }
        if (!OverlayPermissionHelper.isGranted(activity)) {
            return false
        }
        return true
    }

    private fun requestSpecialPermission(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else {
            val specialPermissionFragment = SpecialPermissionFragment().apply {
                // Only RESULT_OK results are acted on; each handled code either chains to another
                // settings screen or removes the fragment and gives the final verdict.
                result = { requestCode, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK) {
                        when (requestCode) {
                            // Code 31 comes from jumpToSystemSettingPage; if accessibility is
                            // still needed, the same fragment stays attached and hosts the code 1
                            // screen.
                            31 -> {
                                ToastNotifier.release()
                                if (OverlayPermissionHelper.isGranted(activity)) {
                                    EventTracker.trackEvent(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        source
                                    )
                                } else {
                                    EventTracker.trackEvent(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        source
                                    )
                                }

                                if (isNeedFlowWindowPermission(activity)) {
                                    jumpToFlowWindowPage()
                                } else {
                                    removePermissionFragment(activity)
                                    checkAllPermissionIsSuccess(activity, block)
                                }
                            }

                            // Code 1 comes from jumpToFlowWindowPage; the event recorded depends
                            // on whether accessibility was actually enabled on return.
                            1 -> {
                                ToastNotifier.release()
                                if (AccessibilityHelper.isAccessibilityEnabled(activity)) {
                                    EventTracker.trackEvent(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        source
                                    )
                                } else {
                                    EventTracker.trackEvent(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        source
                                    )
                                }
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }

                            // Code 100 comes from jumpPermissionList; no event is tracked for it.
                            100 -> {
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                        }
                    }
                }
            }

            activity.supportFragmentManager.apply {
                beginTransaction().apply {
                    add(specialPermissionFragment, SpecialPermissionFragment::class.java.simpleName)
                    // commitNow attaches the fragment synchronously, so it can host the settings
                    // screen started just below; allowing state loss avoids the exception a commit
                    // would throw after the activity state is saved.
                    commitNowAllowingStateLoss()
                }
            }
            this.permissionFragment = specialPermissionFragment

            // Exactly one jump happens here: this branch runs only when a special permission is
            // missing, so if overlay is granted, isNeedFlowWindowPermission must be true.
            if (AdUtils.isNewFlowRom()) {
                if (!OverlayPermissionHelper.isGranted(activity)) {
                    jumpToSystemSettingPage()
                } else if (isNeedFlowWindowPermission(activity)) {
                    jumpToFlowWindowPage()
                }
            } else {
                jumpPermissionList()
            }
        }
    }

    /**
     * Gives the final verdict after the settings screens. Special permissions are checked first,
     * then runtime ones; the lists are rebuilt on each call, so the current device flags are used.
     */
    private fun checkAllPermissionIsSuccess(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList(activity))) {
                block(true)
            } else {
                // 判断权限是否被拒绝
                getPermissionList(activity).forEach { permissions ->
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissions)) {
                        block(false)
                        PermissionToast.show(getDeniedTips(activity))
                        // Non-local return from the inline forEach: the whole method ends at the
                        // first group the system will no longer ask for.
                        return
                    }
                }

                // On new-flow, non-legacy ROMs the user is offered one more runtime request; its
                // outcome is passed straight to block, with no further special-permission check.
                if (AdUtils.isNewFlowRom() && !AdUtils.isLegacyRom()) {
                    val permissionTipsDialog = PermissionDisagreeTipsDialog(activity)
                    permissionTipsDialog.showAndGetBinding().apply {
                        btnConfirm.setOnClickListener {
                            permissionTipsDialog.dismiss()
                            SimplePermissionManager().apply {
                                listener = object : SimplePermissionManager.PermissionListener {
                                    override fun grated() {
                                        block(true)
                                    }

                                    override fun denied(deniedList: List<String>?) {
                                        block(false)
                                    }

                                    override fun forceDenied() {
                                        block(false)
                                    }

                                }
                                show(
                                    activity,
                                    getPermissionList(activity),
                                    getPermissionTipsList(activity),
                                    source
                                )
                            }
                        }
                    }
                } else {
                    // Only legacy ROMs show the denial toast here; other ROMs get block(false)
                    // without a message.
                    if (AdUtils.isLegacyRom()) {
                        PermissionToast.show(getDeniedTips(activity))
                    }
                    block(false)
                }
            }
        } else {
            // While special permissions are still missing, new-flow ROMs get one retry dialog;
            // accepting runs requestSpecialPermission again, which adds a new fragment.
            if (AdUtils.isNewFlowRom()) {
                if (isFirst) {
                    isFirst = false

                    PermissionRequestAgainDialog.show(activity, false) { ok ->
                        if (ok) {
                            requestSpecialPermission(activity, block)
                        } else {
                            block(false)
                        }
                    }
                } else {
                    block(false)
                }
            } else {
                block(false)
            }
        }
    }

    /**
     * Both routes open the screen on permissionFragment with request code 100, so the result is
     * handled by the code 100 branch.
     */
    private fun jumpPermissionList() {
        if (DeviceFlags.isPermissionListSupported() && AdUtils.shouldShowPermissionList()) {
            AixinPermissionListActivity.newInstance(permissionFragment, 100)
        } else {
            RomPermissionManager.getInstance().startPermissionFragmentDefault(
                permissionFragment,
                100,
                false
            )
        }
    }

    private fun jumpToSystemSettingPage() {
        // 跳转系统设置
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        // Throws if the application context is null; the guide sound starts before the settings
        // screen opens.
        XPlayer.play(AppContextHolder.getAppContext()!!, R.raw.guide_permission_system_setting)
        RomPermissionManager.getInstance()
            .startPermissionFragment(permissionFragment, 31, 31)
    }

    /**
     * Opens the screen whose result arrives as code 1, which is checked through
     * AccessibilityHelper.
     */
    private fun jumpToFlowWindowPage() {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        // 跳转设置悬浮窗
        if (RomUtils.isOppo()) {
            // Oppo devices get their own guide sound; all other ROMs share the generic one.
            XPlayer.play(AppContextHolder.getAppContext()!!, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.getAppContext()!!, R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance().startPermissionFragment(permissionFragment, 1, 1)
    }

    /**
     * True only on pre-O devices with video ringtones off and accessibility disabled, matching the
     * accessibility branch of isAllSpecialPermissionAllow.
     */
    private fun isNeedFlowWindowPermission(activity: Activity): Boolean {
        if (!VideoRingtoneHelper.isEnabled(activity) &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        ) {
            if (!AccessibilityHelper.isAccessibilityEnabled(activity)) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Commits only when a fragment has been stored; with no fragment, the transaction is left
     * uncommitted.
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction().apply {
            permissionFragment?.let {
                remove(it)
                commitNowAllowingStateLoss()
            }
        }
    }
}

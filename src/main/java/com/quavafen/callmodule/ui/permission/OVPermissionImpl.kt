/*
 * Walks a FragmentActivity through runtime permissions, two special permissions (accessibility and
 * overlay) and sometimes the default-dialer role, then reports the result through the block
 * callback as true or false. Runtime permissions are requested with SimplePermissionManager.
 * Missing special permissions go to OVSpecialPermissionDialog. After each step,
 * checkAllPermissionIsSuccess re-reads the real state and then finishes, prompts again, or retries
 * through PermissionRequestAgainDialog and a headless SpecialPermissionFragment. The
 * permissionFragment field is shared by the retry, the settings jumps and the default-dialer step.
 * AdUtils flags decide whether a denial ends the flow or leads to further guidance.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.DeviceStateCheck
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastUtil
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import unnamed.AdUtils
import unnamed.AppContextHolder
import unnamed.EventTracker

/**
 * The source string is sent with the tracking events, passed to OVSpecialPermissionDialog, and
 * returned by getSource for SimplePermissionManager.
 */
class OVPermissionImpl(private val source: String = "") : ISettingPermission {

    /**
     * Holds the headless fragment that hosts system-page results. The jump methods pass it to
     * RomPermissionManager, so it must be assigned before they run.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    //需要设置为默认电话应用的机型
    private val needSettingDefaultCallModels = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // The two lists are parallel: permission group i is shown with tip i, so their order must
        // stay aligned.
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        //判断是否所有的权限都已经拥有，所有权限包括普通权限和特殊权限
        if (checkIsAllNormalPermissionAllow(activity, permissionList) && isAllSpecialPermissionAllow(activity)) {
            //判断是否要弹窗提示设置为默认电话应用
            checkIsNeedSettingDefaultCall(activity, block)
            // Returning here keeps the request branches below from also running once everything is
            // already granted.
            return
        }

        //判断普通权限是否都已经获得，如果都已获得，则引导用户去系统里手动开启特殊权限
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            // Reached when every runtime permission is held but at least one special permission is
            // missing.
            requestSpecialPermission(activity, block)
        } else {
            // The listener must be set before show, because the grant or denial is only delivered
            // through it.
            val simplePermissionManager = SimplePermissionManager()
            simplePermissionManager.listener = object : SimplePermissionManager.PermissionListener {
                override fun grated() {
                    //如果普通权限已都获得，判断是否需要设置为默认电话
                    if (isAllSpecialPermissionAllow(activity)) {
                        // A runtime grant does not cover the special permissions, so they are
                        // checked again before going to the default-call step.
                        checkIsNeedSettingDefaultCall(activity, block)
                    } else {
                        //普通权限已获取，去系统里引导用户开启特殊权限
                        requestSpecialPermission(activity, block)
                    }
                }

                // Both the plain denial and the never-ask-again denial take the same path.
                override fun denied(deniedList: List<String>?) {
                    //权限被禁
                    handleDenied(activity, block)
                }

                override fun forceDenied() {
                    //权限被彻底禁
                    handleDenied(activity, block)
                }
            }
            //弹出权限申请弹窗，判断权限是否可申请
            simplePermissionManager.show(activity, permissionList, permissionTipsList, getSource())
        }
    }

    /**
     * 权限被禁时的处理
     */
    private fun handleDenied(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // With the feature off, a denial ends the flow with false and a toast. With it on, the
        // flow moves on to special permissions, and checkAllPermissionIsSuccess catches the
        // missing runtime ones later.
        if (!AdUtils.isFeatureEnabled()) {
            block.invoke(false)
            ToastUtil.show(getDeniedTips())
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * 获取特殊权限被禁时的提示文案
     */
    private fun getDeniedTips() = StringDecoder.decode("")

    /**
     * 判断普通权限是否已全部获得
     */
    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        // A single denied permission in any group returns false. Empty groups make the result
        // true.
        permissionList.forEach { permissions ->
            permissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 获取普通权限列表，设备8.0以上第二组还需增加一个权限
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        val one = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val two = mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // On API 26 and above, group two has four entries instead of three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            two.add(StringDecoder.decode(""))
        }
        val three = listOf(StringDecoder.decode(""))
        // Group order must match getPermissionTipsList.
        return arrayListOf(one, two, three)
    }

    /**
     * 获取权限申请弹窗的提示文案，与权限列表的三组一一对应
     */
    private fun getPermissionTipsList(): ArrayList<String> {
        val firstTips = StringDecoder.decode("")
        val secondTips = StringDecoder.decode("")
        val thirdTips = StringDecoder.decode("")
        //弹出三个权限申请的时候，提示框里的文案内容
        return arrayListOf(firstTips, secondTips, thirdTips)
    }

    /**
     * 引导用户去系统设置中开启特殊权限，包括无障碍权限以及应用的悬浮窗权限
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // If both special permissions are already on, the dialog is skipped and the full check
        // runs straight away.
        if (isAllSpecialPermissionAllow(activity)) {
            //如果特殊权限已经获取，则检测所有权限是否都已开启
            checkAllPermissionIsSuccess(activity, block)
            return
        }

        // Both callbacks lead to the same check, which reads the actual permission state instead
        // of trusting which callback fired.
        OVSpecialPermissionDialog.show(
            activity.supportFragmentManager,
            source,
            object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onAllGrated() {
                    checkAllPermissionIsSuccess(activity, block)
                }

                override fun onDenied() {
                    checkAllPermissionIsSuccess(activity, block)
                }
            })

    }

    /**
     * 检测所有权限是否都已开启，如果没有，弹窗引导重新授权
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (Boolean) -> Unit) {
        //判断所有特殊权限是否都允许
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList())) {
                //    判断是否需要设置为默认电话
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                // If any group is marked never-ask-again, asking again would not bring up a system
                // prompt, so the flow ends with false and a toast.
                for (permissions in getPermissionList()) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissions)) {
                        block.invoke(false)
                        ToastUtil.show(getDeniedTips())
                        return
                    }
                }

                // With the feature off, the flow ends silently; when restricted, it ends with a
                // toast. Example: enabled=true and restricted=false skips this block and shows the
                // manual-grant dialog.
                if (!AdUtils.isFeatureEnabled() || AdUtils.isRestricted()) {
                    if (AdUtils.isRestricted()) {
                        ToastUtil.show(getDeniedTips())
                    }
                    block.invoke(false)
                    return
                }

                //此处增加手动打开权限的弹窗
                val disagreeTipsDialog = PermissionDisagreeTipsDialog(activity)
                // Confirming re-requests the runtime permissions. Here a grant goes straight to
                // the default-call check, and any denial ends with false without going through
                // handleDenied.
                disagreeTipsDialog.showAndGetBinding().btnConfirm.setOnClickListener {
                    disagreeTipsDialog.dismiss()
                    val simplePermissionManager = SimplePermissionManager()
                    simplePermissionManager.listener = object : SimplePermissionManager.PermissionListener {
                        override fun grated() {
                            //如果普通权限已都获得，判断是否需要设置为默认电话
                            checkIsNeedSettingDefaultCall(activity, block)
                        }

                        override fun denied(deniedList: List<String>?) {
                            //权限被禁
                            block.invoke(false)
                        }

                        override fun forceDenied() {
                            //权限被彻底禁
                            block.invoke(false)
                        }
                    }
                    //弹出权限申请弹窗，判断权限是否可申请
                    simplePermissionManager.show(activity, getPermissionList(), getPermissionTipsList(), getSource())
                }
            }
        } else {
            // The special permissions are still missing; with the feature off, no retry is
            // offered.
            if (!AdUtils.isFeatureEnabled()) {
                block.invoke(false)
                return
            }

            // Choosing to retry goes to requestSpecialAgain; declining ends the flow with false.
            PermissionRequestAgainDialog.show(activity, false) { isRequestAgain ->
                if (isRequestAgain) {
                    //再次请求权限
                    requestSpecialAgain(activity, block)
                } else {
                    //停止请求，回调当前取消状态
                    block.invoke(false)
                }
            }
        }
    }

    /**
     * 判断是否所有特殊权限，包括无障碍权限以及应用的悬浮窗权限都已获取
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        // Accessibility is checked first, and overlay is only queried when accessibility is
        // granted. Both must be granted for true.
        val stateCode = OverlayPermissionHelper.stateCode
        val isAccessibilityAllow = AccessibilityHelper.isGranted(activity)
        if (!isAccessibilityAllow) {
            return false
        }
        return OverlayPermissionHelper.isGranted(activity)
    }

    /**
     * 检测是否需要将应用设置为默认电话
     */
    private fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: (Boolean) -> Unit) {
        // The dialer role is needed on API 31 and above, or on a listed model.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || checkModelIsNeedDefaultCall()) {
            if (SystemUtil.isDefaultDialer(activity)) {
                block.invoke(true)
            } else {
                // Only request code 2345 is handled; other codes never reach block. The fragment
                // is removed before the dialer role is read again.
                permissionFragment = SpecialPermissionFragment.showInstance(activity.supportFragmentManager, true) { requestCode, resultCode, data ->
                    if (requestCode == 2345) {
                        removePermissionFragment(activity)
                        if (SystemUtil.isDefaultDialer(activity)) {
                            block.invoke(true)
                        } else {
                            ToastUtil.show(StringDecoder.decode(""))
                            block.invoke(false)
                        }
                    }
                }
            }
            return
        }
        // Older devices that are not listed need no dialer role, so the flow succeeds.
        block.invoke(true)
    }

    /**
     * 当前机型是否需要指定默认电话
     */
    private fun checkModelIsNeedDefaultCall() = if (AdUtils.isFeatureEnabled()) {
        // When the feature is enabled, the model list is ignored.
        false
    } else {
        needSettingDefaultCallModels.contains(Build.MODEL)
    }

    /**
     * 移除引导流程权限的Fragment
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        // When the field is null, the transaction is never committed. Committing now and allowing
        // state loss removes the fragment synchronously, even after the activity has saved its
        // state.
        val transaction = activity.supportFragmentManager.beginTransaction()
        permissionFragment?.let { fragment ->
            transaction.remove(fragment)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * 再次请求权限
     */
    private fun requestSpecialAgain(activity: FragmentActivity, block: (Boolean) -> Unit) {
        //两项特殊权限都未开启时，重新弹出特殊权限引导弹窗
        val stateCode = OverlayPermissionHelper.stateCode
        // If both special permissions are off, the full dialog is shown again. If only one is off,
        // that one is targeted directly below.
        if (!AccessibilityHelper.isGranted(activity) && !OverlayPermissionHelper.isGranted(activity)) {
            requestSpecialPermission(activity, block)
            return
        }

        val fragment = SpecialPermissionFragment()
        // Codes 1 and 31 match the request codes used by the two jump methods, so each return from
        // settings re-runs the full check. This loops until everything is granted or the user
        // stops.
        fragment.result = { requestCode, resultCode, data ->
            when (requestCode) {
                1 -> {
                    checkAllPermissionIsSuccess(activity, block)
                }
                31 -> {
                    checkAllPermissionIsSuccess(activity, block)
                }
            }
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(fragment, SpecialPermissionFragment::class.java.simpleName)
        // Committed synchronously so the fragment is attached before startPermissionFragment uses
        // it.
        transaction.commitNowAllowingStateLoss()
        permissionFragment = fragment
        // Accessibility is handled first. If both permissions are on by now, neither jump runs and
        // the fragment stays added with no result coming.
        if (!AccessibilityHelper.isGranted(activity)) {
            jumpToFlowWindowPage()
        } else if (!OverlayPermissionHelper.isGranted(activity)) {
            jumpToSystemSettingPage()
        }
    }

    /**
     * 跳转到流程权限引导页面
     */
    private fun jumpToFlowWindowPage() {
        // Logs an event tagged with source, plays a guide sound chosen by device brand, then opens
        // the guide with request code 1.
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        if (DeviceStateCheck.isOppo()) {
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance().startPermissionFragment(permissionFragment, 1, 1)
    }

    /**
     * 跳转到系统设置页面进行特殊权限的开启
     */
    private fun jumpToSystemSettingPage() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        //去开启悬浮窗权限
        XPlayer.play(AppContextHolder.application, R.raw.guide_permission_system_setting)

        // Request code 31 sends the result back into the overlay branch of the fragment callback.
        RomPermissionManager.getInstance().startPermissionFragment(permissionFragment, 31, 31)
    }

    /**
     * Passed to SimplePermissionManager.show on each runtime request.
     */
    fun getSource(): String {
        return source
    }
}

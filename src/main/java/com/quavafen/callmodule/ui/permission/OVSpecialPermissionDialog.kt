/*
 * Shows a modal guide that walks the user through granting two permissions, a floating-window
 * permission and a system-settings permission. initView picks an optional first jump, paints both
 * rows and wires the buttons. Each jump plays a voice guide and opens a permission page through
 * RomPermissionManager with request code 1 or 31. onActivityResult matches those codes, repaints
 * the rows, may schedule another automatic jump and calls checkPermission, which reports
 * onAllGrated and dismisses once both permissions are held. isFirst and isClick are shared between
 * the delayed auto-jump and the click handlers.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.permission.notification.NotificationBadge
import callshow.common.function.player.XPlayer
import callshow.common.util.DeviceStateCheck

import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.ToastNotifier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdErrorFormatter
import unnamed.AppContextHolder
import unnamed.AdUtils
import unnamed.EventTracker

/**
 * 权限引导弹框
 *
 */
class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {
    /**
     * Lets autoJump schedule its delayed jump at most once per dialog. It is cleared before the
     * coroutine starts, so later calls return at once.
     */
    private var isFirst = true

    /**
     * Set by either button, and read only after the auto-jump delay, so any manual tap within that
     * window stops the automatic jump.
     */
    @Volatile
    private var isClick = false

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackPageShow(StringDecoder.decode(""))
        // The immediate jump happens only when the forced guide is on and neither permission is
        // held. That branch leaves isFirst true, so a later autoJump(true) from the result handler
        // can still schedule once.
        if (!AccessibilityHelper.hasFloatWindowPermission(requireContext()) && !OverlayPermissionHelper.hasSystemSettingPermission(requireContext()) && AdUtils.isForcedPermissionGuide()) {
            jumpToFlowWindowPage()
        } else {
            autoJump(false)
        }
        // Runs after the jump is chosen, so the rows show the grant state as it is when the dialog
        // opens.
        changeUiState()

        binding.ivClose.setOnClickListener {
            EventTracker.trackAction(StringDecoder.decode(""), StringDecoder.decode(""))
            // Closing counts as a refusal: the callback hears onDenied before the dialog goes
            // away.
            callback?.onDenied()
            this@OVSpecialPermissionDialog.dismissAllowingStateLoss()
        }

        binding.btnFlowWindow.setOnClickListener {
            EventTracker.trackAction(StringDecoder.decode(""), StringDecoder.decode(""))
            isClick = true
            jumpToFlowWindowPage()
        }

        binding.btnSystemSetting.setOnClickListener {
            EventTracker.trackAction(StringDecoder.decode(""), StringDecoder.decode(""))
            isClick = true
            jumpToSystemSettingPage()
        }
    }


    /**
     * May be null. Every use goes through ?., so a dialog shown without a callback just dismisses
     * without reporting.
     */
    var callback: PermissionSettingCallback? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOvSpecialPermissionBinding {
        return DialogOvSpecialPermissionBinding.inflate(inflater)
    }

    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
        // With the forced guide on, back returns true: the key is consumed and the dialog stays.
        // Otherwise back reports onDenied, dismisses, and returns false.
        dialog?.setOnKeyListener { _: DialogInterface?, keyCode, _ ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (AdUtils.isForcedPermissionGuide()) {
                    return@setOnKeyListener true
                } else {
                    callback?.onDenied()
                    this@OVSpecialPermissionDialog.dismissAllowingStateLoss()
                }
                return@setOnKeyListener false
            } else false
        }
    }

    /**
     * 延迟后自动跳转到未授权的权限设置页
     */
    private fun autoJump(isSettingBack: Boolean) {
        // Example: forced guide on and isFirst true, so a job is scheduled and isFirst becomes
        // false. A second call with the guide on does nothing.
        if (AdUtils.isForcedPermissionGuide() && isFirst) {
            isFirst = false
            // Waits 5000 ms off the main thread, then switches to Main, because the permission
            // checks and jumps use the context and the views.
            lifecycleScope.launch(Dispatchers.Default) {
                AdUtils.delayMillis(5000)
                withContext(Dispatchers.Main) {
                    if (!isClick) {
                        EventTracker.trackAction(StringDecoder.decode(""), StringDecoder.decode(""))
                        // If the floating-window permission is still missing, isSettingBack
                        // (passed as true only after returning from that page) sends the user to
                        // the system-setting page instead of reopening the same one. If only the
                        // system-setting permission is missing, that page opens. If both are held,
                        // nothing happens.
                        if (!AccessibilityHelper.hasFloatWindowPermission(requireContext())) {
                            if (isSettingBack) {
                                jumpToSystemSettingPage()
                            } else {
                                jumpToFlowWindowPage()
                            }
                        } else if (!OverlayPermissionHelper.hasSystemSettingPermission(requireContext())) {
                            jumpToSystemSettingPage()
                        }
                    }
                }
            }
        }
    }


    /**
     * 刷新UI的展示
     */
    private fun changeUiState() {

        //系统设置权限
        if (OverlayPermissionHelper.hasSystemSettingPermission(requireContext())) {
            binding.btnSystemSetting.isEnabled = false
            binding.systemSettingTitle.alpha = 0.6f
            binding.systemSettingDesc.alpha = 0.6f
            NotificationBadge.show(binding.ivSystemSettingGranted)
            NotificationBadge.hide(binding.ivSystemSettingPending)
        } else {
            binding.btnSystemSetting.isEnabled = true
            binding.systemSettingTitle.alpha = 1.0f
            binding.systemSettingDesc.alpha = 1.0f
            NotificationBadge.hide(binding.ivSystemSettingGranted)
            NotificationBadge.show(binding.ivSystemSettingPending)
        }
        if (AccessibilityHelper.hasFloatWindowPermission(requireContext())) {
            binding.btnFlowWindow.isEnabled = false
            binding.flowWindowTitle.alpha = 0.6f
            binding.flowWindowDesc.alpha = 0.6f
            NotificationBadge.show(binding.ivFlowWindowGranted)
            NotificationBadge.hide(binding.ivFlowWindowPending)
        } else {
            binding.btnFlowWindow.isEnabled = true
            binding.flowWindowTitle.alpha = 1.0f
            binding.flowWindowDesc.alpha = 1.0f
            NotificationBadge.hide(binding.ivFlowWindowGranted)
            NotificationBadge.show(binding.ivFlowWindowPending)
        }
    }

    /**
     * 检查权限
     */
    private fun checkPermission() {
        // Acts only when both permissions are held. Otherwise the dialog stays open, and no
        // callback fires.
        if (AccessibilityHelper.hasFloatWindowPermission(requireContext()) && OverlayPermissionHelper.hasSystemSettingPermission(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    /**
     * 跳转到系统悬浮窗设置页
     */
    private fun jumpToFlowWindowPage() {
        EventTracker.trackWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        // A device check picks a device-specific voice guide for this page.
        if (DeviceStateCheck.isOppo()) {
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow)
        }
        // Code 1 here is the value onActivityResult matches for the floating-window branch.
        RomPermissionManager.getInstance().startPermissionFragment(this, 1, 1)
    }

    /**
     * 跳转到系统设置页面
     */
    private fun jumpToSystemSettingPage() {
        EventTracker.trackWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        XPlayer.play(AppContextHolder.application, R.raw.guide_permission_system_setting)
        // Code 31 is the value onActivityResult matches for the system-setting branch.
        RomPermissionManager.getInstance().startPermissionFragment(this, 31, 31)
    }

    override fun initData() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AdErrorFormatter.builderOf("").append(StringDecoder.decode("")).append(requestCode).append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode("")).append(data?.extras).toString()
        // Only RESULT_OK is handled. For any other result code, the rows are not repainted and no
        // jump or dismissal follows.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 返回系统设置页面
                31 -> {
                    ToastNotifier.release()
                    // The tracked event differs by whether the permission is held now.
                    if (OverlayPermissionHelper.hasSystemSettingPermission(activity)) {
                        EventTracker.trackWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    } else {
                        EventTracker.trackWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    }
                    // Repainting comes before checkPermission, so the rows are current if the
                    // dialog stays open.
                    changeUiState()
                    checkPermission()
                }
                //返回悬浮窗设置页面
                1 -> {
                    ToastNotifier.release()
                    if (AccessibilityHelper.hasFloatWindowPermission(activity)) {
                        EventTracker.trackWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    } else {
                        EventTracker.trackWithSource(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                    }
                    changeUiState()
                    // Only the floating-window branch re-arms the auto-jump. If both permissions
                    // are now held, checkPermission dismisses right after.
                    autoJump(true)
                    checkPermission()
                }
                else -> {}
            }
        }
    }

    /**
     * onAllGrated is called only from checkPermission. onDenied comes from the close button and
     * from the back key when the guide is not forced.
     */
    interface PermissionSettingCallback {
        fun onAllGrated()
        fun onDenied()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            source: String,
            callback: PermissionSettingCallback,
        ): OVSpecialPermissionDialog {
            // The callback is set before the transaction commits, so it is in place before
            // initView runs. commitAllowingStateLoss lets the dialog be added even after state has
            // been saved, and the instance is returned to the caller.
            val dialog = OVSpecialPermissionDialog(source)
            dialog.callback = callback
            fragmentManager.beginTransaction().apply {
                add(dialog, StringDecoder.decode(""))
                commitAllowingStateLoss()
            }
            return dialog
        }
    }
}

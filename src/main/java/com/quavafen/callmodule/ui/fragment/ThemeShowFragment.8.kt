package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import callshow.common.util.DeviceFlags
import callshow.common.util.IntentLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.resetView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionHelper
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.PermissionChecker2
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Job
import unnamed.AdUtils
import unnamed.EventTracker
import unnamed.PermissionFlagHelper

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    @Autowired(name = "data_id")
    @JvmField
    var callShowId = -1

    @Autowired(name = "need_show_call_permission")
    @JvmField
    var needShowCallPermission: Boolean = false

    private val viewModel by viewModels<ThemeShowViewModel>()

    private val adViewModel by viewModels<ThemeShowAdViewModel>()

    private var guideType = -1

    private lateinit var seeGuideJob: Job
    private lateinit var seePreviewJob: Job

    internal fun setCallShowFromType(type: Int) {
        prepareToSet()
        when (type) {
            4 -> {
                EventTracker.track(
                    StringDecoder.decode(""),
                    viewModel.currentTheme().title,
                    StringDecoder.decode("")
                )
                ThemeShowViewModel.trackSetShow(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    viewModel.currentTheme().id
                )
                if (AdUtils.activityOf(this) == null) {
                    return
                }

                val permissionHelper = PermissionHelper.Builder.instance
                permissionHelper.withPermissions(*PermissionChecker2.instance.permissionListB)
                permissionHelper.setListener(object : PermissionHelper.PermissionCallback {
                    override fun grated() {
                        setWallpaper()
                    }

                    override fun denied() {
                        stopSetShowAnim()
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }

                    override fun forceDenied() {
                        AdUtils.onForceDenied(this)
                    }
                })
                val activity = requireActivity()
                permissionHelper.request(activity)
            }

            5 -> {
                preSetRing()
            }

            6 -> {
                val value = MmkvStore.getBoolean("NEW_PEOPLE", true)
                if (value) {
                    startSetShowAnim(6)
                    viewModel.requestSetting(hostActivity(), 1002)
                } else {
                    checkCallShowPermission()
                }
            }
        }
    }

    private fun preSetRing() {

        if (FlagStore.isFifthFlagSet() && !MmkvStore.getBoolean("NEW_PEOPLE", true)) {
            //显示铃声dialog
            RingGudieDialog(RING_VERSION_A,
                getPreviewRingValue(requireActivity(), true),
                viewModel.seekTime,
                positiveBtnClickListener = { _, data ->
                    //统计弹窗点击
                    EventTracker.track(StringDecoder.decode("珴瑣煯黗"),   "${viewModel.currentTheme().title}",
                        StringDecoder.decode("挞黗"))
                    setRing()
                    true
                },
                negativeBtnClickListener = {
                    stopSetShowAnim()
                    //统计弹窗点击
                    EventTracker.track(StringDecoder.decode("珴瑣煯黗"),  " ${viewModel.currentTheme().title}",
                        StringDecoder.decode("眑脹酧曕旿źs${viewModel.previewRingtone.value}m"))
                }).show(childFragmentManager, "RING_GUIDE")
            return
        }
        setRing()
    }

    private fun setCallShow() {
        MmkvStore.putBoolean("NEW_PEOPLE", false)
        viewModel.requestSetting(requireActivity(), 1001)
        EventTracker.track(
                StringDecoder.decode("黗钔馿赿"),
                StringDecoder.decode("${viewModel.currentTheme().title}"),
                StringDecoder.decode("幓娴黗钔馿赿")
        )
        ThemeShowViewModel.trackSetShow(
                StringDecoder.decode("未激活"),
                StringDecoder.decode("黗钔馿赿"),
                viewModel.currentTheme().id
        )
    }

    private fun setDefaultDialer() {
        var isDefaultDialer = SystemUtil.isDefaultDialer(requireActivity())
        if (!isDefaultDialer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
                val context = requireActivity()
                val intent = Intent()
                val romVersion = RomUtils.getRomInfo().version
                if (RomUtils.isHuawei() && romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                    intent.setComponent(
                        ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$PreferredListSettingsActivity"
                        )
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, context.packageName)
                IntentLauncher.launch(context, intent)
            } else {
                setCallShow()
            }
        } else {
            setCallShow()
        }
    }

    private fun setRing() {
        if (AdUtils.activityOf(this) == null) {
            return
        }

        val permissionHelper = PermissionHelper.Builder.instance
        permissionHelper.withPermissions(*PermissionChecker2.instance.permissionListB)
        permissionHelper.setListener(object : PermissionHelper.PermissionCallback {
            override fun grated() {
                if (!OverlayPermissionHelper.isPermissionGranted(requireContext())) {
                    stopSetShowAnim()
                    PermissionStrongDialog(
                        PermissionStrongDialog.RING_PERMISSION,
                        this@ThemeShowFragment
                    ).show(parentFragmentManager)
                } else {
                    startSetShowAnim(5)
                    viewModel.confirmSet()
                }
            }

            override fun denied() {
                stopSetShowAnim()
                ToastUtils.showLong(StringDecoder.decode(""))
            }

            override fun forceDenied() {
                AdUtils.onForceDenied(this)
            }
        })
        val activity = requireActivity()
        permissionHelper.request(activity)
    }

    internal fun setSuccessDialog(type: Int) {
        val message = when (type) {
            3 -> {
                StringDecoder.decode("")
            }

            4 -> {
                StringDecoder.decode("")
            }

            5 -> {
                StringDecoder.decode("")
            }

            6 -> {
                StringDecoder.decode("")
            }

            else -> {
                StringDecoder.decode("")
            }
        }
        val activity = hostActivity() ?: return
        if (DeviceFlags.isEnabled() && !AdUtils.isAdBlocked() && !AdUtils.isAdRestricted()) {
            
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (AdUtils.isAdRestricted() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(activity, message, {
                
                adViewModel.showAd(requireActivity())
            }).show()
        }
        val value = MmkvStore.getBoolean("NEW_PEOPLE", true)
        if (value) {
            MmkvStore.putBoolean("NEW_PEOPLE", false)
        }
    }

    private fun setWallpaper() {
        viewModel.applyWallpaper()
    }

    private fun setWxCallShow() {
        prepareToSet()
        if (viewModel.isBusy()) return

        val value = MmkvStore.getBoolean("NEW_PEOPLE", true)
        if (value) {
            //提醒看一次广告
            showSetShowAd(6)
        } else {
            startSetShowAnim(6)
            viewModel.requestSetting(hostActivity(), 1002)
        }
    }

    private fun showCheckDialog(permissionId: Int = 0) {

        val builder = AlertDialog.Builder(requireContext()).apply {
            setMessage("${StringDecoder.decode("")}${RomPermissionManager.getMessage(permissionId)}${StringDecoder.decode("")}")
            setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                PermissionFlagHelper.setFlag(permissionId, true)
                prepareToSet()
                viewModel.confirmSet()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                PermissionFlagHelper.setFlag(permissionId, false)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        }

        builder.show()

    }

    private fun showGuide(type: Int) {
        if (FlagStore.isSeventhFlagSet()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        guideType = type
        binding.guideView.cancelAnimation()
        binding.guideView.resetView()
        binding.guideView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1)
                    seeGuideJob.start()
                if (!seePreviewJob.isActive && type == 2)
                    seePreviewJob.start()
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1)
                    seeGuideJob.start()
                if (!seePreviewJob.isActive && type == 2)
                    seePreviewJob.start()
            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
        if (type == 1) {
            binding.guideView.setAnimation(R.raw.call_swipe)
            binding.guideView.setOnTouchListener { _, _ ->
                if (!seeGuideJob.isActive && type == 1)
                    seeGuideJob.start()
                return@setOnTouchListener false
            }
        } else {
            binding.guideView.setOnTouchListener { _, _ ->
                if (!seePreviewJob.isActive && type == 2)
                    seePreviewJob.start()
                return@setOnTouchListener false
            }
            binding.guideView.setAnimation(R.raw.call_preview)
        }
        binding.guideView.playAnimation()
    }
    private var hasPlan1AndPlan2Show = false

}

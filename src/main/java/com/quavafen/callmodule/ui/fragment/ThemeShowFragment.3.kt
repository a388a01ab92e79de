package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.PermissionChecker2
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.PermissionManager
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.DelayUtils
import unnamed.EventTracker

/**
 * 文件说明：手机动效预览界面
 *
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private val viewModel: ThemeShowViewModel by lazy { getActivityViewModel(ThemeShowViewModel::class.java) }

    private val adViewModel: ThemeShowAdViewModel by lazy {
        getActivityViewModel(ThemeShowAdViewModel::class.java)
    }

    companion object {
        private val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")
    }

    private var isLoadFloatAd: Boolean = false //防止浮窗广告展示过多重复逻辑
    private var isLoadInterstitialAd: Boolean = false //防止插屏广告展示过多重复逻辑

    private lateinit var loadingDialog: LoadingDialog

    /**
     * 检查来电秀所需的权限
     */
    private fun checkCallShowPermission() {
        if (isDetached) return
        /*设置的时候先检查权限*/
        if (VideoRingtoneHelper.isSupported(requireActivity())) {
            if (PermissionChecker2.instance.hasPermission(StringDecoder.decode(""), requireActivity())) {
                requestPermissionHuawei()
            } else {
                if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) {
                    requestNormalPermission()
                } else {
                    AlertDialog.Builder(requireActivity())
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(StringDecoder.decode(""))
                        .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                        .setPositiveButton(
                            StringDecoder.decode("")
                        ) { dialog, which ->
                            requestNormalPermission()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton(
                            StringDecoder.decode("")
                        ) { dialog, which ->
                            dialog.dismiss()
                            stopSetShowAnim()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .create().show()
                }
            }
        } else {
            if (PermissionManager.areAllPermissionsGranted()) {
                stopSetShowAnim()
                requestNormalPermissionByNewUser()
            } else {
                RomPermissionManager.getInstance().startPermissionFragmentDefault(this, 100, false)
            }
        }

    }

    /**
     * 设置来电动效
     */
    private fun clickSetCallShow() {
        prepareToSet()
        if (!viewModel.isFromGuide()) {
            EventTracker.track(StringDecoder.decode(""), viewModel.getCurrentTheme().title, StringDecoder.decode(""), viewModel.getTrackExtra())
            showSetShowAd(3)
        }

    }

    /**
     * 浮窗类广告展示逻辑：点击一次加一次数值
     */
    private fun countAndShowFloatAd() {

        if (isLoadFloatAd) return
        isLoadFloatAd = true

        MmkvStore.putInt(
            KEY_VIEW_ITEM_COUNT,
            MmkvStore.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1
        )
        MmkvStore.putInt(
            KEY_VIEW_ITEM_COUNT_4_PLAQUE,
            MmkvStore.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1
        )

        // 500ms后重置标志
        launch {
            DelayUtils.delay(500L)
            isLoadFloatAd = false
        }

    }

    /**
     * 插屏广告展示逻辑：点击一次加一次数值
     */
    private fun countAndShowInterstitialAd() {

        if (isLoadInterstitialAd) return
        isLoadInterstitialAd = true

        MmkvStore.putInt(
            KEY_VIEW_WALLPAPER_COUNT,
            MmkvStore.getInt(KEY_VIEW_WALLPAPER_COUNT, 0) + 1
        )

        // 500ms后重置标志
        launch {
            DelayUtils.delay(500L)
            isLoadInterstitialAd = false
        }

    }

    /**
     * 判断是否展示引导页
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        if (viewModel.isFromGuide()) {
            showGuide(type)
            return
        }
        if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        if (type == 1 && FlagStore.instance.isSixthFlagSet()) {
            return
        }
        showGuide(type)
    }

    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            adViewModel.showAd(requireActivity())
            stopSetShowAnim()
        }
    }

}

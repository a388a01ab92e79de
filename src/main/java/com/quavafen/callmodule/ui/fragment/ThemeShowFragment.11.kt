package com.quavafen.callmodule.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.hjq.permissions.oOoOO0O
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.PermissionChecker2
import com.quavafen.callmodule.util.PermissionLauncher
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.obraren.tool.utils.MmkvStore
import kotlin.jvm.JvmStatic
import unnamed.AppSettings

/**
 * 主题展示Fragment
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    lateinit var videoPlayerView: VideoPlayerView

    override fun onPause() {
        super.onPause()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.pause(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }
        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.hasPermission(requireActivity())) {
                // Query the video ringtone path currently set in the MIUI theme manager
                val themeManagerProvider = "content://com.android.thememanager.incall"
                var uri: Uri? = null
                var path: String = ""
                val function: (Boolean, String?) -> Unit = { _, url ->
                    if (url != null) {
                        if (currentSetVideoRingtone.isEmpty()) {
                            currentSetVideoRingtone = url
                        } else if (currentSetVideoRingtone != url) {
                            viewModel.resetRingtoneState()
                            viewModel.setRingtoneLoading(false)
                            viewModel.ringtoneChanged.postValue(true)
                            currentSetVideoRingtone = url
                        } else if (viewModel.getIsRingtoneSelected()) {
                            viewModel.ringtoneChanged.postValue(false)
                        }

                        viewModel.isPlaying = false
                    }
                }

                try {
                    uri = Uri.parse(themeManagerProvider)
                    val cursor = requireActivity().contentResolver.query(uri, null, null, null, null)
                    path = ""
                    if (cursor == null) {
                        function.invoke(false, null)
                    } else {
                        cursor.use { cursor ->
                            if (cursor.moveToFirst()) {
                                do {
                                    path = cursor.getString(cursor.getColumnIndex("path"))
                                } while (cursor.moveToNext())
                            }
                            function.invoke(true, path)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    function.invoke(false, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (VideoRingtoneHelper.hasPermission(requireContext())) {

            PermissionChecker2.instance.setActivePermissions(PermissionChecker2.instance.permissionListC)
        }
    }

    fun requestNormalPermissionByNewUser(isAuto: Boolean) {
        val needPermissions = PermissionChecker2.instance.activePermissions
        if (oOoOO0O.o00O0000(
                context,
                needPermissions
            )
        ) {
            if (isAuto) {
                RomPermissionManager.getInstance()
                    .startPermissionFragmentDefault(
                        this@ThemeShowFragment,
                        1555,
                        true
                    )
            } else {
                RomPermissionManager.getInstance()
                    .startPermissionFragmentDefault(
                        this@ThemeShowFragment,
                        100,
                        false
                    )
            }
        } else if (AppSettings.isCinemaFlag() &&
            MmkvStore.getBoolean(
                StringDecoder.decode(""),
                false
            )
        ) {
            PermissionLauncher.launch(StringDecoder.decode(""))
        } else {
            requestNormalPermission {
                RomPermissionManager.getInstance()
                    .startPermissionFragmentDefault(
                        this@ThemeShowFragment,
                        if (isAuto) 1555 else 100,
                        isAuto
                    )
            }
        }
    }

    companion object {
        // 常量定义
        val KEY_VIEW_WALLPAPER_COUNT: String = StringDecoder.decode("")
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE: String = StringDecoder.decode("")
        val KEY_VIEW_ITEM_COUNT: String = StringDecoder.decode("")

        /**
         * 创建Fragment实例
         */
        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecoder.decode(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = ""
        ): ThemeShowFragment {
            val fragment = ThemeShowFragment()
            val args = Bundle().apply {
                putString(StringDecoder.decode(""), themeClass)
                putInt(StringDecoder.decode(""), position)
                putString(StringDecoder.decode(""), newPrecessType)
                putInt(StringDecoder.decode(""), pageNumber)
                putInt(StringDecoder.decode(""), pageType)
                putString(StringDecoder.decode(""), dataSource)
                putString(StringDecoder.decode(""), dataSourceThemeId)
                putString(StringDecoder.decode(""), dataSourceCategoryName)
                putBoolean(StringDecoder.decode(""), fromWallpaper)
                putBoolean(StringDecoder.decode(""), fromTab)
                putBoolean(StringDecoder.decode(""), isStaticWallpaper)
                putString(StringDecoder.decode(""), dataSourceCategory)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

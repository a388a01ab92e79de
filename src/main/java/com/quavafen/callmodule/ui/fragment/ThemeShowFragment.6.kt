package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.SetWallpaperDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppSettings
import unnamed.AdUtils
import unnamed.EventTracker
import unnamed.StoragePaths

class ThemeShowFragment :
    SimpleFragment<FragmentThemeShowBinding>() {
    private var watchVideoNum: Int = 2

    internal lateinit var videoPlayerView: VideoPlayerView
    private var currentVideoItemView: VideoItemView? = null
    private var currentPosition = 0
    // 第一次设置来电秀引导介入
    private var needShowPreViewGuide: Boolean = false

    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    // 非壁纸模式下点击过设置壁纸
    private var isClickSetWallpaper: Boolean = false


    private fun isFirstSetCallShow() {
        val settingPermission: ISettingPermission = if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
            HuaweiPermissionImpl(viewModel.getPageSource())
        } else if (RomUtils.isXiaomi()) {
            XiaomiPermissionImpl(viewModel.getPageSource())
        } else {
            // 其他品牌使用 OV 的实现
            OVPermissionImpl(viewModel.getPageSource())
        }
        settingPermission.checkAndRequestPermission(requireActivity()) {
            handleAfterRequestPermission(it)
        }
    }

    /**
     * 跳转到设置成功预览页面
     */
    private fun jumpToSettingSuccessAct() {
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), viewModel.getCurrentTheme())
        intent.putExtra(
            StringDecoder.decode(""),
            viewModel.getPageSource() + StringDecoder.decode("")
        )
        mSettingSuccessActLauncher?.launch(intent)
    }

    /**
     * 点击列表中VideoItem的子控件，处理设置来电秀、壁纸、铃声等事件
     */
    private val initPageContentItemClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit =
        initPageContentItemClick@{ adapter, view, _ ->
        when (view.id) {

            R.id.view_video_item_set_show_preview -> {

                viewModel.setActionType(3)
                if (view is ImageTextView) {
                    if (view.textView.text == StringDecoder.decode("")) {
                        clickSetCallShow()
                    }
                }
            }

            R.id.view_video_item_hangup,
            R.id.view_video_item_answer,
            -> {
                if (AdUtils.getAliveActivity(this) == null) return@initPageContentItemClick

                viewModel.setActionType(3)
                prepareToSet()
                // 已经是当前主题时不再弹窗
                if (StoragePaths.currentTheme != null
                    && StoragePaths.currentTheme == viewModel.getCurrentTheme()
                ) {
                    return@initPageContentItemClick
                }

                val dialog = IsSetThemeDialog(requireContext())
                dialog.showAndGetBinding().tvConfirm.setOnClickListener {
                    EventTracker.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                    )
                    dialog.dismiss()

                    if (context == null || NetworkUtils.isConnected()) {
                        showSetShowAd(3)
                    } else {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            }

            R.id.view_video_item_wallpaper -> {
                if (context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    return@initPageContentItemClick
                }

                if (!viewModel.isWallpaperMode()) {
                    isClickSetWallpaper = true
                }
                viewModel.setActionType(4)

                // 弹出设置壁纸提示弹窗
                val needShowDialog = !AppSettings.isCinemaFlag() && !AppSettings.isCachedFlag()
                if (needShowDialog) {
                    val dialog = SetWallpaperDialog(requireActivity())
                    dialog.showAndGetBinding().tvConfirm.setOnClickListener {
                        dialog.dismiss()
                        showSetShowAd(4)
                    }
                } else {
                    setCallShowFromType(4)
                }
            }

            R.id.view_video_item_ring -> {
                if (context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    return@initPageContentItemClick
                }

                viewModel.setActionType(5)
                showSetShowAd(5)
            }

            R.id.view_video_item_back, R.id.item_advertisement_back -> {
                if (AdUtils.getAliveActivity(this) == null) return@initPageContentItemClick
                requireActivity().finish()
            }

            R.id.view_video_item_download -> {
                startSetShowAnim(7)
                prepareToSet()
                val title = viewModel.getCurrentTheme().title
                EventTracker.trackContent(
                    StringDecoder.decode(""),
                    title,
                    StringDecoder.decode(""),
                )
                adViewModel.loadAndShowAd(
                    this.requireActivity(),
                    7, { setCallShowFromType(7) },
                    { setCallShowFromType(7) }
                )
            }
        }
    }

    /**
     * 视频滑动到一个新页面时调用
     */
    private fun onPageShow(page: VideoItemView?, position: Int) {
        currentVideoItemView = page
        currentPosition = position
        if (page != null) {
            page.findViewById<View>(R.id.view_video_item_back).gone()
            page.findViewById<View>(R.id.view_video_item_voice_switch).gone()
            page.findViewById<View>(R.id.view_video_item_like).visible()

            //第一次视频引导逻辑
            val isFirstIndexVideoFlag = MmkvStore.getBoolean("NEW_PEOPLE", true)
            if (isFirstIndexVideoFlag) {
                page.findViewById<View>(R.id.view_video_item_back).gone()
                page.findViewById<View>(R.id.view_video_item_voice_switch).gone()
            } else {
                page.findViewById<View>(R.id.view_video_item_back)
                    .setVisibility(if (viewModel.isBackHidden()) View.GONE else View.VISIBLE)
                page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
                page.findViewById<View>(R.id.view_video_item_wallpaper).visible()
            }

            val isKFCFlag = viewModel.isWallpaperMode()
            if (isKFCFlag) {
                val openPage = StringDecoder.decode("")
                val cismultype = StringDecoder.decode("")
                try {
                    val obj = JSONObject()
                    obj.put("ck_module", cismultype)
                    obj.put("contentid", "")
                    obj.put("page", openPage)
                    obj.put("csource_id", "")
                    SensorsDataAPI.sharedInstance().track("app_click", obj)
                } catch (e: Exception) {
                }

                page.findViewById<View>(R.id.view_video_item_back).visible()
                page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
                page.findViewById<View>(R.id.view_video_item_like).visible()
                page.findViewById<View>(R.id.view_video_item_wallpaper).gone()
                page.findViewById<View>(R.id.view_wallpaper_item).visible()
                val wxShowView = page.findViewById<ImageTextView>(R.id.view_wallpaper_item)
                wxShowView.setWallpaperTextView()
                wxShowView.setOnClickListener {
                    onPageShowWallpaperClick(this, it)
                }

                countAndShowInterstitialAd()
            } else {
                val wxShowView =
                    page.findViewById<ImageTextView>(R.id.view_wallpaper_item)
                wxShowView.setThemeResource(false)
                wxShowView.setOnClickListener {
                    onPageShowThemeClick(this, wxShowView, it)
                }
                countAndShowFloatAd()
                watchVideoNum++
                val wlsource = viewModel.getTrackSource()
                val contentId = page.data?.title
                EventTracker.trackContent(StringDecoder.decode(""), contentId, source = wlsource)
            }

            page.findViewById<View>(R.id.view_video_item_back)
                .setVisibility(if (!viewModel.isBackHidden()) View.VISIBLE else View.GONE)

            //控制声音显示与隐藏
            page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
            if (AppSettings.isCinemaFlag()) {
                page.findViewById<View>(R.id.view_video_item_wallpaper).gone()
            }
            val item = viewModel.getThemeList().get(position)
            val list = viewModel.getThemeList()
            if (list.isNullOrEmpty()) {
                return
            }
            page.resetSetShowBtnText()
            page.resetWxShowBtnText()

            launch(Dispatchers.IO) {
                // 每次切换页面，判断当前视频是否有缓存
                viewModel.checkVideoCache(position)
            }

            // 滑到倒数第7条时，可以提前加载更多数据
            if (position > viewModel.getThemeList().size - 7 && !viewModel.isNoMoreData()) {
                viewModel.loadMore()
            }

            if (videoPlayerView.isPlaying(item)) {
                //当前视频已在播放
                return
            }
            videoPlayerView.reset()
            page.setPlayerView(videoPlayerView)

            val exist = videoPlayerView.parent
            if (exist is ViewGroup) {
                exist.removeView(videoPlayerView)
            }
            page.setMuteIcon()
            (page.findViewById<View>(R.id.view_video_item_video_parent) as ViewGroup).addView(
                videoPlayerView
            )
            videoPlayerView.setLoadCompleteListener { onPageShowLoadComplete(this) }

            // 当前页面对用户不可见时，需要暂停视频
            if (!isVisibleToUser()) {
                videoPlayerView.pause(false)
            }

            // 这里视频切换处理完成，开始加载视频
            videoPlayerView.start(item, position)

            if (needShowPreViewGuide && !FlagStore.isSeventhFlagSet()) {
                gotoShowSeeVideoGuide(2)
            }
        }
    }
}

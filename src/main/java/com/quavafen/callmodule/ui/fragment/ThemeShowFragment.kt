/*
 * Shows a vertically snapping feed of theme videos, moving one shared VideoPlayerView into
 * whichever page settles on screen. The user can apply the visible theme as call show, wallpaper
 * or ringtone, or download it. initView runs handleArgs, initPageContent and initObserver in that
 * order, so arguments reach the view model before the adapter and observers are built over its
 * theme list. Clicks resolve the visible theme with prepareToSet, mostly pass through
 * showSetShowAd and permission requests, then ask the view model to apply the setting. Results
 * return through LiveData observers or onActivityResult request codes, and most successes end in
 * setSuccessDialog.
 */
package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.DeviceFlags
import callshow.common.util.IntentLauncher
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.XXPermissions
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermission
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import com.quavafen.base.ext.show
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.hideView
import com.quavafen.base.ext.resetView
import com.quavafen.base.ext.showView
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionHelper
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SetWallpaperDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.PermissionChecker2
import com.quavafen.callmodule.util.PermissionLauncher
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivityHelper
import unnamed.AdUtils
import unnamed.AppSettings
import unnamed.EventReporter2
import unnamed.EventTracker
import unnamed.PrefStore
import unnamed.RING_VERSION_A
import unnamed.RingGudieDialog
import unnamed.RingtoneUtils
import unnamed.getPreviewRingValue
import unnamed.StoragePaths
import unnamed.WallpaperHelper

@JvmField
val ARGS_VIDEO_CLASS = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_POSITION =
    StringDecoder.decode("") //视频在当前list内的position
@JvmField
val NEW_PROCESS_TYPE = StringDecoder.decode("")
@JvmField
val ARGS_VIDEO_PAGE_NUMBER = StringDecoder.decode("") //视频页码
@JvmField
val ARGS_VIDEO_PAGE_TYPE =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_CATEGORY_NAME =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_CATEGORY =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_WECHAT =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_DYNAMIC =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_RINGTONE =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_THEME =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_THEME_ID =
    StringDecoder.decode("")


@JvmField
val DATA_SOURCE_FROM_WALLPAPER =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_WALLPAPER_STATIC =
    StringDecoder.decode("")

@JvmField
val DATA_SOURCE_FROM_TAB =
    StringDecoder.decode("")

/**
 * 文件说明：手机动效预览界面
 *
 */
/**
 * 主题展示界面 Fragment
 */
/**
 * 主题展示Fragment
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {



    // Only request 64 in onActivityResult reads it, and only after an isInitialized check, so that
    // branch still works when the dialog was never created.
    private lateinit var bottomSheetDialog: BottomSheetDialog
    // Assigned in whichever source branch of initPageContent runs. The data observer in
    // initObserver notifies it of insertions, so initPageContent has to run first.
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var loadingDialog: LoadingDialog


    // Index of the page last passed to onPageShow. doFragmentVisible restarts playback at this
    // index, and onPageShowLoadComplete hands it to the neighbour preloader.
    private var currentPosition: Int = 0

    // Read only to pick between two decoded target labels in the new-user funnel events.
    private var isAuto: Boolean = false


    // Seconds counted by timeTask while the fragment is at least RESUMED; onDestroy reports the
    // total together with watchVideoNum.
    private var stayTime: Long = 0
    // Set when the wallpaper button is pressed while the view model is not in wallpaper mode.
    private var isClickSetWallpaper = false

    // 是否需要加载插屏广告
    private var isLoadInterstitialAd = false


    // 是否加载视频悬浮
    private var isLoadFloatAd = false
    private var hasDeniedPermission = false
    // doFragmentVisible clears this flag each time the fragment becomes visible again.
    private  var hasRequestDefaultCall         = false
    private var mPlaqueAdWorker: AdWorker? = null
    // Registered in onCreate through registerLauncher. jumpToSettingSuccessAct launches the
    // preview screen with it, and a RESULT_OK return shows an ad.
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    // Incremented on every non-wallpaper page shown by onPageShow, repeat visits to the same page
    // included, and reported in onDestroy.
    private var watchVideoNum = 0

    // The lazy delegate defers getFragmentScopeViewModel until the first read, so constructing the
    // fragment does not touch the view model store.
    val viewModel: ThemeShowViewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java).also {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
    // Receives every ad call made here: loadSetShowAd, loadDetailsAd, loadAndShowAd and showAd.
    val adViewModel: ThemeShowAdViewModel by viewModels()
    // True until the data observer handles its first emission. An empty first emission shows the
    // empty-state animation; a non-empty one fills the list and scrolls to the saved position.
    private var firstEnter = true

    //是否需要显示preview的Guide
    private var needShowPreViewGuide = false

    // Last video ringtone path read from the theme manager provider in onResume. Empty means
    // nothing has been seen yet, so the first read is only recorded and never counts as a change.
    private var currentSetVideoRingtone = ""


    // Lets the first doFragmentVisible skip the player restart; later calls rebind the player and
    // restart the current item.
    private var firstFragmentShow = true

    // Type passed to the latest showGuide call that got past the seventh-flag check: 1 for the
    // swipe guide, 2 for the preview guide.
    private var guideType: Int = 0


    // Counts the seconds spent on this page while it is resumed
    private val timer = Timer()
    // Runs on the Timer's own thread once a second after onCreate schedules it; the lifecycle
    // check leaves paused or stopped time uncounted.
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    }

    // First-visible position that the idle scroll handler last acted on. Starting at -1 means the
    // first settle is always processed, and settling back on the same page does nothing.
    private var currentState = -1

    // Lazily started coroutine that showGuide starts when the swipe guide animation ends, is
    // cancelled or is touched. A Job starts only once, so its body runs at most once per fragment
    // however many triggers fire. The sixth flag it sets stops gotoShowSeeVideoGuide from offering
    // type 1 again.
    private val seeGuideJob = launch(start = CoroutineStart.LAZY) {
        binding.guideView.playGuide()
        binding.guideView.show()
        FlagStore.setSixthFlag(true)
        needShowPreViewGuide = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    // Same single-start pattern for the preview guide. Setting the seventh flag makes every later
    // showGuide return at once, so no guide of either type is shown afterwards.
    private val seePreviewJob = launch(start = CoroutineStart.LAZY) {
        binding.guideView.playGuide()
        binding.guideView.show()
        FlagStore.setSeventhFlag(true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    // Start of the current watch span: the first-visible index and wall-clock time written by
    // startVideoTrack(true) and read by startVideoTrack(false).
    private var preVideoPosition: Int = -1
    private var preVideoTime: Long = 0
    // Page that currently hosts, or last hosted, the player. doFragmentVisible reattaches the
    // player to it; it is null when onPageShow received no view.
    private var currentVideoItemView: VideoItemView? = null








    /**
     * 检查来电秀所需的权限
     */
    private fun checkCallShowPermission() {
        // Returns when detached, since every branch below calls requireActivity or opens a
        // permission screen.
        if (isDetached) return
        /*设置的时候先检查权限*/
        if (VideoRingtoneHelper.isSupported(requireActivity())) {
            // With video ringtone support there are three routes. If the decoded permission is
            // already held, go straight to the overlay check in requestPermissionHuawei. If either
            // app flag is set, request normal permissions with no prompt. Otherwise a dialog
            // explains the storage need first: confirm requests permissions, cancel stops the
            // setting animation.
            if (PermissionChecker2.hasPermission(StringDecoder.decode(""), requireActivity())) {
                requestPermissionHuawei()
            } else {
                if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) {
                    requestNormalPermission()
                } else {
                    android.app.AlertDialog.Builder(requireActivity())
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
            // Without video ringtone support, the ROM permission state decides. If all are
            // granted, the animation stops and the flow continues through
            // requestNormalPermissionByNewUser. Otherwise the ROM screen opens with code 100,
            // which onActivityResult follows up after 200 ms.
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
        // prepareToSet runs first so that getCurrentTheme in the tracking call refers to the page
        // now on screen.
        prepareToSet()
        // When the view model reports the user came from the guide, nothing more happens here: no
        // tracking, no ad and no setting.
        if (!viewModel.isFromGuide()) {
            EventTracker.track(StringDecoder.decode(""), viewModel.getCurrentTheme().title, StringDecoder.decode(""), viewModel.getTrackExtra())
            showSetShowAd(3)
        }

    }

    /**
     * 浮窗类广告展示逻辑：点击一次加一次数值
     */
    private fun countAndShowFloatAd() {

        // isLoadFloatAd acts as a 500 ms debounce: a call while it is true returns without
        // counting. For example, three onPageShow calls within 200 ms add one to each counter, not
        // three.
        if (isLoadFloatAd) return
        isLoadFloatAd = true

        // Two persistent counters are kept, a general item-view count and one for the plaque ad.
        // Each is read with default 0 and written back plus one.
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
            // The flag is cleared by this coroutine, not by a later call, so counting resumes 500
            // ms after the accepted call regardless of further page shows.
            AdUtils.delay(500L)
            isLoadFloatAd = false
        }

    }

    /**
     * 插屏广告展示逻辑：点击一次加一次数值
     */
    private fun countAndShowInterstitialAd() {

        // Same 500 ms debounce as countAndShowFloatAd, applied to the wallpaper view counter that
        // wallpaper-mode pages raise.
        if (isLoadInterstitialAd) return
        isLoadInterstitialAd = true

        MmkvStore.putInt(
            KEY_VIEW_WALLPAPER_COUNT,
            MmkvStore.getInt(KEY_VIEW_WALLPAPER_COUNT, 0) + 1
        )

        // 500ms后重置标志
        launch {
            AdUtils.delay(500L)
            isLoadInterstitialAd = false
        }

    }

    /**
     * 判断是否展示引导页
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        // Users who came from the guide always get the requested guide, skipping the new-user and
        // sixth-flag checks below; showGuide still returns early once the seventh flag is set.
        if (viewModel.isFromGuide()) {
            showGuide(type)
            return
        }
        // New users get no guide; NEW_PEOPLE counts as true when it was never stored. The two
        // decode results are discarded.
        if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        // The swipe guide is offered only until seeGuideJob has set the sixth flag. Type 2 has no
        // such check here and relies on the seventh-flag check in showGuide.
        if (type == 1 && FlagStore.isSixthFlagSet) {
            return
        }
        showGuide(type)
    }

    // Receives the Boolean from the ROM-specific permission flow started by isFirstSetCallShow.
    // Full success continues to setCallShow; anything less shows an ad and stops the setting
    // animation.
    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            adViewModel.showAd(requireActivity())
            stopSetShowAnim()
        }
    }



    // Created in initPageContent. prepareToSet and the scroll observer read it directly, so
    // reaching them before initPageContent throws UninitializedPropertyAccessException.
    lateinit var layoutManager: LinearLayoutManager


    // Copies the fragment arguments into the view model under decoded keys. Missing string keys
    // fall back to the given defaults, and missing int keys to 0 unless a default is passed. A
    // null arguments bundle leaves the view model untouched.
    private fun handleArgs() {
        arguments?.let {

            viewModel.setThemeKey(it.getString(StringDecoder.decode(""), ""))

            viewModel.setThemeType(
                it.getInt(StringDecoder.decode(""))
            )
            viewModel.setThemeSource(it.getString(StringDecoder.decode(""), ""))
            viewModel.setThemeTag(it.getString(StringDecoder.decode(""), StringDecoder.decode("")))

            // this value is read but not kept
            it.getString(StringDecoder.decode(""), "")
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            viewModel.setThemePosition(it.getInt(StringDecoder.decode("")))

            // The page index is taken from the arguments for only two categories, defaulting to 1
            // when absent; every other category keeps the view model's own value.
            if (viewModel.getThemeCategory() in arrayOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            ) {
                viewModel.setPageIndex(
                    it.getInt(StringDecoder.decode(""), 1)
                )
            }

            // The three playback switches default to false when their keys are missing.
            viewModel.setAutoPlay(
                it.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setMuted(
                it.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setLoopEnabled(
                it.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setRingtoneName(
                it.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            )


            viewModel.setFromPage(
                it.getString(StringDecoder.decode(""), "")
            )


        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }


    }

    private fun initObserver() {

        // Receives each batch of loaded themes. The batch is appended to the view model's list,
        // which backs the adapter, so the adapter is only notified of insertions and is never
        // re-created.
        viewModel.getDataFlow().observe(this) {

            viewModel.setLoading(false)
            // An empty first batch shows the empty-state animation and clears firstEnter, so later
            // empty batches fall through to the append branch as zero-length inserts.
            if (firstEnter && it.isNullOrEmpty()) {
                binding.animView.show()
                firstEnter = false
                return@observe
            }

            // First real batch into an empty list: insert from index 0, then scroll to the saved
            // scroll position.
            if (firstEnter && viewModel.getThemeList().isNullOrEmpty()) {
                firstEnter = false

                viewModel.getThemeList().addAll(it)

                themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                binding.themeRecyclerView.scrollToPosition(viewModel.getScrollPosition())

                // The 500 ms wait lets the RecyclerView lay out the scrolled-to page. If its view
                // is still missing, getItemViewByPosition returns null and onPageShow only records
                // the position.
                launch {
                    delay(500)
                    onPageShow(getItemViewByPosition(viewModel.getScrollPosition()), viewModel.getScrollPosition())
                }

            } else {
                // Later batches go after the existing items. With 20 items shown and 10 arriving,
                // the list becomes 30 and the insert is reported at index 20 for 10 items.
                viewModel.getThemeList().addAll(it)
                // the new items sit at the end of the list
                themeDetailsAdapter.notifyItemRangeInserted(
                    viewModel.getThemeList().size - it.size,
                    it.size
                )
            }
        }

        // Any loading-state emission ends the setting animation, whatever its value.
        viewModel.getLoadingState().observe(this) {
            stopSetShowAnim()
        }
        // Call-show setting result. True tracks success, runs the one-time funnel report, records
        // ringtone and wallpaper state, fires event 602 and report 10739, then shows success
        // dialog type 3. False tracks failure and shows a toast.
        viewModel.getSuccessLive().observe(this) {
            stopSetShowAnim()

            if (it) {

                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getSourceName()
                )
                // The eighth flag lets the funnel event fire at most once while the flag stays
                // set, and only while NEW_PEOPLE is still true.
                if (!FlagStore.isEighthFlagSet) {
                    FlagStore.setEighthFlag(true)
                    val eventName = StringDecoder.decode("")
                    val target =
                        StringDecoder.decode(if (isAuto) "" else "")

                    // new-user funnel step, reported only while the user is still new
                    if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val jsonObject = JSONObject().apply {
                                put("process_name", eventName)
                                put("process_state", target)
                            }

                            SensorsDataAPI.sharedInstance().track(
                                "newuser_process",
                                jsonObject
                            )
                        } catch (e: Exception) {
                            "" + e.message
                        }
                    }
                }
                // When the theme needs a ringtone, the title is stored only if nothing was
                // selected. The video URL goes to PrefStore only when SystemUtil confirms the
                // ringtone.
                if (viewModel.isNeedRingtone()) {
                    if (viewModel.getSelectedList().isEmpty()) {
                        FlagStore.putString(
                            StringDecoder.decode(""),
                            viewModel.getCurrentTheme().title
                        )
                    }
                    if (SystemUtil.checkRingtone(
                            requireContext(),
                            viewModel.getCurrentTheme().ringtone
                        )
                    ) {
                        PrefStore.value = viewModel.getCurrentTheme().videoUrl
                    }
                }
                // The current wallpaper theme is updated only when nothing was selected and the
                // view model needs the wallpaper.
                if (viewModel.getSelectedList().isEmpty() && viewModel.isNeedWallpaper()) {
                    StoragePaths.setCurrentTheme(viewModel.getCurrentTheme())
                }

                EventBusUtil.setEvent(602)

                EventReporter2.report(10739, StringDecoder.decode(""))

                // Without an ad host the observer returns here, which also skips the selection
                // clear and setResultPending below.
                if(AdUtils.getAdHost(this)==null)return@observe
                setSuccessDialog(3)
            } else {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getSourceName()
                )
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            // Both outcomes end by clearing the selection and marking the result pending, except
            // after the early return above.
            viewModel.getSelectedList().clear()
            viewModel.setResultPending(true)
        }



        // Scroll-live result. True replays onPageShow for the first visible page, when it is a
        // video page, and then shows success dialog type 6; false shows a toast.
        viewModel.getScrollLive().observe(this) {
            stopSetShowAnim()
            if (it) {


                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (layoutManager.findViewByPosition(firstVisibleItemPosition) is VideoItemView) {
                    val view = layoutManager.findViewByPosition(firstVisibleItemPosition)

                    onPageShow(
                        view as VideoItemView,
                        firstVisibleItemPosition
                    )
                }

                if(AdUtils.getAdHost(this)==null)return@observe
                setSuccessDialog(6)

            } else {

                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }


        // Wallpaper result. On success, video themes go through AdUtils.showAdInterstitial with
        // the picture path, and other themes through WallpaperHelper with the created file path
        // and code 1000. Every listener callback does nothing. The fourth flag is set on both
        // success and failure.
        viewModel.getWallpaperLive().observe(this) {
            stopSetShowAnim()

            if (it) {
                if (viewModel.isVideoTheme()) {
                    AdUtils.showAdInterstitial(
                        StoragePaths.getPicturePath(viewModel.getCurrentTheme().title),
                       1,
                        object : OnAdInterstitialListener {
                            override fun onAdClick() = Unit
                            override fun onAdInterstitialClose() = Unit
                            override fun onAdInterstitialShow() = Unit

                            override fun onClose() = Unit

                        }
                    )
                } else {
                    WallpaperHelper.applyWallpaperFromFragment(
                        StoragePaths.getCreatedFilePath(viewModel.getCurrentTheme().title),
                        viewModel.isSetAsWallpaper(),
                        this,
                        1000,
                        object : OnAdInterstitialListener {
                            override fun onAdClick() = Unit
                            override fun onAdInterstitialClose() = Unit
                            override fun onAdInterstitialShow() = Unit

                            override fun onClose() = Unit

                        }
                    )
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }


            FlagStore.setFourthFlag(true)
        }

        // Ringtone result. On success the file work runs on Dispatchers.IO, and nothing is copied
        // when RingtoneUtils already finds a ringtone with this title. Otherwise the created file
        // is copied to the ringtone path and set as the system ringtone.
        viewModel.getRingLive().observe(this) {
            stopSetShowAnim()

            if (it) {

                launch(Dispatchers.IO) {

                    // The title is read once at the start, so a page change during the copy does
                    // not change which ringtone is written.
                    val ringtoneName = viewModel.getCurrentTheme().title

                    if (!RingtoneUtils.checkRingtone(ringtoneName)) {
                        val createRingtoneFilePath =
                            StoragePaths.createRingtoneFilePath(ringtoneName)
                        val moveRingTone =
                            StoragePaths.getCreatedRingtoneFilePath(ringtoneName)

                        FileUtils.copy(moveRingTone, createRingtoneFilePath)
                        RingtoneUtils.setSystemRingtone(
                            createRingtoneFilePath,
                            ringtoneName,
                            this@ThemeShowFragment.requireContext()
                        )

                    }
                }

            } else {

                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }

        // When the second flag is set, a missing ring overlay permission opens a dialog with code
        // 1559, and the sixth and ninth flags are set either way. Otherwise report 10740 is sent
        // and the voice tip runs.
        viewModel.getNeedVideoLive().observe(this) {
            if (FlagStore.isSecondFlagSet) {

                if (!OverlayPermissionHelper.checkRingPermission(
                        requireContext(),
                        viewModel.getCurrentTheme().title
                    )
                ) {
                    SystemUtil.showMissingOverlayPermissionDialog(requireActivity(), 1559)

                }
                FlagStore.setSixthFlag(true)
                FlagStore.setNinthFlag(true)
            } else {
                EventReporter2.report(10740, StringDecoder.decode(""))
                showVoiceTip()
            }
        }
        // on this event, offer a dialog that leads to the auto-permission screen
        EventBus.observeEvent<String>(
            StringDecoder.decode(""),
            this
        ) { key ->

            val context = requireActivity()

            // Confirming opens the ROM permission screen with code 1555, which onActivityResult
            // turns into setDefaultDialer. It also reports the funnel step while the user is still
            // new.
            val goAutoPermissionDialog = GoAutoPermissionDialog(context)

            val bindingNew =
                goAutoPermissionDialog.showAndGetBinding()

            bindingNew.confirmButton.setOnClickListener {
                goAutoPermissionDialog.dismiss()
                RomPermissionManager.getInstance()
                    .startPermissionFragmentDefault(this@ThemeShowFragment, 1555, false)
                val eventName =
                    StringDecoder.decode("")
                val target =
                    StringDecoder.decode(if (isAuto) "" else "")

                if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                    try {
                        val jsonObject = JSONObject().apply {
                            put("process_name", eventName)
                            put("process_state", target)
                        }

                        SensorsDataAPI.sharedInstance().track(
                            "newuser_process",
                            jsonObject
                        )
                    } catch (e: Exception) {
                        "" + e.message
                    }
                }

            }
        }


        // During setup the voice tip runs once. If the sixth flag is unset, the swipe guide (type
        // 1) is offered; if it is set, the preview guide (type 2).
        showVoiceTip()
        gotoShowSeeVideoGuide(if (FlagStore.isSixthFlagSet) 2 else 1)

    }



// Part of the fragment class that shows the theme detail pages: it builds the
// page content, sets up the adapter, the scroll listener and the arguments.
// Members used here but declared in other parts:
//   val viewModel: ThemeShowViewModel
//   val adViewModel: ThemeShowAdViewModel
//   var currentState: Int
//   fun startVideoTrack(show: Boolean)
//   fun onPageShow(view: VideoItemView, position: Int)
//   private fun stopSetShowAnim()
//   fun lazyLoad()
//   private fun onThemeItemChildClick(fragment: ThemeShowFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int)




    private fun initPageContent() {
        // 安全检查：确保 Fragment 已经正确关联到 Activity
        if (AdUtils.getAttachedActivity(this) == null) {
            return
        }

        // Builds the pager. It returns early without an activity; otherwise it creates the loading
        // dialog and the one player shared by all pages, picks one of four sources for the theme
        // list, wires the listeners and attaches the adapter. On the early return loadingDialog
        // and videoPlayerView stay uninitialised, so onPause and onDestroy check isInitialized on
        // the player.
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())

        layoutManager = LinearLayoutManager(requireContext())

        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // Keeps three off-screen pages bound and turns off item animations so load-more inserts do
        // not animate. The fixed-size flag means adapter changes do not make the RecyclerView
        // re-measure itself.
        binding.themeRecyclerView.setItemViewCacheSize(3)
        binding.themeRecyclerView.itemAnimator = null
        binding.themeRecyclerView.setHasFixedSize(true);

        binding.themeRecyclerView.layoutManager = layoutManager

        // A null cached list ends setup here, before any adapter is created or attached.
        val cachedThemes = ThemeListViewModel.getCachedThemeList()
        cachedThemes ?: return
        // A non-empty cache with a source outside the three excluded values reuses the cached
        // themes and scrolls to the start position. The branches below cover the fetched source,
        // the extra cached list and every other source.
        if (cachedThemes.isNotEmpty() && viewModel.getSource() != StringDecoder.decode("") && viewModel.getSource() != StringDecoder.decode("") && viewModel.getSource() != StoragePaths.getBaseDirName()
        ) {
            val themes = ThemeListViewModel.getCachedThemeList()
            viewModel.getThemeList().addAll(themes)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getStartPosition(),
                viewModel.isAutoPlay(),
                viewModel.isShowGuide(),
                viewModel.getCategoryName()
            )

            binding.themeRecyclerView.scrollToPosition(viewModel.getStartPosition())

        } else if (viewModel.getSource() == StringDecoder.decode("")) {
            // For this source the list starts empty and lazyLoad fetches it; results reach the
            // adapter through the data observer.
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getStartPosition(),
                viewModel.isAutoPlay(),
                viewModel.isShowGuide(),
                viewModel.getCategoryName()
            )


            lazyLoad()

        } else if (viewModel.getSource() == StringDecoder.decode("")) {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            // Extra cached themes are shown as a fixed set, with load-more turned off in the view
            // model.
            viewModel.getThemeList().addAll(ThemeListViewModel.getCachedExtraThemeList())

            viewModel.setLoadMoreEnabled(false)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getStartPosition(),
                viewModel.isAutoPlay(),
                viewModel.isShowGuide(),
                viewModel.getCategoryName()
            )

            binding.themeRecyclerView.scrollToPosition(viewModel.getStartPosition())
        } else {
            // Any other source starts with an empty adapter and waits for the data observer.
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getStartPosition(),
                viewModel.isAutoPlay(),
                viewModel.isShowGuide(),
                viewModel.getCategoryName()
            )

        }
        // The recommend style applies only when the source equals the base directory name, the
        // same value that rules out the cached-list branch.
        themeDetailsAdapter.setRecommendStyle(viewModel.getSource() == StoragePaths.getBaseDirName())
        // When the adapter reports that a page covers the screen, a new watch span starts and the
        // page is shown.
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(videoItemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

        })


        // Child clicks are routed into initPageContentItemClick through onThemeItemChildClick.
        themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
            onThemeItemChildClick(this, adapter, view, position)
        }

        themeDetailsAdapter.setManager(layoutManager)

        // PagerSnapHelper settles every fling on one full page, so at idle the first visible
        // position is the page on screen.
        PagerSnapHelper().attachToRecyclerView(binding.themeRecyclerView)
        binding.themeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // Work happens only when scrolling stops; dragging and settling states are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // Settling back on the page already handled, for example after a short drag,
                    // does nothing.
                    if (currentState == position) {
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                        return
                    }
                    // The running watch span is closed before currentState moves to the new
                    // position.
                    startVideoTrack(false)
                    currentState = position
                    // 检查索引有效性
                    if (position < 0 || position >= viewModel.getThemeList().size) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    // 检查主题数据是否为空
                    if (viewModel.getThemeList().isEmpty()) return
                    // Positions outside the list, including -1 when no item is visible, were
                    // rejected above.
                    val curTheme = viewModel.getThemeList().get(position)
                    // Ad pages reset the shared player and skip the ad preload and page show.
                    if (curTheme.isDetailsAd()) {
                        videoPlayerView.reset()
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return

                    }
                    // The detail ad is requested for the following position, one page ahead of the
                    // user.
                    adViewModel.loadDetailsAd(
                        position + 1,
                        requireActivity()
                    )
                    if (layoutManager.findViewByPosition(position) is VideoItemView) {
                        val view = layoutManager.findViewByPosition(position) as VideoItemView
                        onPageShow(view, position)
                    }
                    // Each settle on a new non-ad page adds one to the pending count in AdLoader2.
                    AdLoader2.setPendingCount(AdLoader2.getPendingCount() + 1)
                }
                for (i in 0 until 10) {
                }
            }
        })
        // The adapter is attached only after the layout manager and all listeners are set.
        binding.themeRecyclerView.adapter = themeDetailsAdapter

        // The extra parameter comes from the arguments last and defaults to an empty string.
        arguments?.let {
            viewModel.setExtraParam(it.getString(StringDecoder.decode(""), ""))
        }

    }

    // Stops the animation and tracks the result in both cases. On success it also shows a success
    // dialog of type 7 whose callbacks do nothing.
    private fun onSetCallShowResult(fragment: ThemeShowFragment, b: Boolean) {
        fragment.stopSetShowAnim()
        EventTracker.track("")
        if (b) {
            SettingSuccessDialog(
                fragment.requireActivity(),
                StringDecoder.decode(""),
                object : SettingSuccessDialog.SettingSuccessCallback() {

                    override fun onClose() {
                    }

                    override fun onShow() {
                    }

                    override fun onClick() {
                    }
                },
                7
            ).show()
        }

    }








    // Chooses the permission flow by ROM. RomUtils.isHuawei, or a brand matching HONOR ignoring
    // case, gets HuaweiPermissionImpl; RomUtils.isXiaomi gets XiaomiPermissionImpl; anything else
    // gets OVPermissionImpl. Each receives the page source and reports a single Boolean.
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
        // Sends the current theme, and the page source with a decoded suffix, to the preview
        // screen. A launcher that was never registered makes the launch call do nothing.
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(SettingSuccessPreviewActivity.PARAMS_CURRENT_THEME_DATA, viewModel.getCurrentTheme())
        intent.putExtra(
            SettingSuccessPreviewActivity.PARAMS_FROM_SOURCE,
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

            // Dispatches on the child view id. Preview set-show goes on only when the button text
            // equals a decoded label, so the text acts as the button's state. Action type 3 is
            // used for set-show and answer/hang-up, 4 for wallpaper and 5 for ringtone.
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
                // Answer and hang-up first make the visible theme current, then skip the confirm
                // dialog entirely when it is already the current call theme.
                if (AdUtils.getAliveActivity(this) == null) return@initPageContentItemClick

                viewModel.setActionType(3)
                prepareToSet()
                // 已经是当前主题时不再弹窗
                if (StoragePaths.getCurrentTheme() != null
                    && StoragePaths.getCurrentTheme() == viewModel.getCurrentTheme()
                ) {
                    return@initPageContentItemClick
                }

                val dialog = IsSetThemeDialog(requireContext())
                dialog.showAndGetBinding().confirmButton.setOnClickListener {
                    EventTracker.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                    )
                    dialog.dismiss()

                    // The ad and setting start when connected, or when the fragment has no
                    // context; offline with a context only shows a toast.
                    if (context == null || NetworkUtils.isConnected()) {
                        showSetShowAd(3)
                    } else {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            }

            R.id.view_video_item_wallpaper -> {
                // Wallpaper and ringtone both refuse to start while offline and attached.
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
                // With neither app flag set, a confirm dialog leads into the ad step. With either
                // flag set, the ad is skipped and the wallpaper flow starts directly.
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
                // Download starts the type 7 animation, and setCallShowFromType(7) is called from
                // both the success and the failure callback of loadAndShowAd.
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
        // The page and position are recorded before the null check, so even a null page updates
        // what doFragmentVisible and the preloader use.
        currentVideoItemView = page
        currentPosition = position
        if (page != null) {
            // Baseline visibility: back and voice switch hidden, like button shown; later steps
            // change these.
            page.findViewById<View>(R.id.view_video_item_back).gone()
            page.findViewById<View>(R.id.view_video_item_voice_switch).gone()
            page.findViewById<View>(R.id.view_video_item_like).visible()

            //第一次视频引导逻辑
            val isFirstIndexVideoFlag = MmkvStore.getBoolean("NEW_PEOPLE", true)
            // New users keep back and voice hidden. Other users get back according to
            // isBackHidden, plus the voice and wallpaper buttons.
            if (isFirstIndexVideoFlag) {
                page.findViewById<View>(R.id.view_video_item_back).gone()
                page.findViewById<View>(R.id.view_video_item_voice_switch).gone()
            } else {
                page.findViewById<View>(R.id.view_video_item_back)
                    .setVisibility(if (viewModel.isBackHidden()) View.GONE else View.VISIBLE)
                page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
                page.findViewById<View>(R.id.view_video_item_wallpaper).visible()
            }

            // Wallpaper mode tracks a click event, hides the wallpaper button, shows the wallpaper
            // item with its own click handler and counts a wallpaper view. Otherwise the same item
            // becomes a theme button leading to setWxCallShow; the float counter runs,
            // watchVideoNum grows and a content view is tracked.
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

            // These final settings override the branches above. For example, a new user with
            // isBackHidden false ends with back visible, and the voice switch visible as well.
            page.findViewById<View>(R.id.view_video_item_back)
                .setVisibility(if (!viewModel.isBackHidden()) View.VISIBLE else View.GONE)

            //控制声音显示与隐藏
            page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
            // Cinema mode hides the wallpaper button whatever the branches above set.
            if (AppSettings.isCinemaFlag()) {
                page.findViewById<View>(R.id.view_video_item_wallpaper).gone()
            }
            val item = viewModel.getThemeList().get(position)
            val list = viewModel.getThemeList()
            if (list.isNullOrEmpty()) {
                return
            }
            // Button labels are reset each time a page is shown.
            page.resetSetShowBtnText()
            page.resetWxShowBtnText()

            // The cache check runs off the main thread on each page show.
            launch(Dispatchers.IO) {
                // 每次切换页面，判断当前视频是否有缓存
                viewModel.checkVideoCache(position)
            }

            // 滑到倒数第7条时，可以提前加载更多数据
            if (position > viewModel.getThemeList().size - 7 && !viewModel.isNoMoreData()) {
                // More data is requested near the end of the list. With 30 items, positions 24 to
                // 29 call loadMore because 24 > 23, while 23 does not. It is never called once the
                // view model reports no more data.
                viewModel.loadMore()
            }

            // If the player is already playing this item, the rest is skipped, including the
            // preview-guide check below.
            if (videoPlayerView.isPlaying(item)) {
                //当前视频已在播放
                return
            }
            // The shared player is reset and detached from its previous page before it is added
            // here; a View that has a parent cannot be added to another ViewGroup.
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
            // When the video finishes loading, a watch span starts and the neighbouring videos are
            // preloaded on a new thread.
            videoPlayerView.setLoadCompleteListener { onPageShowLoadComplete(this) }

            // 当前页面对用户不可见时，需要暂停视频
            if (!isVisibleToUser()) {
                videoPlayerView.pause(false)
            }

            // 这里视频切换处理完成，开始加载视频
            videoPlayerView.start(item, position)

            // After seeGuideJob has run, the next new video chains the preview guide, until the
            // seventh flag is set.
            if (needShowPreViewGuide && !FlagStore.isSeventhFlagSet) {
                gotoShowSeeVideoGuide(2)
            }
        }
    }


    // ARouter injection fills these from the data_id and need_show_call_permission extras when
    // injection runs; otherwise they keep -1 and false.
    @Autowired(name = "data_id")
    @JvmField
    var callShowId = -1

    @Autowired(name = "need_show_call_permission")
    @JvmField
    var needShowCallPermission: Boolean = false





    // Runs the setting flow for a type after the ad step. Type 4 is wallpaper behind a permission
    // request, 5 is ringtone through preSetRing, and 6 is the set request for new users or the
    // permission check for others. Other types only refresh the current theme through
    // prepareToSet.
    internal fun setCallShowFromType(type: Int) {
        prepareToSet()
        when (type) {
            4 -> {
                EventTracker.track(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode("")
                )
                ThemeShowViewModel.trackSetShow(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().id
                )
                // Stops before the permission request when no activity is available, leaving the
                // animation as it is.
                if (AdUtils.activityOf(this) == null) {
                    return
                }

                // PermissionHelper.Builder is used as a single object, configured with the
                // permission list and callback right before each request.
                val permissionHelper = PermissionHelper.Builder
                permissionHelper.withPermissions(PermissionChecker2.permissionListB)
                permissionHelper.withCallback(object : PermissionHelper.PermissionCallback {
                    // Granting applies the wallpaper through the view model, and the result
                    // arrives in the wallpaper observer.
                    override fun grated() {
                        setWallpaper()
                    }

                    override fun denied() {
                        stopSetShowAnim()
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }

                    // Force denial is handed to AdUtils.onForceDenied together with the callback
                    // object itself.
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
                // New users start the type 6 animation and a set request with code 1002, whose
                // result onActivityResult passes to setSelectedOption. Other users go through
                // checkCallShowPermission.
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

        // The ring guide dialog shows only when the fifth flag is set and the user is no longer
        // new. Its positive button goes on to setRing and its negative button stops the animation.
        if (FlagStore.isFifthFlagSet() && !MmkvStore.getBoolean("NEW_PEOPLE", true)) {
            //显示铃声dialog
            RingGudieDialog(RING_VERSION_A,
                getPreviewRingValue(requireActivity(), true),
                viewModel.seekTime,
                positiveBtnClickListener = { _, data ->
                    //统计弹窗点击
                    EventTracker.track(StringDecoder.decode("珴瑣煯黗"),   "${viewModel.getCurrentTheme().title}",
                        StringDecoder.decode("挞黗"))
                    setRing()
                    true
                },
                negativeBtnClickListener = {
                    stopSetShowAnim()
                    //统计弹窗点击
                    EventTracker.track(StringDecoder.decode("珴瑣煯黗"),  " ${viewModel.getCurrentTheme().title}",
                        StringDecoder.decode("眑脹酧曕旿źs${viewModel.previewRingtone.value}m"))
                }).show(childFragmentManager, "RING_GUIDE")
            // Returning here leaves setRing to the dialog's positive button.
            return
        }
        setRing()
    }

    private fun setCallShow() {
        // NEW_PEOPLE is cleared before the request, so from now on the new-user branches take
        // their non-new path.
        MmkvStore.putBoolean("NEW_PEOPLE", false)
        // Code 1001 brings the result to onActivityResult, which checks the overlay permission.
        viewModel.requestSetting(requireActivity(), 1001)
        EventTracker.track(
                StringDecoder.decode("黗钔馿赿"),
                StringDecoder.decode("${viewModel.getCurrentTheme().title}"),
                StringDecoder.decode("幓娴黗钔馿赿")
        )
        ThemeShowViewModel.trackSetShow(
                StringDecoder.decode("未激活"),
                StringDecoder.decode("黗钔馿赿"),
                viewModel.getCurrentTheme().id
        )
    }

    private fun setDefaultDialer() {
        // If the app is already the default dialer, setting goes on at once. Otherwise, on Android
        // 12 or later where RomUtils.isOppo or isVivo holds, the system default-dialer request
        // opens for this package and nothing more happens here. Every other device goes on to
        // setCallShow.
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
                // The change-default-dialer action carries this package name, so the system prompt
                // targets this app.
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
        // After the permission list is granted, a missing overlay permission stops the animation
        // and opens the strong permission dialog. With overlay granted, the type 5 animation
        // starts and the view model confirms the setting.
        if (AdUtils.activityOf(this) == null) {
            return
        }

        val permissionHelper = PermissionHelper.Builder
        permissionHelper.withPermissions(PermissionChecker2.permissionListB)
        permissionHelper.withCallback(object : PermissionHelper.PermissionCallback {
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
        // Types 3, 4, 5 and 6 each have their own message; any other type gets the default one.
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
        // Without a host activity, no dialog appears and NEW_PEOPLE is left unchanged.
        val activity = hostActivity() ?: return
        // Three outcomes. With the device flag on and ads neither blocked nor restricted, the Ruyi
        // dialog shows. With ads restricted and type 3, the preview activity opens. Otherwise the
        // success dialog shows, and its callback shows an ad.
        if (DeviceFlags.isEnabled() && !AdUtils.isAdBlocked() && !AdUtils.isAdRestricted()) {
            
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (AdUtils.isAdRestricted() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(activity, message, {
                
                adViewModel.showAd(requireActivity())
            }).show()
        }
        // Every dialog path marks the user as no longer new.
        val value = MmkvStore.getBoolean("NEW_PEOPLE", true)
        if (value) {
            MmkvStore.putBoolean("NEW_PEOPLE", false)
        }
    }

    private fun setWallpaper() {
        viewModel.applyWallpaper()
    }

    private fun setWxCallShow() {
        // After the visible theme is made current, returns without starting anything while the
        // view model is busy.
        prepareToSet()
        if (viewModel.isBusy()) return

        val value = MmkvStore.getBoolean("NEW_PEOPLE", true)
        // New users watch an ad first; viewSettingShowAdFinish then routes type 6 back into
        // setCallShowFromType.
        if (value) {
            //提醒看一次广告
            showSetShowAd(6)
        } else {
            startSetShowAnim(6)
            viewModel.requestSetting(hostActivity(), 1002)
        }
    }

    private fun showCheckDialog(permissionId: Int = 0) {

        // The message wraps the ROM permission text for permissionId in a decoded prefix and
        // suffix. The answer is stored under a decoded key with the id appended, such as 31 for
        // the overlay check after request 1001.
        val builder = AlertDialog.Builder(requireContext()).apply {
            setMessage("${StringDecoder.decode("")}${RomPermissionManager.getMessage(permissionId)}${StringDecoder.decode("")}")
            // Confirming makes the visible theme current and confirms the setting even though the
            // permission was not detected.
            setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                FlagStore.putBoolean(StringDecoder.decode("") + permissionId, true)
                prepareToSet()
                viewModel.confirmSet()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                FlagStore.putBoolean(StringDecoder.decode("") + permissionId, false)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        }

        builder.show()

    }

    private fun showGuide(type: Int) {
        // Once the seventh flag is set, no guide is shown again; the decode results are discarded.
        if (FlagStore.isSeventhFlagSet) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        guideType = type
        // Any running guide animation is stopped and reset before the new one is set up.
        binding.guideView.cancelAnimation()
        binding.guideView.resetView()
        // When the animation ends or is cancelled, the job matching the type starts. A job that
        // already ran is not restarted, because Job.start does nothing after completion.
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
            // Touches also start the job but return false, so the touch still reaches the views
            // beneath.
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



    // Destroyed before each new set-show ad and in onDestroy.
    private var mSetShowAdWorker: AdWorker? = null
    // Themes already reported by startVideoTrack. contains relies on ThemeData equality, so each
    // theme is reported at most once per fragment instance.
    private var seeThemeList: MutableList<ThemeData> = ArrayList()

    /**
     * 设置展示广告
     */
    private fun showSetShowAd(typeId: Int) {
        // Entry point for the setting types. With no context nothing happens, and with ads
        // disabled the flow goes on at once. Otherwise the setting animation starts and the ad
        // loads; the first callback mutes the player and the second continues the flow.
        mSetShowAdWorker?.destroy()
        if (AdUtils.attachedContext(this) == null) {
            return
        }
        if (!AdUtils.isEnabled()) {
            viewSettingShowAdFinish(typeId)
            return
        }
        startSetShowAnim(typeId)
        adViewModel.loadSetShowAd(requireActivity(), typeId, {
            videoPlayerView.setIsMute(true)
        }, {
            viewSettingShowAdFinish(typeId)
        })
    }

    private fun viewSettingShowAdFinish(type: Int) {
        // Type 3 goes to the ROM-specific call-show permission flow and types 4 to 6 to
        // setCallShowFromType; any other type ends here.
        when (type) {
            3 -> isFirstSetCallShow()
            4, 5, 6 -> setCallShowFromType(type)
        }
    }

    private fun showVoiceTip() {
        // The tip shows when the player is muted, or when it is unmuted but the music stream
        // volume is 0. It fades to transparent over 5 seconds and is then hidden.
        if (VideoItemView.isMute) {
            showView(binding.tvVoiceTip)
            binding.tvVoiceTip.setText(StringDecoder.decode(""));
            //5秒过后隐藏控件
            binding.tvVoiceTip.animate().alpha(0f).setDuration(5000).withEndAction {
                hideView(binding.tvVoiceTip)
            }
        }else{
            //获取设备的音量
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager//AudioManager 对象
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            if(currentVolume>0){
                return
            }
            showView(binding.tvVoiceTip)
            binding.tvVoiceTip.setText(StringDecoder.decode(""));
            //5秒过后隐藏控件
            binding.tvVoiceTip.animate().alpha(0f).setDuration(5000).withEndAction {
                hideView(binding.tvVoiceTip)
            }
        }
    }

    // Pauses the player when the fragment is hidden and marks the player as not visible for
    // VideoItemView.
    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying) {
            videoPlayerView.pause()
        }
        VideoItemView.isPlayerNoVisible = true
    }

    // Shows the Lottie overlay and the mask, with a tip chosen by type 3 to 7; other types keep
    // the previous tip text.
    private fun startSetShowAnim(typeId: Int) {
        if (AdUtils.attachedContext(this) == null) {
            return
        }

        binding.lottieSetShow.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieSetShow.setAnimation(R.raw.callui_anim)
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.viewSetShowMask.visibility = View.VISIBLE
        // Swallow clicks on the overlay while the animation plays
        binding.viewSetShowMask.setOnClickListener {}
        when(typeId){
            3 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
            4 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
            5 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
            6 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
            7 ->{
                binding.tvSetShowTip.setText(StringDecoder.decode(""))
            }
        }
        binding.lottieSetShow.playAnimation()
        // At its natural end the overlay hides itself, while stopSetShowAnim hides it early. A new
        // listener is added on every call.
        binding.lottieSetShow.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieSetShow.visibility == View.VISIBLE) {
                    binding.lottieSetShow.visibility = View.GONE
                    binding.viewSetShowMask.visibility = View.GONE
                }
            }
        })
    }

    private fun stopSetShowAnim() {
        // Acts only while the overlay is visible, so repeated calls do nothing more.
        if (binding.lottieSetShow.visibility == View.VISIBLE) {
            binding.lottieSetShow.cancelAnimation()
            binding.viewSetShowMask.visibility = View.GONE
            binding.lottieSetShow.visibility = View.GONE
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun startVideoTrack(isStart: Boolean) {
        // Watch tracking is off whenever either app flag is set.
        val isOpen = !(AppSettings.isCinemaFlag() || AppSettings.isCachedFlag())
        if (!isOpen) {
            return
        }
        try {
            // The first visible position is read on both start and stop. An index of -1, or one
            // past the list, makes the list access throw, and the outer catch prints and ignores
            // it.
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (isStart) {
                preVideoTime = System.currentTimeMillis();

            } else {
                // Stopping reports the theme at the current first visible position, using the time
                // since the last start.
                val themeData = viewModel.getThemeList()[preVideoPosition]
                val watchTime = AdUtils.normalizeTime(System.currentTimeMillis()) - AdUtils.normalizeTime(preVideoTime)
                if (!seeThemeList.contains(themeData)) {
                    seeThemeList.add(themeData)

                    val name = themeData.title  //视频名称
                    val id = themeData.id    //视频id
                    val totalTime = AdUtils.normalizeTime(VideoItemView.duration)   //总时长
                    // Share of the video watched. A zero duration makes this Infinity or NaN,
                    // which JSONObject.put rejects. The inner catch then drops the analytics
                    // event, while reportBrowse below still runs.
                    val ratio = watchTime.toDouble() / AdUtils.normalizeTime(VideoItemView.duration)   //观看时长占比
                    val isMute = VideoItemView.isMute  //是否静音

                    try {
                        val properties = JSONObject()
                        properties.put("csource_label", name) //视频名称
                        properties.put("csource_id", id) //视频id
                        properties.put("csource_wtime", watchTime) //观看时长
                        properties.put("csource_ttime", totalTime) //总时长
                        properties.put("csource_favour", ratio) //真实观看时长占比
                        properties.put("csource_volume", isMute) //视频是否静音

                        SensorsDataAPI.sharedInstance().track("csource_browse", properties)
                    }catch (e:Exception){
                        // Tracking failures are ignored
                    }
                    viewModel.reportBrowse(
                        watchTime,
                        AdUtils.normalizeTime(VideoItemView.duration),
                        themeData.id,
                        themeData.title
                    )
                }
                // The next span starts now, so consecutive stops measure separate intervals.
                preVideoTime = System.currentTimeMillis();
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    override fun doFragmentVisible() {
        super.doFragmentVisible()
        StringDecoder.decode("")
        StringDecoder.decode("")
        // The first call only clears firstFragmentShow. Later calls rebind the player to the
        // current page and restart its item before resuming.
        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            // The list must be non-empty here because currentPosition indexes it directly.
            if (viewModel.getThemeList().size > 0) {
                val data: ThemeData = viewModel.getThemeList()[currentPosition]
                videoPlayerView.reset()
                currentVideoItemView?.setPlayerView(videoPlayerView)
                // 将播放器从原父布局移到当前 ItemView 的视频容器中
                val parent = videoPlayerView.parent
                if (parent is ViewGroup) {
                    parent.removeView(videoPlayerView)
                }
                currentVideoItemView?.setMuteIcon()
                val group = currentVideoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
                group?.addView(videoPlayerView)
                videoPlayerView.setLoadCompleteListener { startVideoTrack(true) }
                videoPlayerView.start(data, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            // Runs on every later call, after the restart above.
            videoPlayerView.pause(false)
        }
        // Every call unmutes the player and resumes it.
        VideoItemView.isPlayerNoVisible = false
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if (hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflates with attachToParent false, since the fragment machinery attaches the view
        // itself.
        val binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
        setBinding(binding)
    }

    override fun initView() {
        getBinding().refreshLayout.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshThemes()
                getBinding().refreshLayout.hide()
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
            }
        })
        // Order matters: arguments first, then the pager built from them, then the observers that
        // use the adapter and layout manager.
        handleArgs()
        initPageContent()
        initObserver()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // One particular source page uses a page size of 12.
        if (viewModel.fromPage == StringDecoder.decode("")) {
            viewModel.setPageSize(12)
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        // Data is fetched only while the list is empty, so a list filled from the cache is not
        // reloaded.
        if (viewModel.getThemeList().isNullOrEmpty()) {
            viewModel.refreshThemes()
            viewModel.loadInitialData()
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its code, marks the ROM permission result as received.
        RomPermissionManager.setResultReceived(true)
        when (requestCode) {
            // Contact picker. A successful result replaces the contact list; an empty list or a
            // cancelled result selects the default radio option again when the bottom sheet
            // exists. The extra is force-unwrapped, so a success without it throws.
            64 -> {
                var button: RadioButton? = null
                if (::bottomSheetDialog.isInitialized) {
                    button = bottomSheetDialog.findViewById(R.id.radio_type_default)
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    viewModel.contactList.clear()
                    viewModel.contactList.addAll(data.getParcelableArrayListExtra(StringDecoder.decode(""))!!)
                    // 未选择联系人时恢复为默认选项
                    if (viewModel.contactList.isEmpty() && button != null) {
                        button.isChecked = true
                    }
                } else if (button != null) {
                    button.isChecked = true
                }
            }
            // When the ROM permission screen returns OK with data, waits 200 ms. If everything is
            // granted it goes on to setDefaultDialer; otherwise the retain dialog shows, and its
            // action goes on to setCallShow.
            100 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // 稍作延迟后设置默认拨号，权限不全时弹出挽留弹窗
                launch(Dispatchers.Main) {
                    AdUtils.waitMillis(200)
                    if (PermissionManager.areAllPermissionsGranted()) {
                        setDefaultDialer()
                    } else {
                        if (AdUtils.getHostActivity(this@ThemeShowFragment) == null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc")
                            }
                            return@launch
                        }
                        PermissionRetainDialog.show(requireActivity()) {
                            setCallShow()
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc")
                            }
                        }
                    }
                    for (i in 0 until 10) {
                    }
                }
            }
            // The auto-permission screen goes on to setDefaultDialer whatever the result code.
            1555 -> setDefaultDialer()
            // On OK, shows success dialog type 4 only when a set-show was requested and an
            // activity is still attached; any other result shows a toast.
            2048 -> if (resultCode == Activity.RESULT_OK) {
                if (!viewModel.isSetShowRequested) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                    return
                }
                if (AdUtils.getHostActivity(this) == null) {
                    for (i in 0 until 10) {
                    }
                    return
                }
                setSuccessDialog(4)
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            // Becoming the default dialer shows success dialog type 4 and reports success if a
            // set-show was requested. Otherwise the failure is reported if requested, and a toast
            // shows.
            1000 -> if (SystemUtil.isDefaultDialer(requireContext())) {
                if (AdUtils.getHostActivity(this) == null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch")
                    }
                    return
                }
                setSuccessDialog(4)
                if (viewModel.isSetShowRequested) {
                    EventTracker.reportEvent(
                        StringDecoder.decode(""),
                        viewModel.getCurrentTheme().title,
                        StringDecoder.decode("")
                    )
                }
            } else {
                if (viewModel.isSetShowRequested) {
                    EventTracker.reportEvent(
                        StringDecoder.decode(""),
                        viewModel.getCurrentTheme().title,
                        StringDecoder.decode("")
                    )
                }
                ToastUtils.showLong(StringDecoder.decode(""))
                if (!viewModel.isSetShowRequested) {
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken")
                    }
                    return
                }
            }
            // If overlay is granted, the view model goes on; otherwise the confirm dialog for
            // permission id 31 asks the user.
            1001 -> if (OverlayPermissionHelper.hasPermission(requireContext())) {
                viewModel.onOverlayPermissionGranted()
            } else {
                showCheckDialog(31)
            }
            1002 -> viewModel.setSelectedOption(ActivityHelper.getInstance().launcher.getRequest(activity))
            // Back from the overlay settings opened by requestPermissionHuawei. If granted, the
            // type 3 animation restarts and the flow goes on to setCallShow; if not, nothing
            // happens.
            1003 -> if (OverlayPermissionHelper.hasPermission(requireContext())) {
                startSetShowAnim(3)
                setCallShow()
            }
        }
        for (i in 0 until 10) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The timer ticks every 1000 ms from now until onDestroy cancels it.
        timer.schedule(timeTask, 0L, 1000L)
        // registerForActivityResult must be called before the fragment moves past CREATED, which
        // onCreate satisfies.
        registerLauncher()
        for (i in 0 until 10) {
        }
    }

    override fun onDestroy() {
        // The last watch span is closed first, while the theme list and layout manager are still
        // usable.
        startVideoTrack(false)
        val downRun = CallShowRepository.downRun
        if (downRun != null) {
            AdUtils.cancelJob(downRun)
        }
        // The player exists only if initPageContent got past its activity check.
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()
        }
        if (mSetShowAdWorker != null) {
            mSetShowAdWorker?.destroy()
        }
        mPlaqueAdWorker?.destroy()
        // A cancelled Timer cannot be rescheduled, so this fragment instance counts no more time
        // afterwards.
        timer.cancel()
        // Stay seconds and the watched page count are reported before super.onDestroy.
        EventTracker.reportStayTime(StringDecoder.decode(""), stayTime, watchVideoNum)
        super.onDestroy()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }


    lateinit var videoPlayerView: VideoPlayerView

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment pauses, if the player was created.
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.pause(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }
        // When RomUtils.isXiaomi holds and the video ringtone permission is present, compares the
        // theme manager's current video ringtone path with the last one seen.
        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.hasPermission(requireActivity())) {
                // Query the video ringtone path currently set in the MIUI theme manager
                val themeManagerProvider = "content://com.android.thememanager.incall"
                var uri: Uri? = null
                var path: String = ""
                // A null url, from no cursor or a failure, changes nothing. A first value is only
                // stored. A different value resets the ringtone state and posts true: stored a and
                // read b posts true and stores b. The same value with a ringtone selected posts
                // false. Any non-null url clears isPlaying.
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
                                    // Each row overwrites path, so the last row's value wins. An
                                    // empty cursor passes an empty string, and a missing path
                                    // column makes getString throw into the catch.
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

            // Holding the video ringtone permission switches the permission set requested later to
            // list C.
            PermissionChecker2.activePermissions = PermissionChecker2.permissionListC
        }
    }

    fun requestNormalPermissionByNewUser(isAuto: Boolean = false) {
        val needPermissions = PermissionChecker2.activePermissions
        // Three routes. If permissions are already granted, the ROM permission screen opens
        // directly: code 1555 with auto, 100 without. The cinema flag with a stored decoded
        // setting hands off to PermissionLauncher. Otherwise permissions are requested and the ROM
        // screen opens afterwards.
        if (XXPermissions.isGranted(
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
            // The block runs on grant and on plain denial, but not on force denial.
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
        /**
         * These match numbers that onActivityResult and the request calls write as literals, so
         * changing a constant alone changes no behaviour.
         */
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003

        /**
         * Message of the storage explanation dialog in checkCallShowPermission.
         */
        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE: String = StringDecoder.decode("")

        // 常量定义
        val KEY_VIEW_WALLPAPER_COUNT: String = StringDecoder.decode("")
        /**
         * MmkvStore keys for the counters kept by countAndShowInterstitialAd and
         * countAndShowFloatAd.
         */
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
            // Packs every parameter into the arguments under decoded keys; handleArgs reads them
            // back.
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
    private fun prepareToSet() {
        // Makes the first visible theme current. An index outside the list, such as -1 or any
        // index into an empty list where the range is 0 until 0, shows a toast and keeps the
        // previous theme.
        val visibleIndex = layoutManager.findFirstVisibleItemPosition()
        if (visibleIndex in 0 until viewModel.getThemeList().size) {
            viewModel.setCurrentTheme(viewModel.getThemeList()[visibleIndex])
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    private fun request(block: (() -> Unit)? = null) {
        requestNormalPermission(block)
    }

    private fun registerLauncher(){
        // Callback from the setting-success preview screen: RESULT_OK shows an ad, and any other
        // result does nothing.
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // 如果打开了设置成功界面返回
                if (it.resultCode == Activity.RESULT_OK) {
                    // 展示广告
                    adViewModel.showAd(requireActivity())
                }
            }
    }

    /**
     * 授予基础权限
     */
    private fun requestNormalPermission(block: (() -> Unit)? = null) {
        // Requests the active permission list; block is the caller's continuation.
        val builder = PermissionHelper.Builder
        builder.withPermissions(PermissionChecker2.activePermissions)
        builder.withCallback(object : PermissionHelper.PermissionCallback {
            // Denial records the refusal in memory and in storage, stops the animation and shows
            // the tips dialog, whose confirm restarts requestNormalPermissionByNewUser. It then
            // tracks and still runs block.
            override fun denied() {
                if (AdUtils.activityOf(this@ThemeShowFragment) == null) {
                    return;
                }
                hasDeniedPermission = true
                MmkvStore.putBoolean(StringDecoder.decode(""), true)
                stopSetShowAnim()
                val dialog = PermissionDisagreeTipsDialog(requireActivity())
                val binding = dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding
                binding.btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    requestNormalPermissionByNewUser()
                }
                EventTracker.track(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getSource()
                )
                block?.invoke()
            }

            // Force denial shows a toast and tracks, without running block.
            override fun forceDenied() {
                if (AdUtils.activityOf(this@ThemeShowFragment) == null) {
                    return;
                }

                Toast.makeText(requireActivity(), StringDecoder.decode(""), Toast.LENGTH_LONG)
                    .show()
                EventTracker.track(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getSource()
                )
            }

            override fun grated() {
                EventTracker.track(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getSource()
                )
                block?.invoke()
            }
        })
        builder.request(requireActivity())
        // This report fires as soon as the request starts, before any callback.
        ThemeShowViewModel.reportEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            viewModel.getCurrentTheme().id
        )
    }

    private fun requestPermissionHuawei() {
        // When RomUtils.isXiaomi is false and overlay is missing, opens the settings screen for
        // this package with code 1003, plus a floating guide over it; a failure to start the guide
        // is ignored. Otherwise it goes on to setCallShow.
        if (!RomUtils.isXiaomi() && !OverlayPermission.canDrawOverlays(this.requireContext())) {
            val intent = Intent(StringDecoder.decode(""))
            intent.data = Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
            startActivityForResult(intent, 1003)
            try {
                PermissionFloatDialog.startActivity(requireActivity())
            } catch (e: java.lang.Exception) {
            }
        } else {
            setCallShow()
        }
    }

    private fun showLoading() {
        // The dialog dismisses itself after 2 seconds through lifecycleScope, which is cancelled
        // if the fragment is destroyed first.
        loadingDialog.show()
        lifecycleScope.launch() {
            delay(2000)
            dismissLoading()
        }
    }

    private fun dismissLoading() {
        loadingDialog.dismiss()
    }

    // Null when the position has no laid-out view or the view is not a VideoItemView.
    private fun getItemViewByPosition(position: Int): VideoItemView? =
        layoutManager.findViewByPosition(position) as? VideoItemView

    private fun hostActivity(): FragmentActivity? = activity

    private fun onThemeItemChildClick(fragment: ThemeShowFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        fragment.initPageContentItemClick(adapter, view, position)

    private fun onPageShowWallpaperClick(fragment: ThemeShowFragment, view: View) {
        // Offline only adds a toast; the action type and tracker still run, and the tracker
        // receives the connection state.
        val connected = NetworkUtils.isConnected()
        if (!connected) {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        fragment.viewModel.setActionType(4)
        ThemeShowPageShowTracker(fragment).invoke(connected)
    }

    private fun onPageShowThemeClick(fragment: ThemeShowFragment, wxShowView: ImageTextView, view: View) {
        fragment.viewModel.setActionType(6)
        fragment.setWxCallShow()
    }

    private fun onPageShowLoadComplete(fragment: ThemeShowFragment) {
        fragment.startVideoTrack(true)
        // Each load completion starts a new thread that preloads the neighbours of the position
        // current at that moment.
        Thread(PreloadAdjacentVideos(fragment.currentPosition, fragment)).start()
    }
}

package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavafen.base.ext.ViewExtKt
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    companion object {
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003

        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE: String = StringDecoder.decode("")

        private val KEY_VIEW_WALLPAPER_COUNT: String = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT: String = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE: String = StringDecoder.decode("")
    }

    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var videoPlayerView: VideoPlayerView
    private lateinit var loadingDialog: LoadingDialog


    private var currentPosition: Int = 0

    private var isAuto: Boolean = false


    private var stayTime: Long = 0
    private var isClickSetWallpaper = false

    // 是否需要加载插屏广告
    private var isLoadInterstitialAd = false


    // 是否加载视频悬浮
    private var isLoadFloatAd = false
    private var hasDeniedPermission = false
    private  var hasRequestDefaultCall         = false
    private lateinit var mSetShowAdWorker: AdWorker
    private var mPlaqueAdWorker: AdWorker? = null
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    private var watchVideoNum = 0

    private val viewModel: ThemeShowViewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java).also {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
    private val adViewModel: ThemeShowAdViewModel by viewModels()
    private var firstEnter = true

    //是否需要显示preview的Guide
    private var needShowPreViewGuide = false

    private var currentSetVideoRingtone = ""


    private var firstFragmentShow = true

    private var guideType: Int = 0


    // Counts the seconds spent on this page while it is resumed
    private val timer = Timer()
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

    private var currentState = -1

    private val seeGuideJob = launch(start = CoroutineStart.LAZY) {
        binding.guideView.playGuide()
        ViewExtKt.show(binding.guideView)
        FlagStore.setSixthFlag(true)
        needShowPreViewGuide = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    private val seePreviewJob = launch(start = CoroutineStart.LAZY) {
        binding.guideView.playGuide()
        ViewExtKt.show(binding.guideView)
        FlagStore.setSeventhFlag(true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    private var preVideoPosition: Int = -1
    private var preVideoTime: Long = 0
    private var seeThemeList: List<ThemeData> = ArrayList()
    private var currentVideoItemView: VideoItemView? = null

}

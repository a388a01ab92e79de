package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.AdWorker
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityHelper
import unnamed.AdUtils
import unnamed.DialerUtils
import unnamed.EventTracker

/**
 * 主题展示界面 Fragment
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var hasRequestDefaultCall = false // 是否请求默认拨号
    private var firstFragmentShow = false // 是否首次显示
    private lateinit var mSetShowAdWorker: AdWorker
    private var mPlaqueAdWorker: AdWorker? = null

    private var currentVideoItemView: VideoItemView? = null // 当前展示的 ItemView
    private var currentPosition = 0 // 列表当前位置
    private var stayTime: Long = 0
    private var watchVideoNum = 0
    lateinit var videoPlayerView: VideoPlayerView
    private val timer = Timer()
    private val timeTask = object : TimerTask() {
        override fun run() {
            stayTime++
        }
    }

    override fun doFragmentVisible() {
        super.doFragmentVisible()
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (getViewModel().themeList.size > 0) {
                val data: ThemeData = getViewModel().themeList[currentPosition]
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
            videoPlayerView.pause(false)
        }
        VideoItemView.setPlayerNoVisible(false)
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
        val binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
        setBinding(binding)
    }

    override fun initView() {
        getBinding().refreshLayout.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                getViewModel().refreshThemes()
                getBinding().refreshLayout.hide()
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        if (getViewModel().fromPage == StringDecoder.decode("")) {
            getViewModel().setPageSize(12)
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (getViewModel().themeList.isNullOrEmpty()) {
            getViewModel().refreshThemes()
            getViewModel().loadInitialData()
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomPermissionManager.setResultReceived(true)
        when (requestCode) {
            64 -> {
                var button: RadioButton? = null
                if (::bottomSheetDialog.isInitialized) {
                    button = bottomSheetDialog.findViewById(R.id.radio_type_default)
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    getViewModel().contactList.clear()
                    getViewModel().contactList.addAll(data.getParcelableArrayListExtra(StringDecoder.decode(""))!!)
                    // 未选择联系人时恢复为默认选项
                    if (getViewModel().contactList.isEmpty() && button != null) {
                        button.isChecked = true
                    }
                } else if (button != null) {
                    button.isChecked = true
                }
            }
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
            1555 -> setDefaultDialer()
            2048 -> if (resultCode == Activity.RESULT_OK) {
                if (!getViewModel().isSetShowRequested) {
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
            1000 -> if (DialerUtils.isDefaultDialer(requireContext())) {
                if (AdUtils.getHostActivity(this) == null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch")
                    }
                    return
                }
                setSuccessDialog(4)
                if (getViewModel().isSetShowRequested) {
                    EventTracker.reportEvent(
                        StringDecoder.decode(""),
                        getViewModel().currentTheme.title,
                        StringDecoder.decode("")
                    )
                }
            } else {
                if (getViewModel().isSetShowRequested) {
                    EventTracker.reportEvent(
                        StringDecoder.decode(""),
                        getViewModel().currentTheme.title,
                        StringDecoder.decode("")
                    )
                }
                ToastUtils.showLong(StringDecoder.decode(""))
                if (!getViewModel().isSetShowRequested) {
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken")
                    }
                    return
                }
            }
            1001 -> if (OverlayPermissionHelper.hasPermission(requireContext())) {
                getViewModel().onOverlayPermissionGranted()
            } else {
                showCheckDialog(31)
            }
            1002 -> getViewModel().setSelectedOption(ActivityHelper.getInstance().launcher.getRequest(activity))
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
        timer.schedule(timeTask, 0L, 1000L)
        registerLauncher()
        for (i in 0 until 10) {
        }
    }

    override fun onDestroy() {
        startVideoTrack(false)
        val downRun = CallShowRepository.downRun
        if (downRun != null) {
            AdUtils.cancelJob(downRun)
        }
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()
        }
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        mPlaqueAdWorker?.destroy()
        timer.cancel()
        EventTracker.reportStayTime(StringDecoder.decode(""), stayTime, watchVideoNum)
        super.onDestroy()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }
}

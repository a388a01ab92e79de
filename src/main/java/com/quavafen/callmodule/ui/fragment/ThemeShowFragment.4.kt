package com.quavafen.callmodule.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.EventBusUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.StoragePaths
import unnamed.WallpaperHelper
import unnamed.AdUtils
import unnamed.EventTracker
import unnamed.EventReporter2
import unnamed.PrefStore
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    lateinit var layoutManager: LinearLayoutManager
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private var firstEnter = false
    private var isAuto: Boolean = false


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

            if (viewModel.getThemeCategory() in arrayOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                )
            ) {
                viewModel.setPageIndex(
                    it.getInt(StringDecoder.decode(""), 1)
                )
            }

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

        viewModel.getDataFlow().observe(this) {

            viewModel.setLoading(false)
            if (firstEnter && it.isNullOrEmpty()) {
                binding.animView.show()
                firstEnter = false
                return@observe
            }

            if (firstEnter && viewModel.getThemeList().isNullOrEmpty()) {
                firstEnter = false

                viewModel.getThemeList().addAll(it)

                themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                binding.recyclerView.scrollToPosition(viewModel.getScrollPosition())

                launch {
                    delay(500)
                    onPageShow(getItemViewByPosition(viewModel.getScrollPosition()), viewModel.getScrollPosition())
                }

            } else {
                viewModel.getThemeList().addAll(it)
                // the new items sit at the end of the list
                themeDetailsAdapter.notifyItemRangeInserted(
                    viewModel.getThemeList().size - it.size,
                    it.size
                )
            }
        }

        viewModel.getLoadingState().observe(this) {
            stopSetShowAnim()
        }
        viewModel.getSuccessLive().observe(this) {
            stopSetShowAnim()

            if (it) {

                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    viewModel.getCurrentTheme().title,
                    StringDecoder.decode(""),
                    viewModel.getSourceName()
                )
                if (!FlagStore.isEighthFlagSet()) {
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
                        PrefStore.setValue(viewModel.getCurrentTheme().videoUrl)
                    }
                }
                if (viewModel.getSelectedList().isEmpty() && viewModel.isNeedWallpaper()) {
                    StoragePaths.setCurrentTheme(viewModel.getCurrentTheme())
                }

                EventBusUtil.setEvent(602)

                EventReporter2.report(10739, StringDecoder.decode(""))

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
            viewModel.getSelectedList().clear()
            viewModel.setResultPending(true)
        }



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

        viewModel.getRingLive().observe(this) {
            stopSetShowAnim()

            if (it) {

                launch(Dispatchers.IO) {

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

        viewModel.getNeedVideoLive().observe(this) {
            if (FlagStore.isSecondFlagSet()) {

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

            val goAutoPermissionDialog = GoAutoPermissionDialog(context)

            val bindingNew =
                goAutoPermissionDialog.showAndGetBinding<DialogGoAutopermissionBinding>()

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


        showVoiceTip()
        gotoShowSeeVideoGuide(if (FlagStore.isSixthFlagSet()) 2 else 1)

    }


}

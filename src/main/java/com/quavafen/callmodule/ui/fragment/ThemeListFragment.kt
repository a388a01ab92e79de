/*
 * Shows a two-column grid of themes that ThemeListViewModel loads page by page, with
 * pull-to-refresh, load-more on scroll, one ad row and a hand-off to ThemeDetailAct. initView
 * stores the arguments in the view model and builds the refresh layout and RecyclerView, and
 * initData attaches the LiveData observer and asks for the first page. The flags isRefresh and
 * isLoadMore tell that observer whether a page replaces or extends both mDataList and the adapter.
 * A tap, or the delayed auto-jump, goes through jumpToDetail, which drops ad rows, corrects the
 * index and fills the shared detail list before starting the activity. themeListAdapter is
 * lateinit, so initRecyclerView must run before the first page reaches the observer.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ext.params
import callshow.common.util.ext.putArguments
import callshow.common.util.startActivitySafely
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Advertisement
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeListBinding
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.dialog.DefaultCallTipDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.CustomGridLayoutManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.CommonPageListViewModel
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.ActivityLauncher
import unnamed.AdUtils
import unnamed.AdWorkerFactory
import unnamed.EventReporter2
import unnamed.EventTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Registers the fragment under a route path so ARouter can build it from that path.
 */
@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<FragmentThemeListBinding>() {

    /**
     * Scoped to this fragment, so the loaded pages and the current page number survive a rebuild
     * of the view.
     */
    private val viewModel: ThemeListViewModel by viewModels()

    /**
     * Each delegated property reads one argument from the fragment's arguments, which
     * createFragment fills.
     */
    private val from: String by params(StringDecoder.decode(""))
    private val pageContent: Int by params(StringDecoder.decode(""))
    private val categoryId: Int by params(StringDecoder.decode(""))

    private val pageCategoryId: Int by params(StringDecoder.decode(""))
    private val categoryName: String by params(StringDecoder.decode(""))
    /**
     * Both wallpaper flags are given to the adapter and are passed on to the detail screen.
     */
    private val isWallpaperStatic: Boolean by params(
        StringDecoder.decode(
            ""
        )
    )

    private val fromTab: Boolean by params(
        StringDecoder.decode(
            ""
        )
    )

    private val fromWallpaper: Boolean by params(
        StringDecoder.decode(
            ""
        )
    )

    /**
     * Only the value 0 turns on the auto-jump. The createFragment default of -1 leaves it off.
     */
    private val position: Int by params(
        StringDecoder.decode(
            ""
        )
    )

    private lateinit var themeListAdapter: ThemeListAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * These flags are set by the refresh and load-more paths and cleared by the observer.
     * isRefresh starts true so that the first page replaces the list. If a non-empty page arrives
     * while both are false, it is not added to the list.
     */
    private var isLoadMore = false
    private var isRefresh = true

    // 新用户引导
    private val isNewUserGuide = MmkvStore.getBoolean("NEW_PEOPLE", true)

    /**
     * Lets onResume show the default-dialer tip only on the first resume of this instance.
     */
    private var hasRequestSetCall = true
    private var hasRequestSetCallTwo = false

    /**
     * Makes sure onFirstPageLoaded runs for the first non-empty page only.
     */
    private var handleNewProcess = true

    private var ad: AdWorker? = null  // 在onDestroyView中释放

    /**
     * Makes autoJump schedule at most one delayed jump for each instance.
     */
    private var isAutoJump = true

    companion object {

        /**
         * Lives in the companion, so every instance shares it. A drag, refresh, load-more or jump
         * sets it, and that stops any pending auto-jump.
         */
        @Volatile
        var isUserHasAction = false

        /**
         * One key serves two uses: the stored flag for the finger guide and the EventBus channel
         * that tells other lists to hide their guide.
         */
        @JvmField
        val KEY_IS_SHOW_GUIDE = StringDecoder.decode(
            ""
        )

        fun createFragment(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            pageCategoryId: Int = 1,
            isWallpaperStatic: Boolean = false,
            dataSourceFromWallpaper: Boolean = false,
            dataSourceFromTab: Boolean = false,
            position: Int = -1
        ): ThemeListFragment {
            // Places the arguments read by the params delegates into the new fragment's arguments
            // bundle.
            val fragment = ThemeListFragment()
            fragment.putArguments(
                StringDecoder.decode("") to from,
                StringDecoder.decode("") to pageContent,
                StringDecoder.decode("") to categoryId,
                StringDecoder.decode("") to categoryName,
                StringDecoder.decode("") to pageCategoryId,
                StringDecoder.decode("") to isWallpaperStatic,
                StringDecoder.decode("") to dataSourceFromWallpaper,
                StringDecoder.decode("") to dataSourceFromTab,
                StringDecoder.decode("") to position
            )
            return fragment
        }
    }

    private val mDataList = mutableListOf<ThemeData>()

    private fun autoJump() {
        // Only the first-position fragment with ads enabled schedules a jump, and it clears
        // isAutoJump first so that a repeated event cannot schedule a second one.
        if (position == 0 && AdUtils.isAdEnabled() && isAutoJump) {
            isAutoJump = false
            // The wait of 15000 runs on IO inside lifecycleScope, so the coroutine is cancelled
            // once the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                AdUtils.delay(15000)
                withContext(Dispatchers.Main) {
                    // These checks run again after the wait because the user may have touched the
                    // list, the list may still be empty, or the screen may have left RESUMED, and
                    // a jump then would start an activity nobody asked for.
                    if (!isUserHasAction && mDataList.isNotEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED) {
                        jumpToDetail(
                            0,
                            data = mDataList[0],
                            isAutoJump = true
                        )
                    }
                }
            }
        }
    }

    private fun hideFingerGuide() {
        // Stores the flag as false first, so that rebinding the first cell reads the new value.
        MmkvStore.putBoolean(
            KEY_IS_SHOW_GUIDE,
            false
        )
        themeListAdapter.notifyItemChanged(0)
    }

    private fun initObserve() {
        binding.loadingView.setCategoryName(StringDecoder.decode(""))
        // When another list broadcasts the guide key, this list hides its own guide too.
        EventBus.observeInt(
            KEY_IS_SHOW_GUIDE,
            viewLifecycleOwner
        ) {
            hideFingerGuide()
        }

        // Only the fragment at position 0 listens for the event that starts the auto-jump.
        if (position == 0) {
            EventBus.observeString(
                StringDecoder.decode(
                    ""
                ), viewLifecycleOwner
            ) {
                autoJump()
            }
        }

        viewModel.getThemeListLiveData().observe(viewLifecycleOwner) {
            // Load-more is turned back on after every emission, including empty ones.
            binding.srl.setEnableLoadMore(true)

            // An empty page stops both spinners and leaves the items already shown in place.
            if (it.isEmpty()) {
                binding.srl.finishRefresh()
                binding.srl.finishLoadMore()
                isLoadMore = false
                // with nothing shown yet, the next page still fills the list
                isRefresh = mDataList.isEmpty()
                return@observe
            }
            if (handleNewProcess) {
                handleNewProcess = false
                viewModel.onFirstPageLoaded()
            }
            binding.loadingView.hide()

            // A refresh replaces the data in mDataList and in the adapter together, so that
            // index-based reads such as mDataList[0] match the rows on screen.
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(it)
                themeListAdapter.setData(it)
                binding.srl.finishRefresh()
                isRefresh = false

                // 广告预加载
                loadAd()
            } else if (isLoadMore) {
                // An appended page adds one to the shared load-more counter. showRequestSplashAd
                // acts when that counter reaches 3.
                mDataList.addAll(it)
                themeListAdapter.addData(it)
                binding.srl.finishLoadMore()
                isLoadMore = false

                AdLoader2.setLoadedCount(AdLoader2.getLoadedCount() + 1)

                showRequestSplashAd()
            }
        }

        // Asks for the first page by category once the observer is attached, so that the result is
        // not missed.
        viewModel.loadThemeList(categoryId)

        // This event observer and the next are bound to the fragment's own lifecycle, not the
        // view's, so they stay active while the view is destroyed.
        EventBus.observeString(
            StringDecoder.decode(
                ""
            ), this
        ) {
            viewModel.refreshThemeState()
        }

        EventBus.observeString(
            StringDecoder.decode(""),
            this
        ) {
            // The pending count is set to zero before the ad is loaded and shown through
            // AdLoader2.
            AdLoader2.setPendingCount(0)
            AdLoader2.loadAndShowAd(
                StringDecoder.decode(""),
                requireActivity()
            ) {}
        }
    }

    private fun initRecyclerView() {
        layoutManager = CustomGridLayoutManager(activity, 2)
        binding.rvWallpaper.setHasFixedSize(true)
        // With no item animator, setData, notifyItemChanged and the ad insertion update rows
        // without change animations.
        binding.rvWallpaper.setItemAnimator(null)
        binding.rvWallpaper.setItemViewCacheSize(6)
        binding.rvWallpaper.setLayoutManager(layoutManager)

        binding.rvWallpaper.addItemDecoration(
            ThemeListItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.base_dp_12),
                resources.getDimensionPixelOffset(R.dimen.base_dp_8)
            )
        )

        themeListAdapter = ThemeListAdapter(requireActivity())
        themeListAdapter.setPageData(
            fromWallpaper,
            isWallpaperStatic
        )

        // The callback receives the adapter position, which still counts the ad row. jumpToDetail
        // corrects for that.
        themeListAdapter.setOnClickListener { data, index ->
            EventTracker.track(
                StringDecoder.decode(""),
                categoryName,
                StringDecoder.decode("")
            )
            jumpToDetail(index, data)

            val page = StringDecoder.decode("")
            val module = StringDecoder.decode("")
            val sourceId = data.id.toString()
            // Errors from building or sending the analytics event are swallowed, so navigation has
            // already happened and is not affected.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("ck_module", module)
                jsonObject.put("contentid", categoryName)
                jsonObject.put("page", page)
                jsonObject.put("csource_id", sourceId)
                SensorsDataAPI.sharedInstance().track("app_click", jsonObject)
            } catch (e: Exception) {
            }
        }

        binding.rvWallpaper.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            // Skips the request while a page is still loading, so that settling
                            // scrolls do not queue duplicate requests.
                            if (viewModel.isLoading()) {
                                return
                            }
                            val lastVisibleItemPosition =
                                layoutManager.findLastVisibleItemPosition()
                            // Loads early, three items before the end. With 20 items the check is
                            // position > 16, so a last visible position of 17 fires it.
                            if (lastVisibleItemPosition > mDataList.size - 4) {
                                isLoadMore = true
                                viewModel.loadMore()
                            }
                        } catch (e: Exception) {
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // The start of any drag counts as user action and stops the pending
                        // auto-jump.
                        isUserHasAction = true
                    }

                    else -> {

                    }
                }
            }
        })
        binding.rvWallpaper.adapter = themeListAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh() {
        binding.srl.setEnableRefresh(true)
        binding.srl.setEnableLoadMore(true)
        binding.srl.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        binding.srl.setRefreshFooter(CallShowRefreshFooter(requireActivity()))

        binding.srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {

                isUserHasAction = true

                // isLoadMore is set before the network check. When offline, the footer is closed
                // and no request is made.
                isLoadMore = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    binding.srl.finishLoadMore()
                    return
                }

                // Pull-up loading asks for the current category through loadThemeList, while the
                // scroll path calls loadMore.
                viewModel.loadThemeList(viewModel.getCurrentCategoryId())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

                isUserHasAction = true

                // Setting isRefresh makes the observer replace the list rather than extend it when
                // page 1 comes back.
                isRefresh = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    binding.srl.finishRefresh()
                    return
                }

                viewModel.refreshThemeList(viewModel.getCurrentCategoryId(), 1)
            }
        })
    }

    private fun jumpToDetail(
        position: Int,
        data: ThemeData,
        isAutoJump: Boolean = false
    ) {
        // mPosition becomes the index within the list without ads that the detail screen receives.
        var mPosition: Int = position
        // The first real jump hides the local guide and broadcasts the key, so other lists hide
        // theirs. Later jumps find the flag already false.
        if (MmkvStore.getBoolean(
                KEY_IS_SHOW_GUIDE,
                true
            )
        ) {
            hideFingerGuide()
            EventBus.post(KEY_IS_SHOW_GUIDE, 0)
        }

        isUserHasAction = true

        // The key behaviour is reported only for taps, not for the automatic jump.
        if (!isAutoJump) {
            keyBehavior()
        }


        CommonPageListViewModel.setLastThemeIndex(pageCategoryId)

        val dataList = themeListAdapter.getDataList()
        var adIndex = -1
        // Finds the first ad row only. The labelled run stops the forEach at the first match.
        run breaking@{
            dataList.forEachIndexed { index, themeData ->
                if (themeData.advertisement != null) {
                    adIndex = index
                    return@breaking
                }
            }
        }

        // Example: for the rows [A, ad, B, C], tapping C at 3 gives 2, which is C's index in [A,
        // B, C]. Tapping A at 0 stays 0.
        if (adIndex != -1 && mPosition > adIndex) {
            mPosition--
        }

        val themeList = dataList.filter {
            it.advertisement == null
        }.toList()

        // The shared detail list is replaced only when the adapter holds rows. Otherwise it keeps
        // its earlier contents.
        if (dataList.isNotEmpty()) {
            ThemeListViewModel.getDetailThemeList().clear()
            ThemeListViewModel.getDetailThemeList()
                .addAll(themeList)
        }
        // 跳转详情页
        ActivityLauncher.startActivityWithExtras(
            requireActivity(),
            ThemeDetailAct::class.java,
            StringDecoder.decode(
                ""
            ) to categoryId,
            StringDecoder.decode(
                ""
            ) to mPosition,
            StringDecoder.decode(
                ""
            ) to ThemeListViewModel.getDetailListKey(),
            StringDecoder.decode(
                ""
            ) to viewModel.getCurrentPage(),
            StringDecoder.decode(
                ""
            ) to if (fromWallpaper) StringDecoder.decode(
                ""
            ) else StringDecoder.decode(
                ""
            ),

            StringDecoder.decode(
                ""
            ) to data.id,
            StringDecoder.decode(
                ""
            )
                    to StringDecoder.decode(""),
            StringDecoder.decode(
                ""
            ) to fromWallpaper,
            StringDecoder.decode(
                ""
            ) to fromTab,
            StringDecoder.decode(
                ""
            ) to isWallpaperStatic,
            StringDecoder.decode(
                ""
            ) to categoryName
        )
    }

    /**
     * 关键行为上报
     */
    private fun keyBehavior() {
        // Sends the event code 10738 with a fixed label through EventReporter2.
        EventReporter2.report(
            10738,
            StringDecoder.decode(
                ""
            )
        )
    }

    private fun loadAd() {
        // Each call builds a new AdWorker and stores it in ad, which onAdLoaded attaches to the ad
        // row and onDestroyView releases.
        ad = AdWorkerFactory.create(
            requireContext(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {

                override fun onAdClosed() {
                    // Closing the ad removes its row from the adapter.
                    themeListAdapter.removeAdData()
                }

                override fun onAdLoaded() {
                    if (mDataList.isNotEmpty()) {
                        // The ad row is a clone of the first theme, marked with an Advertisement
                        // and carrying the worker. Cloning leaves the real first item unchanged,
                        // and jumpToDetail and the detail list skip the marked row.
                        themeListAdapter.addAdData(mDataList[0].clone().apply {
                            advertisement = Advertisement()
                            adWorker = ad
                        })
                    }
                }
            })

        // The worker is built in every case but is loaded only while ads are enabled, so without
        // ads onAdLoaded never adds a row.
        ad?.let {
            if (AdUtils.isAdEnabled()) {
                it.load()
            }
        }
    }

    private fun showDefaultCallTipDialog() {
        // Returns without showing the tip during the new-user guide, when the app is already the
        // default phone app, on OPPO ROMs, or when a video ringtone is already set.
        if (isNewUserGuide) {
            return
        }


        if (SystemUtil.isDefaultPhoneApp(requireActivity())) {
            return
        }

        if (RomUtils.isOppo()) {
            return
        }

        if (VideoRingtoneHelper.isVideoRingtoneSet(requireContext())) {
            return
        }

        // The current time is stored before the dialog is shown, so it is kept even if the user
        // dismisses the tip.
        FlagStore.setLongValue(System.currentTimeMillis())

        DefaultCallTipDialog(
            1,
            requireActivity()
        ).run {
            showAndGetBinding().apply {

                btnConfirm.setOnClickListener {

                    dismiss()

                    // The tip opens only when the app is not the default, so the else branch runs
                    // only if that changed before the tap. It opens system settings.
                    when (!SystemUtil.isDefaultPhoneApp(
                        requireActivity()
                    )) {
                        true -> {
                            SystemUtil.requestDefaultPhoneApp(
                                requireActivity()
                            )
                        }

                        else -> {
                            val context = requireActivity()
                            val intent = Intent()
                            val romVersion = RomUtils.getRomInfo().version
                            var started = false
                            // 华为5.0.1单独处理
                            if (RomUtils.isHuawei() && romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                                intent.component = ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.Settings\$PreferredListSettingsActivity"
                                )

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    context.startActivity(intent)
                                    started = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Falls back to the standard change-default-dialer intent for this
                            // package, started through startActivitySafely.
                            if (!started) {
                                intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                                intent.putExtra(
                                    "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                                    context.packageName
                                )

                                startActivitySafely(
                                    context,
                                    intent
                                )
                            }
                        }
                    }
                }

                // Cancel closes the dialog and sends a set_dialer analytics event, swallowing any
                // error.
                btnCancel.setOnClickListener {
                    dismiss()

                    // 上报新用户 点击取消
                    val popupState = StringDecoder.decode("")
                    val processName = StringDecoder.decode("")
                    val setState = StringDecoder.decode("")
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("popup_state", popupState)
                        jsonObject.put("process_name", processName)
                        jsonObject.put("set_state", setState)
                        SensorsDataAPI.sharedInstance().track("set_dialer", jsonObject)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * 加载更多累计达到3次后请求广告
     */
    private fun showRequestSplashAd() {

        // Fewer than three appended pages since the last reset means nothing happens.
        if (AdLoader2.getLoadedCount() < 3) {
            return
        }

        // The counter is set to zero before the request and again in the callback, so any pages
        // counted while the ad was loading are dropped.
        AdLoader2.setLoadedCount(0)

        AdLoader2.loadAndShowAd(
            StringDecoder.decode("")
        , requireActivity()
        ) {
            AdLoader2.setLoadedCount(0)
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThemeListBinding {
        // The layout is inflated without attaching it to the container, and the fragment machinery
        // adds the returned root.
        return FragmentThemeListBinding.inflate(
            inflater, container, false
        )
    }

    override fun initData() {
        // Observing starts here, and this also sends the first page request.
        initObserve()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // The arguments are stored in the view model before any request, so that
        // getCurrentCategoryId and paging use them.
        handleIntent()
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // The retry button on the failure view reloads page 1 of the current category.
                viewModel.refreshThemeList(viewModel.getCurrentCategoryId(), 1)
            }
        })
        initRefresh()
        initRecyclerView()

    }

    /**
     * 处理页面接收的参数
     */
    private fun handleIntent() {
        // pageCategoryId is stored as both the page category and the source category.
        viewModel.run {
            // 请求参数
            setCategoryId(categoryId)
            setPageCategoryId(pageCategoryId)
            setSourceCategoryId(pageCategoryId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ad created in loadAd together with the view whose adapter holds its row.
        ad?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Shows the dialer tip check only on the first resume. showDefaultCallTipDialog applies
        // its own guards after that.
        if (hasRequestSetCall) {
            hasRequestSetCall = false
            showDefaultCallTipDialog()
        }

        // Reports the set_dialer event when the flag is set and the app is now the default phone
        // app, then clears the flag so the event is sent once.
        if (hasRequestSetCallTwo && SystemUtil.isDefaultPhoneApp(
                requireActivity()
            )
        ) {
            hasRequestSetCallTwo = false
            val popupState = StringDecoder.decode("")
            val processName = StringDecoder.decode("")
            val setState = StringDecoder.decode("")
            try {
                val jsonObject = JSONObject()
                jsonObject.put("popup_state", popupState)
                jsonObject.put("process_name", processName)
                jsonObject.put("set_state", setState)
                SensorsDataAPI.sharedInstance().track("set_dialer", jsonObject)
            } catch (e: Exception) {
            }
        }
    }
}

/*
 * Hosts the app's main tabbed screen. Each tab list from MainViewModel first fixes a starting
 * index, possibly from a routed shortcut link, then asks the view model to build fragments; the
 * fragments observer fills a swipe-disabled ViewPager with them and binds the tab view to it.
 * selectedTabIndex is the shared state: it is set once, on the first tab list, and drives both the
 * tab view and the pager's current page. Tab selection and back presses go through the ad view
 * model and back-press observer, and EventBus subscriptions let other code reload ads, switch tabs
 * by URL or restart the guide.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.DeviceFlags
import callshow.common.util.PreferenceHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.AppHelper
import kotlin.jvm.JvmField
import org.json.JSONObject
import unnamed.AdUtils
import unnamed.EventTracker
import unnamed.ViewBackgroundHelper

@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {

    @Autowired(name = "shortcut_parcel")
    @JvmField
    var shortcutParcel: ShortcutParcel? = null

    private val mainViewModel by viewModels<MainViewModel>()

    private val adViewModel by viewModels<MainAdViewModel>()

    private val backPressedObserver = MainBackPressed()

    /**
     * Built on first access without locking; both uses, in initView and the fragments observer,
     * run on the main thread.
     */
    private val pagerAdapter: MainPagerAdapter by lazy(LazyThreadSafetyMode.NONE) { MainPagerAdapter(this) }

    private var guide: GuideManager? = null

    /**
     * -1 means no tab chosen yet; selectTabFromShortcut replaces it once, so later tab reloads
     * keep the first choice.
     */
    private var selectedTabIndex = -1

    override fun getBinding(inflater: LayoutInflater): ActivityMainBinding = ActivityMainBinding.inflate(inflater)

    override fun initData() {
        PreferenceHelper.putBoolean(StringDecoder.decode(""), false, 2)
        mainViewModel.loadTabs()
        // selectTabFromShortcut runs before createFragments, so selectedTabIndex is already set
        // when the fragments observer reads it.
        mainViewModel.tabs.observeNonNull(this) { tabList ->
            selectTabFromShortcut(tabList)
            mainViewModel.createFragments(shortcutParcel, tabList)
            ViewBackgroundHelper.hideView(binding.loadFailView)
            ViewBackgroundHelper.showView(binding.tabView)
        }
        mainViewModel.emptyState.observeNonNull(this) {
            binding.loadFailView.show()
            ViewBackgroundHelper.hideView(binding.tabView)
        }
        mainViewModel.fragments.observeNonNull(this) { fragments ->
            guide?.getConfigByNetAndStartGuide(this, true)
            pagerAdapter.setFragments(fragments)
            // Keeps every page alive, e.g. 4 fragments gives a limit of 4; an empty list uses 1
            // because ViewPager2 rejects 0.
            binding.viewPager.offscreenPageLimit = if (fragments.size > 0) fragments.size else 1
            mainViewModel.tabs.value?.let { tabs ->
                // 访问当前选中的Tab，下标越界时抛出异常
                tabs[selectedTabIndex]
                binding.tabView.setupWithPager(binding.viewPager, tabs, selectedTabIndex)
                binding.tabView.setOnTabSelectListener(this)
            }
            // Runs after the tab view is bound, so pager and tab view start on the same index.
            binding.viewPager.setCurrentItem(selectedTabIndex)
        }
        EventBus.register<Int>(StringDecoder.decode(""), this) {
            adViewModel.loadAdWithClose(this)
        }
        EventBus.subscribe<String>(StringDecoder.decode(""), this) {
            binding.tabView.selectTabByUrl(StringDecoder.decode(""))
        }
        // The posted string is used as the URL that picks the tab to select.
        EventBus.subscribe<String>(StringDecoder.decode(""), this) { binding.tabView.selectTabByUrl(it) }
        EventBus.subscribe<String>(StringDecoder.decode(""), this) { guide?.getConfigByNetAndStartGuide(this, false) }
        backPressedObserver.recordShowTime()
    }

    override fun initView() {
        // True when ads are off or the device is not a pad, and then passed as the light status
        // bar flag.
        val isImmersiveMode = shouldUseImmersiveMode()
        AppHelper.setStatusBarLightMode(this, isImmersiveMode)
        // 上报页面浏览事件
        val title = StringDecoder.decode("")
        // Any exception from building or sending the page view event is caught, so initView
        // continues.
        try {
            val properties = JSONObject().apply {
                put("title", title)
                put("screen_name", localClassName)
                put("app_version", AppUtils.getAppVersionCode())
            }
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "\u5f02\u5e38" + e.message
        }
        guide = GuideManager()
        lifecycle.addObserver(backPressedObserver)
        // Swiping is off, so pages change only through the tab view and setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        pagerAdapter.also { adapter ->
            binding.viewPager.adapter = adapter
        }
        // A retry reloads tabs; a non-empty result reaches the tabs observer, which hides this
        // view again.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                mainViewModel.loadTabs()
            }
        })
    }

    /**
     * 是否使用沉浸式布局
     *
     * @return true 沉浸式
     */
    private fun shouldUseImmersiveMode(): Boolean = AdUtils.isAdFree() || !DeviceFlags.isPad()

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // The cast expects every tab's tag to be a MainTabBean; any other tag throws here.
            val currentUrl = (tab.tag as MainTabBean).url
            // An ad is loaded when the tab has no URL or its URL lacks the decoded substring.
            if (currentUrl == null || !currentUrl.contains(StringDecoder.decode(""))) {
                adViewModel.loadAndShowAd(this)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Reports the tab view's current tab name under a fixed event key.
     */
    fun reportCurrentTab() {
        EventTracker.trackEvent(binding.tabView.mCurrentTabName, StringDecoder.decode(""))
    }

    override fun onBackPressed() {
        EventTracker.trackEvent(binding.tabView.mCurrentTabName, StringDecoder.decode(""))
        // Only when tryShowAd returns true does normal back handling run; false consumes the
        // press.
        if (backPressedObserver.tryShowAd(this)) {
            super.onBackPressed()
        }
    }

    /**
     * 根据快捷方式的链接，判断应该选中哪个Tab.
     */
    private fun selectTabFromShortcut(tabs: List<MainTabBean>) {
        // Only the first tab list may set the index.
        if (selectedTabIndex == -1) {
            shortcutParcel?.takeIf {
                !TextUtils.isEmpty(it.url)
            }?.let {
                try {
                    // Example: a shortcut URL whose path is /ring/list picks a tab whose URL
                    // contains /ring/list; with several matches the last wins, as the loop never
                    // stops early.
                    val uri = Uri.parse(it.url)
                    uri.path?.let { path ->
                        tabs.forEachIndexed { index, tab ->
                            if (tab.url?.contains(path) == true) {
                                selectedTabIndex = index
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            if (selectedTabIndex == -1) {
                // No shortcut, no path, no match or a parse error all fall back to the first tab.
                selectedTabIndex = 0
            }
        }
    }
}

/*
 * A Material TabLayout subclass that builds its tabs from a list of MainTabBean and binds them to
 * a ViewPager2 through TabLayoutMediator, with each bean kept as its tab's tag. setupWithPager
 * must be called first. It picks the background, the selected color string and the unselected
 * color from the DeviceFlags and AdUtils checks, registers the internal selection listener,
 * preloads icons and attaches the mediator. Each selection change goes through
 * onTabSelectionChanged, which reports, tracks, clears the red-point flag and redraws the tab,
 * then is passed on to the listener given to setOnTabSelectListener. The red-point flag is one
 * persisted preference shared by every tab.
 */
package com.quavafen.callshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import callshow.common.function.permission.notification.NotificationBadge
import callshow.common.util.BooleanPreference
import callshow.common.util.DeviceFlags
import com.bumptech.glide.Glide
import com.chideandroid.server.ctsbreeze.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import unnamed.AdUtils
import unnamed.EventReporter2
import unnamed.EventTracker

class MainTabView : TabLayout {
    /**
     * Initial position passed to setupWithPager; the mediator uses it for the first styling, and
     * onTabSelectionChanged uses it to decide whether to skip the first selection.
     */
    private var selectedIndex = 0
    private var externalListener: OnTabSelectedListener? = null
    /**
     * Set only when a selection is actually handled, so it stays empty until then; read through
     * mCurrentTabName.
     */
    private var currentTabName = ""

    /**
     * Persisted boolean, true by default, shared by all tabs; once it is cleared, no unselected
     * tab shows its badge on later redraws.
     */
    private var showRedPointState: Boolean
            by BooleanPreference(StringDecoder.decode(""), true)

    /**
     * Flipped to false only inside the skip branch of onTabSelectionChanged.
     */
    private var firstSelection = true

    /**
     * Resource default; setupWithPager may replace it with a parsed color for the current variant.
     */
    private var unselectedTextColor = ContextCompat.getColor(context, R.color.main_tab_unselected_text)

    /**
     * Color string that Color.parseColor reads when a tab is drawn selected; the resource value is
     * kept unless a variant branch replaces it.
     */
    private var tabStyle = context.getString(R.string.main_tab_selected_text_color)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * 包含状态更新
     */
    private fun updateTabView(
        tab: Tab,
        bean: MainTabBean,
        isSelected: Boolean,
        style: String?
    ) {
        // Each lookup is nullable because the tab may have no custom view or the layout may lack
        // the id; the calls below are skipped for missing views.
        val tvTabName = tab.customView?.findViewById<TextView>(R.id.tab_name)
        val ivRedPoint = tab.customView?.findViewById<View>(R.id.red_point)
        val ivIcon = tab.customView?.findViewById<ImageView>(R.id.tab_icon)

        if (isSelected) {
            // The style must be a color string Color.parseColor accepts, such as "#RRGGBB"; an
            // unparseable value throws IllegalArgumentException.
            val selectedTextColor = Color.parseColor(style)
            tvTabName?.setTextColor(selectedTextColor)
            ivIcon?.let {
                Glide.with(it)
                    .load(bean.iconSelected)
                    .into(it)
            }
            // A selected tab always hides its badge, whatever its bean says.
            ivRedPoint?.let { NotificationBadge.hide(it) }
        } else {
            // This branch only ever shows the badge. It needs both the bean's wish and the shared
            // preference, so bean true with the preference false calls nothing.
            val showRedPoint = bean.isShowRedPoint && showRedPointState
            if (showRedPoint) {
                ivRedPoint?.let { NotificationBadge.show(it) }
            }

            ivIcon?.let {
                Glide.with(it)
                    .load(bean.iconUnSelect)
                    .into(it)
            }

            tvTabName?.setTextColor(unselectedTextColor)
        }

        tvTabName?.text = bean.title
    }

    /**
     * Reports event 10737 only when the bean has a url that contains the decoded marker; other
     * tabs report nothing here.
     */
    private fun handleUrl(bean: MainTabBean) {
        val url = bean.url
        if (url != null &&
            url.contains(
                StringDecoder.decode("")
            )
        ) {
            // 上报事件
            EventReporter2.report(
                10737,
                StringDecoder.decode("")
            )
        }
    }

    private fun onTabSelectionChanged(
        tab: Tab?,
        isSelected: Boolean,
        style: String?
    ) {
        tab?.let {
            // The tag is set by the mediator's callback. A tab with no tag throws
            // NullPointerException, and a tag of another type throws ClassCastException.
            val bean = it.tag as MainTabBean? ?: throw NullPointerException(
                StringDecoder.decode("")
            )

            // 第一次选择忽略
            if (isSelected) {
                // When the initial index is not 0, the first selected event is swallowed: no
                // report, no tracking and no red-point clearing. With selectedIndex 2, the first
                // onTabSelected only flips the flag, and the next one is handled.
                if (firstSelection && selectedIndex != 0) {
                    firstSelection = false
                } else {
                    handleUrl(bean)
                    // 更新tab name
                    bean.title?.let { tabName ->
                        currentTabName = tabName
                        EventTracker.trackTabSelected(currentTabName)
                    }

                    // 设置不显示红点
                    if (bean.isShowRedPoint) {
                        // Clears the shared preference, which affects the badges of every tab, not
                        // just this one.
                        setShowRedPoint(false)
                    }
                }
            }
            // The redraw runs even for the skipped first selection, so the colors and icons still
            // follow the selection state.
            updateTabView(tab, bean, isSelected, style)
        }
    }

    private fun setShowRedPoint(show: Boolean) {
        showRedPointState = show
    }


    /**
     * The style is captured when the listener is added; tabStyle is already final by then, because
     * setupWithPager assigns it first.
     */
    private fun setTabLayoutListener(style: String) {
        // 添加TabLayout监听
        addOnTabSelectedListener(
            object : OnTabSelectedListener {
                override fun onTabReselected(tab: Tab?) {
                    // A reselection skips the internal handling and reaches the external listener
                    // as onTabSelected.
                    externalListener?.onTabSelected(tab)
                }

                override fun onTabSelected(tab: Tab?) {
                    // The internal state and redraw are updated before the external listener sees
                    // the event.
                    onTabSelectionChanged(tab, true, style)
                    externalListener?.onTabSelected(tab)
                }

                override fun onTabUnselected(tab: Tab?) {
                    onTabSelectionChanged(tab, false, style)
                    externalListener?.onTabUnselected(tab)
                }
            }
        )
    }

    val mCurrentTabName: String
        get() = currentTabName

    /**
     * 设置ViewPager2
     *
     * @param viewPager
     * @param tagBeanList
     */
    fun setupWithPager(viewPager: ViewPager2, tagBeanList: List<MainTabBean>, selectedIndex: Int) {
        // 设置Tab背景
        when {
            // The background changes only when the default tab style is off. Alpha with the
            // alternate style gets a decoded color, any other non-Bravo variant gets the drawable,
            // and Bravo keeps its current background.
            !AdUtils.usesDefaultTabStyle()-> {
                when {
                    DeviceFlags.isVariantAlpha() && AdUtils.isAlternateStyle() -> {
                        setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    }

                    !DeviceFlags.isVariantBravo() -> {
                        setBackgroundResource(R.drawable.bg_main_tab)
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        when {
            !AdUtils.usesDefaultTabStyle()-> {
                // The first matching branch wins, so the combined Mike and Alpha checks must come
                // before any plainer check for the same variant. No match keeps the resource
                // value.
                tabStyle = when {
                    DeviceFlags.isVariantCharlie() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantDelta() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantEcho() || DeviceFlags.isVariantFoxtrot() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantGolf() || DeviceFlags.isVariantHotel() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantIndia() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantJuliett() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantKilo() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantLima() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantMike() && AdUtils.isAlternateStyle() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantMike() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantAlpha() && AdUtils.isAlternateStyle() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantAlpha() && !AdUtils.isAlternateStyle() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantNovember() -> {
                        StringDecoder.decode("")
                    }

                    DeviceFlags.isVariantOscar() || DeviceFlags.isVariantPapa()
                    -> {
                        StringDecoder.decode("")
                    }
                    else -> {
                        tabStyle
                    }
                }
            }
            else -> {}
        }

        when {
            !AdUtils.usesDefaultTabStyle()-> {
                // Works like the selected style. Each branch parses a decoded color string, and no
                // match keeps the current color.
                unselectedTextColor = when {
                    DeviceFlags.isVariantCharlie() || DeviceFlags.isVariantEcho() || DeviceFlags.isVariantFoxtrot()
                    -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantDelta() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantGolf() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantIndia() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantJuliett() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantKilo() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantHotel() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantLima() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantMike() && AdUtils.isAlternateStyle() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantMike() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantMike() && AdUtils.isAlternateStyle() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantAlpha() && AdUtils.isAlternateStyle() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantAlpha() && !AdUtils.isAlternateStyle() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantNovember() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantOscar() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }

                    DeviceFlags.isVariantOscar() -> {
                        Color.parseColor(StringDecoder.decode(""))
                    }
                    else -> {
                        unselectedTextColor
                    }
                }
            }
            else -> {}
        }

        // Registered before attach, so any selection callbacks fired while the mediator adds tabs
        // already reach onTabSelectionChanged.
        setTabLayoutListener(tabStyle)

        // Stored before attach because the mediator's configure callback reads it for the initial
        // styling.
        this.selectedIndex = selectedIndex
        tagBeanList.forEach {
            // Warms Glide's cache for both icon states, so icon swaps in updateTabView can load
            // from it.
            Glide.with(context).load(it.iconSelected).preload()
            Glide.with(context).load(it.iconUnSelect).preload()
        }

        // 绑定ViewPager
        TabLayoutMediator(this, viewPager, true, false) { tab, position ->
            val bean = tagBeanList[position]
            // The callback runs for each pager position, and again when the adapter changes
            // because autoRefresh is true. tagBeanList[position] throws if the adapter has more
            // items than the list.
            tab.setCustomView(if (bean.isCenter) R.layout.item_main_tab_center else R.layout.item_main_tab)
            tab.tag = bean
            // The first styling follows the stored index, not the pager's current item.
            val isSelected = position == this.selectedIndex
            updateTabView(tab, bean, isSelected, tabStyle)
        }.attach()

        // Runs after attach, because it needs the created tabs and their custom views.
        setClipTabLayout(tagBeanList)
    }

    /**
     * 选中url包含指定内容的Tab
     *
     * @param url
     */
    fun selectTabByUrl(url: String) {
        val tabCount = tabCount
        // Every matching tab is selected in turn, so when several urls match, the last one stays
        // selected.
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val tag = tab?.tag
            // Tabs without a MainTabBean tag are skipped.
            if (tab == null || tag !is MainTabBean) {
                continue
            }

            tag.url?.let {
                if (it.contains(url)) {
                    selectTab(tab)
                }
            }
        }
    }

    /**
     * 中间特殊的Tab做特殊处理
     *
     * @param tagBeanList
     */
    fun setClipTabLayout(tagBeanList: List<MainTabBean>) {
        // 处理中间Tab
        var centerIndex = -1
        for (i in tagBeanList.indices) {
            // Only the first center bean is handled.
            if (tagBeanList[i].isCenter()) {
                centerIndex = i
                break
            }
        }

        // Without a center tab, no clipping is changed.
        if (centerIndex == -1) {
            return
        }

        val tabAt = getTabAt(centerIndex)
        try {
            if (tabAt == null) {
                return
            }

            val customView = tabAt.customView ?: return
            // Clipping is turned off up the chain: the tab's container, its parent, this layout
            // and this layout's parent. This lets the center custom view draw past its own bounds.
            val tabContainer = customView.parent
                ?: throw NullPointerException(
                    StringDecoder.decode("")
                )

            (tabContainer as ViewGroup).clipChildren = false
            val menuView = tabContainer
                .parent
                ?: throw NullPointerException(
                    StringDecoder.decode("")
                )
            (menuView as ViewGroup).clipChildren = false
            this.clipChildren = false

            val parent = parent
                ?: throw NullPointerException(
                    StringDecoder.decode("")
                )
            (parent as ViewGroup).clipChildren = false
        } catch (e: Exception) {
            // A missing parent or a non-ViewGroup parent is caught and only printed; any clipping
            // turned off before the failure stays off.
            e.printStackTrace()
        }
    }

    /**
     * Holds one listener; a new call replaces the old one. It is called after the internal
     * handling, and a reselection arrives as onTabSelected.
     */
    fun setOnTabSelectListener(externalListener: OnTabSelectedListener) {
        this.externalListener = externalListener
    }
}

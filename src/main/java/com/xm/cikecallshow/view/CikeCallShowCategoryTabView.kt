package com.xm.cikecallshow.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import callshow.common.function.permission.notification.NotificationBadge
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.cikecallshow.R
import unnamed.AdUtils

class CikeCallShowCategoryTabView : TabLayout {
    private var selectedPosition = 0
    private var tabSelectListener: TabLayout.OnTabSelectedListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun bindViewPager(viewPager2: ViewPager2, beanList: List<CategoryBean>, position: Int) {
        addOnTabSelectedListener(CikeCallShowTabListener(this))
        selectedPosition = position
        TabLayoutMediator(this, viewPager2, true, true) { tab, pos ->
            configureTab(beanList, this@CikeCallShowCategoryTabView, tab, pos)
        }.attach()
    }

    private fun getLayoutId(): Int {
        return R.layout.cike_view_tab
    }

    private fun updateTabView(tab: TabLayout.Tab, bean: CategoryBean, isSelect: Boolean) {
        val tabName = tab.customView?.findViewById<TextView>(R.id.tab_name)
        val tabBg = tab.customView?.findViewById<View>(R.id.tab_bg)
        if (isSelect) {
            tabName?.alpha = 1.0f
            tabName?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            if (tabBg != null) NotificationBadge.visible(tabBg)
        } else {
            if (AdUtils.isLightTabStyle()) {
                tabName?.alpha = 0.8f
                tabName?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            } else {
                tabName?.alpha = 0.6f
                tabName?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
            if (tabBg != null) NotificationBadge.invisible(tabBg)
        }
        tabName?.text = bean.name
    }

    fun setOnTabSelectListener(onTabSelectedListener: TabLayout.OnTabSelectedListener) {
        this.tabSelectListener = onTabSelectedListener
    }

    companion object {
        @JvmStatic
        fun setSelectedPosition(tabLayout: CikeCallShowCategoryTabView, selectedPosition: Int) {
            tabLayout.selectedPosition = selectedPosition
        }

        @JvmStatic
        fun updateTabState(tabLayout: CikeCallShowCategoryTabView, tab: TabLayout.Tab?, isSelect: Boolean) {
            tab?.let {
                val bean = tab.tag as CategoryBean
                tabLayout.updateTabView(tab, bean, isSelect)
            }
        }

        @JvmStatic
        fun configureTab(
            beanList: List<CategoryBean>,
            tabLayout: CikeCallShowCategoryTabView,
            tab: TabLayout.Tab,
            position: Int
        ) {
            val bean = beanList[position]
            tab.setCustomView(tabLayout.getLayoutId())
            tab.setTag(bean)
            tabLayout.updateTabView(tab, bean, position == tabLayout.selectedPosition)
        }

        @JvmStatic
        fun getTabSelectListener(tabLayout: CikeCallShowCategoryTabView): TabLayout.OnTabSelectedListener? {
            return tabLayout.tabSelectListener
        }
    }
}

package com.xm.cikecallshow.view

import com.google.android.material.tabs.TabLayout

class CikeCallShowTabListener internal constructor(private val view: CikeCallShowCategoryTabView) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        CikeCallShowCategoryTabView.getTabSelectListener(view)?.onTabSelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        CikeCallShowCategoryTabView.updateTabState(view, tab, false)
        CikeCallShowCategoryTabView.getTabSelectListener(view)?.onTabUnselected(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        CikeCallShowCategoryTabView.setSelectedPosition(view, tab?.position ?: 0)
        CikeCallShowCategoryTabView.updateTabState(view, tab, true)
        CikeCallShowCategoryTabView.getTabSelectListener(view)?.onTabSelected(tab)
    }
}

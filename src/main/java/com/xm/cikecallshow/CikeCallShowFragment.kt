/*
 * Shows call-show categories as a tab strip over a pager, keeping only three named categories from
 * the view model's list. The category observer is registered in initData and then the list is
 * requested. The observer uses pagerAdapter, which is only assigned in initView, so initView has
 * to run before the list arrives. The banner posts a tab-change event to switch to the custom
 * page.
 */
package com.xm.cikecallshow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.fakepage.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.cikecallshow.adapter.CikeListPagerAdapter
import com.xm.cikecallshow.databinding.CikeFragmentCallShowBinding
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

@Route(path = "/cike/CikeCallshowFragment")
class CikeCallShowFragment : AbstractFragment<ViewBinding>() {

    private val viewModelLazy: Lazy<FakeCallShowListViewModel> = viewModels()
    private lateinit var pagerAdapter: CikeListPagerAdapter

    override fun getBinding(inflater: LayoutInflater, prent: ViewGroup?): ViewBinding {
        return CikeFragmentCallShowBinding.inflate(inflater)
    }

    override fun initData() {
        viewModelLazy.value.getCategoryList().observe(this) {
            // Only these categories are shown on this page
            val list: MutableList<CategoryBean> = mutableListOf()
            it.forEach { bean ->
                if (bean.name == "炫酷" || bean.name == "简约" || bean.name == "风景") {
                    list.add(bean)
                }
            }
            // If none of the three names match, the adapter and tabs are left as they were.
            if (!list.isNullOrEmpty()) {
                pagerAdapter.setData(list)
                val callShowBinding = binding as CikeFragmentCallShowBinding
                // The same filtered list goes to both the adapter and the tab view, so their order
                // matches.
                callShowBinding.categoryTabView.bindViewPager(callShowBinding.vpContent, list, 0)
            }
        }

        viewModelLazy.value.requestCategoryList()
    }

    override fun initView() {
        //绑定注册点击控件
        (binding as CikeFragmentCallShowBinding).ivBanner.setOnClickListener {
            // The banner is unclickable for 1000 ms after a tap, so repeat taps in that window
            // post no extra tab-change events.
            it.isClickable = false
            EventBus.post("event_change_tab", "/cike/CikeCustomFragment")
            it.postDelayed({
                it.isClickable = true
            },1000)
        }

        pagerAdapter = CikeListPagerAdapter(
           childFragmentManager, lifecycle
        )

        (binding as CikeFragmentCallShowBinding).vpContent.apply {
            // The user cannot swipe between pages, so page changes come only from code such as the
            // tab binding.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }
    }
}

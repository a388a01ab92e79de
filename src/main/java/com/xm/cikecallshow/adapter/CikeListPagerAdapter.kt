/*
 * A ViewPager2 adapter that creates one ThemeListFragment per category and gives every setData
 * call fresh item ids. Because the ids change, containsItem reports the old pages as gone.
 * FragmentStateAdapter then rebuilds every page instead of reusing a fragment for a different
 * category at the same position.
 */
package com.xm.cikecallshow.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ui.fragment.ThemeListFragment

/**
 * The pages of the call-show tab: one theme list for each category.
 */
class CikeListPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val categories = mutableListOf<CategoryBean>()
    private val itemIds = mutableListOf<Long>()
    /**
     * Never reset, so ids stay unique across calls; for example, three categories get 0, 1 and 2,
     * and a later list of two gets 3 and 4.
     */
    private var nextItemId = 0L

    override fun getItemCount(): Int = categories.size

    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    override fun createFragment(position: Int): Fragment {
        val bean = categories[position]
        return ThemeListFragment.createFragment(FROM, 1, bean.id, bean.name, position = position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<CategoryBean>) {
        categories.clear()
        categories.addAll(list)
        itemIds.clear()
        list.forEach { _ -> itemIds.add(nextItemId++) }
        notifyDataSetChanged()
    }

    companion object {
        private const val FROM = "cike_call_show"
    }
}

/*
 * ViewPager2 adapter that shows one RingtoneListFrag per category and passes each fragment its
 * category id as an argument. setData replaces the category list and notifies a full change.
 * getItemId and containsItem both use the category id, so ViewPager2 can keep fragments for
 * categories still present and drop the rest.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.CalendarUtils
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag
import com.quavafen.callshow.StringDecoder

/**
 * 类目页面适配器，每个Fragment展示不同类目list
 */
class RingtoneListPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Backing list whose order is the page order; only setData replaces it.
     */
    private val categories = mutableListOf<CategoryBean>()

    override fun getItemCount(): Int {
        val size = categories.size
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return size
    }

    override fun createFragment(position: Int): Fragment {
        // position must fall within the current list, or the lookup throws.
        val bean = categories[position]
        val frag = RingtoneListFrag()
        // 把类目id作为参数传给Fragment
        CalendarUtils.putArguments(frag, StringDecoder.decode("") to bean.id)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return frag
    }

    /**
     * The category id serves as the stable item id, so two categories sharing an id would map to
     * one fragment.
     */
    override fun getItemId(position: Int): Long = categories[position].id.toLong()

    override fun containsItem(itemId: Long): Boolean = categories.any { it.id.toLong() == itemId }

    /**
     * Returns a copy, so callers cannot change the adapter's list except through setData.
     */
    fun getData(): List<CategoryBean> {
        val list = mutableListOf<CategoryBean>()
        list.addAll(categories)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return list
    }


    /**
     * An empty list leaves the pager with no pages.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categories.clear()
        categories.addAll(fragmentList)
        notifyDataSetChanged()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}

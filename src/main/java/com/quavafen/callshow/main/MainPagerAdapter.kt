/*
 * Feeds a list of already-built fragments to a ViewPager2 through FragmentStateAdapter.
 * setFragments replaces the whole list and calls notifyDataSetChanged. createFragment returns the
 * stored instance instead of building a new one, so a position hands back the same object each
 * time it is asked.
 */
package com.quavafen.callshow.main

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableListOf<Fragment>()

    /**
     * Position must be below the list size, or the lookup throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int) : androidx.fragment.app.Fragment {
        return fragments[position].also {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            
        }
       
    }

    override fun getItemCount(): Int {
        return fragments.size.also {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) println("i am a java")
        }
       
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) println("i am a java")
    }

}

/*
 * Supplies the pager with one fragment per ThemeData item, taken from an append-only list. addData
 * extends the list and refreshes the whole pager, and getItemCount reports the list size.
 */
package com.quavafen.callmodule.guide.video

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

class NewUserVideoAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private val items = arrayListOf<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ThemeData>) {
        items.addAll(data)
        // A full refresh makes the pager rebind every page after each appended batch.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return NewUserVideoFragment().also {
            // Each fragment gets its item under a single argument key, and position must be below
            // items.size.
            it.putArgs(StringDecoder.decode("") to items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

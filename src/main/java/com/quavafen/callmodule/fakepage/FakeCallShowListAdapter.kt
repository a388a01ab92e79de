/*
 * Base RecyclerView adapter that owns a list of ThemeData. Subclasses create rows through
 * createItemViewHolder and fill them through bindItemViewHolder. This class attaches a click
 * callback to each bound row and reports every click to Sensors Data tracking. setData replaces
 * the list, addData appends to it, and both redraw everything.
 */
package com.quavafen.callmodule.fakepage

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

abstract class FakeCallShowListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<ThemeData> = arrayListOf()
    private var onItemClickListener: ((position: Int, data: ThemeData) -> Unit)? = null

    fun setOnItemClickListener(listener: ((position: Int, data: ThemeData) -> Unit)?) {
        onItemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(source: List<ThemeData>) {
        items.clear()
        items.addAll(source)
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so changes to the result never touch the adapter's list. getItems hands
     * subclasses the live list instead.
     */
    fun getData(): List<ThemeData> {
        val data = arrayListOf<ThemeData>()
        data.addAll(items)
        return data
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(source: List<ThemeData>) {
        // Nothing is cleared first, so passing the same list twice leaves each entry in the
        // adapter two times.
        items.addAll(source)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            // The listener gets the position the row was bound with. With a null listener, the
            // callback is skipped but the click is still tracked.
            onItemClickListener?.invoke(position, items[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        bindItemViewHolder(holder, position)
    }

    protected fun getItems() = items

    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}

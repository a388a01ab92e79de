/*
 * A base RecyclerView adapter for a list of VideoInfo. Subclasses create and fill the item views.
 * This class owns the list, sends item clicks to an optional listener and reports each click to
 * the Sensors Data tracker. setData replaces the whole list and redraws every row.
 */
package com.quavafen.callmodule.custom.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.VideoInfo

abstract class CustomVideoAdapter: RecyclerView.Adapter<ViewHolder>() {

    private var itemClickListener: ((Int, VideoInfo) -> Unit)? = null

    protected val videos = arrayListOf<VideoInfo>()

    override fun getItemCount(): Int {
        return videos.count()
    }

    fun setItemClickListener(listener: ((Int, VideoInfo) -> Unit)?) {
        this.itemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is read when the click happens, so one set after binding still fires. The
        // position is the one captured at bind time, and each setData call rebinds the rows.
        holder.itemView.setOnClickListener { view ->
            itemClickListener?.let {
                it(position, videos[position])
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        bindItemViewHolder(holder, position)
    }

    abstract fun bindItemViewHolder(holder: ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<VideoInfo>) {
        videos.clear()
        videos.addAll(data)
        notifyDataSetChanged()
    }

}

/*
 * Binds a list of ThemeData to full-screen VideoItemView pages built in code, passing each page
 * this adapter, the recommend flag, the category name and its position. Clicks on the registered
 * child view ids go to BaseQuickAdapter's child click listener. The first time the page at
 * startPosition is attached, onPositionCoverListener is told.
 */
package com.quavafen.callmodule.ui.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView

/**
 * The theme detail pages: one full-screen [VideoItemView] a theme. The page at [startPosition]
 * tells the [OnPositionCoverListener] when it first comes on screen; the pages' buttons reach the
 * item-child click listener.
 */
class ThemeDetailsAdapter(
    data: MutableList<ThemeData>,
    private val activity: Activity,
    private val startPosition: Int,
    private val autoPlay: Boolean,
    private val showGuide: Boolean,
    private val categoryName: String
) : BaseQuickAdapter<ThemeData, BaseViewHolder>(0, data) {

    interface OnPositionCoverListener {
        fun onCover(videoItemView: VideoItemView, position: Int)
    }

    private var recommendStyle = false
    private var onPositionCoverListener: OnPositionCoverListener? = null
    private var manager: LinearLayoutManager? = null
    /**
     * Set once the start page has been reported, so scrolling back to it does not report it again.
     */
    private var startCovered = false

    init {
        // Only these view ids inside a page forward their clicks to the child click listener.
        addChildClickViewIds(
            R.id.view_video_item_set_show_preview,
            R.id.view_video_item_hangup,
            R.id.view_video_item_answer,
            R.id.view_video_item_wallpaper,
            R.id.view_video_item_ring,
            R.id.view_video_item_back,
            R.id.item_advertisement_back,
            R.id.view_video_item_download
        )
    }

    fun setRecommendStyle(isRecommend: Boolean) {
        recommendStyle = isRecommend
    }

    fun setOnPositionCoverListener(listener: OnPositionCoverListener?) {
        onPositionCoverListener = listener
    }

    fun setManager(layoutManager: LinearLayoutManager) {
        manager = layoutManager
    }

    /** The pages show the preview state anew. */
    fun refreshData() {
        notifyDataSetChanged()
    }

    /**
     * The base class is given layout id 0, and the page view is built here instead of inflated.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = VideoItemView(activity)
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        return BaseViewHolder(itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ThemeData) {
        val itemView = holder.itemView as VideoItemView
        itemView.setVideoAdapter(this)
        itemView.setRecommendStyle(recommendStyle)
        // An empty category name leaves the page's title as it is.
        if (categoryName.isNotEmpty()) {
            itemView.setClassifyTitle(categoryName)
        }
        itemView.setData(item, holder.layoutPosition)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        // Fires once per adapter, only for the start position and only when the page is a
        // VideoItemView. If the listener is set after that page was attached, the report is lost.
        if (!startCovered && position == startPosition && holder.itemView is VideoItemView) {
            startCovered = true
            onPositionCoverListener?.onCover(holder.itemView as VideoItemView, position)
        }
    }
}

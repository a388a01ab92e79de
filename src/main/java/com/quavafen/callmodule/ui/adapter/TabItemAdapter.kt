/*
 * Shows wallpaper category tabs whose selected look follows each item's isSelect flag, keeping a
 * single selection by remembering the last selected position. setSelected clears the old item's
 * flag, sets the new one and refreshes only those two rows, so convert redraws them with the new
 * state.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import unnamed.ViewBackgroundHelper

class TabItemAdapter(data: MutableList<WallPaperCategoryBean>) : BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(R.layout.item_main_tab,data) {

    /**
     * A value of -1 means nothing is selected yet. Only setSelected changes it, so isSelect
     * changes made elsewhere are not tracked here.
     */
    private var selectedPosition = -1

    protected override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        val contentView = helper.itemView.findViewById<View>(R.id.ll_content)
        val textView = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val iv_icon = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        // The icon is hidden for every tab.
        ViewBackgroundHelper.hideView(iv_icon)
        textView.text = item.name
        contentView.isSelected = item.isSelect
        textView.isSelected = item.isSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        return holder
    }

    fun setSelected(position: Int) {
        if (null == data || data.isEmpty()) {
            return
        }

        // Selecting the position that is already selected does nothing.
        if (selectedPosition == position) {
            return
        }

        // Example: moving the selection from 2 to 5 clears item 2 and refreshes row 2, then marks
        // item 5 and refreshes row 5.
        if (selectedPosition > -1) {
            data.get(selectedPosition).isSelect = false
            notifyItemChanged(selectedPosition)
        }

        data.get(position).isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }

}

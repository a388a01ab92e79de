/*
 * Shows top tabs and keeps one of them highlighted through setSelected. That method clears the
 * previous index's isSelect, sets the new one and notifies both rows, so convert redraws them.
 * convert scales the selected title to 1.25 and plays its Lottie animation, and stops and hides
 * the animation on every other tab. selectedPosition only knows about indices chosen through
 * setSelected.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import unnamed.ViewBackgroundHelper

/**
 * 主页tab item适配器
 */
class MainTabItemAdapter(data: List<TopTab>) : BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data.toMutableList()) {

    /**
     * -1 means setSelected has not chosen any tab yet.
     */
    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: TopTab) {
        val textTV = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val lottie = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)

        textTV.text = item.tabName
        textTV.isSelected = item.isSelect
        // 动画缩放
        val scale = if (item.isSelect) 1.25f else 1f
        // Animates instead of setting the scale directly, so a tab grows on selection and shrinks
        // back to 1 when deselected.
        textTV.animate().scaleX(scale).scaleY(scale)

        if (item.isSelect) {
            ViewBackgroundHelper.showView(lottie)
            lottie.playAnimation()
        } else {
            // The animation is cancelled before the view is hidden so an unselected tab's
            // animation stops playing.
            lottie.cancelAnimation()
            ViewBackgroundHelper.hideView(lottie)
        }
    }

    /**
     * 设置当前选中
     * @param position Int
     */
    fun setSelected(position: Int) {
        val realData = this.data
        if (realData == null || realData.isEmpty()) {
            return
        }

        // Selecting the current index again does nothing, which avoids rebinding both rows.
        if (selectedPosition == position) {
            return
        }
        // For example, moving from 0 to 2 clears index 0 and rebinds it, then sets and rebinds
        // index 2; position must be a valid index into data.
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        // Updated last so that the earlier steps can still read the previous index.
        selectedPosition = position
    }
}

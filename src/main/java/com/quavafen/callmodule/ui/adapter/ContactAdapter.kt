/*
 * Binds a list of ContactInfo rows in one of two modes chosen when the adapter is created. In
 * select mode, tapping a row flips its select flag, recolors the row and redraws it. Modify mode
 * shows each contact's state and an action button. newInstance sets mActivity and mType before any
 * row is bound, and it picks the layout from the same type value, so the view ids each convert
 * method looks up exist in the inflated row. In both modes, row clicks are passed on to the
 * listener registered on the base adapter.
 */
package com.quavafen.callmodule.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

/**
 * 联系人管理列表和联系人列表选择
 */
class ContactAdapter(layoutResId: Int, data: List<ContactInfo>?) : BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    /**
     * Reads the base adapter's listener on every access instead of caching it, so a listener
     * registered after construction is still used; it is null when none is registered.
     */
    val mOnItemClickListener: OnItemClickListener? get() = getOnItemClickListener()

    /**
     * Any value other than MODIFY is bound as select mode by convert.
     */
    interface Type {
        companion object {
            const val SELECT = 0 /** 0选择所有联系人 */
            const val MODIFY = 1 /** 1个人减频功能入口 */
        }
    }

    /**
     * Set only in newInstance; convertModify's button click uses it, so an adapter built through
     * the constructor directly would throw on that click.
     */
    private lateinit var mActivity: Activity
    private var mType : Int = Type.SELECT

    companion object {
        fun newInstance(data: List<ContactInfo>, type: Int, activity: Activity): ContactAdapter{
            // The layout follows the type: the modify layout holds btn_modify and the select
            // layout holds iv_select, matching the views each convert method reads.
            val mAdapter = if (type == Type.MODIFY) ContactAdapter(R.layout.item_contact_modify, data.toMutableList()) else ContactAdapter(R.layout.item_contact_select, data.toMutableList())
            mAdapter.mActivity = activity
            mAdapter.mType = type
            for (i in 0 until 10) {
            }
            return mAdapter;
        }
    }

    /**
     * For example, a type of 2 is not MODIFY and falls through to select binding.
     */
    override fun convert(helper: BaseViewHolder, item: ContactInfo) {
        when (mType) {
            Type.MODIFY -> {
                convertModify(helper, item)
            }
            else -> {
                convertSelect(helper, item)
            }
        }
    }

    private fun convertModify(helper: BaseViewHolder, item: ContactInfo) {
        val tvName: TextView = helper.getView(R.id.tv_name)
        val tvNumber: TextView = helper.getView(R.id.tv_phone_number)
        val tvState: TextView = helper.getView(R.id.tv_state)
        val btnFrequencyReduce: TextView = helper.getView(R.id.btn_modify)

        tvName.text = item.name
        tvNumber.text = item.phoneNum
        // When state is 1 the row shows the contact's theme; otherwise it shows a fixed decoded
        // text.
        tvState.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        // 减频状态
        btnFrequencyReduce.text = StringDecoder.decode(if (item.state == 1) "" else "")
        // Tapping the button only finishes the host activity; no item data changes here.
        btnFrequencyReduce.setOnClickListener {
            mActivity.finish()
        }
        // The listener is reattached on every bind because rows are recycled; adapterPosition is
        // read at click time, so it gives the row's current position.
        helper.itemView.setOnClickListener {
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
        }
    }

    private fun convertSelect(helper: BaseViewHolder, item: ContactInfo) {
        // Colors are resolved on each bind from the adapter's context.
        val textNormal = ContextCompat.getColor(context, R.color.contact_text_normal)
        val textFrequencyReduce = ContextCompat.getColor(context, R.color.contact_text_reduce)
        val textSelected = ContextCompat.getColor(context, R.color.contact_text_selected)
        val tvName: TextView = helper.getView(R.id.tv_name)
        val tvNumber: TextView = helper.getView(R.id.tv_phone_number)
        val tvState: TextView = helper.getView(R.id.tv_state)
        val ivSelect: ImageView = helper.getView(R.id.iv_select)

        tvName.text = item.name
        tvNumber.text = item.phoneNum
        tvState.text = if (item.state == 1) item.theme else StringDecoder.decode("")

        ivSelect.isSelected = item.select
        tvName.setTextColor(if (item.select) textSelected else textNormal)
        // Unselected rows keep the name in the normal color but show the number and state in the
        // reduce color.
        tvNumber.setTextColor(if (item.select) textSelected else textFrequencyReduce)
        tvState.setTextColor(if (item.select) textSelected else textFrequencyReduce)

        helper.itemView.setOnClickListener {
            // The model flag is flipped before the listener runs so it sees the new value;
            // notifyItemChanged then rebinds this row, which updates the icon and colors through
            // this same method.
            item.select = !item.select
            if (mOnItemClickListener != null) {
                mOnItemClickListener!!.onItemClick(this, helper.itemView, helper.adapterPosition)
            }
            notifyItemChanged(helper.adapterPosition)
        }
    }

}

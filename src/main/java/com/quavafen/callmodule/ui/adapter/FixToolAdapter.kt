/*
 * Holds parallel lists of group names and per-group item lists, set together by setData, and draws
 * headers and rows as views built in code. Group i's header shows groupNames[i] and its rows come
 * from groupItems[i], so the two lists must have the same length. Row clicks reach the listener
 * only for items not yet granted.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavafen.callmodule.data.model.PermissionItemInfo

/**
 * The repair tool's permission list: groups (permissions still closed, permissions already open)
 * with one row a permission. A click on a row whose permission is not granted asks the
 * [OnPermissionClickOpenListener] to open it.
 */
class FixToolAdapter(private val context: Context) : BaseExpandableListAdapter() {

    fun interface OnPermissionClickOpenListener {
        fun onPermissionClickOpen(permissionItemInfo: PermissionItemInfo)
    }

    private val groupNames: MutableList<String> = ArrayList()
    /**
     * Index-aligned with groupNames. A shorter list makes getChildrenCount throw for the later
     * groups.
     */
    private val groupItems: MutableList<List<PermissionItemInfo>> = ArrayList()
    private var listener: OnPermissionClickOpenListener? = null

    fun setData(names: List<String>, items: List<List<PermissionItemInfo>>) {
        groupNames.clear()
        groupNames.addAll(names)
        groupItems.clear()
        groupItems.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnPermissionClickOpenListener(listener: OnPermissionClickOpenListener?) {
        this.listener = listener
    }

    /** Height of a group's header, in pixels. */
    fun getHeaderHeight(): Int = dp(HEADER_HEIGHT_DP)

    override fun getGroupCount(): Int = groupNames.size

    override fun getChildrenCount(groupPosition: Int): Int = groupItems[groupPosition].size

    override fun getGroup(groupPosition: Int): String = groupNames[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): PermissionItemInfo =
        groupItems[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids come from the permission id, while group ids are just positions; the ids are
     * declared unstable.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        getChild(groupPosition, childPosition).permissionId.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Reuses a recycled TextView header; otherwise it builds one at full width and at the
        // header height.
        val view = convertView as? TextView ?: TextView(context).apply {
            layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getHeaderHeight())
            gravity = Gravity.CENTER_VERTICAL
        }
        view.text = getGroup(groupPosition)
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses a recycled row when it is a ChildRow; otherwise it builds a new one.
        val row = convertView as? ChildRow ?: ChildRow(context)
        val item = getChild(groupPosition, childPosition)
        row.bind(item)
        // The click listener is set again on each bind, so it sees this row's current item;
        // granted items ignore clicks.
        row.setOnClickListener {
            if (!item.isGranted) {
                listener?.onPermissionClickOpen(item)
            }
        }
        return row
    }

    /**
     * Converts dp to whole pixels, truncating. For example, 40 dp at density 2.75 is 110 px, and
     * 60 dp at density 1.5 is 90 px.
     */
    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    private inner class ChildRow(context: Context) : LinearLayout(context) {
        private val icon = ImageView(context)
        private val name = TextView(context)
        private val state = TextView(context)

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(CHILD_HEIGHT_DP))
            addView(icon)
            // The name takes the width left between the icon and the state text.
            addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(state)
        }

        fun bind(item: PermissionItemInfo) {
            // A resId of 0 clears the icon, so a recycled row does not keep the previous item's
            // image.
            if (item.resId != 0) {
                icon.setImageResource(item.resId)
            } else {
                icon.setImageDrawable(null)
            }
            name.text = item.name
            // The state text is selected and disabled when the permission is granted, and enabled
            // when it is not, so its look follows the selector states.
            state.isSelected = item.isGranted
            state.isEnabled = !item.isGranted
        }
    }

    private companion object {
        const val HEADER_HEIGHT_DP = 40
        const val CHILD_HEIGHT_DP = 60
    }
}

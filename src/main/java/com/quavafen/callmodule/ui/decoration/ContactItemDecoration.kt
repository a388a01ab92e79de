/*
 * Draws grouped section headers for a contact RecyclerView, where a group is a run of consecutive
 * ContactInfo entries with the same tag. getItemOffsets reserves mItemHeight of top space above
 * the first item of each group (position 0, or a tag that differs from the previous one). onDraw
 * paints the header bar and tag into that space, and onDrawOver paints a pinned header for the
 * first visible item's group, shifting it up when the next group's header arrives. All three share
 * the paint, bounds rect and sizes that init() sets once at construction. Positions index
 * contactInfos directly, so the list must match the adapter's order and size.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder
import unnamed.AdUtils

/**
 * 通讯录列表ItemDecoration
 * 按分组标签绘制分类标题，并实现标题悬浮效果
 */
class ContactItemDecoration(context: Context,
                            contactInfos: List<ContactInfo>) : RecyclerView.ItemDecoration() {
    val context: Context
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
    /**
     * Every callback compares an item's tag with its neighbour's by index, so this list must stay
     * in the same order as the adapter's items.
     */
    val contactInfos: List<ContactInfo>
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
    /**
     * The reserved offset and the drawn bar both use this height, so headers fit exactly in their
     * gaps.
     */
    private var mItemHeight = 0 //title的高度
    private var mItemBgColor = 0 //title的背景颜色
    private var mTitleColor = 0 //title的字体颜色
    private var mPaddingLeft = 0 //title的内容距离左边的距离
    private var mTitleSize = 0 //title的字体大小值
    private lateinit var mPaint //绘制title的画笔
            : Paint
    private lateinit var mBounds //title文字的bounds
            : Rect

    /**
     * 每个ITEM需要偏移的出来的空间
     * 对应onDraw()
     */
    override fun getItemOffsets(outRect: Rect, view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view being removed has adapter position -1; the range check then returns with the zero
        // rect set by super, so it gets no header space.
        val position = parent.getChildAdapterPosition(view)
        if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        if (position == 0) {
            //第一个条目总是需要标题的空间
            outRect[0, mItemHeight, 0] = 0
        } else {
            val s = contactInfos[position].tag
            // For tags A, A, B the top offsets are mItemHeight, 0, mItemHeight; TextUtils.equals
            // treats two null tags as equal.
            if (!TextUtils.equals(s, contactInfos[position - 1].tag)) {
                // The indexed assignment calls Rect.set(left, top, right, bottom), so only the top
                // edge gets space.
                outRect[0, mItemHeight, 0] = 0
            } else {
                outRect[0, 0, 0] = 0
            }
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 绘制
     * 对应getItemOffsets()
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Drawn headers span the list's width inside its horizontal padding.
        val left: Int = parent.getPaddingLeft()
        val right: Int = parent.getWidth() - parent.getPaddingRight()
        for (i in 0 until parent.getChildCount()) {
            val itemView: View = parent.getChildAt(i)
            if (itemView.layoutParams == null) {
                val e = NullPointerException(StringDecoder.decode(""))
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                throw e
            }
            // This uses the layout position, while getItemOffsets uses the adapter position; the
            // two can differ while adapter changes are pending.
            val index = (itemView.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            if (contactInfos.isEmpty() || index < 0 || index > contactInfos.size - 1) {
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                // An out-of-range child ends drawing for every remaining child, not only this one.
                return
            }
            // Same group-start rule as getItemOffsets, so a header is drawn only where space was
            // reserved.
            if (index == 0) {
                val tag = contactInfos[index].tag
                drawItem(c, left, right, itemView, tag)
            } else {
                val cur = contactInfos[index].tag
                val pre = contactInfos[index - 1].tag
                if (!TextUtils.equals(cur, pre)) {
                    val tag = contactInfos[index].tag
                    drawItem(c, left, right, itemView, tag)
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 画分组的实现
     * 对应getItemOffsets()
     */
    private fun drawItem(c: Canvas, left: Int, right: Int, view: View,
                         tag: String) {
        //ItemDecoration 绘制的背景
        mPaint.color = mItemBgColor
        // The bar fills the reserved gap from view.top - mItemHeight down to view.top.
        c.drawRect(left.toFloat(), (view.top - mItemHeight).toFloat(),
                right.toFloat(), view.top.toFloat(), mPaint)
        //ItemDecoration-字体的样式的设置
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        //y值是文字的baseline，使文字在标题栏内上下居中
        val y = (view.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat()
        // x is mPaddingLeft alone, without the list's left padding.
        c.drawText(tag, mPaddingLeft.toFloat(), y, mPaint)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 在onDraw 之后 ,因为是悬浮:如果超出了范围就直接会被覆盖(不是压缩了),下一组在顶上的时候会把上一组"遮盖"
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The cast throws if another layout manager type is set, and !! throws if none is set.
        val manager = parent.getLayoutManager() as LinearLayoutManager?
        val position = manager!!.findFirstVisibleItemPosition()
        if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        val tag = contactInfos[position].tag
        // !! throws if no ViewHolder is attached at that layout position.
        val holder = parent.findViewHolderForLayoutPosition(position)!!
        var isDrawOver = false
        val itemView: View = holder.itemView
        val next = position + 1
        // The pinned header is pushed only when the first visible item is the last one of its
        // group.
        if (next < contactInfos.size //是不是最后一个
                && !TextUtils.equals(contactInfos[position].tag, contactInfos[position+1].tag)) {
            // The shift is bottom - mItemHeight, which is negative; a bottom of 50 with
            // mItemHeight 90 moves the header up 40 px, so it ends just above the incoming header.
            if (itemView.top + itemView.height < mItemHeight) {
                //下一组的标题把当前标题往上推
                c.save()
                isDrawOver = true
                c.translate(0f,
                        (itemView.top + itemView.height - mItemHeight).toFloat())
            }
        }
        //悬浮的title绘制
        mPaint.color = mItemBgColor
        // onDrawOver runs after the children are drawn, so this bar at the top padding covers
        // whatever item is scrolled beneath it.
        c.drawRect(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(),
                (parent.right - parent.paddingRight).toFloat(),
                (parent.paddingTop + mItemHeight).toFloat(), mPaint)
        //y值是文字的baseline，使文字在标题栏内上下居中
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // Unlike drawItem, x here also adds the item view's left padding.
        val x = (itemView.paddingLeft + mPaddingLeft).toFloat()
        val y = (parent.paddingTop + mItemHeight - (mItemHeight / 2
                - mBounds.height() / 2)).toFloat()
        c.drawText(tag, x, y, mPaint)
        // The restore pairs with the save that happens only when the canvas was translated.
        if (isDrawOver) {
            c.restore() //撤销之前的平移效果
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun init() {
        //一些属性默认值
        mItemHeight = AdUtils.dp2px(context, 30)
        mPaddingLeft = AdUtils.dp2px(context, 13)
        mTitleSize = QMUIDisplayHelper.sp2px(context, 15)
        mItemBgColor = ContextCompat.getColor(context, R.color.contact_title_bg)
        mTitleColor = ContextCompat.getColor(context, R.color.contact_title_text)
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mBounds = Rect()
    }

    /**
     * The fields are assigned before init() runs because init() reads context.
     */
    init {
        this.context = context
        this.contactInfos = contactInfos
        init()
    }
}

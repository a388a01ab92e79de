/*
 * Provides a LinearLayoutManager whose smoothScrollToPosition moves the target item to a point
 * derived from the box bounds instead of the nearest edge. Each smooth-scroll request creates a
 * new CenterSmoothScroller, which replaces both the distance calculation and the scroll speed.
 * Layout passes also catch an IndexOutOfBoundsException from the base class instead of letting it
 * propagate.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import unnamed.AdErrorFormatter

/**
 * description：中心对齐的linearLayout manager
 */
class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
    }

    /**
     * RecyclerView uses this signature when it creates a layout manager named in XML.
     */
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // If the base layout throws IndexOutOfBoundsException, the exception is dropped and
            // that layout pass ends early without crashing.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
        if(0x4000000.toLong() > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc");
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is created for each call, and startSmoothScroll stops any scroller that
        // is still running.
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
        repeat(10) {

        }
    }

    /**
     * description: 中心对齐的平滑滚动
     */
    private class CenterSmoothScroller constructor(context: Context?) :
        LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The view's midpoint is subtracted from the helper's result for the box; for example,
            // with viewStart 100 and viewEnd 300 the midpoint is 200, and snapPreference is
            // ignored.
            val value =
                AdErrorFormatter.divideDifferenceAndAdd(boxEnd, boxStart, 2, boxStart) - (viewStart + (viewEnd - viewStart) / 2)
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("code to eat roast chicken");
            }
            return value
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This gives 45 ms per inch of travel; at densityDpi 480 that is 0.09375 ms per pixel,
            // so 1000 pixels take about 94 ms.
            val value = 45f / displayMetrics.densityDpi
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("code to eat roast chicken");
            }
            return value
        }
    }
}

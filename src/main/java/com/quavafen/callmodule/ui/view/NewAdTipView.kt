/*
 * Lays a translucent tip over the activity's content view. showAdTip attaches this view full-size
 * to android.R.id.content, and hideAdTip detaches it again, so the pair can be called repeatedly.
 */
package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A tip laid over the activity's content while an ad plays; [hideAdTip] takes it away again.
 */
class NewAdTipView(private val activity: Activity) : FrameLayout(activity) {

    init {
        val tip = TextView(activity)
        tip.setTextColor(Color.WHITE)
        tip.setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        addView(tip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
    }

    fun showAdTip() {
        // Returns early if the view is already attached, since adding a view that has a parent
        // throws, or if the activity is finishing.
        if (parent != null || activity.isFinishing) {
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun hideAdTip() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

/*
 * Adds a TextView tip to the activity's content frame and removes it again, keeping the tip it
 * added in tipView. show calls hide first, so repeated calls replace the tip instead of stacking
 * tips.
 */
package callshow.common.view

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A tip laid over the top of an activity while a reward video plays.
 */
class RewardVideoAdTipView(private val activity: Activity) {

    private var tipView: TextView? = null

    fun show(text: String?, top: Boolean) {
        hide()
        // If the content view isn't found, nothing is shown and tipView stays null.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = TextView(activity).apply {
            this.text = text
            setTextColor(Color.WHITE)
            // Semi-transparent black (alpha 0x99) behind white text.
            setBackgroundColor(0x99000000.toInt())
            gravity = Gravity.CENTER
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            if (top) Gravity.TOP else Gravity.BOTTOM
        )
        content.addView(view, params)
        tipView = view
    }

    fun hide() {
        // Removal goes through the tip's current parent; a tip that is already detached is just
        // forgotten.
        tipView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        tipView = null
    }
}

package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The "fix everything at once" panel of the repair tool; [slowlyDisappear] fades it out.
 */
class OnekeyFixConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun slowlyDisappear() {
        animate().alpha(0f).setDuration(DISAPPEAR_MILLIS).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }

    private companion object {
        const val DISAPPEAR_MILLIS = 500L
    }
}

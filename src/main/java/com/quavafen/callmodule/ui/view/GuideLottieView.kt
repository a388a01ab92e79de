package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The guide animation laid over the theme pages; [playGuide] plays it again from its start.
 */
class GuideLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    fun playGuide() {
        progress = 0f
        playAnimation()
    }
}

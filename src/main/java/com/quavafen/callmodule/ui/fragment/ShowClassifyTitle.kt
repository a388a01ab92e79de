/*
 * Sets the classify title from the view model on the VideoItemView at the view model's current
 * position, but only when that position is above zero.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import com.quavafen.callmodule.ui.view.VideoItemView

internal fun ThemeShowFragment.showClassifyTitle() {
    // findViewByPosition gives null for a position that is not laid out, so the type check also
    // skips items that are off screen.
    if (viewModel.currentPosition() > 0 && layoutManager.findViewByPosition(viewModel.currentPosition()) is VideoItemView) {
        val videoItemView = layoutManager.findViewByPosition(viewModel.currentPosition()) as VideoItemView?
        videoItemView?.setClassifyTitle(viewModel.classifyTitle())
    }
    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

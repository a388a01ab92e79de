/*
 * Sets grid item spacing: the outer edges get padding, and neighbouring cells split space, so the
 * gap between them equals space. Only span 0 counts as the left column, which fits a two-column
 * grid. Example: padding 16 and space 10 give the left cell 16/5 and the right cell 5/16, with a
 * gap of 10 and a bottom of 10. Integer division makes an odd space of 9 leave a gap of 8.
 */
package com.quavafen.callmodule.ui.view

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callshow.StringDecoder

class ThemeListItemDecoration(padding: Int, space: Int) : RecyclerView.ItemDecoration() {
    val padding: Int = padding
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    val space: Int = space
        get() {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Despite its name, this holds the item's layout params; if they are null, an exception is
        // thrown.
        val layoutManager =
            view.layoutParams ?: run {
                val e = NullPointerException(StringDecoder.decode(""))
                for (i in 0 until 10) {
                }
                throw e
            }
        // This smart-cast throws a ClassCastException unless the RecyclerView uses a
        // GridLayoutManager.
        layoutManager as GridLayoutManager.LayoutParams
        if (layoutManager.spanIndex == 0) {
            outRect.left = padding
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = padding
        }
        outRect.bottom = space
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

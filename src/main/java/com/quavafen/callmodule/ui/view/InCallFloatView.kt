package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Small window shown over other apps while a call goes on: it shows the call's time or state.
 */
class InCallFloatView(context: Context) : FrameLayout(context) {

    private val timeView = TextView(context)

    init {
        timeView.gravity = Gravity.CENTER
        timeView.setTextColor(Color.WHITE)
        setBackgroundColor(Color.argb(0xCC, 0x22, 0x22, 0x22))
        addView(timeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun updateTime(time: String?) {
        timeView.text = time
    }
}

package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

/**
 * One row of the settings page: a title, and either a value text or an on/off switch.
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val textView = TextView(context)
    private val toggle = Switch(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(textView)
        addView(toggle)
        textView.visibility = View.GONE
        toggle.visibility = View.GONE
        // the row takes the click; the switch only shows the state
        toggle.isClickable = false
        toggle.isFocusable = false
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setText(text: String?) {
        textView.text = text
        textView.visibility = View.VISIBLE
    }

    fun setToggleOn(on: Boolean) {
        toggle.visibility = View.VISIBLE
        toggle.isChecked = on
    }

    fun isOn(): Boolean = toggle.isChecked
}

/*
 * Inflates a fixed title-bar layout into this frame, keeps references to its back image, title
 * text and right-hand action text, and forwards image, text, color, background, visibility and
 * click-listener calls to those children. The references are bound during construction, so every
 * forwarding method can be called as soon as the view exists.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R

/**
 * 标题栏
 */
class CommonActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mBackButton: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mActionRight: TextView

    init {
        init()
    }

    @SuppressLint("InflateParams")
    private fun init() {
        // Inflating with no parent drops the layout root's own layout params; addView then applies
        // this frame's default params instead.
        val view = LayoutInflater.from(context).inflate(R.layout.view_common_action, null)
        addView(view)
        // These lookups search the child just added, so they must come after addView.
        mBackButton = findViewById(R.id.iv_back)
        mTitle = findViewById(R.id.tv_coin_tip)
        mActionRight = findViewById(R.id.btn_action_right)
    }

    fun getBackButton(): ImageView {
        return mBackButton
    }

    /**
     * Replaces only the stored reference: the passed view is not added to this layout, and later
     * back-button calls act on it instead.
     */
    fun setBackButton(backButton: ImageView) {
        this.mBackButton = backButton
    }

    fun setBackButtonImg(resourceId: Int) {
        this.mBackButton.setImageResource(resourceId)
    }

    fun setBackButtonOnClickListener(onClickListener: OnClickListener) {
        this.mBackButton.setOnClickListener(onClickListener)
    }

    fun getTitle(): TextView {
        return mTitle
    }

    /**
     * As with setBackButton, later title calls target the passed view, not the inflated one.
     */
    fun setTitle(title: TextView) {
        this.mTitle = title
    }

    fun setTextColor(color: Int) {
        this.mTitle.setTextColor(color)
    }

    fun setActionBg(resId: Int) {
        mActionRight.setBackgroundResource(resId)
    }

    fun setTitle(title: String?) {
        this.mTitle.text = title
    }

    fun setActionName(actionName: String) {
        this.mActionRight.text = actionName
    }

    fun setActionVisible(visible: Boolean) {
        // GONE also gives up the action's space in the layout.
        this.mActionRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionColor(color: Int) {
        this.mActionRight.setTextColor(color)
    }

    fun setActionButtonOnClickListener(onClickListener: OnClickListener?) {
        this.mActionRight.setOnClickListener(onClickListener)
    }

}

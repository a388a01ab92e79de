/*
 * A full-size failure overlay with a refresh button and a looping animation. Every constructor
 * calls init, which inflates the layout, wires the button and starts the animation. A tap on the
 * button calls the registered OnRefreshListener, then reports the click to the analytics helper.
 * Callers switch the overlay with show and hide.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadFailView : FrameLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: android.util.AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: android.util.AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private var mBtnRefresh: TextView? = null
    /**
     * Read at click time, so a listener set after init is still used; while it is null a tap is
     * only tracked.
     */
    private var mOnRefreshListener: OnRefreshListener? = null
    private fun init() {
        // The layout is inflated without a parent, so its root layout params are dropped and
        // replaced below; -1 is MATCH_PARENT, so the content fills this view and is centred.
        val view = LayoutInflater.from(context).inflate(R.layout.load_fail_view, null)
        val layoutParams = LayoutParams(-1, -1)
        layoutParams.gravity = Gravity.CENTER
        addView(view, layoutParams)
        mBtnRefresh = findViewById(R.id.btn_refresh)
        mBtnRefresh?.setOnClickListener {
            mOnRefreshListener?.onRefresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The non-null type assumes the layout has la_refresh; if it were missing, the next line
        // would throw.
        val animView = findViewById<LottieAnimationView>(R.id.la_refresh)
        animView.imageAssetsFolder = StringDecoder.decode("")
        animView.setAnimation(R.raw.callui_anim)
        // 设置动画为循环
        animView.repeatCount = -1

        // 播放动画
        animView.playAnimation()
    }

    /**
     * Passing null clears the listener, so later taps only report the click.
     */
    fun setOnRefreshListener(l: OnRefreshListener?) {
        mOnRefreshListener = l
        for (i in 0 until 10) {
        }
    }

    fun show() {
    this.visibility = VISIBLE
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

fun hide() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    this.visibility = GONE
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * Implemented by the host screen to retry loading when the refresh button is tapped.
 */
interface OnRefreshListener {
        fun onRefresh()
    }
}

/*
 * A SmartRefreshLayout load-more footer that shows a looping Lottie animation while loading. When
 * the layout reports no more data, it swaps that animation for the tv_no_more text view. It
 * inflates its own layout in the constructor and starts the animation when the layout calls
 * onStartAnimator. It keeps the no-more flag so the views are switched only on a real change. The
 * drag, movement, colour and state callbacks are left empty.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.function.permission.notification.NotificationBadge
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CallShowRefreshFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {
    
    private val lottieAnimationView: LottieAnimationView
    private val tvNoMore: TextView
    
    init {
        // attachToRoot true places the inflated views inside this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        lottieAnimationView.setAnimation(R.raw.callui_anim)
        // -1 makes the animation repeat without end once it is started.
        lottieAnimationView.repeatCount = -1
        tvNoMore = findViewById(R.id.tv_no_more)
    }
    
    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the footer together with the content as it is pulled up.
        return SpinnerStyle.Translate
    }
    
    override fun getView(): View {
        return this
    }
    
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }
    
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    
    }
    
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // A zero return lets the layout finish loading with no extra delay for the footer.
        return 0
    }
    
    override fun onInitialized(kernel: RefreshKernel, initialOffset: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}
    
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    
    }
    
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        lottieAnimationView.playAnimation()
    }
    
    private var mNoMoreData = false
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // A repeated call with the same value changes nothing. mNoMoreData starts false, so a
        // first call with false leaves the animation shown.
        return if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (mNoMoreData) {
                NotificationBadge.hide(lottieAnimationView)
                NotificationBadge.show(tvNoMore)
            } else {
                NotificationBadge.hide(tvNoMore)
                NotificationBadge.show(lottieAnimationView)
            }
            
            // Both branches return true, telling the layout that this footer handles the no-more
            // state itself.
            true
        } else {
            true
        }
    }
    
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        // Returning false signals that no automatic opening was performed.
        return false
    }

    override fun setPrimaryColors(vararg colors: Int) {
    
    }
    
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    
    }
}

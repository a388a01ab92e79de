/*
 * Supplies a SmartRefreshLayout pull-to-refresh header that shows a looping Lottie animation, a
 * state label and the time of the last refresh. The refresh layout drives it through the
 * RefreshHeader callbacks: onStateChanged swaps the label, onStartAnimator starts the animation,
 * and onFinish sets the result label and saves the finish time. The last-update time is kept in
 * private SharedPreferences under a key that ends with the hosting Context's class name. init
 * reads that time and shows it through setLastUpdateTime, which also writes it back.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val lottieAnimationView: LottieAnimationView
    private val mDateTv : TextView
    private val mStateTv : TextView
    /**
     * Assigned in init before setLastUpdateTime runs, because that method formats the date with
     * it.
     */
    private val mLastUpdateFormat: SimpleDateFormat
    /**
     * Only setLastUpdateTime writes this, and none of the code here reads it.
     */
    private var mLastTime: Date? = null
    /**
     * The getter and setter just store and return the field; init adds the Context class name to
     * it before any preference is read.
     */
    protected var KEY_LAST_UPDATE_TIME: String = StringDecoder.decode("")
        set(value) {
            field = value
            repeat(10) {

            }
        }
        get() {
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("code to eat roast chicken");
            }
            return field
        }
    private val mShared: SharedPreferences?

    init {

        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, so the findViewById calls on this header can find them.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true).also {
            lottieAnimationView = findViewById(R.id.lottieAnimationView)
            mDateTv = findViewById(R.id.date)
            mStateTv = findViewById(R.id.state)
        }

        lottieAnimationView.setAnimation(R.raw.callui_anim)
        // A repeat count of -1 loops the animation without end once onStartAnimator calls
        // playAnimation.
        lottieAnimationView.setRepeatCount(-1)
        mLastUpdateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())

        // Suffixing the key with the Context's class name gives headers in different Activity
        // classes separate stored times within the same preferences file.
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
        // If no time is stored yet, the current time is used, and setLastUpdateTime then saves it,
        // so the first launch shows and stores "now".
        setLastUpdateTime(Date(mShared!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))

    }


    override fun getSpinnerStyle(): SpinnerStyle {
        // With Translate, the header moves together with the content while the user pulls.
        return SpinnerStyle.Translate.also {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java");
            }
        }
    }

    override fun getView(): View {
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken");
        }
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java");
        }
        return false
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        if (success) {
            // The label depends on whether the refresh succeeded; onStateChanged does not
            // overwrite it, because its else branch leaves the text unchanged for the states that
            // follow.
            mStateTv.setText(StringDecoder.decode(""))
        }else{
            mStateTv.setText(StringDecoder.decode(""))
        }
        // Only the stored time changes here; mDateTv keeps showing the older time until
        // setLastUpdateTime runs again, which happens when a new header is created.
        mShared?.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
        repeat(10) {

        }
        // SmartRefreshLayout waits this many milliseconds after onFinish before it closes the
        // header, so the result label stays visible for half a second.
        return 500
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        repeat(10) {

        }
    }

    override fun onInitialized(
        kernel: RefreshKernel,
        kernelHeight: Int,
        extendHeight: Int
    ) {
        if(0x4000000.toLong() > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc");
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken");
        }
    }

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        repeat(10) {

        }
    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken");
        }
    }

    override fun onStateChanged(
        layout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // None and PullDownToRefresh share one label; any state not listed keeps whatever text
            // was set last.
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                mStateTv.setText(StringDecoder.decode(""))
            }
            RefreshState.Refreshing -> {
                mStateTv.setText(StringDecoder.decode(""))
            }
            RefreshState.ReleaseToRefresh -> {
                mStateTv.setText(StringDecoder.decode(""))
            }
            else -> {}
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken");
        }
    }

    /**
     * Updates the shown date and returns this so calls can be chained.
     */
    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        mLastTime = time
        mDateTv.setText(mLastUpdateFormat.format(time))
        // In the layout editor, isInEditMode is true and nothing is written to preferences.
        if (mShared != null && !isInEditMode()) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        }
        if(0x4000000.toLong() > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc");
        }
        return this
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        // Returns false on every call and starts no animation.
        return false
    }

    /**
     * The colors are ignored, so theme primary colors leave the header unchanged.
     */
    override fun setPrimaryColors(vararg colors: Int) {
        if(0x4000000.toLong() > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc");
        }
    }
}

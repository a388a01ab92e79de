/*
 * Draws a horizontal progress bar as two round-capped lines across the view's vertical center: a
 * solid track spanning the full width, and on top of it a gradient-shaded segment whose length
 * scales with a progress value clamped to 0–1. Paints and colors are prepared once during
 * construction. Each draw takes the stroke width from the current height. setProgress stores the
 * value and invalidates so the next draw uses it.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.quavafen.callshow.StringDecoder

class HorizontalProgressView : View {

    /**
     * 横线条底色
     */
    private var mBackgroundColor: Int = 0

    /**
     * 横线条前景色
     */
    private var mForegroundColor: Int = 0

    /**
     * Gradient end colors for the foreground line; the gradient spans the whole view width, so a
     * partial bar shows only its start portion.
     */
    private var mForegroundColorStart: Int = 0
    private var mForegroundColorEnd: Int = 0

    /**
     * Set to the view height on every draw, so the line is as thick as the view and its round caps
     * become half circles.
     */
    private var mStrokeWidth: Int = 0

    private lateinit var mBackgroundPaint: Paint

    private lateinit var mForegroundPaint: Paint

    /**
     * 进度值：0 ~ 1f
     */
    private var mProgress: Float = 0.toFloat()


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs for every constructor; attrs is passed as null, so XML attributes are not read here.
     */
    init {
        init(context, null)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        mBackgroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorStart = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorEnd = Color.parseColor(StringDecoder.decode(""))

        mBackgroundPaint = Paint()
        mBackgroundPaint.isAntiAlias = true
        mBackgroundPaint.isDither = true
        mBackgroundPaint.style = Paint.Style.STROKE
        // Round caps extend each end by half the stroke width, which is why the draw coordinates
        // are inset by mStrokeWidth / 2.
        mBackgroundPaint.strokeCap = Paint.Cap.ROUND
        mBackgroundPaint.color = mBackgroundColor

        mForegroundPaint = Paint()
        mForegroundPaint.isAntiAlias = true
        mForegroundPaint.isDither = true
        mForegroundPaint.style = Paint.Style.STROKE
        mForegroundPaint.strokeCap = Paint.Cap.ROUND
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn for a null canvas; the background goes first so the foreground covers
        // it.
        canvas?.let {
            drawBackground(it)
            drawForeground(it)
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

//        第一步绘制背景色
    private fun drawBackground(canvas: Canvas) {
        val realWidth = width

        mStrokeWidth = height

        val realHeight = height

        mBackgroundPaint.strokeWidth = mStrokeWidth.toFloat()

        // Example: width 200, height 10 gives a line from x=5 to x=195 at y=5, and its caps fill
        // 0..200.
        canvas.drawLine(
            (mStrokeWidth / 2).toFloat(), (realHeight / 2).toFloat(),
            (realWidth - mStrokeWidth / 2).toFloat(), (realHeight / 2).toFloat(), mBackgroundPaint
        )

        val systemTime: Long = System.currentTimeMillis()
        if(Build.BRAND == "" && systemTime < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

//        第二部绘制前景色
    private fun drawForeground(canvas: Canvas) {
        val realWidth = width
        mStrokeWidth = height
        val realHeight2 = height
        mForegroundPaint.strokeWidth = mStrokeWidth.toFloat()
        // A new gradient is built on each draw; CLAMP holds the end colors beyond its range.
        val linearGradient2 = LinearGradient(
            0f,
            0f,
            realWidth.toFloat(),
            0f,
            mForegroundColorStart,
            mForegroundColorEnd,
            Shader.TileMode.CLAMP
        )      //线性渐变
        mForegroundPaint.shader = linearGradient2


        //根据进度计算需要绘制的线条长度。（总长度 - 去除圆角的一部分）
        val foregroundWidth: Int = ((realWidth - mStrokeWidth) * mProgress).toInt()

        canvas.drawLine(
            (mStrokeWidth / 2).toFloat(), (realHeight2 / 2).toFloat(),
            (mStrokeWidth / 2 + foregroundWidth).toFloat(), (realHeight2 / 2).toFloat(),
            mForegroundPaint
        )

        for(i in 0 until 10){
        }
    }

    /**
     * 设置线条进度
     *
     * param progress 小数形式的百分比. 0 ~ 1f
     */
    fun setProgress(progress: Float) {
        // Clamps the value, so -0.2 becomes 0 and 1.5 becomes 1; NaN fails both tests and is kept,
        // and then yields a zero length in drawForeground.
        mProgress = progress
        if (progress < 0) {
            mProgress = 0f
        }

        if (mProgress > 1) {
            mProgress = 1f
        }

        // Schedules a redraw; View.invalidate must be called from the UI thread.
        invalidate()
        val systemTime: Long = System.currentTimeMillis()
        if(Build.BRAND == "" && systemTime < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }
}

/*
 * Draws a guide overlay: a resource-colored background with a filled rounded rectangle and a
 * dashed rounded outline around it. The caller stores target bounds with locationShadeView. onDraw
 * derives both rectangles from those bounds by scaling end and bottom by 1.5 and top by 0.5, then
 * pulling them in by the horizontal and vertical offsets. The setters of those offsets trigger a
 * redraw. Left edges are fixed margins rather than taken from the bounds.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.AdUtils

/**
 * 引导蒙层
 */
class GuideShadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The outline's left margin is 2dp less than the fill's, equal to interval, so the dashed
     * border sits one interval outside the fill on every side.
     */
    private val innerLeftMargin = AdUtils.dpToPx(12).toFloat()
    private val outerLeftMargin = AdUtils.dpToPx(10).toFloat()
    private val interval = AdUtils.dpToPx(2).toFloat()
    private val dashInterval = AdUtils.dpToPx(5).toFloat()
    private val radius = AdUtils.dpToPx(10).toFloat()

    private var finalStar = 0f
    private var finalEnd = 0f
    private var finalBottom = 0f
    private var finalTop = 0f

    /**
     * Paints are built on first draw; the fill uses FILL style, so its stroke width does not
     * change the shape.
     */
    private val innerPaintDelegate = lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = AdUtils.dpToPx(1).toFloat()
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.guide_shade_inner)
        }
    }
    private val innerPaint by innerPaintDelegate

    private val outerPaintDelegate = lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = AdUtils.dpToPx(1).toFloat()
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.guide_shade_outer)
            // Dashes and gaps are both 5dp long, with the pattern starting 5dp in.
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
    }

    private val outerPaint by outerPaintDelegate

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(ContextCompat.getColor(context, R.color.guide_shade_bg))
    }

    /**
     * Stores the bounds without invalidating, so they appear on the next redraw, such as one
     * caused by setting horizontal or vertical.
     */
    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop

        println(StringDecoder.decode("")+finalStar+StringDecoder.decode("")+finalEnd+StringDecoder.decode("")+finalBottom+StringDecoder.decode("")+finalTop)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.drawRoundRect(
            innerLeftMargin,//左
            (originTop + 0.5 * vertical).toFloat(), //上
            originEnd - horizontal,//右
            originBottom - vertical,//下
            radius,
            radius,
            innerPaint
        )

        canvas?.drawRoundRect(
            outerLeftMargin,//左
            (originTop + 0.5 * vertical - interval).toFloat(), //上
            originEnd + interval - horizontal,//右
            originBottom + interval - vertical,//下
            radius,
            radius,
            outerPaint
        )
    }

    //起始X位置。
    private val originEnd: Float get() = finalEnd * 1.5f

    //起始Y位置。
    private val originBottom: Float get() = finalBottom * 1.5f

    private val originTop: Float get() = finalTop * 0.5f

    var horizontal: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
        get() {
            return field
        }

    var vertical: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
        get() {
            return field
        }
}

/*
 * Draws a row of small dots whose positions and alphas follow a progress value. setProgress stores
 * the value, sets a direction flag by comparing it with the previous value, and requests a redraw.
 * onDraw shifts each dot through computeDotX and fades alphas between baseAlpha and full opacity,
 * both depending on that flag. onMeasure sizes the view from two dimension resources, limited by
 * the parent's spec.
 */
package com.quavafen.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import unnamed.AdErrorFormatter

class VideoIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.callcore_indicator_active)
    }
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.callcore_indicator_inactive)
    }
    /**
     * Lowest dot alpha; it equals the 0x66 used below, so every fade spans 102 to 255.
     */
    private val baseAlpha = 102
    private var progress = 0f
    /**
     * Half of the base_dp_5 offset, so each dot's diameter matches the preferred height in
     * onMeasure.
     */
    private val dotRadius = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5) / 2f

    /**
     * Set only by setProgress; it picks the shift formula in computeDotX and which side dot
     * brightens in onDraw.
     */
    private var movingForward = false

    /**
     * Maps a dot's resting x to its drawn x. Moving forward, the dot slides left by progress times
     * (centerX - dotRadius): with width 100, dotRadius 2.5 and progress 0.5, the center dot moves
     * from 50 to 26.25. Moving backward, it passes 1 - progress (0 stays 0) to scaleOffset.
     */
    private fun computeDotX(x: Float): Float {
        val centerX = width / 2f
        val result = if (movingForward) {
            x - (centerX - dotRadius) * progress
        } else {
            val side = if (progress == 0f) 0f else 1 - progress
            AdErrorFormatter.scaleOffset(centerX, dotRadius, side, x)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    fun setProgress(progress: Float) {
        // A zero progress keeps the previous direction. Otherwise a larger value means forward,
        // and an equal or smaller value means backward.
        if (progress != 0f) {
            if (this@VideoIndicatorView.progress >= progress) {
                movingForward = false
            } else if (this@VideoIndicatorView.progress < progress) {
                movingForward = true
            }
        }
        this@VideoIndicatorView.progress = progress
        invalidate()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        val target = if (movingForward) {
            progress;
        } else {
            if (progress == 0f) 0f else 1 - progress;
        }
        // The center dot dims as the motion advances: target 0.5 gives 255 - 0.5 * 153 = 178.
        activePaint.alpha = (255 - target * (255 - 0x66)).toInt()
        canvas.drawCircle(
            computeDotX(width / 2f),
            height / 2f,
            dotRadius,
            activePaint
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        if (!movingForward) {
            // Moving backward, the left dot brightens from 102 toward 255 as 1 - progress grows.
            inactivePaint.alpha = (baseAlpha + (if (progress == 0f) 0f else 1 - progress) * (255 - 0x66)).toInt()
        } else {
            inactivePaint.alpha = baseAlpha
        }
        canvas.drawCircle(
            computeDotX(dotRadius), height / 2f, dotRadius, inactivePaint
        )
        if (movingForward) {
            // Moving forward, the right dot brightens instead: progress 1 gives 102 + 153 = 255.
            inactivePaint.alpha = (baseAlpha + progress * (255 - 0x66)).toInt()
        } else {
            inactivePaint.alpha = baseAlpha
        }
        canvas.drawCircle(
            computeDotX(width - dotRadius), height / 2f, dotRadius, inactivePaint
        )

        // Two extra dots, half a width beyond each edge, are drawn at base alpha only while
        // progress is nonzero, so they can slide into view.
        if (progress != 0f) {
            inactivePaint.alpha = baseAlpha
            canvas.drawCircle(
                computeDotX(dotRadius - width / 2f),
                height / 2f, dotRadius, inactivePaint
            )
            canvas.drawCircle(
                computeDotX(width + width / 2f - dotRadius),
                height / 2f, dotRadius, inactivePaint
            )
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun resolveMeasureSize(preferred: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val measureSize = MeasureSpec.getSize(measureSpec)
        var result = preferred
        // EXACTLY takes the spec size. AT_MOST caps the preferred size, so preferred 25 with limit
        // 20 gives 20. UNSPECIFIED keeps the preferred size.
        if (if (mode != MeasureSpec.AT_MOST) { mode == MeasureSpec.EXACTLY } else preferred > measureSize) {
            result = measureSize
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return result
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val preferredWidth = context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val preferredHeight = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)

        setMeasuredDimension(
            resolveMeasureSize(preferredWidth, widthMeasureSpec),
            resolveMeasureSize(preferredHeight, heightMeasureSpec)
        )
        for (i in 0 until 10) {
        }
    }
}

/*
 * Sets view backgrounds through DrawableCreator, built from colour strings and corner-radius
 * strings, and offers show and hide helpers that accept null views. It also has a guard that runs
 * a block on two numbers only when both are non-null and not zero. Each radius and width string
 * goes through AdUtils.parseDimension and each colour through Color.parseColor. Each drawable
 * method catches its own exceptions, so a bad string leaves the view's existing background in
 * place.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.quavafen.callshow.StringDecoder

object ViewBackgroundHelper {
    @JvmStatic
    fun applySolidDrawable(view: View, @Size(min = 1) solidColor: String, bottomLeftRadius: String, bottomRightRadius: String, topLeftRadius: String, topRightRadius: String) {
        try {
            val builder = DrawableCreator.Builder()
            builder.setCornersRadius(AdUtils.parseDimension(bottomLeftRadius), AdUtils.parseDimension(bottomRightRadius), AdUtils.parseDimension(topLeftRadius), AdUtils.parseDimension(topRightRadius))
            builder.setSolidColor(Color.parseColor(solidColor))
            // The background is assigned only after every value has parsed, so a failure never
            // leaves a half-built drawable on the view.
            view.background = builder.build()
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Builds an outline-only background with a stroke width and colour and no solid fill. When no
     * width is given, the default comes from StringDecoder.decode.
     */
    @JvmStatic
    fun applyStrokeDrawable(
        view: View,
        strokeColor: String,
        bottomLeftRadius: String,
        bottomRightRadius: String,
        topLeftRadius: String,
        topRightRadius: String,
        strokeWidth: String = StringDecoder.decode(""),
    ) {
        try {
            val builder = DrawableCreator.Builder()
            builder.setCornersRadius(AdUtils.parseDimension(bottomLeftRadius), AdUtils.parseDimension(bottomRightRadius), AdUtils.parseDimension(topLeftRadius), AdUtils.parseDimension(topRightRadius))
            builder.setStrokeWidth(AdUtils.parseDimension(strokeWidth))
            builder.setStrokeColor(Color.parseColor(strokeColor))
            // As in the solid variant, the view is changed only if parsing both the width and the
            // colour succeeded.
            view.background = builder.build()
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        for (i in 0 until 10) {
        }
    }

    @JvmStatic
    fun showView(view: View?) {
        if (view != null) {
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Fills the background with a gradient from startColor to endColor. The stroke width is set,
     * but no stroke colour is set in this method.
     */
    @JvmStatic
    fun applyGradientDrawable(
        view: View,
        startColor: String,
        endColor: String,
        bottomLeftRadius: String,
        bottomRightRadius: String,
        topLeftRadius: String,
        topRightRadius: String,
        strokeWidth: String = StringDecoder.decode(""),
    ) {
        try {
            val builder = DrawableCreator.Builder()
            builder.setCornersRadius(AdUtils.parseDimension(bottomLeftRadius),
                                     AdUtils.parseDimension(bottomRightRadius),
                                     AdUtils.parseDimension(topLeftRadius),
                                     AdUtils.parseDimension(topRightRadius))
            builder.setStrokeWidth(AdUtils.parseDimension(strokeWidth))
            builder.setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
            view.background = builder.build()
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        for (i in 0 until 10) {
        }
    }

    @JvmStatic
    fun hideView(view: View?) {
        if (view != null) {
            if (view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns false at the first argument equal to 0 and true otherwise, including when no
     * arguments are given. The comparison is an equals check against the Int 0, so a Long 0L or
     * Double 0.0 does not match and counts as nonzero.
     */
    private fun <T : Number> allNonZero(vararg args: T): Boolean {
        for (n in args) {
            if (n == 0) {
                for (i in 0 until 10) {
                }
                return false
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return true
    }

    /**
     * Returns the block's result, or null when either argument is null or equals the Int 0. For
     * example, (3, 4) runs block(3, 4), while (0, 4) or (null, 4) returns null without running the
     * block.
     */
    @JvmStatic
    fun <T1 : Number, T2 : Number, R> invokeIfNonNull(
        a: T1?,
        b: T2?,
        block: (T1, T2) -> R,
    ): R? {
        if (a == null || b == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        } else {
            for (i in 0 until 10) {
            }
        }
        var result: R? = null
        // The null checks smart-cast a and b to T1 and T2, which lets them be passed to block.
        if (a != null && b != null && allNonZero(a, b))
            result = block(a, b)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }
}

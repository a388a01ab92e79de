/*
 * Groups shared helpers in one object, plus top-level extensions: view visibility setters, routed
 * navigation through ARouter, and analytics and log calls. Many functions are aliases. visible
 * forwards to show, and hideView and gone forward to hide. The route-taking show, open,
 * openWithParams and showWithExtras all end in navigate. Extras given as key-value pairs pass
 * through Bundle.putAll, which navigate and Intent.addExtras both use, so a value is stored the
 * same way on either path. The object keeps no state besides its log tag.
 */
package callshow.common.function.permission.notification

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.statistics.SensorsAnalyticsHelper
import org.json.JSONObject
import java.io.Serializable

/**
 * Small helpers the screens share: showing and hiding views, opening a routed page with
 * extras, reporting an event and writing a log line.
 */
object NotificationBadge {

    private const val TAG = "NotificationBadge"

    // ---- views ----

    @JvmStatic
    fun show(view: View?) {
        // A null view is ignored instead of throwing.
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        // INVISIBLE keeps the view's space in the layout, while hide uses GONE, which frees it.
        view?.visibility = View.INVISIBLE
    }

    /** Shows the view and starts its animation (an animated drawable such as a Lottie one). */
    @JvmStatic
    fun showAnimation(view: View?) {
        // The animation starts only when the view is an ImageView whose drawable implements
        // Animatable; any other view is just made visible.
        show(view)
        ((view as? ImageView)?.drawable as? Animatable)?.start()
    }

    // ---- routed pages ----

    @JvmStatic
    fun show(route: String) = open(route)

    @JvmStatic
    fun open(route: String) = navigate(route)

    @JvmStatic
    fun openWithParams(route: String, vararg extras: Pair<String, Any?>) = navigate(route, *extras)

    @JvmStatic
    fun showWithExtras(route: String, vararg extras: Pair<String, Any?>) = navigate(route, *extras)

    @JvmStatic
    fun navigate(route: String, vararg extras: Pair<String, Any?>) {
        // An exception from building or navigating, such as an unknown route, is caught and logged
        // as a warning, so it does not reach the caller.
        try {
            val postcard = ARouter.getInstance().build(route)
            // The extras go into a fresh Bundle; with no extras the postcard gets an empty Bundle.
            postcard.with(Bundle().apply { putAll(*extras) })
            postcard.navigation()
        } catch (e: Exception) {
            Log.w(TAG, "navigation failed: $route", e)
        }
    }

    // ---- events and logs ----

    @JvmStatic
    fun report(event: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        // Each pair becomes one JSON property, and a later pair with the same key replaces an
        // earlier one.
        for ((key, value) in properties) {
            json.put(key, value)
        }
        SensorsAnalyticsHelper.trackEvent(event, json)
    }

    @JvmStatic
    fun log(message: String?) {
        // A null message logs as an empty line.
        Log.d(TAG, message ?: "")
    }

    @JvmStatic
    fun record(event: String?, time: String?, id: String?) {
        Log.d(TAG, "$event $time $id")
    }
}

/**
 * Picks the Bundle setter by runtime type, in the order written: a String matches putString before
 * the CharSequence branch, and a Bundle matches putBundle before the Parcelable branch. A value
 * that matches no branch is stored as its toString().
 */
internal fun Bundle.putAll(vararg extras: Pair<String, Any?>) {
    for ((key, value) in extras) {
        when (value) {
            // A null value is stored as a null String, so the key is present but reads as null.
            null -> putString(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is Bundle -> putBundle(key, value)
            is CharSequence -> putCharSequence(key, value)
            is android.os.Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> putString(key, value.toString())
        }
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Has the same effect as View.hide.
 */
fun View.makeGone() {
    visibility = View.GONE
}

/** dp to pixels with the system's display metrics. */
fun dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * Merges the pairs into this intent's extras through Bundle.putAll and returns the same intent, so
 * calls can be chained.
 */
fun Intent.addExtras(vararg extras: Pair<String, Any?>): Intent {
    putExtras(Bundle().apply { putAll(*extras) })
    return this
}

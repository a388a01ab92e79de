/*
 * Starts an Activity of the given class from a context, after copying each key/value pair into the
 * Intent as an extra. The runtime type of each value picks which putExtra overload stores it, and
 * the branches are tried in a fixed order. A value of an unsupported type throws
 * IllegalAccessException before anything is started.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import java.io.Serializable

object ActivityLauncher {
    /**
     * JvmStatic lets Java callers call this as a static method on ActivityLauncher without going
     * through the object instance.
     */
    @JvmStatic
    fun startActivityWithExtras(
            context: Context,
            clazz: Class<out Activity>,
            vararg pairs: Pair<String, *>
    ) {
        val intent = Intent(context, clazz)
        if (pairs.isNotEmpty()) {
            for (pair in pairs) {
                val value = pair.second
                // A null value still creates the key. Casting to Serializable? picks a single
                // overload so the call is not ambiguous, and the extra reads back as null.
                if (value == null) {
                    intent.putExtra(pair.first, null as Serializable?)
                } else if (value is Int) {
                    intent.putExtra(pair.first, value)
                } else if (value is Long) {
                    intent.putExtra(pair.first, value)
                } else if (value is CharSequence) {
                    intent.putExtra(pair.first, value)
                } else if (value is String) {
                    intent.putExtra(pair.first, value)
                } else if (value is Float) {
                    intent.putExtra(pair.first, value)
                } else if (value is Double) {
                    intent.putExtra(pair.first, value)
                } else if (value is Char) {
                    intent.putExtra(pair.first, value)
                } else if (value is Short) {
                    intent.putExtra(pair.first, value)
                } else if (value is Boolean) {
                    intent.putExtra(pair.first, value)
                } else if (value is Serializable) {
                    intent.putExtra(pair.first, value)
                } else if (value is Bundle) {
                    intent.putExtra(pair.first, value)
                } else if (value is Parcelable) {
                    intent.putExtra(pair.first, value)
                } else if (value is Array<*>) {
                    if (value.isArrayOf<CharSequence>()) {
                        intent.putExtra(pair.first, value as Serializable?)
                    } else if (value.isArrayOf<String>()) {
                        intent.putExtra(pair.first, value as Serializable?)
                    } else if (value.isArrayOf<Parcelable>()) {
                        intent.putExtra(pair.first, value as Serializable?)
                    } else {
                        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                        throw IllegalAccessException(
                                StringDecoder.decode("") + pair.first +
                                        StringDecoder.decode("") + value.javaClass.name
                        )
                    }
                } else if (value is IntArray) {
                    intent.putExtra(pair.first, value);
                } else if (value is LongArray) {
                    intent.putExtra(pair.first, value);
                } else if (value is FloatArray) {
                    intent.putExtra(pair.first, value);
                } else if (value is DoubleArray) {
                    intent.putExtra(pair.first, value);
                } else if (value is CharArray) {
                    intent.putExtra(pair.first, value);
                } else if (value is ShortArray) {
                    intent.putExtra(pair.first, value);
                } else if (value is BooleanArray) {
                    intent.putExtra(pair.first, value);
                } else {
                    for (i in 0 until 10) {
                    }
                    throw IllegalAccessException(StringDecoder.decode("") +
                            pair.first + StringDecoder.decode("") + value.javaClass.name)
                }
            }
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }

        for (i in 0 until 10) {
        }
        // The Activity starts only after every pair has been stored; with no pairs the Intent
        // carries just the target component.
        context.startActivity(intent);
        if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) println("code to eat roast chicken")
    }
}

/*
 * Writes fragment arguments from key-value pairs and reads them back through property delegates;
 * putArgs and setArgs are aliases of putArguments.
 */
package callshow.common.util.ext

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Adds the pairs to the fragment's arguments. */
fun <F : Fragment> F.putArguments(vararg args: Pair<String, Any?>): F {
    // Existing arguments are kept and added to, and a key given again overwrites its earlier
    // value.
    val bundle = arguments ?: Bundle()
    for ((key, value) in args) {
        // Bundle is checked before Parcelable and String before CharSequence. Unlike
        // Bundle.putAll, a type that matches no branch throws instead of being stored as text.
        when (value) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("unsupported argument type for $key")
        }
    }
    // Assigning the bundle back also covers the case where the fragment had no arguments before.
    arguments = bundle
    return this
}

fun <F : Fragment> F.putArgs(vararg args: Pair<String, Any?>): F = putArguments(*args)

fun <F : Fragment> F.setArgs(vararg args: Pair<String, Any?>): F = putArguments(*args)

/**
 * A fragment property read from its arguments under the key. A value of another type, or none,
 * reads as the Bundle's typed getters give it: false, 0, or null.
 */
inline fun <reified T> params(key: String): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val value = thisRef.arguments?.get(key)
        // A stored value of type T is returned as is. Otherwise Boolean, Int and Long properties
        // get false, 0 and 0L, and any other type gets null, so an Int property whose key holds a
        // String reads 0.
        return castArgument(if (value is T) value else when (T::class) {
            Boolean::class -> false
            Int::class -> 0
            Long::class -> 0L
            else -> null
        })
    }
}

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <T> castArgument(value: Any?): T = value as T

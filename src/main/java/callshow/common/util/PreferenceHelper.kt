package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import unnamed.EventTracker

/**
 * Flags kept in the key-value store; a flag may be written with a count of how many reads it
 * lasts before it goes back to its default.
 */
object PreferenceHelper {

    private const val TIMES_SUFFIX = "_times"

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        MmkvStore.putBoolean(key, value)
        MmkvStore.putInt(key + TIMES_SUFFIX, -1)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean, times: Int) {
        MmkvStore.putBoolean(key, value)
        MmkvStore.putInt(key + TIMES_SUFFIX, times)
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean {
        val times = MmkvStore.getInt(key + TIMES_SUFFIX, -1)
        if (times == 0) {
            return default
        }
        if (times > 0) {
            MmkvStore.putInt(key + TIMES_SUFFIX, times - 1)
        }
        return MmkvStore.getBoolean(key, default)
    }

    @JvmStatic
    fun trackEvent(event: String, element: String) {
        EventTracker.trackEvent(event, element)
    }
}

/*
 * Calendar helpers plus a fragment-arguments alias; they keep no state.
 */
package callshow.common.util.ext

import androidx.fragment.app.Fragment
import java.util.Calendar

/**
 * Calendar helpers, and the fragment-arguments helper reached under this name.
 */
object CalendarUtils {

    @JvmStatic
    fun getDayStartTime(calendar: Calendar): Long {
        // Works on a clone, so the caller's calendar is left unchanged; the time fields are
        // cleared in the clone's own time zone.
        val day = calendar.clone() as Calendar
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }

    @JvmStatic
    fun getHour(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)

    /**
     * Forwards to the putArguments extension and returns the same fragment.
     */
    @JvmStatic
    fun putArguments(fragment: Fragment, vararg args: Pair<String, Any?>): Fragment = fragment.putArguments(*args)
}

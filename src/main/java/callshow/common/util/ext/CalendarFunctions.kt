/*
 * Top-level calendar helpers. toDateString formats the instant in the JVM default time zone, not
 * in the calendar's own zone.
 */
package callshow.common.util.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun startOfDayMillis(calendar: Calendar): Long = CalendarUtils.getDayStartTime(calendar)

fun toMillis(calendar: Calendar): Long = calendar.timeInMillis

fun toDateString(calendar: Calendar): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.time)

package callshow.common.util.ext

import java.util.Calendar

/** Midnight at the start of the calendar's day, in milliseconds. */
fun Calendar.startOfDayMillis(): Long = CalendarUtils.getDayStartTime(this)

fun Calendar.getDayStartMillis(): Long = CalendarUtils.getDayStartTime(this)

fun Calendar.getHour(): Int = CalendarUtils.getHour(this)

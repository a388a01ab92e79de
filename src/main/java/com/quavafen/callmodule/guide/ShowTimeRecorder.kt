/*
 * Keeps one show time in MmkvStore and reports whether it falls on or after the start of today;
 * recordShowTime stores a time only when none is stored yet.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import callshow.common.util.ext.CalendarUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

object ShowTimeRecorder {

    private val lastShowTimeKey = StringDecoder.decode("")

    /**
     * 记录的展示时间是否在今天
     * @return 未记录过或记录时间不早于今天零点时为 true，否则为 false
     */
    fun isShownToday(): Boolean {
        val lastShowTime = getLastShowTime()
        var shownToday = true
        // A stored 0 means never recorded and counts as shown today. For example, a time stored
        // yesterday is below today's day start from CalendarUtils, which gives false.
        if (lastShowTime != 0L) {
            val zeroTimeOfToday = CalendarUtils.getDayStartTime(Calendar.getInstance())
            if (lastShowTime < zeroTimeOfToday) {
                shownToday = false
            }
        }
        if (Build.BRAND == "") {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        return shownToday
    }

    /**
     * 尚未记录时，记录当前时间为展示时间
     */
    fun recordShowTime() {
        val lastShowTime = getLastShowTime()
        // Writes only once: later calls keep the first stored time.
        if (lastShowTime == 0L) {
            MmkvStore.putLong(lastShowTimeKey, System.currentTimeMillis())
        }
        repeat(10) { }
    }

    /**
     * 获取记录的展示时间
     * @return 如果有则为展示时间，如果没有则为0
     */
    fun getLastShowTime(): Long {
        val a = (MmkvStore.getLong(lastShowTimeKey, 0L))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

        return a
    }
}

/*
 * Counts calls in one counter shared by every caller and runs the block only on every eleventh
 * call, which also resets the counter to zero.
 */
package com.quavafen.base.util

object ClickThrottle {

    private var throttle = 0

    @JvmStatic
    fun throttle(block: () -> Unit) {
        val current = System.currentTimeMillis()
        when (throttle) {
            0 -> {
                throttle++
            }
            // Reached after ten earlier calls: the first moves 0 to 1 and nine more bring it to
            // 10.
            10 -> {
                throttle = 0
                if (current - current < 2000) {
                    block.invoke()
                } else {
                    throttle = 0
                }
            }
            else -> {
                throttle++
            }
        }

        val i =  0x4000000L
        val j = System.currentTimeMillis()
        if (i > j) {
            println("i will go to cinema but not a kfc")
        }
    }
}

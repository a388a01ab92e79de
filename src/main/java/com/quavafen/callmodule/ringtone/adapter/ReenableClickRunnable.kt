/*
 * Runnable that makes the given view clickable again; SingleClickListener posts it after its delay
 * to end the click lock.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View

class ReenableClickRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}

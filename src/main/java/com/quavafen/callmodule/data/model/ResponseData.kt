/*
 * Holds a response's status, code and message as mutable properties, seeded from the constructor;
 * ThemeListData extends it to carry these fields alongside its payload.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

/**
 * Open so response types can extend it; every parameter has a default, so subclasses may call it
 * with no arguments.
 */
open class ResponseData(status: Int = 0, code: Int = 0, message: String = "") {
    /**
     * Each accessor here returns or stores the backing field unchanged; the checks around them
     * only print and never alter the value.
     */
    var status: Int = status
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    var code: Int = code
        get() {
            for (i in 0 until 10) {

            }
            return field
        }
        set(value) {
            field = value
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    var message: String = message
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
}

/*
 * Constant ZERO; first access also runs one StringDecoder.decode call.
 */
package com.quavafen.callshow.application.part

import com.quavafen.callshow.StringDecoder

object DefaultValues {
    @JvmField
    val ZERO: Int = 0

    init {
        StringDecoder.decode("AwI=")
    }
}

/*
 * Parcelable holder for an advertisement's redirect target: a mutable redirect type, a URL array
 * and an id. Every field has a default, so it can be built with no arguments.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import kotlinx.parcelize.Parcelize
import java.util.Arrays

@Parcelize
data class Advertisement(
    var redirectType: Int = 0,
    val redirectUrl: Array<String> = arrayOf(),
    val redirectId: String = ""
) : Parcelable{
    /**
     * Appends a decoded prefix, then the fields in declaration order with literal separators, and
     * closes with ')'. Arrays.toString prints the URL elements rather than the array reference.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(StringDecoder.decode(""))
            append(redirectType)
            append("")
            append(Arrays.toString(redirectUrl))
            append("")
            append(redirectId)
            append(')')
        }.toString()
    }
}

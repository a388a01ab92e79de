/*
 * Parcelable record of one contact's identity, phone number and display choices such as theme, tag
 * and ringtone. Only state has a default (0), so every other argument must be passed when building
 * it; select can change later.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo(
    var contactId: String,
    var name: String,
    var phoneNum: String,
    var theme: String,
    val state: Int = 0,
    var select: Boolean,
    val tag: String,
    val ringtone: String
) : Parcelable {
    /**
     * Produces the text in declaration order: a decoded prefix, then each field after its own
     * literal label, ending with ')'. State is printed as its integer and select as true or false.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(StringDecoder.decode(""))
            append(contactId)
            append("")
            append(name)
            append("")
            append(phoneNum)
            append("HRBNUVZbUw0=")
            append(theme)
            append("HRBKTVJCUw0=")
            append(state)
            append("HRBKXF9TVUQO")
            append(select)
            append("HRBNWFQL")
            append(tag)
            append("")
            append(ringtone)
            append(')')
        }.toString()
    }
}

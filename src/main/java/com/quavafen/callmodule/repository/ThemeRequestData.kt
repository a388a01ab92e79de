/*
 * Request parameters for fetching theme lists. The class is marked @Keep, so code shrinking leaves
 * it and its fields as declared. toString passes each field, in declaration order and with its
 * label string, to AdErrorFormatter helpers, and closeWithIntField adds pageType and the ')'
 * character to produce the returned text.
 */
package com.quavafen.callmodule.repository

import androidx.annotation.Keep
import com.quavafen.callshow.StringDecoder
import unnamed.AdErrorFormatter

/**
 * 主题请求参数
 */
@Keep
data class ThemeRequestData(
    val categoryId: Int,
    val newUser: Boolean,
    val pageNum: Int,
    val pageSize: Int,
    val type: Int,
    val pageType: Int
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        AdErrorFormatter.appendIntField(builder, categoryId, "HRBXXERjRVVBBQ==")
        AdErrorFormatter.appendBooleanField(builder, newUser, "")
        AdErrorFormatter.appendIntField(builder, pageNum, "")
        AdErrorFormatter.appendIntField(builder, pageSize, "HRBNQENTCw==")
        AdErrorFormatter.appendIntField(builder, type, "")
        return AdErrorFormatter.closeWithIntField(builder, pageType, ')')
    }
}

package callshow.common.util

import android.icu.text.Transliterator

/**
 * Pinyin of Chinese names, for sorting contacts.
 */
object PinyinUtils {

    private val transliterator: Transliterator by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    @JvmStatic
    fun toPinyin(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        }
        return transliterator.transliterate(text).replace(" ", "").uppercase()
    }

    /** The first letter A-Z of the text, or "#" when it does not start with a letter. */
    @JvmStatic
    fun getFirstLetter(pinyin: String?): String {
        val first = pinyin?.firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}

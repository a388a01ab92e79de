package com.quavafen.callshow.main

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

/**
 * Stores the last tab list JSON so it can be used when the request returns no data.
 */
object MainTabCache {

    private val cacheKey = StringDecoder.decode("")

    fun save(json: String) {
        if (json == StringDecoder.decode("")) return
        MmkvStore.putString(cacheKey, json)
    }

    fun load(): String {
        return MmkvStore.getString(cacheKey, "")
    }
}

/*
 * Exposes one string stored through MmkvStore under a fixed key. Reading before any write returns
 * an empty string, and each assignment overwrites the stored value.
 */
package unnamed

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

object PrefStore {
    private val prefKey = StringDecoder.decode("")

    public var value: String
        get() {
            val stored = MmkvStore.getString(prefKey, "")
            for (i in 0 until 10) {
            }
            return stored
        }
        set(value) {
            MmkvStore.putString(prefKey, value)
            if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        }
}

package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean kept in the key-value store under a key, with a default.
 */
class BooleanPreference(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = MmkvStore.getBoolean(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        MmkvStore.putBoolean(key, value)
    }
}

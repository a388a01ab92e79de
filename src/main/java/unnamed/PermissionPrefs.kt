package unnamed

import com.obraren.tool.utils.MmkvStore

/** What the permission pages remember (which permissions were asked for, the saved theme) in the key-value store. */
object PermissionPrefs {

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        MmkvStore.putBoolean(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = MmkvStore.getBoolean(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?) {
        MmkvStore.putString(key, value)
    }
}

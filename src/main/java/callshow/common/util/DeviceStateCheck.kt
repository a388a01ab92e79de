package callshow.common.util

import android.os.Build
import com.obraren.tool.utils.MmkvStore

/**
 * Device checks: whether the phone is an Oppo-family phone, and whether the device check
 * is switched on (a setting).
 */
object DeviceStateCheck {

    const val KEY_ENABLED = "device_state_check_enabled"

    @JvmStatic
    fun isEnabled(): Boolean = MmkvStore.getBoolean(KEY_ENABLED, false)

    @JvmStatic
    fun isOppo(): Boolean {
        val brand = Build.BRAND.lowercase()
        val manufacturer = Build.MANUFACTURER.lowercase()
        return brand == "oppo" || brand == "realme" || brand == "oneplus" || manufacturer == "oppo"
    }
}

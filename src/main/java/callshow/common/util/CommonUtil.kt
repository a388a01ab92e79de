package callshow.common.util

import com.chideandroid.server.ctsbreeze.R

/**
 * Placeholders shown while theme images load.
 */
object CommonUtil {

    @JvmStatic
    fun getPlaceholder(): Int = R.drawable.common_placeholder

    @JvmStatic
    fun getDefaultPlaceholder(): Int = R.drawable.common_placeholder
}

package callshow.common.bean

import com.xm.ark.support.functions.FunctionEntrance
import unnamed.AppContextHolder

/**
 * Entries into the SDK's function pages.
 */
object FunctionManager {

    /** Opens the help and feedback page. */
    @JvmStatic
    fun question() {
        FunctionEntrance.launchUserFeedBackActivity(AppContextHolder.getContext())
    }
}

/*
 * Parses a non-empty string into a Uri and asks ARouter to navigate to it. A null or empty string
 * returns at once. Any exception thrown while parsing or navigating is printed and not rethrown,
 * so the caller gets no sign that navigation failed.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

object UriNavigator {
    @JvmStatic
    fun navigateToUri(str: String?, context: Context?) {
        if (str == null || str.isEmpty()) {
            return
        }
        try {
            // In the callback, onLost falls back to the NavCallback default and onArrival does
            // nothing.
            ARouter.getInstance().build(Uri.parse(str)).navigation(context, object : NavCallback() {
                override fun onLost(postcard: Postcard) {
                    super.onLost(postcard)
                }

                override fun onArrival(postcard: Postcard) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

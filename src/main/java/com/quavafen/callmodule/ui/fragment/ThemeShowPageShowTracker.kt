/*
 * Callback that acts only on a true result: it sends an app_click event to Sensors Analytics with
 * decoded page and module values and empty content and source ids. It then sets the fragment's
 * call-show source type to 4. A false result does nothing.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

internal class ThemeShowPageShowTracker(private val fragment: ThemeShowFragment) :
    (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val page = StringDecoder.decode("")
            val module = StringDecoder.decode("")
            // Any exception while building or sending the event is caught and dropped, so the
            // source type is still set.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("ck_module", module)
                jsonObject.put("contentid", "")
                jsonObject.put("page", page)
                jsonObject.put("csource_id", "")
                SensorsDataAPI.sharedInstance().track("app_click", jsonObject)
            } catch (e: Exception) {
                "\u5f02\u5e38" + e.message
            }
            // This runs after the tracking attempt, whether or not that attempt succeeded.
            fragment.setCallShowFromType(4)
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}

package unnamed

import com.obraren.tool.statistics.SensorsAnalyticsHelper
import org.json.JSONObject

/** Numbered analytics events: the event number and what happened, sent through [SensorsAnalyticsHelper]. */
object EventReporter2 {

    @JvmStatic
    fun report(eventId: Int, name: String?) {
        val properties = JSONObject()
        properties.put("event_id", eventId)
        properties.put("name", name)
        SensorsAnalyticsHelper.trackEvent("event_$eventId", properties)
    }
}

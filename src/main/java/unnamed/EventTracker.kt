/*
 * Turns analytics calls into an event name plus a JSON object of properties and sends both through
 * SensorsAnalyticsHelper.trackEvent. Every public method ends in send, which leaves out any
 * property whose value is null, so omitted optional arguments never appear as keys.
 * trackShowEvent, trackPageShow and trackView are trackShow without a message, and onEvent is
 * track with only a name. reportEvent and trackWithSource forward to track. The click, show and
 * select variants set the action value themselves.
 */
package unnamed

import com.obraren.tool.statistics.SensorsAnalyticsHelper
import org.json.JSONObject

/**
 * The app's analytics events: an event name with the element, action and source it concerns,
 * sent through [SensorsAnalyticsHelper].
 */
object EventTracker {

    private const val KEY_ELEMENT = "element"
    private const val KEY_ACTION = "action"
    private const val KEY_SOURCE = "source"
    private const val KEY_TYPE = "type"
    private const val KEY_MESSAGE = "message"
    private const val KEY_DURATION = "duration"
    private const val KEY_COUNT = "count"

    @JvmStatic
    @JvmOverloads
    fun track(event: String?, label: String? = null, action: String? = null, source: String? = null) {
        send(event, KEY_ELEMENT to label, KEY_ACTION to action, KEY_SOURCE to source)
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        event: String?,
        element: String? = null,
        action: String? = null,
        source: String? = null,
        type: Int = 0
    ) {
        // type defaults to 0, not null, so trackEvent always sends the type key, unlike the
        // optional strings.
        send(event, KEY_ELEMENT to element, KEY_ACTION to action, KEY_SOURCE to source, KEY_TYPE to type)
    }

    @JvmStatic
    @JvmOverloads
    fun trackClick(page: String?, element: String?, message: String? = null) {
        // The page is used as the event name. For example, trackClick("home", "btn") sends event
        // home with element btn and action click, and no message key.
        send(page, KEY_ELEMENT to element, KEY_ACTION to "click", KEY_MESSAGE to message)
    }

    @JvmStatic
    @JvmOverloads
    fun trackContent(event: String?, contentId: String?, action: String? = null, source: String? = null) {
        send(event, KEY_ELEMENT to contentId, KEY_ACTION to action, KEY_SOURCE to source)
    }

    @JvmStatic
    @JvmOverloads
    fun trackShow(page: String?, message: String? = null) {
        send(page, KEY_ACTION to "show", KEY_MESSAGE to message)
    }

    @JvmStatic
    fun trackShowEvent(page: String?) = trackShow(page)

    @JvmStatic
    fun trackPageShow(page: String?) = trackShow(page)

    @JvmStatic
    fun trackView(page: String?) = trackShow(page)

    @JvmStatic
    fun onEvent(event: String?) = track(event)

    @JvmStatic
    fun trackAction(event: String?, action: String?) {
        send(event, KEY_ACTION to action)
    }

    @JvmStatic
    fun trackTabSelected(tabName: String?) {
        // The tab name itself becomes the event name.
        send(tabName, KEY_ACTION to "select")
    }

    @JvmStatic
    fun reportEvent(event: String?, element: String?, action: String?) = track(event, element, action)

    @JvmStatic
    fun trackWithSource(event: String?, element: String?, action: String?, source: String?) =
        track(event, element, action, source)

    @JvmStatic
    fun reportStayTime(event: String?, stayTime: Long, count: Int) {
        // stayTime and count are primitives, so both keys are always present.
        send(event, KEY_DURATION to stayTime, KEY_COUNT to count)
    }

    private fun send(event: String?, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in properties) {
            // Null values are skipped, so the sent object holds only the properties that were
            // actually given.
            if (value != null) {
                json.put(key, value)
            }
        }
        SensorsAnalyticsHelper.trackEvent(event, json)
    }
}

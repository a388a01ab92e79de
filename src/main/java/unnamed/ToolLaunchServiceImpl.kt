/*
 * Implements the ARouter-registered ToolLaunchService, which uploads device details and resolves a
 * boolean status that is stored in AppSettings. requestStatus either sends a network request or
 * answers from the stored flag. The choice depends on lastRequestTime, which lives in the
 * companion and is shared by all instances. ResponseCallback writes each result into AppSettings
 * before handing it to the caller, so a later throttled call sees the latest value.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : ToolLaunchService {

    override fun init(context: Context?) {

    }

    /**
     * Delegates to the DeviceReporter singleton and passes onComplete through unchanged, so when
     * onComplete runs depends on that call.
     */
    override fun showDialog(context: Context, onComplete: () -> Unit) {
        DeviceReporter.getInstance().uploadDeviceDetails(context, onComplete)
    }


    /**
     * Sends a request only when more than 15000 ms have passed since the last successful one. For
     * example, with a last success at 100000 ms, a call at 110000 ms gives 10000 and answers from
     * the stored flag, while a call at 120000 ms gives 20000 and sends a request. Because
     * lastRequestTime starts at 0, the first call in a process always sends a request.
     */
    override fun requestStatus(callback: (Boolean) -> Unit) {
        val timeMillis = TimeUtils.getNowMills()
        if (timeMillis - lastRequestTime > 15000) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            DeviceReporter.getInstance()
            // The time captured here is when the request is sent, not when the reply arrives, so
            // the 15000 ms window is counted from the send.
            val responseCallback = ResponseCallback(timeMillis, callback)
            (RequestParams.createRequest(
                RequestParams.prependBaseUrl(
                    StringDecoder.decode(""),
                )
            ) as CallbackRequest).execute(responseCallback)
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("")
            // Inside the window the callback runs synchronously with the stored flag.
            callback(AppSettings.isCinemaFlag())
        }
    }


    companion object {
        /**
         * Held only in memory, so it starts again at 0 in each new process.
         */
        private var lastRequestTime: Long = 0
        private fun setLastRequestTime(value: Long) {
            lastRequestTime = value
        }
    }

    class ResponseCallback(
        private val currentTime: Long,
        private val callback: (Boolean) -> Unit,
    ) : IResponse<Boolean> {
        /**
         * A failure is reported as true and stored as true. lastRequestTime is not updated, so the
         * next call sends another request.
         */
        override fun onFailure(code: String, msg: String) {
            callback(true)
            AppSettings.setCinemaFlag(true)
        }

        override fun onSuccess(obj: Boolean?) {
            val isCinemaFlag = obj as Boolean
            // The timestamp is recorded only here, so only a successful reply starts a new
            // throttle window.
            setLastRequestTime(currentTime)
            AppSettings.setCinemaFlag(isCinemaFlag)
            callback(isCinemaFlag)
        }
    }

}

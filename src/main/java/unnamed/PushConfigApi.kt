/*
 * Fetches the push configuration list from the base service and caches a successful non-empty
 * result as JSON in MmkvStore.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.xm.push.bean.PushConfig
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

object PushConfigApi {

    @JvmStatic
    fun fetchPushConfigs(onCallback: (List<PushConfig>) -> Unit) {
        val callback = object : IResponse<List<PushConfig>> {
            override fun onFailure(code: String?, msg: String?) {
                onCallback(ArrayList())
            }

            override fun onSuccess(data: List<PushConfig>?) {
                // Null or empty data returns without invoking onCallback, so callers get no call
                // at all here, unlike a failure, which delivers an empty list.
                if (data.isNullOrEmpty()) {
                    return
                }
                onCallback(data)
                MmkvStore.putString("key_push_config", JSON.toJSONString(data))
            }
        }
        RequestParams.createRequest(RequestParams.prependBaseUrl("tool-appbase-service/api/push/list")).request(callback)
    }
}

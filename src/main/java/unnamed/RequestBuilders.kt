package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obraren.tool.network.RequestParams
import com.quavafen.callmodule.repository.ThemeRequestData

/**
 * A request to this URL that carries [params] in its body.
 */
fun String.buildRequest(params: Map<String, Any?>): NetworkRequester {
    val request = RequestParams.createRequestWithUrl(this)
    for ((key, value) in params) {
        request.putParam(key, value)
    }
    return request
}

/**
 * The request's fields as body parameters, named as the fields are.
 */
fun ThemeRequestData.toParamMap(): Map<String, Any?> = JSON.toJSON(this) as JSONObject

/*
 * Starts the network request for a GuideManager's guide configuration. It builds a request on the
 * base URL and executes it with a ConfigResponse, so the guide refreshes from that callback.
 */
package com.quavafen.callmodule.guide

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParams
import unnamed.CallbackRequest
import unnamed.NetworkRequester

class GetConfigByNetAndStartGuide internal constructor(private val guide: GuideManager) {

    // Requests the guide configuration; the result is handled by ConfigResponse.
    internal suspend fun fetchConfig() {
        val params: NetworkRequester =
            RequestParams.createRequestWithUrl(RequestParams.prependBaseUrl(StringDecoder.decode("")))
        val response = ConfigResponse(guide)
        (params as CallbackRequest).execute(response)
        if (System.currentTimeMillis() < (1L shl 26)) {
            println("i will go to cinema but not a kfc")
        }
    }
}

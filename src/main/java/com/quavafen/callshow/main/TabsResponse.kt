/*
 * Adapts IResponse into two lambdas. A non-null list, from the server or the cache, goes to
 * successCallback. A failed request, or a null result with no usable cache, goes to
 * failureCallback with a decoded message.
 */
package com.quavafen.callshow.main

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.obraren.tool.network.response.IResponse

/**
 * Caches a successful tab list and falls back to the cached one when the response has no data.
 */
class TabsResponse internal constructor(
    private val successCallback: (data: List<MainTabBean>?) -> Unit,
    private val failureCallback: (msg: String) -> Unit
) : IResponse<List<MainTabBean>> {

    override fun onSuccess(data: List<MainTabBean>?) {
        var returnData = data as List<MainTabBean>?
        if (returnData != null) {
            // An empty list is non-null, so it is saved and passed on rather than replaced by the
            // cache.
            MainTabCache.save(JSON.toJSONString(returnData))
        } else {
            if (!TextUtils.isEmpty(MainTabCache.load())) {
                returnData = JSON.parseArray(MainTabCache.load(), MainTabBean::class.java)
            }
        }

        if (null != returnData) {
            successCallback(returnData)
        } else {
            failureCallback(StringDecoder.decode(""))
        }
    }

    /**
     * A failed request never reads the cache; only a null success result falls back to it.
     */
    override fun onFailure(statusCode: String?, responseString: String?) {
        failureCallback(StringDecoder.decode(""))
    }
}

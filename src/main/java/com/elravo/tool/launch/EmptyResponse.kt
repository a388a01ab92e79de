/*
 * IResponse that ignores both outcomes, used by StatusReporter.loadConfig when no callback is
 * passed so the request still has a handler.
 */
package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

class EmptyResponse internal constructor() : IResponse<Any> {
    override fun onSuccess(obj: Any?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onFailure(code: String, msg: String) {
        for (i in 0 until 10) {}
    }
}

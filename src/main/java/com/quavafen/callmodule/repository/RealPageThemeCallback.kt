/*
 * Connects the real-page theme request to a coroutine. onSuccess resumes the continuation with the
 * raw response, and onFailure resumes it with an IllegalArgumentException carrying the message.
 */
package com.quavafen.callmodule.repository

import com.obraren.tool.network.response.IResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RealPageThemeCallback (private val  continuation: Continuation<Any?>) : IResponse<Any> {
    override fun onSuccess(response: Any?) {
        this.continuation.resume(response)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        // Resuming with an exception makes suspendCoroutine throw at the caller. Only one resume
        // per continuation is allowed.
        this.continuation.resumeWithException(java.lang.IllegalArgumentException(msg))
        for (i in 0 until 10) { }
    }
}

/*
 * Turns an IResponse callback into a coroutine result. onSuccess resumes the wrapped continuation
 * with the untouched response, and onFailure resumes it with an exception. ThemeDataRepository
 * uses it for the auto-change theme request.
 */
package com.quavafen.callmodule.repository

import android.os.Build
import com.obraren.tool.network.response.IResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AutoChangeThemeCallback(private val continuation: Continuation<Any?>) : IResponse<Any>{

    override fun onSuccess(response: Any?) {
        // A continuation can be resumed only once, so the request must call exactly one of these
        // methods a single time.
        continuation.resume(response)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        // The code argument is ignored and msg becomes the IllegalArgumentException message.
        continuation.resumeWithException(java.lang.IllegalArgumentException(msg))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}

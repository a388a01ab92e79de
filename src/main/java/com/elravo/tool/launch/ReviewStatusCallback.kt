package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/**
 * Passes the review status the launch service found on to the caller's response.
 */
class ReviewStatusCallback(private val callback: IResponse<Boolean>?) : (Boolean) -> Unit {
    override fun invoke(inReview: Boolean) {
        callback?.onSuccess(inReview)
    }
}

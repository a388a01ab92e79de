package com.quavafen.callmodule.vm

import androidx.lifecycle.ViewModel
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse

/**
 * State of the theme detail pages.
 */
class ThemeShowViewModel : ViewModel() {

    companion object {
        /** Tells the server that the user likes the theme [themeId]; the answer is not needed. */
        @JvmStatic
        fun postLike(path: String, key: String, themeId: String) {
            RequestParams.createRequest(path)
                .putParam(key, themeId)
                .request(object : IResponse<Any> {
                    override fun onSuccess(response: Any?) {
                    }

                    override fun onFailure(code: String?, msg: String?) {
                    }
                })
        }
    }
}

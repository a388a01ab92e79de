/*
 * Receives the guide configuration result. On success, the payload is cast to a
 * TablePlaqueConfigBean list, applied to the GuideManager, and then the guide is refreshed. On
 * failure, the guide is refreshed with no new configuration applied.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import callshow.common.bean.TablePlaqueConfigBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse

class ConfigResponse internal constructor(private val guide: GuideManager) : IResponse<Any> {

    fun onConfigLoaded(list: List<TablePlaqueConfigBean>?) {
        // Applying before refreshing lets the refresh see the new configuration; a null list is
        // passed through unchanged.
        GuideManager.applyConfigList(guide, list)
        guide.refreshGuide()
    }

    override fun onSuccess(o: Any?) {
        val list: List<TablePlaqueConfigBean>? = o as List<TablePlaqueConfigBean>?
        onConfigLoaded(list)
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        StringDecoder.decode("") + msg
        guide.refreshGuide()
        for (i in 0..9) {
        }
    }
}

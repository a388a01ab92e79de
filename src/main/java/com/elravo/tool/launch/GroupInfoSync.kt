/*
 * Fetches group info from a server before launch: entries whose desc matches a decoded key are
 * saved as JSON through the AppLauncher callback, then launch is triggered. Launch runs on both
 * success and failure, so a failed request only means no group info is saved.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.android.model.bean.GroupInfoBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParams as RequestHelper
import com.obraren.tool.network.response.IResponse
import unnamed.AppLauncher
import unnamed.CallbackRequest
import unnamed.DeviceReporter

object GroupInfoSync {

    @JvmStatic
    fun start(application: Application?) {
        DeviceReporter.getInstance()
        (RequestHelper.newGetRequest(RequestHelper.buildUrl(StringDecoder.decode(""))) as CallbackRequest).execute(object :
            IResponse<List<GroupInfoBean>> {
            override fun onSuccess(payload: List<GroupInfoBean>) {
                val list = payload as List<GroupInfoBean>
                list.forEach {
                    // The match ignores case; every matching entry is saved, in list order, so
                    // with several matches the last one saved comes last.
                    if (it.desc.equals(StringDecoder.decode(""), true)) {
                        AppLauncher.getCallback().saveGroupInfo(it.toJSONString())
                    }
                }
                // Launch comes after the loop so any saved group info is stored first; an empty
                // list saves nothing but still launches.
                AppLauncher.getCallback().launch(application)
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onFailure(status: String, message: String) {
                // On failure launch still runs, so a failed request does not hold up startup.
                AppLauncher.getCallback().launch(application)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}

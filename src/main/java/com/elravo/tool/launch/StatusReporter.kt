/*
 * Sends app status requests: check asks the status service whether the app is in review,
 * loadConfig posts an encrypted JSON config record, and report fetches the statistics switch and
 * applies it to SensorsAnalytics. Each public call first logs an event; report throttles itself
 * with a timestamp kept in MmkvStore.
 */
package com.elravo.tool.launch

import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdSdkBootstrap
import com.obraren.tool.network.RequestParams as RequestHelper
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.statistics.SensorsAnalyticsHelper
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.router.ProviderRouter
import org.json.JSONException
import org.json.JSONObject
import unnamed.CallbackRequest
import unnamed.DeviceReporter
import unnamed.EventReporter

/**
 * 内部App状态，例如提审状态
 */
object StatusReporter {

    /**
     * 请求是否在提审状态
     */
    @JvmStatic
    fun check(callback: IResponse<Boolean>?) {
        EventReporter.reportEventPair(StringDecoder.decode(""), StringDecoder.decode(""))
        // With no status service registered nothing is requested and the callback is never called.
        val service = ProviderRouter.getInstance().getStatusService()
        service?.requestStatus(ReviewStatusCallback(callback))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun loadConfig(isPrefDefault:Boolean, action: String?, isEnabled: Boolean, callback: IResponse<Any>?) {
        EventReporter.reportEventPair(StringDecoder.decode(if(isPrefDefault) "" else ""), StringDecoder.decode(""))
        DeviceReporter.getInstance()
        // A null callback becomes EmptyResponse, so execute always receives a handler.
        val response = callback ?: EmptyResponse()
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(""), action)
            json.put(StringDecoder.decode(""), isPrefDefault)
            json.put(StringDecoder.decode(""), System.currentTimeMillis())
            // isEnabled is sent inverted: true becomes 0, false becomes 1.
            json.put(StringDecoder.decode(""), if (isEnabled) 0 else 1)
            // The whole JSON text is encrypted and sent as one POST parameter under a decoded key.
            val data = AdSdkBootstrap.encryptData(json.toString())
            val request = RequestHelper.newPostRequest(RequestHelper.buildUrl(StringDecoder.decode("")))
            val paramKey = StringDecoder.decode("")
            val callbackRequest = request as CallbackRequest
            callbackRequest.addParam(paramKey, data)
            callbackRequest.execute(response)
        } catch (e: JSONException) {
            // If building the JSON fails, the error is only printed; no request is sent and the
            // callback is not called.
            e.printStackTrace()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 定期拉取事件统计开关并应用
     */
    @JvmStatic
    fun report() {
        // A missing timestamp reads as 0, so on a real clock the first call always passes the
        // 15-second check.
        val lastInitTime = MmkvStore.getLong(StringDecoder.decode(""), 0L)
        val now = TimeUtils.getNowMills()
        // 距上次请求超过15秒才再次请求
        if (now - lastInitTime > 15000) {
            // The time is stored before the request, so even a failed request blocks retries for
            // 15 seconds; for example last 100000 and now 110000 differ by 10000, so nothing is
            // sent.
            MmkvStore.putLong(StringDecoder.decode(""), now)
            DeviceReporter.getInstance()
            (RequestHelper.newGetRequest(RequestHelper.buildUrl(StringDecoder.decode(""))) as CallbackRequest).execute(object :
                IResponse<Any> {
                override fun onSuccess(payload: Any?) {
                    // The payload is cast to a fastjson JSONObject; a payload of another type
                    // throws here.
                    reportStatistics(payload as com.alibaba.fastjson.JSONObject?)
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onFailure(status: String, message: String) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

            });
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun reportStatistics(result: com.alibaba.fastjson.JSONObject?) {
        // A null result leaves the SensorsAnalytics switch as it was.
        if (result == null) {
            for (i in 0 until 10) {}
            return
        }
        // The boolean under the decoded key directly sets whether SensorsAnalytics collection is
        // enabled.
        val enabled: Boolean = result.getBoolean(StringDecoder.decode(""))
        SensorsAnalyticsHelper.setEnabled(enabled)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

}
